/*
 * Filter bar for a car list. It holds a row of three dropdown tabs (sort, brand, filter) plus a
 * rebate toggle, and a second row of four car-type buttons. Every selection writes into one shared
 * query map and hands the whole map to the registered OnClickListenInRecyclerView. Dropdown tabs
 * open their popups through startPop, which tracks the open state in popupType and passes it to
 * each popup with setType. Popup choices come back through OnClickListenInpop, and chooseType
 * repaints tab colors and icons after each change.
 */
package com.lc.dsq.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.listener.SoftKeyBoardListener;
import com.lc.dsq.popup.BrandPopup;
import com.lc.dsq.popup.ScreenPopup;
import com.lc.dsq.popup.SortPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupCarTab extends LinearLayout implements View.OnClickListener {
    private OnClickListenInRecyclerView onClickListenInRecyclerView;

    private LinearLayout group_car_tab_ll;
    private LinearLayout default_sort_ll;
    private LinearLayout brand_ll;
    private LinearLayout filter_ll;
    private LinearLayout group_rebate_ll;
    private LinearLayout new_car_ll;
    private LinearLayout imported_car_ll;
    private LinearLayout used_car_ll;
    private LinearLayout car_dealer_ll;
    private LinearLayout car_type_layout;
    /**
     * True while a dropdown popup is taken to be open. It is flipped by startPop and by each popup
     * callback, and pushed into the popup with setType.
     */
    private boolean popupType = false;
    /**
     * Rebate toggle state, true after an odd number of taps on the rebate tab.
     */
    private boolean tuanType = false;
    /**
     * Query parameters shared with ScreenPopup and passed as the same object on every listener
     * call, so any holder sees later changes.
     */
    private final HashMap<String, Object> map;
    private SortPopup sortPopup;
    private BrandPopup brandPopup;
    private ScreenPopup screenPopup;
    /**
     * Popups in tab order: index 0 sort, 1 brand, 2 filter. These match each tab's child index in
     * group_car_tab_ll, which startPop and chooseType rely on.
     */
    private ArrayList<PopupWindow> popList;
    private Context context;
    public boolean searchType;

    public GroupCarTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root puts the layout's children inside this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.tab_group_car, this);
        map = new HashMap<>();
        // Fills in the default parameters before any click can read the map.
        initMap();
        group_car_tab_ll = (LinearLayout) findViewById(R.id.group_car_tab_ll);
        group_car_tab_ll.setOnClickListener(this);
        default_sort_ll = (LinearLayout) findViewById(R.id.default_sort_ll);
        default_sort_ll.setOnClickListener(this);
        brand_ll = (LinearLayout) findViewById(R.id.brand_ll);
        brand_ll.setOnClickListener(this);
        filter_ll = (LinearLayout) findViewById(R.id.filter_ll);
        filter_ll.setOnClickListener(this);
        group_rebate_ll = (LinearLayout) findViewById(R.id.group_rebate_ll);
        group_rebate_ll.setOnClickListener(this);
        new_car_ll = (LinearLayout) findViewById(R.id.new_car_ll);
        new_car_ll.setOnClickListener(this);
        imported_car_ll = (LinearLayout) findViewById(R.id.imported_car_ll);
        imported_car_ll.setOnClickListener(this);
        used_car_ll = (LinearLayout) findViewById(R.id.used_car_ll);
        used_car_ll.setOnClickListener(this);
        car_dealer_ll = (LinearLayout) findViewById(R.id.car_dealer_ll);
        car_dealer_ll.setOnClickListener(this);
        car_type_layout = (LinearLayout) findViewById(R.id.car_type_layout);
        car_type_layout.setOnClickListener(this);
        popList = new ArrayList<>();
        clearAndNewPop();
        // The cast requires an Activity context. Showing the soft keyboard closes whichever popup
        // is open.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                dissmisPop();
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Replaces the three popups with fresh ones, each with its own callback, so state held by the
     * previous popups is not carried over. The add order fixes the popList indexes used by
     * startPop.
     */
    public void clearAndNewPop() {
        popList.clear();
        sortPopup = new SortPopup(context, new OnClickListenInpop());
        popList.add(sortPopup);
        brandPopup = new BrandPopup(context, new OnClickListenInpop());
        popList.add(brandPopup);
        screenPopup = new ScreenPopup(context, new OnClickListenInpop());
        popList.add(screenPopup);
        searchType = false;
    }

    /**
     * Dismisses the first popup found showing and resets the dropdown tabs. Returns true when one
     * was closed and false when none was showing.
     */
    public boolean dissmisPop() {
        for (int i = 0; i < popList.size(); i++) {
            if (popList.get(i).isShowing()) {
                popList.get(i).dismiss();
                chooseType(-1, true, group_car_tab_ll);
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the filters to defaults and returns the same map object. Sort starts at 1, brand_id
     * and type_id at 0, is_rebate at 2 (the rebate toggle's off value), page as the string "1",
     * and the text filters as empty strings.
     */
    public Map<String, Object> initMap() {
        map.put("sort", 1);
        map.put("brand_id", 0);
        map.put("type_id", 0);
        map.put("is_rebate", 2);
        map.put("page", "1");
        map.put("title", "");
        map.put("motorcycle_type", "");
        map.put("location", "");
        map.put("vehicle_age", "");
        map.put("road_haul", "");
        map.put("displacement", "");
        map.put("color", "");
        map.put("gear_case", "");
        map.put("seating", "");
        map.put("fuel_type", "");
        map.put("nationality", "");
        return map;
    }

    public void setOnClickListen(OnClickListenInRecyclerView onClickListenInRecyclerView) {
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
    }

    /**
     * Restores the unselected look: dropdown tabs gray with down arrows, type icons hidden, rebate
     * tab gray with its icon reset and the toggle off. The map is not changed here.
     */
    public void clearType() {
        chooseType(-1, true, group_car_tab_ll);
        chooseType(-1, false, car_type_layout);
        tuanType = false;
        ((ImageView) ((LinearLayout) group_car_tab_ll.getChildAt(3)).getChildAt(1)).setImageResource(R.mipmap.sy_thc_tl_03);
        ((TextView) ((LinearLayout) group_car_tab_ll.getChildAt(3)).getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard from the current activity's window before handling any tap.
        InputMethodManager manager = (InputMethodManager) BaseApplication.INSTANCE.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(BaseApplication.INSTANCE.currentActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        switch (v.getId()) {
            // Giving the row a listener makes it clickable, so taps on its background are consumed
            // here and do nothing.
            case R.id.group_car_tab_ll:
                break;
            case R.id.default_sort_ll:
                // isType() tells startPop whether this popup is open, and the flipped popupType is
                // then stored back. Example: on the first tap isType is false, so the popup shows
                // and setType(true) runs; on the next tap isType is true, so the popup closes and
                // setType(false) runs.
                startPop(sortPopup, sortPopup.isType(), 0);
                sortPopup.setType(popupType);
                break;
            case R.id.brand_ll:
                startPop(brandPopup, brandPopup.isType(), 1);
                brandPopup.setType(popupType);
                break;
            case R.id.filter_ll:
                startPop(screenPopup, screenPopup.isType(), 2);
                // The popup receives the live map, so its edits land in the same parameters.
                screenPopup.setMapData(map);
                screenPopup.setType(popupType);
                break;
            case R.id.group_rebate_ll:
                // Child 3 of the tab row is the rebate tab, which chooseType skips in arrow mode.
                // Going from off to on turns it yellow and sets is_rebate to 1; going back to off
                // turns it gray and sets 2, the initMap default.
                if (!tuanType) {
                    ((TextView) ((LinearLayout) group_car_tab_ll.getChildAt(3)).getChildAt(0)).setTextColor(getResources().getColor(R.color.yellow));
                    map.put("is_rebate", 1);
                } else {
                    ((TextView) ((LinearLayout) group_car_tab_ll.getChildAt(3)).getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                    map.put("is_rebate", 2);
                }
                // The listener is called without a null check, so setOnClickListen must run before
                // any tap on the rebate or type buttons.
                onClickListenInRecyclerView.getPostionType(0, "", map);
                tuanType = !tuanType;
                ((ImageView) ((LinearLayout) group_car_tab_ll.getChildAt(3)).getChildAt(1)).setImageResource(R.mipmap.sy_thc_tl_03);
                break;
            case R.id.new_car_ll:
                // Each type button writes its own fixed type_id, notifies the listener and
                // highlights its index in car_type_layout: new 0, imported 1, used 2, dealer 3.
                chooseType(0, false, car_type_layout);
                map.put("type_id", 432);
                onClickListenInRecyclerView.getPostionType(0, "", map);
                break;
            case R.id.imported_car_ll:
                map.put("type_id", 433);
                onClickListenInRecyclerView.getPostionType(0, "", map);
                chooseType(1, false, car_type_layout);
                break;
            case R.id.used_car_ll:
                map.put("type_id", 473);
                onClickListenInRecyclerView.getPostionType(0, "", map);
                chooseType(2, false, car_type_layout);
                break;
            case R.id.car_dealer_ll:
                map.put("type_id", 474);
                onClickListenInRecyclerView.getPostionType(0, "", map);
                chooseType(3, false, car_type_layout);
                break;
        }
    }

    /**
     * When popup is true (already open), the popup is closed and all tabs reset. Otherwise every
     * other popup is closed, this one drops down under the tab row, and tab i is highlighted.
     * Either way popupType ends as the new open state, and i must be the popup's index in popList.
     */
    public void startPop(PopupWindow popupWindow, boolean popup, int i) {
        if (popup) {
            popupWindow.dismiss();
            chooseType(-1, true, group_car_tab_ll);
        } else {
            for (int j = 0; j < popList.size(); j++) {
                if (j != i) {
                    popList.get(j).dismiss();
                }
            }
            popupWindow.showAsDropDown(group_car_tab_ll);
            chooseType(i, true, group_car_tab_ll);
        }
        popupType = !popup;
    }

    /**
     * Highlights child i of tabRow, or no child when i is -1. Each child must be a LinearLayout
     * with a TextView at 0 and an ImageView at 1. When arrowIcons is true, the icon swaps between
     * the down and up arrow resources and children from 3 on are left alone. When arrowIcons is
     * false, imageResource holds a visibility value instead of a resource.
     */
    private void chooseType(int i, boolean arrowIcons, LinearLayout tabRow) {
        // Example: chooseType(1, true, row) leaves child 0 gray with a down arrow, makes child 1
        // yellow with an up arrow, leaves child 2 gray with a down arrow, then stops at 3.
        for (int j = 0; j < tabRow.getChildCount(); j++) {
            if (j == 3 && arrowIcons) {
                break;
            }
            int color;
            // The down arrow is the default, and it is used as a resource only when arrowIcons is
            // true.
            int imageResource = R.mipmap.sy_thc_xl_03;
            if (i == -1) {
                color = getResources().getColor(R.color.s72);
                if (!arrowIcons) imageResource = View.INVISIBLE;
            } else {
                if (i == j) {
                    color = getResources().getColor(R.color.yellow);
                    if (!arrowIcons) {
                        // Only the selected type shows its icon.
                        imageResource = View.VISIBLE;
                    } else {
                        imageResource = R.mipmap.sy_thc_sl_03;
                    }
                } else {
                    color = getResources().getColor(R.color.s72);
                    if (!arrowIcons) imageResource = View.INVISIBLE;
                }
            }
            ((TextView) ((LinearLayout) tabRow.getChildAt(j)).getChildAt(0)).setTextColor(color);
            ImageView imageView = (ImageView) ((LinearLayout) tabRow.getChildAt(j)).getChildAt(1);
            if (arrowIcons) {
                imageView.setImageResource(imageResource);
            } else {
                imageView.setVisibility(imageResource);
            }
        }
    }

    /**
     * Stores the flag, then rebuilds all three popups through clearAndNewPop.
     */
    public void setSearchType(boolean searchType) {
        this.searchType = searchType;
        clearAndNewPop();
    }

    /**
     * Relays events from all three popups to the bar's listener, sending the shared map in place
     * of the popup's own object. For any text it then resets the dropdown tabs and flips
     * popupType. text must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public class OnClickListenInpop implements OnClickListenInRecyclerView {
        @Override
        public void getPostionType(int i, String text, Object obj) {
            switch (text) {
                // This case forwards position and text unchanged, with the map in place of obj.
                case "查看":
                    onClickListenInRecyclerView.getPostionType(i, text, map);
                    break;
                case ("sort"):
                    ((TextView) default_sort_ll.getChildAt(0)).setText(String.valueOf(obj));
                    // Rows are 0-based while sort values start at 1, so the first row gives sort
                    // 1, the initMap default. obj becomes the sort tab's label.
                    map.put("sort", i + 1);
                    onClickListenInRecyclerView.getPostionType(i, text, map);
                    break;
                case "itemClick":
                    // obj is stored under brand_id as it is given.
                    map.put("brand_id", obj );
                    onClickListenInRecyclerView.getPostionType(i, text, map);
                    break;
            }
            chooseType(-1, true, group_car_tab_ll);
            popupType = !popupType;
        }
    }
}
