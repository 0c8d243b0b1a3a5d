/*
 * Shows a paged list of vouchers below a header made of an optional banner and a filter menu row.
 * onCreate starts the config request, and its success builds the header items and the option lists
 * for the category and smart-sort popups, then starts the first list request. A single list
 * request object is shared by every control: each popup or menu tap changes one of its filter
 * fields, resets page to 1 and runs it again. In the list callback, type 0 rebuilds the whole list
 * (header plus items) and any other type appends the new items.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SelecSingleAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.VouchersCenterAdapter;
import com.lc.dsq.conn.VouchersCenterConfigGet;
import com.lc.dsq.conn.VouchersCenterListGet;
import com.lc.dsq.popup.SelectAreaPopup;
import com.lc.dsq.popup.SelectSinglePopup;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class VouchersCenterActivity extends BaseActivity {
    private SelectSinglePopup seniorPopup;
    private SelectSinglePopup classifyPopup;
    private SelectAreaPopup selectAreaPopup;

    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    @BoundView(R.id.togoo_rightiv)
    private ImageView togoo_rightiv;

    private VouchersCenterAdapter adapter;
    /**
     * Last page response from the list request; onLoadMore reads total, current_page and per_page
     * from it to decide whether another page exists.
     */
    private VouchersCenterListGet.Info currentInfo;
    /**
     * Config response kept after the first load; the area popup reads its districtList each time
     * it opens.
     */
    private VouchersCenterConfigGet.Info curMenuInfo;
    /**
     * Option lists for the smart-sort and category popups. They are filled once in the config
     * callback and handed to the popups on every open.
     */
    private List<SelecSingleAdapter.SingleItem> senior_list = new ArrayList<>();
    private List<SelecSingleAdapter.SingleItem> classify_list = new ArrayList<>();

    /**
     * Banner and menu-row items, placed in front of the vouchers on every full reload.
     */
    private List<AppRecyclerAdapter.Item> head_list = new ArrayList<>();
    /**
     * Buffer reused for each full reload: cleared, then filled with the header items followed by
     * the first page.
     */
    private List<AppRecyclerAdapter.Item> vc_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers_center);
        togoo_rightiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title-bar icon opens CouponActivity with switch_index 2.
                startVerifyActivity(CouponActivity.class,new Intent().putExtra("switch_index",2));
            }
        });
        setTitleName("热门美食券");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VouchersCenterAdapter(this);



        recycler_view.setAdapter(adapter);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and keeps every filter already set on the
                // request.
                vouchersCenterListGet.page = 1;
                vouchersCenterListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Example: with total 25 and per_page 10, current_page 2 gives 25 > 20, so page 3
                // is requested. At current_page 3, 25 > 30 is false and the spinners are stopped
                // instead.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    vouchersCenterListGet.page = currentInfo.current_page + 1;
                    // The extra argument 1 becomes the callback type, which sends the results to
                    // the append branch instead of the replace branch.
                    vouchersCenterListGet.execute(context, false,1);
                } else {
                    // No more pages, or no response yet, so both indicators are stopped here
                    // because no request will call onEnd.
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });

        adapter.setOnItemClickCallBack(new VouchersCenterAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(VouchersCenterAdapter.VCVouchersItem item) {
                // A voucher tap opens the goods detail page with its id and thumbnail; the first
                // argument is passed as an empty string.
                NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.thumb_img);
            }

            @Override
            public void onClickMenu(int positoion,View v, VouchersCenterAdapter.VCMenuItem item, int tag) {

                // Tags are handled as follows: 0 opens the category popup, 1 opens the area popup,
                // 2 sorts by sales count straight away, and 3 opens the smart-sort popup.
                if(tag==0){

                    // When a position is given, the list is scrolled so the row at position+1 sits
                    // at the top with no offset, and the popup then drops down from the menu view.
                    if(positoion!=-1){
                        recycler_view.scrollToPosition(positoion);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(positoion+1, 0);


                    }

                    // Tapping the same menu while its popup is open closes it and returns without
                    // reloading.
                    if(classifyPopup.isShowing()){
                        classifyPopup.dismiss();
                        return;
                    }else{
                        if(classifyPopup != null){
                            // The option list is loaded again on each open, so the popup shows the
                            // current isSelect marks.
                            classifyPopup.load(classify_list);
                        }
                        ((BaseActivity) context).setPopupWindow(classifyPopup);

                        classifyPopup.showAsDropDown(v);
                    }
                }

                if(tag==1){

                    if(positoion!=-1){
                        recycler_view.scrollToPosition(positoion);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(positoion+1, 0);


                    }

                    if(selectAreaPopup.isShowing()){
                        selectAreaPopup.dismiss();
                        return;
                    }else{
                        if(selectAreaPopup != null){
                            // Area options come straight from the config response rather than from
                            // a list built in this class.
                            selectAreaPopup.load(curMenuInfo.districtList);
                        }
                        ((BaseActivity) context).setPopupWindow(selectAreaPopup);

                        selectAreaPopup.showAsDropDown(v);
                    }
                }

                if(tag==2){
                    // Sorts by sales count, highest first. The other filters stay as they are and
                    // the list restarts from page 1.
                    vouchersCenterListGet.order = "g.sale_number";
                    vouchersCenterListGet.rank = "desc";
                    vouchersCenterListGet.page = 1;
                    vouchersCenterListGet.execute();

                }

                if(tag==3){

                    if(positoion!=-1){
                        recycler_view.scrollToPosition(positoion);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(positoion+1, 0);


                    }


                    if(seniorPopup.isShowing()){
                        seniorPopup.dismiss();
                        return;
                    }else{
                        if(seniorPopup != null){
                            seniorPopup.load(senior_list);
                        }
                        ((BaseActivity) context).setPopupWindow(seniorPopup);

                        seniorPopup.showAsDropDown(v);
                    }
                }
            }
        });

        //智能筛选
        seniorPopup = new SelectSinglePopup(context, new SelectSinglePopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelecSingleAdapter.SingleItem item) {
                if(seniorPopup.isShowing()){
                    seniorPopup.dismiss();
                }
                // The chosen title becomes the label on the menu row, and the option's id is sent
                // as the distance parameter.
                adapter.setSenior(item.title);
                    vouchersCenterListGet.distance = item.id;
                vouchersCenterListGet.page=1;
                vouchersCenterListGet.execute();
            }
        });


        seniorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        //分类
        classifyPopup = new SelectSinglePopup(context, new SelectSinglePopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelecSingleAdapter.SingleItem item) {
                if(classifyPopup.isShowing()){
                    classifyPopup.dismiss();
                }
                adapter.setClassily(item.title);
                // The category id becomes the class_id filter; the label keeps the "title(num)"
                // text shown in the popup.
                vouchersCenterListGet.class_id = item.id;
                vouchersCenterListGet.page=1;
                vouchersCenterListGet.execute();
            }
        });

        classifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        //区域
        selectAreaPopup = new SelectAreaPopup(context, R.color.yellow, R.mipmap.quyu, new SelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem ditem,SelectAreaAdapter.BusinessDistrictItem uitem) {
                if(selectAreaPopup.isShowing()){
                    selectAreaPopup.dismiss();
                }

                String areaName = "区域";
                // The district filter is cleared first, so any choice below that does not name a
                // specific business district removes it. When ditem.id is "0", the label is
                // uitem.title and there is no filter. When the business district id is "-1", the
                // label is the district name and there is no filter. Otherwise the label is
                // uitem.title and its id becomes the filter.
                vouchersCenterListGet.business_district = null;
                if(uitem!=null && uitem.business_district_id!=null && ditem!=null && ditem.id!=null){
                    if(ditem.id.equals("0")){
                        areaName = uitem.title;
                    } else{
                        if(uitem.business_district_id.equals("-1")){//全部
                            if (ditem!=null){
                                areaName = ditem.name;
                            }

                        }else{
                            areaName = uitem.title;
                            vouchersCenterListGet.business_district = uitem.business_district_id;
                        }
                    }
                }

                // If either item or its id is null, the label goes back to the default area text
                // and the list reloads unfiltered by district.
                adapter.setArea(areaName);

                vouchersCenterListGet.page=1;
                vouchersCenterListGet.execute();
            }
        },2);

        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Only the config request is started here; its success callback starts the first list load
        // once the header exists.
        vouchersCenterConfigGet.execute();



        // Location for the list request is read from saved preferences at the end of onCreate.
        vouchersCenterListGet.lat = BaseApplication.BasePreferences.readLatitude();
        vouchersCenterListGet.lng = BaseApplication.BasePreferences.readLongitude();

    }



    private VouchersCenterConfigGet vouchersCenterConfigGet = new VouchersCenterConfigGet(new AsyCallBack<VouchersCenterConfigGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, VouchersCenterConfigGet.Info info) throws Exception {

            curMenuInfo = info;

            // The banner item is added only when the config response has at least one banner.
            if(curMenuInfo.vcBannersItem.list.size() > 0){
                VouchersCenterAdapter.VCBannersItem iii = new VouchersCenterAdapter.VCBannersItem();
                iii.list = curMenuInfo.vcBannersItem.list;
                head_list.add(iii);
            }


            // The menu row is always added. Each of its three labels defaults to the first entry
            // of the matching config list, and a label stays unset when that list is empty.
            VouchersCenterAdapter.VCMenuItem vc_MenuItem = new VouchersCenterAdapter.VCMenuItem();

            if(curMenuInfo.classifys.size() > 0){

                VouchersCenterConfigGet.ClassifyItem classifyItem = curMenuInfo.classifys.get(0);
                // The label is built as "title(num)", for example "Hotpot(12)". The popup titles
                // below use the same format, so the first category matches and is pre-selected.
                vc_MenuItem.classily = classifyItem.title+"("+classifyItem.num+")";
            }

            if(curMenuInfo.districtList.size() > 0){

                SelectAreaAdapter.DistrictItem districtItem = curMenuInfo.districtList.get(0);
                vc_MenuItem.area = districtItem.name;


            }
            if(curMenuInfo.intelligents.size() > 0){

                VouchersCenterConfigGet.IntelligentItem iItem = curMenuInfo.intelligents.get(0);
                vc_MenuItem.senior = iItem.title;


            }
            head_list.add(vc_MenuItem);


            if(curMenuInfo.intelligents.size() > 0){

                for(int i=0;i<curMenuInfo.intelligents.size();i++){
                    VouchersCenterConfigGet.IntelligentItem iItem = curMenuInfo.intelligents.get(i);


                    SelecSingleAdapter.SingleItem lItem = new SelecSingleAdapter.SingleItem();
                    lItem.id = iItem.id;
                    lItem.title = iItem.title;

                    // Marks as selected the option whose title equals the menu label, which is
                    // always the first entry of the list.
                    if(vc_MenuItem.senior.equals(lItem.title)){
                        lItem.isSelect = true;
                    }
                    senior_list.add(lItem);


                }
            }


            if(curMenuInfo.classifys.size() > 0){

                for(int i=0;i<curMenuInfo.classifys.size();i++){
                    VouchersCenterConfigGet.ClassifyItem classifyItem = curMenuInfo.classifys.get(i);


                    SelecSingleAdapter.SingleItem lItem = new SelecSingleAdapter.SingleItem();
                    lItem.id = classifyItem.id;
                    lItem.title = classifyItem.title+"("+classifyItem.num+")";

                    if(vc_MenuItem.classily.equals(lItem.title)){
                        lItem.isSelect = true;
                    }
                    classify_list.add(lItem);


                }
            }

            // The first list page is requested only after the header items and popup lists are
            // ready.
            vouchersCenterListGet.execute();

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
    private VouchersCenterListGet vouchersCenterListGet = new VouchersCenterListGet(new AsyCallBack<VouchersCenterListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, VouchersCenterListGet.Info info) throws Exception {

            currentInfo = info;
            // Type 0 replaces everything with the header items followed by the new page. Any other
            // type appends to what the adapter already holds.
            if (type == 0) {
                vc_list.clear();
                vc_list.addAll(head_list);
                vc_list.addAll(info.list);
                adapter.setList(vc_list);
            } else {
                adapter.addList(info.list);
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }


        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onEnd stops both indicators whether the request succeeded or failed.
            recycler_view.refreshComplete();
            recycler_view.loadMoreComplete();
        }
    });
}
