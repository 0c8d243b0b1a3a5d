/*
 * Lets the user post a review of the shop named by the "shop_id" intent extra. onCreate binds the
 * views, sets up the star rating and the picture grid, then fetches the shop's logo, title,
 * description, discount text and tags. One toggleable view is built for each tag. Images picked in
 * the multi-image selector come back in onActivityResult and fill the grid. Submitting puts the
 * photo files, the text and the comma-joined selected tag titles into the add request, which is
 * sent only when the text is not blank; on success the screen closes.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.PictureAdapter;
import com.lc.dsq.conn.ShopEvaluateAddPost;
import com.lc.dsq.conn.ShopEvaluateGet;
import com.lc.dsq.recycler.item.ShopEvaluateTagsItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.AutoNextLineLinearLayout;
import com.lc.dsq.view.EvaluateShopStartView;
import com.module.selector.MultiImageSelectorActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptRecycler;
import com.zcx.helper.view.AppStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddEvaluationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_shop_name;
    private TextView description;                //描述
    @BoundView(R.id.edit_text)
    private EditText edit_text;            //发表内容
    /**
     * Replaced by the server's list once the fetch succeeds; each item's isSelect is flipped by
     * its tag view and read at submit time.
     */
    List<ShopEvaluateTagsItem> tags = new ArrayList<>();
    @BoundView(isClick = true, value = R.id.tv_confirm_submit)
    private TextView tv_confirm_submit;        //提交表单
    @BoundView(R.id.good_evaluate_phones)
    private AppAdaptRecycler recycler;          //图片
    private PictureAdapter pictureAdapter;      //图片适配器

    private TextView tv_zhekou;

    @BoundView(R.id.tv_store_start)
    private EvaluateShopStartView tv_store_start;    //星星

    private ImageView back;                 //返回按钮
    private ImageView iv_user_touxiang;    //头像
    private AutoNextLineLinearLayout evaluate_tag;
    private RelativeLayout rl_icon;
    public String shop_id = "";
    private File tempFile;
    private List<Map<String, Object>> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluation);
        // Must run before the fetch, because the fetch callback writes into the views it looks up.
        initView();
        try {
            shop_id = getIntent().getStringExtra("shop_id");
        } catch (Exception e) {
            e.printStackTrace();
            shop_id = "";
        }

        // The same id goes to both requests, so the review is posted for the shop whose details
        // are shown.
        shopEvaluateGet.shop_id = shop_id;
        shopEvaluateAddPost.shop_id = shop_id;

        shopEvaluateGet.execute();
    }

    private ShopEvaluateGet shopEvaluateGet = new ShopEvaluateGet(new AsyCallBack<ShopEvaluateGet.Info>() {


        @Override
        public void onSuccess(String toast, int type, ShopEvaluateGet.Info info) throws Exception {
            GlideLoader.getInstance().get(info.logo, iv_user_touxiang);
            tv_shop_name.setText(info.title);
            description.setText(info.description);
            tv_zhekou.setText(info.shop_discounts);
            if (info.shopEvaluateTagsItems != null) {
                // Each tag view keeps its own index in finalI, so a click flips isSelect on the
                // matching item in tags.
                tags = info.shopEvaluateTagsItems;
                for (int i = 0; i < tags.size(); i++) {
                    final int finalI = i;
                    final TextView tag = new TextView(context);
                    tag.setText(tags.get(i).title);
                    tag.setTextSize(12);
                    tag.setTextColor(context.getResources().getColor(R.color.s99));
                    tag.setBackgroundResource(R.drawable.item_lcs_evaluate_tag);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 14 left margin is in raw pixels, while the padding is 4 dp converted to
                    // pixels.
                    params.setMargins(14, 0, 0, 0);
                    final int dip2px = DSQUtils.dip2px(context, 4);
                    tag.setPadding(dip2px, dip2px, dip2px, dip2px);
                    tag.setLayoutParams(params);
                    evaluate_tag.addView(tag);
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A selected tag gets the e7 colour and item_add_evaluate_tag
                            // background; unselecting it restores the look it was created with.
                            tags.get(finalI).isSelect = !tags.get(finalI).isSelect;
                            if (tags.get(finalI).isSelect) {
                                tag.setTextColor(context.getResources().getColor(R.color.e7));
                                tag.setBackgroundResource(R.drawable.item_add_evaluate_tag);
                            } else {
                                tag.setTextColor(context.getResources().getColor(R.color.s99));
                                tag.setBackgroundResource(R.drawable.item_lcs_evaluate_tag);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    private void initView() {
        iv_user_touxiang = (ImageView) findViewById(R.id.iv_user_touxiang);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        evaluate_tag = (AutoNextLineLinearLayout) findViewById(R.id.evaluate_tag);
        tv_zhekou = findViewById(R.id.tv_zhekou);
        rl_icon = findViewById(R.id.rl_icon);
        description = (TextView) findViewById(R.id.tv_description);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        datas = new ArrayList<>();
        tv_store_start.setOnItemSelectListener(new AppStart.OnItemSelectListener() {
            @Override
            public void onItemSelect(int select) {
                // The star view reports a zero-based index and the grade is stored one higher, so
                // 0 becomes "1" and 4 becomes "5".
                shopEvaluateAddPost.grade = "" + (select + 1);
            }
        });
        // A grade of 5 is also written straight to the request, so a review sent without touching
        // the stars still has a grade.
        tv_store_start.setSelect(5);
        shopEvaluateAddPost.grade = "" + 5;
        recycler.setAdapter(pictureAdapter = new PictureAdapter(context) {
            @Override
            public int getItemCount() {
                // Shows at most six items; with more than six entries the rest are not displayed.
                int count = super.getItemCount();
                return count > 6 ? 6 : count;
            }

            @Override
            public void onPhone() {
                // Lets the selector add only as many pictures as are still free out of six; for
                // example, two existing photos allow up to 4 more.
                pictureAdapter.getItem(new GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                        // 是否显示调用相机拍照
                        intent.putExtra("show_camera", true);
                        // 最大图片选择数量
                        intent.putExtra("max_select_count", 6 - list.size());
                        // 设置模式 (支持 单选/MODE_SINGLE 或者 多选/MODE_MULTI)
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }
                });
            }
        });

        // The pictures are laid out in a grid of four columns.
        recycler.setLayoutManager(pictureAdapter.gridLayoutManager(context, 4));
    }

    /**
     * onActivityResult matches the selector's result by this request code.
     */
    private static final int REQUEST_IMAGE = 200;
    private final int PHOTO_REQUEST_CAREMA = 1;
    private final int PHOTO_REQUEST_CAREMAS = 3;
    private final int PHOTO_REQUEST_GALLERY = 2;
    private boolean com_2 = true;
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/gridview/";
    private final String PHOTO_FILE_NAME = "temp_photo.png";//图片名称

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Holds the picked file paths. The new list has one PhoneItem for each path, in order,
            // and then a single ButtonItem at the end.
            final List<String> path = data.getStringArrayListExtra("select_result");
            pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {

                @Override
                public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                    return new Class[]{PictureAdapter.PhoneItem.class};
                }

                @Override
                public List<AppRecyclerAdapter.Item> getNewList() {
                    List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        PictureAdapter.PhoneItem phoneItem = new PictureAdapter.PhoneItem();
                        phoneItem.path = path.get(i);
                        list.add(phoneItem);
                    }
                    list.add(new PictureAdapter.ButtonItem());
                    return list;
                }
            });
            pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    // Removes by adapter position and redraws the whole list, so the later items
                    // move up by one.
                    pictureAdapter.getList().remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm_submit:
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        // Cleared first so that a second submit does not send the files from an
                        // earlier attempt again.
                        shopEvaluateAddPost.picArr.clear();
                        for (int i = 0; i < list.size(); i++) {
                            shopEvaluateAddPost.picArr.add(new File(list.get(i).path));
                        }

                        shopEvaluateAddPost.content = edit_text.getText().toString();
                        // Joins the titles of the selected tags with commas and removes the
                        // trailing comma; if "A" and "C" are selected, the result is "A,C", and if
                        // none are, it is an empty string.
                        String str = "";
                        if (tags != null && tags.size() > 0) {
                            for (int i = 0; i < tags.size(); i++) {
                                if (tags.get(i).isSelect) {
                                    str += tags.get(i).title + ",";
                                }
                            }
                        }

                        if (str != null && str.length() > 0) {
                            str = str.substring(0, str.length() - 1);
                        }
                        shopEvaluateAddPost.tags = str;
                        // The blank check comes after the request fields are set, so a blank
                        // review only shows a toast and sends nothing.
                        if (shopEvaluateAddPost.content.trim().length() == 0) {
                            UtilToast.show("请输入评价内容");
                        } else {
                            shopEvaluateAddPost.execute(context);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Success closes the screen; the fail and end handlers do nothing, so the user stays on the
     * form.
     */
    private ShopEvaluateAddPost shopEvaluateAddPost = new ShopEvaluateAddPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o) throws Exception {

            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
}
