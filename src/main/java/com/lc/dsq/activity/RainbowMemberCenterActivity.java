/*
 * Shows the rainbow card member centre as one list: a banner row, a filter menu row, then shop
 * rows that load page by page. Loading runs as a chain: the banner request's onEnd starts the
 * filter request, whose onEnd starts the shop request, and the same type code goes along to tell
 * each callback what kind of load it is. The filter popups and the fourth menu item change fields
 * on the shared rainbowCardShopGet and rerun it with type_switch, which rebuilds the rows from the
 * cached banner. A floating copy of the menu shows once the list scrolls past its first row, and
 * the bottom button either shares or opens card activation, depending on the stored rainbow flag.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RainbowMemberCenterAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.lc.dsq.bean.RainbowCardOpenNewBean;
import com.lc.dsq.conn.RainbowCardBannerV2Get;
import com.lc.dsq.conn.RainbowCardListFilterPost;
import com.lc.dsq.conn.RainbowCardShopGet;
import com.lc.dsq.conn.RainbowCardaActivePost;
import com.lc.dsq.conn.RainbowCardaActiveV2Post;
import com.lc.dsq.conn.RainbowCardaInvitationCodePost;
import com.lc.dsq.dialog.OpenRainbowCardTipsDialog;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.dialog.RainbowCardOpenDialog;
import com.lc.dsq.popup.FreeEatSelectAreaPopup;
import com.lc.dsq.popup.SelectSingleRowPopup;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class RainbowMemberCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows follow the order the request chain adds them: banner first, then the menu row if the
     * filter request succeeded, then shop rows from position 2 on a type_switch rebuild.
     */
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    @BoundView(isClick = true, value = R.id.rl_help)
    private RelativeLayout rl_help;
    @BoundView(isClick = true, value = R.id.rl_record)
    private RelativeLayout rl_record;

    @BoundView(R.id.rl_title)
    private RelativeLayout rl_title;

    /**
     * Public so the adapter's rows can reach it; onSuccess of the banner request clears it before
     * each full reload.
     */
    public RainbowMemberCenterAdapter adapter;

    private RecyclerView.LayoutManager rv_layout;

    //--菜单-----------------
    @BoundView(isClick = true, value = R.id.rl_menu_01)
    private RelativeLayout rl_menu_01;
    @BoundView(R.id.tv_menu_01)
    private TextView tv_menu_01;
    @BoundView(R.id.iv_menu_01)
    private ImageView iv_menu_01;
    @BoundView(isClick = true, value = R.id.rl_menu_02)
    private RelativeLayout rl_menu_02;
    @BoundView(R.id.tv_menu_02)
    private TextView tv_menu_02;
    @BoundView(R.id.iv_menu_02)
    private ImageView iv_menu_02;
    @BoundView(isClick = true, value = R.id.rl_menu_03)
    private RelativeLayout rl_menu_03;
    @BoundView(R.id.tv_menu_03)
    private TextView tv_menu_03;
    @BoundView(R.id.iv_menu_03)
    private ImageView iv_menu_03;
    @BoundView(isClick = true, value = R.id.rl_menu_04)
    private RelativeLayout rl_menu_04;
    @BoundView(R.id.tv_menu_04)
    private TextView tv_menu_04;

    @BoundView(isClick = true, value = R.id.iv_float)
    private ImageView iv_float;

    @BoundView(R.id.float_menu)
    private LinearLayout float_menu;

    //-----------------------
    //开通 --分享
    @BoundView(isClick = true, value = R.id.iv_bottom_but)
    private ImageView iv_bottom_but;
    //--------------

    private SelectSingleRowPopup selectTypePopup;//优惠类型
    private FreeEatSelectAreaPopup selectAreaPopup;//选择地区
    private SelectSingleRowPopup selectClassifyPopup;//选择分类

    /**
     * True only while onItemMenu's scroll and 200 ms delay run, so the scroll listener and
     * hideMenu leave the floating menu visible during that jump.
     */
    public boolean isClickItem = false;

    /**
     * The four type codes are handed to execute and come back in each callback; only type_switch
     * makes the shop callback rebuild the banner and menu rows and scroll.
     */
    int type_init = 1;

    int type_down = 2;

    int type_pull = 3;

    int type_switch = 4;

    @BoundView(R.id.rl_content)
    private RelativeLayout rl_content;

    /**
     * -1 means no menu open; 0 to 3 is the menu index, and onMenu toggles back to -1 when the same
     * index is chosen twice.
     */
    public int select_menu = -1;//选中的菜单

    public String default_type = "全部优惠";
    public String default_classfy = "全部美食";
    public String default_distance = "附近";
    public String default_discount = "折扣最高";

    /**
     * These hold the labels now shown on the menus, starting from the defaults above and replaced
     * by the popups' choices.
     */
    public String showType = default_type;
    public String showClassify = default_classfy;
    public String showNearFood = default_distance;
    public String showDiscount = default_discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initPopup and before the first request, because the request
        // callbacks write into the adapter that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_member_center);

        init();

        initPopup();

        setAppCallBack(new CallBakc());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is reloaded with the stored user id every time the screen comes back, so a
        // login or activation done elsewhere is reflected; type_init starts the full chain.
        rainbowCardBannerV2Get.user_id = BaseApplication.BasePreferences.readUid();
        rainbowCardBannerV2Get.execute(type_init);
    }

    public void init() {
        adapter = new RainbowMemberCenterAdapter(this);
        recycler_view.setAdapter(adapter);
        // The adapter supplies the layout manager; onItemMenu and the shop callback later cast it
        // to LinearLayoutManager to scroll with an offset.
        rv_layout = adapter.verticalLayoutManager(this);
        recycler_view.setLayoutManager(rv_layout);

        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the banner, filter and shop chain with type_down. The
                // banner starts the rows afresh; menu and shops are appended after it.
                rainbowCardBannerV2Get.execute(context, false, type_down);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds per_page times current_page: with total 25
                // and per_page 10, page 2 gives 25 > 20 so page 3 is requested, and page 3 gives
                // 25 > 30 false so the spinners are simply stopped.
                if (curShopInfo != null && curShopInfo.total > curShopInfo.per_page * curShopInfo.current_page) {
                    rainbowCardShopGet.page = curShopInfo.current_page + 1;
                    rainbowCardShopGet.execute(context, false, type_pull);
                } else {
                    // Both spinners are ended here because no request runs whose onEnd would end
                    // them.
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of all scroll deltas with the sign flipped, so scrolling the content up makes it
            // negative; it is never reset when the list is rebuilt.
            private int totalDy = 0;

            /**
             * recyclerview 滑动状态改变
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The state changes are only logged; the floating menu logic lives in onScrolled.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                try {
                    // The first attached child's height is the threshold: with a height of 300 and
                    // totalDy at -350, -350 < -300 and the floating menu is shown; at -200 it is
                    // hidden again unless a menu tap is in progress.
                    View view = recycler_view.getChildAt(0);
                    int top = view.getHeight();
                    Log.e("滑动", "需要隐藏" + totalDy + "/" + top);
                    // A zero height means the first child has not been measured, so the floating
                    // menu is hidden; a missing child throws and the catch below swallows it.
                    if (top == 0) {
                        float_menu.setVisibility(View.GONE);
                    } else if (totalDy < -top) {
                        if (float_menu.getVisibility() != View.VISIBLE) {
                            float_menu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (float_menu.getVisibility() != View.GONE) {
                            // Skipping the hide while isClickItem is set keeps the menu up during
                            // onItemMenu's programmatic scroll, which also fires this listener.
                            if (!isClickItem) {
                                float_menu.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * The rainbow flag saved by the banner or activation callbacks decides whether the record
     * entry shows and which image the bottom button carries.
     */
    public void reloadUI() {
        Log.e("彩虹卡信息", BaseApplication.BasePreferences.readRainbow() + "");
        if (BaseApplication.BasePreferences.readRainbow()) {
            rl_record.setVisibility(View.VISIBLE);
            iv_bottom_but.setImageResource(R.mipmap.rmc_share);
        } else {
            rl_record.setVisibility(View.GONE);
            iv_bottom_but.setImageResource(R.mipmap.rmc_open);
        }
    }

    public void initPopup() {
        // Picking a type resets sort, distance, classify and huimin to empty and asks for page 1
        // under the new shop_type; reloadMenu then runs so the fourth menu hides when the type id
        // is "2".
        selectTypePopup = new SelectSingleRowPopup(context, R.color.red, new SelectSingleRowPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectClassifyAdapter.ClassifyItem info) {
                if (selectTypePopup.isShowing()) {
                    selectTypePopup.dismiss();
                }
                showType = info.title;
                // select_menu is not cleared by this callback, so while the type menu is still
                // marked as selected the label turns red and the arrow points up.
                tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.red : R.color.s21));
                tv_menu_01.setText(showType);
                iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

                rainbowCardShopGet.shop_type = info.id;
                rainbowCardShopGet.sort = "";
                rainbowCardShopGet.distance = "";
                rainbowCardShopGet.classify = "";
                rainbowCardShopGet.huimin = "";
                rainbowCardShopGet.page = 1;
                rainbowCardShopGet.execute(context, type_switch);
                reloadMenu();
            }
        });

        selectTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // The same touch listener is used on all three popups' layouts, so lifting a finger there
        // closes every open popup.
        selectTypePopup.ll_layout.setOnTouchListener(hidePopupListener);

        // The area popup returns a district and a business district; the three branches choose the
        // sort mode and which id goes with it.
        selectAreaPopup = new FreeEatSelectAreaPopup(context, R.color.red, R.mipmap.quyu_read, new FreeEatSelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem one, SelectAreaAdapter.BusinessDistrictItem two) {
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                }
                // Only when both items and their ids are present is the request changed; otherwise
                // the label keeps the earlier showNearFood and the request reruns with the old
                // area settings.
                if (two != null && two.business_district_id != null && one != null && one.id != null) {
                    // District id "0" selects the nearby group: sort becomes "nearby" and the
                    // chosen entry's id goes into distance, e.g. district "0" with entry id "3"
                    // sends sort "nearby" and distance "3".
                    if (one.id.equals("0")) {
                        rainbowCardShopGet.sort = "nearby";
                        rainbowCardShopGet.distance = two.business_district_id;
                        showNearFood = two.title;
                    } else {
                        // Business district id "-1" stands for the whole district, so the request
                        // filters by the district id and the label shows the district name instead
                        // of the entry title.
                        if (two.business_district_id.equals("-1")) {
                            rainbowCardShopGet.sort = "district";
                            if (one != null) {
                                rainbowCardShopGet.district = one.id;
                                showNearFood = one.name;
                            }
                        } else {
                            rainbowCardShopGet.sort = "business_district";
                            rainbowCardShopGet.business_district = two.business_district_id;
                            showNearFood = two.title;
                        }

                    }
                }
                tv_menu_03.setTextColor(getResources().getColor(select_menu == 2 ? R.color.red : R.color.s21));
                iv_menu_03.setBackgroundResource(select_menu == 2 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);
                tv_menu_03.setText(showNearFood);

                // Area changes keep shop_type and classify, clear huimin and restart from page 1
                // with a type_switch rebuild.
                rainbowCardShopGet.huimin = "";
                rainbowCardShopGet.page = 1;
                rainbowCardShopGet.execute(context, type_switch);
            }

            @Override
            public void onClickMenu(int menu) {
                selectAreaPopup.dismiss();
                onMenu(menu);
            }
        }, 2);
        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (select_menu) {

                }
            }
        });
        selectAreaPopup.ll_layout.setOnTouchListener(hidePopupListener);

        // Choosing a category sets sort to "classify", which replaces any area sort; the district,
        // business district and distance fields keep their old values.
        selectClassifyPopup = new SelectSingleRowPopup(context, R.color.red, new SelectSingleRowPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectClassifyAdapter.ClassifyItem info) {
                if (selectClassifyPopup.isShowing()) {
                    selectClassifyPopup.dismiss();
                }
                showClassify = info.title;
                tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.red : R.color.s21));
                tv_menu_02.setText(showClassify);
                iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

                rainbowCardShopGet.sort = "classify";
                rainbowCardShopGet.classify = info.id;
                rainbowCardShopGet.huimin = "";
                rainbowCardShopGet.page = 1;
                rainbowCardShopGet.execute(context, type_switch);
            }
        });
        selectClassifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        selectClassifyPopup.ll_layout.setOnTouchListener(hidePopupListener);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_but:
                // With the rainbow flag set the button shares the invitation code from the last
                // banner response; otherwise the user has to log in or activate first.
                if (BaseApplication.BasePreferences.readRainbow()) {
                    onShare(rainbowShareCode);
                } else {
                    Log.e("uuid", BaseApplication.BasePreferences.readUid()+"、、");
                    // An empty stored uid means no login; after login the screen rebuilds its
                    // adapter, popups and app callback and reloads the banner with the new uid.
                    if (BaseApplication.BasePreferences.readUid().equals("")) {
                        new OpenRainbowCardTipsDialog(context, "请先注册登录", "去登录", "取消") {
                            @Override
                            public void onCommit() {
                                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                                    @Override
                                    public void login(String uuid) {
                                        Log.e("登录信息", uuid + "///");
                                        init();
                                        initPopup();
                                        setAppCallBack(new CallBakc());
                                        rainbowCardBannerV2Get.user_id = uuid;
                                        rainbowCardBannerV2Get.execute(type_init);
                                    }
                                });

                            }

                            @Override
                            public void onCancel() {

                            }
                        }.show();
                    } else {
                        // The open dialog offers two routes: onOpen goes to the purchase screen,
                        // and onActivate hands the entered code and its kind to submitCode.
                        new RainbowCardOpenDialog(context) {
                            @Override
                            public void onOpen() {
                                startActivity(new Intent(context, RainbowCardOpenActivity.class));
                            }

                            @Override
                            public void onActivate(String code, boolean isInvitation) {
                                submitCode(code,isInvitation,this);
                            }
                        }.show();
                    }

                }
                break;
            case R.id.rl_menu_01:
                onItemMenu(0);
                break;
            case R.id.rl_menu_02:
                onItemMenu(1);
                break;
            case R.id.rl_menu_03:
                onItemMenu(2);
                break;
            case R.id.rl_menu_04:
                onItemMenu(3);
                break;
            case R.id.rl_help:
                startActivity(new Intent(context, RainbowcardExplainActivity.class));
                break;
            case R.id.rl_record://彩虹卡明细
                startActivity(new Intent(context, RainbowCardRecordsActivity.class));
                break;
            case R.id.iv_float:
                //邀请好友
                startActivity(new Intent(this, RainbowCardInvitationActivity.class));
                break;
        }
    }

    /**
     * An empty code stops with a toast that depends on the mode; otherwise the invitation request
     * or the V2 activation request is sent and the dialog is closed at once, before any reply
     * arrives.
     */
    private void submitCode(String code,boolean isInvitation,RainbowCardOpenDialog openDialog) {
        if (code.length()==0&&isInvitation){
            UtilToast.show("请输入激活码");
            return;
        }

        if (code.length()==0&&!isInvitation){
            UtilToast.show("请输入会员卡号");
            return;
        }
        if (isInvitation){
            rainbowCardaInvitationCodePost.code=code;
            rainbowCardaInvitationCodePost.execute();
            openDialog.dismiss();
        }else{
            rainbowCardaActiveV2Post.code=code;
            rainbowCardaActiveV2Post.execute();
            openDialog.dismiss();
        }
    }

    /**
     * When logged out, the share runs only after login succeeds, and it uses the code captured
     * when onShare was called, not one reloaded after login.
     */
    public void onShare(String code) {
        Log.e("uuid", BaseApplication.BasePreferences.readUid());
        if (BaseApplication.BasePreferences.readUid().equals("")) {
            new OpenRainbowCardTipsDialog(context, "请先注册登录", "去登录", "取消") {
                @Override
                public void onCommit() {
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String uuid) {
                            DSQShareUtil.ShareConfig shareConfig = DSQShareUtil.getRainbowCardInvitationShare(context, code);

                            new ShareUtils().sharePop(RainbowMemberCenterActivity.this, shareConfig.shareBitmp, shareConfig.title, shareConfig.desc, shareConfig.desc, shareConfig.link);
                        }
                    });

                }

                @Override
                public void onCancel() {

                }
            }.show();
        } else {
            DSQShareUtil.ShareConfig shareConfig = DSQShareUtil.getRainbowCardInvitationShare(context, code);

            new ShareUtils().sharePop(RainbowMemberCenterActivity.this, shareConfig.shareBitmp, shareConfig.title, shareConfig.desc, shareConfig.desc, shareConfig.link);
        }

    }


    /**
     * A tap on a menu makes the floating menu visible, scrolls the list so the shop rows start at
     * the top, and after 200 ms clears isClickItem and opens the matching popup through onMenu.
     */
    public void onItemMenu(final int index) {
        isClickItem = true;

        if (float_menu.getVisibility() != View.VISIBLE) {
            float_menu.setVisibility(View.VISIBLE);
        }

        // Scrolling to position 1 first and then putting position 2 at offset 0 pushes the in-list
        // menu row just off screen, leaving only the floating copy visible.
        recycler_view.scrollToPosition(1);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
        if (linearLayoutManager != null)
            linearLayoutManager.scrollToPositionWithOffset(2, 0);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickItem = false;
                onMenu(index);
            }
        }, 200);
    }


    /**
     * Each case toggles select_menu, recolours the menus, then either closes the matching popup if
     * it is open or fills it from the filter data and drops it below the title bar.
     */
    public void onMenu(int index) {
        switch (index) {
            case 0://类型
                if (select_menu == 0)
                    select_menu = -1;
                else
                    select_menu = 0;

                reloadMenu();

                if (selectTypePopup.isShowing()) {
                    selectTypePopup.dismiss();
                } else {
                    // Without loaded filter data the popup is shown without a new load call,
                    // keeping whatever it held before.
                    if (selectTypePopup != null && listFilterInfo != null)
                        selectTypePopup.load(listFilterInfo.typeList, showType);
                    ((BaseActivity) context).setPopupWindow(selectTypePopup);
                    selectTypePopup.showAsDropDown(rl_title);
                }

                break;
            case 1://分类
                if (select_menu == 1)
                    select_menu = -1;
                else
                    select_menu = 1;

                reloadMenu();

                if (selectClassifyPopup.isShowing()) {
                    selectClassifyPopup.dismiss();
                } else {
                    if (selectClassifyPopup != null && listFilterInfo != null)
                        selectClassifyPopup.load(listFilterInfo.classifyList, showClassify);
                    ((BaseActivity) context).setPopupWindow(selectClassifyPopup);
                    selectClassifyPopup.showAsDropDown(rl_title);
                }

                break;

            case 2:
                if (select_menu == 2)
                    select_menu = -1;
                else
                    select_menu = 2;

                reloadMenu();

                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                } else {
                    if (selectAreaPopup != null && listFilterInfo != null)
                        selectAreaPopup.load(listFilterInfo.districtList);
                    ((BaseActivity) context).setPopupWindow(selectAreaPopup);
                    selectAreaPopup.showAsDropDown(rl_title);
                }

                break;

            // The fourth menu is not a popup: it fixes shop_type to "1" and sort to
            // "real_discount", clears the other filters, reloads page 1, and resets the category
            // and area labels.
            case 3:
                if (select_menu == 3)
                    select_menu = -1;
                else
                    select_menu = 3;
                reloadMenu();

                rainbowCardShopGet.shop_type = "1";
                rainbowCardShopGet.sort = "real_discount";
                rainbowCardShopGet.distance = "";
                rainbowCardShopGet.classify = "";
                rainbowCardShopGet.huimin = "";
                rainbowCardShopGet.page = 1;

                rainbowCardShopGet.execute(context, type_switch);

                showNearFood = "附近";
                showClassify = "全部分类";
                tv_menu_02.setText(showClassify);
                tv_menu_03.setText(showNearFood);
                // After a switch the list may be too short to scroll past the menu row, so
                // judgeHideMenu may hide the floating menu and popups.
                judgeHideMenu();
                break;
        }
    }

    /**
     * Only the menu at select_menu is red with an up arrow; all others go back to the neutral
     * colour and the down arrow.
     */
    public void reloadMenu() {
        tv_menu_01.setTextColor(context.getResources().getColor(select_menu == 0 ? R.color.red : R.color.s21));
        iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

        tv_menu_02.setTextColor(context.getResources().getColor(select_menu == 1 ? R.color.red : R.color.s21));
        iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

        tv_menu_03.setTextColor(context.getResources().getColor(select_menu == 2 ? R.color.red : R.color.s21));
        iv_menu_03.setBackgroundResource(select_menu == 2 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

        // The fourth menu stays visible when shop_type is empty or anything but "2"; INVISIBLE
        // rather than GONE keeps its space in the row.
        if (TextUtils.isEmpty(rainbowCardShopGet.shop_type) || !rainbowCardShopGet.shop_type.equals("2")) {
            tv_menu_04.setVisibility(View.VISIBLE);
            tv_menu_04.setTextColor(context.getResources().getColor(select_menu == 3 ? R.color.red : R.color.s21));
        } else {
            tv_menu_04.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Guesses the height of the shop rows as the row count after the first two times the height of
     * the row at position 2, and if that is less than the content area, hides the floating menu
     * and popups after 200 ms.
     */
    public void judgeHideMenu() {
        try {
            RecyclerView.LayoutManager layoutManager = recycler_view.getLayoutManager();
            // When position 2 is not laid out its height stays 0, the product is 0, and the hide
            // is always scheduled; e.g. with 3 shop rows of 200 px and a 1200 px area, 600 < 1200
            // also hides.
            View view = layoutManager.findViewByPosition(2);
            int height = 0;
            if (view != null)
                height = view.getHeight();
            if ((adapter.getItemCount() - 2) * height < rl_content.getHeight()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideMenu();
                    }
                }, 200);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isClickItem is honoured here too, so a hide that fires during a menu tap leaves the floating
     * menu shown but still closes the popups.
     */
    public void hideMenu() {
        Log.e("滑动", "需要隐藏");
        if (float_menu.getVisibility() != View.GONE) {
            if (!isClickItem) {
                float_menu.setVisibility(View.GONE);
            }

        }

        hideAllPopup();

    }

    /**
     * Each popup is checked for null since this can run from touch handlers; only popups that are
     * showing are dismissed.
     */
    public void hideAllPopup() {
        if (selectAreaPopup != null) {
            if (selectAreaPopup.isShowing()) {
                selectAreaPopup.dismiss();
            }
        }
        if (selectClassifyPopup != null) {
            if (selectClassifyPopup.isShowing()) {
                selectClassifyPopup.dismiss();
            }
        }
        if (selectTypePopup != null) {
            if (selectTypePopup.isShowing()) {
                selectTypePopup.dismiss();
            }
        }
    }

    /**
     * Passed to setAppCallBack so that an app-level success signal refreshes the rainbow-dependent
     * views.
     */
    public class CallBakc implements AppCallBack {

        public void onSuccess() {
            reloadUI();
        }
    }

    /**
     * The last banner response is kept so a type_switch rebuild or a failed banner reload can
     * still put the banner row back.
     */
    private RainbowCardBannerV2Get.Info curBannerInfo;
    private RainbowCardShopGet.Info curShopInfo;

    /**
     * banner
     */
    public RainbowCardBannerV2Get rainbowCardBannerV2Get = new RainbowCardBannerV2Get(new AsyCallBack<RainbowCardBannerV2Get.Info>() {
        // A successful banner starts the list afresh: share code and rainbow flag are saved, the
        // adapter is cleared and only the banner row is added.
        @Override
        public void onSuccess(String toast, int type, RainbowCardBannerV2Get.Info info) throws Exception {
            curBannerInfo = info;
            rainbowShareCode = info.rainbow_share_code;

            BaseApplication.BasePreferences.saveRainbow(curBannerInfo.is_rainbow == 1);
            adapter.clear();
            adapter.addItem(new RainbowMemberCenterAdapter.RMCBannersItem(info));
            reloadUI();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            adapter.clear();
            if (curBannerInfo != null)
                adapter.addItem(new RainbowMemberCenterAdapter.RMCBannersItem(curBannerInfo));
        }

        // Next step of the chain: the filter request runs with the same type code.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            //menus
            rainbowCardListFilterPost.execute(type);
        }
    });

    /**
     * Shared request object whose fields (page, sort, shop_type, filters and location) are set by
     * the popups, paging and the filter callback before each execute.
     */
    public RainbowCardShopGet rainbowCardShopGet = new RainbowCardShopGet(new AsyCallBack<RainbowCardShopGet.Info>() {
        // For type_switch the rows are rebuilt as banner plus menu before the new shops are added;
        // for any other type the shops are just appended to what the chain has built so far.
        @Override
        public void onSuccess(String toast, int type, RainbowCardShopGet.Info info) throws Exception {
            curShopInfo = info;
            if (type == type_switch) {//切换需要处理转换
                List<AppRecyclerAdapter.Item> otherItems = new ArrayList<>();
                otherItems.add(new RainbowMemberCenterAdapter.RMCBannersItem(curBannerInfo));
                otherItems.add(new RainbowMemberCenterAdapter.RMCMenusItem());
                adapter.setList(otherItems);
            }
            adapter.addList(info.list);
            // After a switch the list is scrolled so the shop rows start at the top, as in
            // onItemMenu.
            if (type == type_switch) {
                recycler_view.scrollToPosition(1);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(2, 0);
                judgeHideMenu();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.refreshComplete();
            recycler_view.loadMoreComplete();
        }
    });

    private RainbowCardListFilterPost.Info listFilterInfo;
    /**
     * Loads the filter choices for the three popups and then starts the first page of shops.
     */
    private RainbowCardListFilterPost rainbowCardListFilterPost = new RainbowCardListFilterPost(new AsyCallBack<RainbowCardListFilterPost.Info>() {
        // The type list is built here with fixed ids "0", "1" and "2" and replaces the field on
        // the response before it is stored; the menu row is then added after the banner.
        @Override
        public void onSuccess(String toast, int type, RainbowCardListFilterPost.Info info) throws Exception {
            List<SelectClassifyAdapter.ClassifyItem> typeList = new ArrayList<>();
            SelectClassifyAdapter.ClassifyItem allItem = new SelectClassifyAdapter.ClassifyItem();
            allItem.id = "0";
            allItem.title = "全部";
            typeList.add(allItem);
            SelectClassifyAdapter.ClassifyItem itemBuy = new SelectClassifyAdapter.ClassifyItem();
            itemBuy.id = "1";
            itemBuy.title = "优惠买单";
            typeList.add(itemBuy);
            SelectClassifyAdapter.ClassifyItem freeEat = new SelectClassifyAdapter.ClassifyItem();
            freeEat.id = "2";
            freeEat.title = "免费吃";
            typeList.add(freeEat);
            info.typeList = typeList;
            listFilterInfo = info;

            adapter.addItem(new RainbowMemberCenterAdapter.RMCMenusItem());

        }

        // Spinners are stopped, paging is reset to 1 and the stored latitude and longitude are
        // copied in before the shop request runs with the chain's type code.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();

            rainbowCardShopGet.page = 1;
            rainbowCardShopGet.lat = BaseApplication.BasePreferences.readLatitude();
            rainbowCardShopGet.lng = BaseApplication.BasePreferences.readLongitude();

            rainbowCardShopGet.execute(type);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });


    /**
     * 彩虹卡激活
     */
    private RainbowCardaActivePost rainbowCardaActivePost = new RainbowCardaActivePost(new AsyCallBack<RainbowCardaActivePost.Info>() {
        // Reply code 402 offers to go to the open screen with the code that was sent; any other
        // code saves the rainbow flag, refreshes the views and shows the coupon amount, e.g. a
        // coupon of 10 gives the text with 10 in it.
        @Override
        public void onSuccess(String toast, int type, RainbowCardaActivePost.Info info) throws Exception {
            if (info.code == 402) {
                OpenRainbowCardTipsDialog tipsDialog = new OpenRainbowCardTipsDialog(context, info.message) {
                    @Override
                    public void onCommit() {
                        startActivity(new Intent(context, RainbowCardOpenActivity.class)
                                .putExtra("code", rainbowCardaActivePost.code));
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                tipsDialog.show();
            } else {
                BaseApplication.BasePreferences.saveRainbow(true);
                reloadUI();
                String desc = "恭喜您获得" + info.coupon + "元现金代金券";
                RainbowCardActiveDialog dialog = new RainbowCardActiveDialog(context, "彩虹卡开通成功", desc) {
                    @Override
                    public void onCommit() {

                    }
                };
                dialog.show();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
    /**
     * Reply code 400 shows the server message, code 200 opens the new-card screen with the code
     * sent, and any other code does nothing.
     */
    private RainbowCardaInvitationCodePost rainbowCardaInvitationCodePost = new RainbowCardaInvitationCodePost(new AsyCallBack<RainbowCardOpenNewBean>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardOpenNewBean info) throws Exception {
            int code = info.getCode();
            Log.e("ceshi",code+"///");
            if (code==400)
                UtilToast.show(info.getMessage());
            else if (code==200)
                startActivity(new Intent(context, RainbowCardOpenNewActivity.class)
                        .putExtra("code", rainbowCardaInvitationCodePost.code));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
    /**
     * On code 200 the rainbow flag is saved only when the user confirms the tips dialog;
     * cancelling leaves the stored flag unchanged.
     */
    private RainbowCardaActiveV2Post rainbowCardaActiveV2Post = new RainbowCardaActiveV2Post(new AsyCallBack<RainbowCardaActiveV2Post.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardaActiveV2Post.Info info) throws Exception {
            if (info.code==200) {
                UtilToast.show(toast);
                OpenRainbowCardTipsDialog tipsDialog = new OpenRainbowCardTipsDialog(context,info.message) {
                    @Override
                    public void onCommit() {
                        BaseApplication.BasePreferences.saveRainbow(true);
                        reloadUI();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                tipsDialog.show();
            }else if(info.code==402){
                // On 402 the invitation-code request is sent instead, with the card number tried.
                rainbowCardaInvitationCodePost.code = rainbowCardaActiveV2Post.code;
                rainbowCardaInvitationCodePost.execute();
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * Filled by every successful banner response and read when the bottom button shares.
     */
    private String rainbowShareCode = "";

    //------------滑动处理 start----
    float[] position = new float[2];
    /**
     * Records the latest touch point on each event, closes all popups on ACTION_UP, and returns
     * true so the popup layout consumes every touch it receives.
     */
    View.OnTouchListener hidePopupListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    position[0] = motionEvent.getX();
                    position[1] = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    position[0] = motionEvent.getX();
                    position[1] = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    position[0] = motionEvent.getX();
                    position[1] = motionEvent.getY();
                    hideAllPopup();
                    break;
            }
            return true;
        }
    };
    //------------滑动处理 end----
}
