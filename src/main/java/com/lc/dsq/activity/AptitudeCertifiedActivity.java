/*
 * Collects and submits a shop qualification form made up of text fields, a phone verification
 * code, a province/city/district choice and three photos. On start, AptitudeInfoGet prefills the
 * form and keeps the server's record in baseInfo. At submit, that record fills in for any region
 * or photo the user did not choose again. The region picker is built from the bundled city.json
 * into parallel name and id lists. Photo picking goes through startAlbum, and the `state` field,
 * set just before the album opens, decides which slot resultPhotoPath fills. The submit button
 * runs isTrue, then upInfo posts through AptitudeInfoSubPost.
 */
package com.lc.dsq.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lc.dsq.R;
import com.lc.dsq.bean.CityJsonBean;
import com.lc.dsq.conn.AptitudeInfoGet;
import com.lc.dsq.conn.AptitudeInfoSubPost;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.dialog.AptitudeDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 资质认证
 */
public class AptitudeCertifiedActivity extends BasePictureActivity implements View.OnClickListener {
    @BoundView(R.id.et_name)
    private EditText et_name;
    @BoundView(R.id.et_cardId)
    private EditText et_cardId;
    @BoundView(R.id.et_shopname)
    private EditText et_shopname;
    @BoundView(R.id.et_phone)
    private EditText et_phone;
    @BoundView(isClick = true, value = R.id.get_verification)
    private AppGetVerification get_verification;
    @BoundView(R.id.et_code)
    private EditText et_code;
    @BoundView(isClick = true, value = R.id.iv_idcard_heads)
    private ImageView iv_idcard_heads;
    @BoundView(isClick = true, value = R.id.iv_idcard_tails)
    private ImageView iv_idcard_tails;
    @BoundView(isClick = true, value = R.id.iv_bl)
    private ImageView iv_bl;
    @BoundView(isClick = true, value = R.id.tv_shopaddress)
    private TextView tv_shopaddress;
    @BoundView(isClick = true, value = R.id.tv_examine)
    private TextView tv_examine;
    /*省*/
    private List<String> options1Items = new ArrayList<>();
    /*市*/
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /*区*/
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /*省  id*/
    private List<String> options1Id = new ArrayList<>();
    /*市   id*/
    private ArrayList<ArrayList<String>> options2Id = new ArrayList<>();
    /*区  id*/
    private ArrayList<ArrayList<ArrayList<String>>> options3Id = new ArrayList<>();
    /**
     * Ids chosen in the picker. They stay null until the user confirms a selection, and upInfo
     * treats null as "use baseInfo's stored id". After cityUtils fills the lists, the name and id
     * lists at each level share indexes, so options1Items.get(i) and options1Id.get(i) describe
     * the same province.
     */
    private String opt1Id;
    private String opt2Id;
    private String opt3Id;


    /**
     * Values written to `state` by the three image taps and read back in resultPhotoPath to route
     * the chosen photo. `state` starts at 0, which matches none of them.
     */
    private static final int IDCARDHEADS = 200;
    private static final int IDCARDTAILS = 201;
    private static final int BL = 202;
    private int state;
    private File headsFile;
    private File tailsFile;
    private File blFile;
    /**
     * Set to true once a new local photo is chosen for that slot. isTrue accepts either this flag
     * or a non-empty stored URL in baseInfo.
     */
    private boolean ISIDCARDHEADS = false;
    private boolean ISIDCARDTAILS = false;
    private boolean ISBL = false;
    private MemberGetCodePost.Info currentInfo;
    private AptitudeInfoGet.Info baseInfo;

