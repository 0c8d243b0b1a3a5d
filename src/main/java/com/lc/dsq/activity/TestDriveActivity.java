/*
 * Collects a test-drive booking: name and phone come from two text fields, and a province, an area
 * and an appointment time come from three wheel pickers. Each picker is filled only on demand.
 * Tapping its row runs a request whose success callback stores the response, loads its name list
 * into the picker and shows it. Picker selections write straight into the fields of the shared
 * testDrivePost request, which the commit handler checks for null before adding the trimmed name
 * and phone and executing it. The area row requires a province first, because its request takes
 * the id that the province picker records.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lc.dsq.R;
import com.lc.dsq.conn.GetAreaGet;
import com.lc.dsq.conn.GetCityGet;
import com.lc.dsq.conn.GetDayGet;
import com.lc.dsq.conn.TestDrivePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

//预约试驾
public class TestDriveActivity extends BaseActivity {
    @BoundView(R.id.ll_area)
    private ViewGroup ll_area;
    @BoundView(R.id.ll_city)
    private ViewGroup ll_city;
    @BoundView(R.id.ll_time)
    private ViewGroup ll_time;
    @BoundView(R.id.name)
    private EditText name;
    @BoundView(R.id.username)
    private EditText tel;
    @BoundView(R.id.city)
    private TextView city;
    @BoundView(R.id.area)
    private TextView area;
    @BoundView(R.id.time)
    private TextView time;
    @BoundView(R.id.commit)
    private TextView commit;

    /**
     * These pickers are built in onCreate. The request callbacks below call setPicker and show on
     * them, which works because the row click listeners are attached only after all three pickers
     * exist.
     */
    private OptionsPickerView cityOptions, areaOptions, timeOptions;
    /**
     * Holds the last province response. The province picker's selection index is looked up in both
     * its nameList and its list, so the two are expected to be parallel.
     */
    private GetCityGet.Info currentCityInfo;
    /**
     * Holds the last area response, which the area picker reads when an item is confirmed.
     */
    private GetAreaGet.Info currentAreaInfo;
    /**
     * The province list is fetched again on every tap of its row. The response replaces
     * currentCityInfo before the picker is refilled, so a selection indexes the same list it was
     * shown from.
     */
    private GetCityGet getCityGet = new GetCityGet(new AsyCallBack<GetCityGet.Info>() {
        @Override
        public void onSuccess(String toast, int c, GetCityGet.Info info) throws Exception {
            currentCityInfo = info;
            cityOptions.setPicker(info.nameList);
            cityOptions.show();
        }
    });
    private GetAreaGet getAreaGet = new GetAreaGet(new AsyCallBack<GetAreaGet.Info>() {
        @Override
        public void onSuccess(String toast, int c, GetAreaGet.Info info) throws Exception {
            currentAreaInfo = info;
            areaOptions.setPicker(info.nameList);
            areaOptions.show();
        }
    });
    /**
     * The activity closes only when the response code is 200. The server's message is toasted in
     * either case.
     */
    private TestDrivePost testDrivePost = new TestDrivePost(new AsyCallBack<TestDrivePost.Info>() {
        @Override
        public void onSuccess(String toast, int c, TestDrivePost.Info info) throws Exception {
            if (info.code == 200) {
                finish();
            }
            UtilToast.show(toast);
        }
    });
    /**
     * The time strings are kept in list so the time picker's handler can map the chosen index back
     * to a string.
     */
    private GetDayGet getDayGet = new GetDayGet(new AsyCallBack<GetDayGet.Info>() {
        @Override
        public void onSuccess(String toast, int c, GetDayGet.Info info) throws Exception {
            list = info.list;
            timeOptions.setPicker(info.list);
            timeOptions.show();
        }
    });
    /**
     * Holds the appointment times last loaded. It starts empty and each time response replaces it
     * as a whole.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the id of the chosen province. "0" means none has been picked yet, and it blocks the
     * area row.
     */
    private String city_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive);
        setTitleName("预约试驾");
        // goods_id comes from the launching intent and is stored on the request once. Nothing here
        // changes it afterwards, and it is null if the extra is absent.
        testDrivePost.goods_id=getIntent().getStringExtra("goods_id");
        //选择省份
        cityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                city.setText(currentCityInfo.nameList.get(options1));
                // The chosen id goes both to the area request and to city_id, which unlocks the
                // area row. For example, picking index 2 uses nameList.get(2) as the label and
                // list.get(2).id as the id.
                getAreaGet.id = city_id = currentCityInfo.list.get(options1).id;
                // A new province invalidates any earlier area. The label is cleared and city is
                // set to null, so commit will demand a fresh area choice.
                area.setText("");
                testDrivePost.city = null;
                // The province is stored as its display name, not its id.
                testDrivePost.province = currentCityInfo.nameList.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setSubmitColor(getResources().getColor(R.color.yellow)).setCancelColor(getResources().getColor(R.color.yellow)).setContentTextSize(18).//滚轮文字大小
                setLinkage(false)//设置是否联动
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        //选择地区
        areaOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                area.setText(currentAreaInfo.nameList.get(options1));
                // The area name, not an id, goes into testDrivePost.city, which is the field
                // commit checks for the second selection.
                testDrivePost.city = currentAreaInfo.nameList.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setSubmitColor(getResources().getColor(R.color.yellow)).setCancelColor(getResources().getColor(R.color.yellow)).setContentTextSize(18).//滚轮文字大小
                setLinkage(false)//设置是否联动
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        //选择时间
        timeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                time.setText(list.get(options1));
                // The chosen time string is both displayed and stored as appointment_time.
                testDrivePost.appointment_time = list.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setSubmitColor(getResources().getColor(R.color.yellow)).setCancelColor(getResources().getColor(R.color.yellow)).setContentTextSize(18).//滚轮文字大小
                setLinkage(false)//设置是否联动
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker appears only after the response arrives in getCityGet's callback, not
                // on the tap itself.
                getCityGet.execute();
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // city_id stays "0" until a province is confirmed, so the area request is only
                // sent with a real id.
                if (city_id.equals("0")) {
                    UtilToast.show("请选择城市");
                } else {
                    getAreaGet.execute();
                }
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDayGet.execute();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The checks run in on-screen order and stop at the first missing value, so
                    // each tap shows at most one toast.
                    if (name.getText().toString().trim().length() == 0) {
                        UtilToast.show("输入您的称呼");
                        return;
                    }
                    if (tel.getText().toString().trim().length() == 0) {
                        UtilToast.show("输入您的手机号");
                        return;
                    }
                    // Picker-backed values are checked on the request object itself. Each is null
                    // until its picker confirms, and city goes back to null whenever the province
                    // changes.
                    if (testDrivePost.province == null) {
                        UtilToast.show("请选择城市");
                        return;
                    }
                    if (testDrivePost.city == null) {
                        UtilToast.show("请选择市区");
                        return;
                    }
                    if (testDrivePost.appointment_time == null) {
                        UtilToast.show("请选择时间");
                        return;
                    }
                    // Name and phone are copied only after every check passes, trimmed the same
                    // way they were validated.
                    testDrivePost.tel=tel.getText().toString().trim();
                    testDrivePost.name=name.getText().toString().trim();
                    testDrivePost.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
