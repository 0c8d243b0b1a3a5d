/*
 * Shows a used-car filter panel whose sections come from a terms request, and keeps a matching-car
 * count up to date as options are picked. The constructor starts screenTermAsyPost. Its success
 * handler fills the adapter with sections in a fixed order and then fires the first count request.
 * Each option tap goes through OnclickListenInPop, which rebuilds every request field from the
 * shared map, writes the tapped value into the map and re-runs the count. The "see" button hands
 * that same map to the outer listener and closes the popup.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ScreenPopAdapter;
import com.lc.dsq.conn.GroupBuyCarPostAsy;
import com.lc.dsq.conn.ScreenTermAsyPost;
import com.lc.dsq.entity.GroupBuyCarModel;
import com.lc.dsq.entity.ScreenTermModel;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

public class ScreenPopup extends BasePopup {

    @BoundView(R.id.see_click)
    private TextView see_click;
    @BoundView(R.id.screen_recycler)
    private RecyclerView screen_recycler;
    @BoundView(R.id.car_num_tv)
    private TextView car_num_tv;

    /**
     * Receives OnclickListenInPop in the constructor, so option taps inside the list reach this
     * popup rather than the outer listener directly.
     */
    ScreenPopAdapter screenPopAdapter;

    private Context context;
    private OnClickListenInRecyclerView onClickListenInRecyclerView;

    /**
     * Current filter values keyed by request parameter name; it starts empty and is read and
     * written by OnclickListenInPop.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Plain flag exposed through isType/setType; dismiss clears it to false.
     */
    private boolean type;

    public ScreenPopup(Context context, OnClickListenInRecyclerView onClickListenInRecyclerView) {
        super(context, R.layout.screen_pop);
        this.context = context;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        // Outside touches do not close this popup, so it closes through the see button or a
        // dismiss call.
        setOutsideTouchable(false);
        screenPopAdapter = new ScreenPopAdapter(context, new OnclickListenInPop());
        screen_recycler.setAdapter(screenPopAdapter);
        screen_recycler.setLayoutManager(new LinearLayoutManager(context));
        // screenTermAsyPost is a field initializer, and Java runs those after super() and before
        // this body, so it is already built here.
        screenTermAsyPost.execute();
        see_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 and the "查看" label tell the outer listener the results were
                // requested, and the map carries the selected filters.
                onClickListenInRecyclerView.getPostionType(0, "查看", map);
                dismiss();
            }
        });
    }
    /**
     * Replaces the reference, not the contents, so later puts from option taps land in the
     * caller's own map object.
     */
    public void setMapData(Map<String, Object> mapData){
        map=mapData;
    }
    //查询购车个数
    private GroupBuyCarPostAsy groupBuyCarPostAsy = new GroupBuyCarPostAsy(new AsyCallBack<GroupBuyCarModel>() {
        @Override
        public void onSuccess(String t1, int t2, Object t3, GroupBuyCarModel t) throws Exception {
            // Prefixing the empty string turns the numeric total into text, because a bare int
            // would be taken as a resource id by setText.
            car_num_tv.setText("" + t.getTotal());

        }

        @Override
        public void onFail(String t1, int t2) throws Exception {
            // Shows the failure message from the request as a toast.
            UtilToast.show(t1);
        }
    });
    //筛选条件
    private ScreenTermAsyPost screenTermAsyPost = new ScreenTermAsyPost(new AsyCallBack<ScreenTermModel>() {
        @Override
        public void onSuccess(String t1, int t2, Object t3, ScreenTermModel t) throws Exception {
            // Button sections take their choices straight from the server lists, and their tex
            // label is the key that OnclickListenInPop switches on.
            ScreenPopAdapter.ScreenBtnItem btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "车型";
            btnItem.list = t.getMotorcycle();
            screenPopAdapter.addItem(btnItem);
            btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "车辆所在地";
            btnItem.list = t.getLocation();
            screenPopAdapter.addItem(btnItem);
            // Range sections use fixed thresholds set here rather than server data, for example 2,
            // 4, 6 and 8 for vehicle age.
            ScreenPopAdapter.ScreenSectionItem sectionItem = new ScreenPopAdapter.ScreenSectionItem();
            sectionItem.section_name = "车龄";
            sectionItem.section_company = "(单位：年)";
            sectionItem.list.add("2");
            sectionItem.list.add("4");
            sectionItem.list.add("6");
            sectionItem.list.add("8");
            screenPopAdapter.addItem(sectionItem);
            sectionItem = new ScreenPopAdapter.ScreenSectionItem();
            sectionItem.section_name = "行驶里程";
            sectionItem.section_company = "(单位：万公里)";
            sectionItem.list.add("3");
            sectionItem.list.add("6");
            sectionItem.list.add("9");
            sectionItem.list.add("12");
            sectionItem.list.add("15");
            screenPopAdapter.addItem(sectionItem);
            sectionItem = new ScreenPopAdapter.ScreenSectionItem();
            sectionItem.section_name = "排量";
            sectionItem.section_company = "(单位：升)";
            sectionItem.list.add("1.0");
            sectionItem.list.add("2.0");
            sectionItem.list.add("3.0");
            sectionItem.list.add("4.0");
            sectionItem.list.add("不限");
            screenPopAdapter.addItem(sectionItem);
            btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "颜色";
            btnItem.list = t.getColor();
            screenPopAdapter.addItem(btnItem);
            btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "变速箱";
            btnItem.list = t.getGear();
            screenPopAdapter.addItem(btnItem);
            btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "座位数";
            // Seat counts are built locally as five entries; for example i = 2 gives mid 5 with
            // title "5座", and i = 4 gives mid 7 labelled as seven or more.
            for (int i = 0; i < 5; i++) {
                // Motorcycle is an inner class, so an enclosing ScreenTermModel instance is needed
                // to construct each entry.
                ScreenTermModel.Motorcycle motorcycle = (new ScreenTermModel()).new Motorcycle();
                switch (i) {
                    case 0:
                        motorcycle.setMid(2);
                        motorcycle.setTitle("2座");
                        break;
                    case 1:
                        motorcycle.setMid(4);
                        motorcycle.setTitle("4座");
                        break;
                    case 2:
                        motorcycle.setMid(5);
                        motorcycle.setTitle("5座");
                        break;
                    case 3:
                        motorcycle.setMid(6);
                        motorcycle.setTitle("6座");
                        break;
                    case 4:
                        motorcycle.setMid(7);
                        motorcycle.setTitle("7座以上");
                        break;
                }
                btnItem.list.add(motorcycle);
            }
            screenPopAdapter.addItem(btnItem);
            btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "燃油类型";
            btnItem.list = t.getFuel();
            screenPopAdapter.addItem(btnItem);
            btnItem = new ScreenPopAdapter.ScreenBtnItem();
            btnItem.tex = "国别";
            btnItem.list = t.getNationality();
            screenPopAdapter.addItem(btnItem);
            // The first count runs only after all sections are added, and it uses the request's
            // initial field values because no tap has copied the map yet.
            groupBuyCarPostAsy.execute();
        }

        @Override
        public void onFail(String t1, int t2) throws Exception {
            // Defers to AsyCallBack's default failure handling, so no sections are added and no
            // count is requested.
            super.onFail(t1, t2);
        }
    });


    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    @Override
    public void dismiss() {
        // Clearing type after the parent dismiss resets the flag for the next time the popup is
        // shown.
        super.dismiss();
        type=false;
    }

    /**
     * Receives option taps from the adapter, where type is a section label and obj is the chosen
     * value.
     */
    public class OnclickListenInPop implements OnClickListenInRecyclerView {
        @Override
        public void getPostionType(int postion, String type, Object obj) {
            // All sixteen fields are copied back from the map first, so earlier choices stay in
            // the request; missing keys give null.
            groupBuyCarPostAsy.sort = (Integer) map.get("sort");
            groupBuyCarPostAsy.brand_id = (Integer) map.get("brand_id");
            groupBuyCarPostAsy.type_id = (Integer) map.get("type_id");
            groupBuyCarPostAsy.is_rebate = (Integer) map.get("is_rebate");
            groupBuyCarPostAsy.page = (String) map.get("page");
            groupBuyCarPostAsy.title = (String) map.get("title");
            groupBuyCarPostAsy.motorcycle_type = (String) map.get("motorcycle_type");
            groupBuyCarPostAsy.location = (String) map.get("location");
            groupBuyCarPostAsy.vehicle_age = (String) map.get("vehicle_age");
            groupBuyCarPostAsy.road_haul = (String) map.get("road_haul");
            groupBuyCarPostAsy.displacement = (String) map.get("displacement");
            groupBuyCarPostAsy.color = (String) map.get("color");
            groupBuyCarPostAsy.gear_case = (String) map.get("gear_case");
            groupBuyCarPostAsy.seating = (String) map.get("seating");
            groupBuyCarPostAsy.fuel_type = (String) map.get("fuel_type");
            groupBuyCarPostAsy.nationality = (String) map.get("nationality");
            // Only the tapped section's key is overwritten; for example a "颜色" tap stores obj
            // under "color" and then sends it. An unknown label changes nothing but still
            // re-queries.
            switch (type) {
                case "车型":
                    map.put("motorcycle_type", obj);
                    groupBuyCarPostAsy.motorcycle_type = (String) map.get("motorcycle_type");
                    break;
                case "车辆所在地":
                    map.put("location", obj);
                    groupBuyCarPostAsy.location = (String) map.get("location");
                    break;
                case "车龄":
                    map.put("vehicle_age", obj);
                    groupBuyCarPostAsy.vehicle_age = (String) map.get("vehicle_age");
                    break;
                case "行驶里程":
                    map.put("road_haul", obj);
                    groupBuyCarPostAsy.road_haul = (String) map.get("road_haul");
                    break;
                case "排量":
                    map.put("displacement", obj);
                    groupBuyCarPostAsy.displacement = (String) map.get("displacement");
                    break;
                case "颜色":
                    map.put("color", obj);
                    groupBuyCarPostAsy.color = (String) map.get("color");
                    break;
                case "变速箱":
                    map.put("gear_case", obj);
                    groupBuyCarPostAsy.gear_case = (String) map.get("gear_case");
                    break;
                case "座位数":
                    map.put("seating", obj);
                    groupBuyCarPostAsy.seating = (String) map.get("seating");
                    break;
                case "燃油类型":
                    map.put("fuel_type", obj);
                    groupBuyCarPostAsy.fuel_type = (String) map.get("fuel_type");
                    break;
                case "国别":
                    map.put("nationality", obj);
                    groupBuyCarPostAsy.nationality = (String) map.get("nationality");
                    break;
            }
            // Sends the count request again, and its success updates car_num_tv.
            groupBuyCarPostAsy.execute();

        }
    }
}