    /**
     * The countdown on the code button starts only on success. onEnd shows the request's toast
     * text.
     */
    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberGetCodePost.Info info) throws Exception {
            currentInfo = info;
            get_verification.startCountDown();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

            UtilToast.show(toast);
        }
    });


    /**
     * Fields are filled only when the server code is 200. baseInfo is stored whatever the code, so
     * later checks and fallbacks read it either way.
     */
    private AptitudeInfoGet aptitudeInfoGet = new AptitudeInfoGet(new AsyCallBack<AptitudeInfoGet.Info>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(String toast, int what, AptitudeInfoGet.Info info) throws Exception {
            if (info.code == 200) {
                et_name.setText(info.name);
                et_cardId.setText(info.number_id);
                et_shopname.setText(info.title);
                et_phone.setText(info.phone);
                // The address is shown only if none of the three names is the literal string
                // "null". Otherwise the text view stays empty, and isTrue will ask for an address.
                if (!info.province_name.equals("null") && !info.city_name.equals("null")
                        && !info.district_name.equals("null")) {
                    tv_shopaddress.setText(info.province_name + "-" + info.city_name + "-" + info.district_name);
                }

                // Stored images are relative paths that are appended to the site base before
                // loading. A missing, "null" or empty path leaves the placeholder.
                if (info.picUrl != null && !info.picUrl.equals("null") && !info.picUrl.equals("")) {
                    GlideLoader.getInstance().get("http://www.shop.example/" + info.picUrl, iv_idcard_heads);
                }
                if (info.picUrl1 != null && !info.picUrl1.equals("null") && !info.picUrl1.equals("")) {
                    GlideLoader.getInstance().get("http://www.shop.example/" + info.picUrl1, iv_idcard_tails);
                }
                if (info.company_img != null && !info.company_img.equals("null") && !info.company_img.equals("")) {
                    GlideLoader.getInstance().get("http://www.shop.example/" + info.company_img, iv_bl);
                }

            }
            baseInfo = info;

        }
    });


    /**
     * A 200 code opens the confirmation dialog. Any other code shows the server's message as a
     * toast.
     */
    private AptitudeInfoSubPost aptitudeInfoSubPost = new AptitudeInfoSubPost(new AsyCallBack<AptitudeInfoSubPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, AptitudeInfoSubPost.Info info) throws Exception {
            if (info.code == 200) {
                new AptitudeDialog(AptitudeCertifiedActivity.this).show();

            } else {
                UtilToast.show(info.message);
            }


        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptitudecertified);
        // Prefill request. Submit relies on its result, through baseInfo, for unchanged regions
        // and photos.
        aptitudeInfoGet.execute();

    }

    /**
     * Called on every address tap, so the lists are cleared first. Otherwise a second tap would
     * append a second copy of every province. Each province adds one entry at level 1, one city
     * list at level 2, and one list of area lists at level 3.
     */
    private void cityUtils() {
        //重新加载前清空，避免重复添加
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options1Id.clear();
        options2Id.clear();
        options3Id.clear();
        String JsonData = getJson();
        List<CityJsonBean> cityJsonBeans = JSON.parseArray(JsonData, CityJsonBean.class);
        for (int i = 0; i < cityJsonBeans.size(); i++) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> counties = new ArrayList<>();
            ArrayList<String> citiesid = new ArrayList<>();
            ArrayList<ArrayList<String>> countiesid = new ArrayList<>();
            String state = cityJsonBeans.get(i).getState();
            String stateid = cityJsonBeans.get(i).getId();
            options1Items.add(state);
            options1Id.add(stateid);

            for (int c = 0; c < cityJsonBeans.get(i).getCitys().size(); c++) {
                String city = cityJsonBeans.get(i).getCitys().get(c).getCity();
                String id = cityJsonBeans.get(i).getCitys().get(c).getId();
                cities.add(city);
                citiesid.add(id);

                ArrayList<String> cities_AreaList = new ArrayList<>();
                ArrayList<String> cities_id = new ArrayList<>();
                for (int d = 0; d < cityJsonBeans.get(i).getCitys().get(c).getAreas().size(); d++) {
                    String area = cityJsonBeans.get(i).getCitys().get(c).getAreas().get(d).getName();
                    String area_id = cityJsonBeans.get(i).getCitys().get(c).getAreas().get(d).getId();
                    cities_AreaList.add(area);
                    cities_id.add(area_id);

                }
                counties.add(cities_AreaList);
                countiesid.add(cities_id);
            }
            options2Items.add(cities);
            options2Id.add(citiesid);
            options3Items.add(counties);
            options3Id.add(countiesid);
        }

        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Maps the three wheel indexes to names and ids through the nested lists. Example:
            // indexes 0, 1, 2 give the first province, its second city and that city's third area,
            // and the text becomes "province-city-area". Each level falls back to "" when its list
            // is empty.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1) : "";

                // The third-level text check tests options2Items rather than options3Items for
                // emptiness. Both lists are filled together in the loop above, so their sizes
                // match.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";


                opt1Id = options1Id.size() > 0 ?
                        options1Id.get(options1) : "";
                opt2Id = options2Id.size() > 0
                        && options2Id.get(options1).size() > 0 ?
                        options2Id.get(options1).get(option2) : "";
                opt3Id = options3Id.size() > 0
                        && options3Id.get(options1).size() > 0
                        && options3Id.get(options1).get(option2).size() > 0 ?
                        options3Id.get(options1).get(option2).get(options3) : "";


                // Only the text view is updated here. The ids live in opt1Id to opt3Id until
                // upInfo reads them.
                String tx = opt1tx + "-" + opt2tx + "-" + opt3tx;
                Log.e("llqid", opt1Id + "-" + opt2Id + "-" + opt3Id);
                tv_shopaddress.setText(tx);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.yellow))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(true)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Linkage is on, so the city and area wheels follow the chosen province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_shopaddress:
                cityUtils();
           break;
           // A code is requested only after the phone passes isTruePhone. The number is trimmed
           // before it is sent.
           case R.id.get_verification:
                if (isTruePhone()) {
                    memberGetCodePost.phone = et_phone.getText().toString().trim();
                    memberGetCodePost.execute();
                }
               break;
           case R.id.iv_idcard_heads:

                state = IDCARDHEADS;
                openAlbum();

                break;
           case R.id.iv_idcard_tails:
                state = IDCARDTAILS;
                openAlbum();

                break;
           case R.id.iv_bl:
                state = BL;
                openAlbum();
                break;
           // Submit goes ahead only when every check in isTrue passes.
           case R.id.tv_examine:
                if (isTrue())
                    upInfo();
            break;
        }
    }


    /**
     * Copies the fields into the post as typed. For each region level, a picker id is used if set,
     * and otherwise the id from baseInfo. baseInfo must have arrived when the picker was never
     * used, because its fields are read directly.
     */
    private void upInfo() {
        aptitudeInfoSubPost.name = et_name.getText().toString();
        aptitudeInfoSubPost.number_id = et_cardId.getText().toString();
        aptitudeInfoSubPost.title = et_shopname.getText().toString();
        aptitudeInfoSubPost.phone = et_phone.getText().toString();
        aptitudeInfoSubPost.code = et_code.getText().toString();

        if (opt1Id != null) {
            aptitudeInfoSubPost.province = opt1Id;
        } else {
            aptitudeInfoSubPost.province = baseInfo.province;
        }

        if (opt2Id != null) {
            aptitudeInfoSubPost.city = opt2Id;
        } else {
            aptitudeInfoSubPost.city = baseInfo.city;
        }

        if (opt3Id != null) {
            aptitudeInfoSubPost.district = opt3Id;
        } else {
            aptitudeInfoSubPost.district = baseInfo.district;
        }



        // These files are null for any slot without a new photo in this session. isTrue lets that
        // through when baseInfo already holds an image for the slot.
        aptitudeInfoSubPost.picUrl = headsFile;
        aptitudeInfoSubPost.picUrl1 = tailsFile;
        aptitudeInfoSubPost.company_img = blFile;

        aptitudeInfoSubPost.execute();

    }

    /**
     * The chosen photo comes back through resultPhotoPath. The `state` value set just before this
     * call decides which slot receives it.
     */
    private void openAlbum() {
        startAlbum(null);
    }

    /**
     * Joins the asset's lines with no separators, which leaves JSON content unchanged. On an
     * IOException, it logs the error and returns whatever was read so far.
     */
    private String getJson() {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //通过管理器打开文件并读取
            InputStream open = getResources().getAssets().open("city.json");
            InputStreamReader inputStreamReader = new InputStreamReader(open);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("json", stringBuilder.toString());
        return stringBuilder.toString();
    }
    /**
     * 资质提交判空
     */
    private boolean isTrue() {
        // The checks run in this order, and the first failing one shows its message. The image
        // checks treat a baseInfo that has not arrived as having no stored image.
        if (TextUtils.isEmpty(et_name.getText())) {
            UtilToast.show("请输入法人姓名");
            return false;
        }
        if (TextUtils.isEmpty(et_cardId.getText())) {
            UtilToast.show("请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(et_shopname.getText())) {
            UtilToast.show("请输入店铺名称");
            return false;
        }
        if (TextUtils.isEmpty(tv_shopaddress.getText())) {
            UtilToast.show("请输入店铺地址");
            return false;
        }
        if (ISIDCARDHEADS != true) {
            if (baseInfo == null || baseInfo.picUrl == null || baseInfo.picUrl.equals("null")
                    || baseInfo.picUrl.equals("")) {
                UtilToast.show("请添加身份证正面照片");
                return false;
            }
        }

        if (ISIDCARDTAILS != true) {
            if (baseInfo == null || baseInfo.picUrl1 == null || baseInfo.picUrl1.equals("null")
                    || baseInfo.picUrl1.equals("")) {
                UtilToast.show("请添加身份证反面照片");
                return false;
            }
        }

        // The phone checks here match isTruePhone, so a number accepted for the code request is
        // also accepted at submit.
        if (TextUtils.isEmpty(et_phone.getText())) {
            UtilToast.show("请输入手机号");
            return false;
        }
        if (et_phone.getText().length() < 11) {
            UtilToast.show("请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(et_code.getText())) {
            UtilToast.show("请输入验证码");
            return false;
        }
        // The business licence photo is checked last, after the verification code.
        if (ISBL != true){
            if (baseInfo == null || baseInfo.company_img == null || baseInfo.company_img.equals("null")
                    || baseInfo.company_img.equals("")) {
            UtilToast.show("请添加营业执照照片");
            return false;
        }
        }
        return true;
    }
    /**
     * 手机号判空
     *
     * @return
     */
    private boolean isTruePhone() {
        if (TextUtils.isEmpty(et_phone.getText())) {
            UtilToast.show("请输入手机号");
            return false;
        }
        // Only a minimum length is enforced. For example, 10 characters are rejected, while 11 or
        // 12 pass.
        if (et_phone.getText().length() < 11) {
            UtilToast.show("请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * The `iv` argument is ignored, and the slot comes from `state`. Each case shows the preview,
     * marks the slot as newly chosen and keeps the File for upInfo. A `state` of 0 falls through
     * every case.
     */
    @Override
    protected void resultPhotoPath(ImageView iv, String path) {
        switch (state) {
            case IDCARDHEADS:
                GlideLoader.getInstance().get(path, iv_idcard_heads);
                ISIDCARDHEADS = true;
                headsFile = new File(path);
                break;
            case IDCARDTAILS:
                GlideLoader.getInstance().get(path, iv_idcard_tails);
                ISIDCARDTAILS = true;
                tailsFile = new File(path);
                break;
            case BL:
                GlideLoader.getInstance().get(path, iv_bl);
                ISBL = true;
                blFile = new File(path);
                break;
        }

    }

}
