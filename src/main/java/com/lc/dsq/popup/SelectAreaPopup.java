/*
 * Shows a popup picker with districts on the left and their business districts on the right, or
 * only the left list when list_type is LIST_1_TYPE. load installs the data and selects the first
 * entry of each list. Left taps switch the right list to the tapped district's sub-list, and
 * setRightAdapter keeps the isSelect flags in step with l_select and r_select. The outer callback
 * fires on a left tap in one-list mode and on a right tap in two-list mode, and it always receives
 * the current district and business district.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class SelectAreaPopup extends BasePopup {
    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;
    @BoundView(R.id.recycler_right)
    private XRecyclerView recycler_right;
    @BoundView(R.id.ll_layout)
    public LinearLayout ll_layout;

    private SelectAreaAdapter leftAdapter;
    private SelectAreaAdapter rightAdapter;

    /**
     * Colour and image values passed unchanged to both adapters.
     */
    private int selectColor = 0;
    private int selectImage = 0;
    /**
     * Indices start at -1 so the first tap always counts as a change and refreshes the selection;
     * load resets both to 0.
     */
    private int l_select = -1;
    private int r_select = -1;

    private List<SelectAreaAdapter.DistrictItem> curLList;
    private List<SelectAreaAdapter.BusinessDistrictItem> curRList;

    /**
     * LIST_1_TYPE uses only the left list; LIST_2_TYPE also fills the right list and fires the
     * callback from it.
     */
    private int list_type = LIST_2_TYPE;
    public static final int LIST_1_TYPE = 1;
    public static final int LIST_2_TYPE = 2;

    /**
     * The last chosen entries, passed together to the outer callback; either can be null before
     * any load or tap.
     */
    private SelectAreaAdapter.DistrictItem curDistrictItem = null;
    private SelectAreaAdapter.BusinessDistrictItem curBusinessDistrictItem = null;

    private OnItemClickCallBack onItemClickCallBack;

    public SelectAreaPopup(Context context, int selectColor, int selectImage, final OnItemClickCallBack onItemClickCallBack, final int list_type) {
        super(context, R.layout.popup_select_area);
        this.selectColor = selectColor;
        this.selectImage = selectImage;
        this.list_type = list_type;

        // PopupWindow relies on a background drawable to handle outside touches, so this empty
        // bitmap lets a touch outside close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.onItemClickCallBack = onItemClickCallBack;

        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));
        recycler_right.setLayoutManager(new LinearLayoutManager(context));

        leftAdapter = new SelectAreaAdapter(context, selectColor, selectImage, list_type);
        recycler_lrft.setAdapter(leftAdapter);

        rightAdapter = new SelectAreaAdapter(context, selectColor, selectImage, list_type);
        recycler_right.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickCallBack(new SelectAreaAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectAreaAdapter.DistrictItem item) {
                // Tapping the current district skips the redraw, but the item is still stored and,
                // in one-list mode, reported again.
                if (l_select != position) {
                    l_select = position;

                    setRightAdapter();
                }
                // After a district change, curBusinessDistrictItem keeps its previous value until
                // a right item is tapped.
                curDistrictItem = item;

                if (list_type == LIST_1_TYPE) {
                    if (SelectAreaPopup.this.onItemClickCallBack != null) {
                        SelectAreaPopup.this.onItemClickCallBack.onItemClick(curDistrictItem, curBusinessDistrictItem);
                    }
                }
            }

            @Override
            public void onRightItemClick(int position, SelectAreaAdapter.BusinessDistrictItem item) {

            }
        });

        rightAdapter.setOnItemClickCallBack(new SelectAreaAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectAreaAdapter.DistrictItem item) {

            }

            @Override
            public void onRightItemClick(int position, SelectAreaAdapter.BusinessDistrictItem item) {
                // Exactly one right item ends with isSelect true; for example tapping position 2
                // of 4 leaves indices 0, 1 and 3 false.
                if (r_select != position) {
                    r_select = position;
                    for (int i = 0; i < rightAdapter.getList().size(); i++) {
                        if (i == r_select) {
                            ((SelectAreaAdapter.BusinessDistrictItem) rightAdapter.getList().get(i)).isSelect = true;
                        } else {
                            ((SelectAreaAdapter.BusinessDistrictItem) rightAdapter.getList().get(i)).isSelect = false;
                        }
                    }
                    rightAdapter.notifyDataSetChanged();
                }
                curBusinessDistrictItem = item;

                // In two-list mode only a right tap reports, and it passes both the stored
                // district and the new business district.
                if (list_type == LIST_2_TYPE) {
                    if (null != SelectAreaPopup.this.onItemClickCallBack) {
                        try {
                            Integer.valueOf(item.business_district_id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        SelectAreaPopup.this.onItemClickCallBack.onItemClick(curDistrictItem, curBusinessDistrictItem);
                    }
                }
            }
        });
    }

    /**
     * Selects index 0 in both lists; a null or empty list leaves the current items unchanged and
     * the right list untouched.
     */
    public void load(List<SelectAreaAdapter.DistrictItem> list) {
        l_select = 0;
        r_select = 0;
        this.curLList = list;
        leftAdapter.setList((List) curLList);
        if (null != curLList && l_select >= 0 && l_select < curLList.size()) {
            for (int i = 0; i < curLList.size(); i++) {
                if (i == l_select) {
                    curLList.get(i).isSelect = true;
                } else {
                    curLList.get(i).isSelect = false;
                }
            }

            curDistrictItem = curLList.get(l_select);

            // One-list mode never fills the right adapter.
            if (list_type == LIST_1_TYPE)
                return;

            // The right list shows the selected district's own sub-list, so later isSelect changes
            // write into those district objects.
            curRList = curLList.get(l_select).list;
            rightAdapter.setList((List) curRList);

            if (null != curRList && r_select >= 0 && r_select < curRList.size()) {
                for (int i = 0; i < curRList.size(); i++) {
                    if (i == r_select) {
                        curRList.get(i).isSelect = true;
                    } else {
                        curRList.get(i).isSelect = false;
                    }
                }

                curBusinessDistrictItem = curRList.get(r_select);
            }
        }
    }

    /**
     * Called after l_select changes; it marks only l_select as selected on the left and redraws,
     * then in two-list mode loads that district's sub-list with index 0 selected.
     */
    public void setRightAdapter() {
        for (int i = 0; i < leftAdapter.getList().size(); i++) {
            if (i == l_select) {
                ((SelectAreaAdapter.DistrictItem) leftAdapter.getList().get(i)).isSelect = true;
            } else {
                ((SelectAreaAdapter.DistrictItem) leftAdapter.getList().get(i)).isSelect = false;
            }
        }
        leftAdapter.notifyDataSetChanged();

        if (list_type == LIST_1_TYPE)
            return;

        // Resets the right selection because the sub-list belongs to a new district.
        r_select = 0;
        if (null != curLList && l_select >= 0 && l_select < curLList.size()) {
            for (int i = 0; i < curLList.size(); i++) {
                if (i == l_select) {
                    curLList.get(i).isSelect = true;
                } else {
                    curLList.get(i).isSelect = false;
                }
            }

            curRList = curLList.get(l_select).list;
            rightAdapter.setList((List) curRList);

            if (null != curRList && r_select >= 0 && r_select < curRList.size()) {
                for (int i = 0; i < curRList.size(); i++) {
                    if (i == r_select) {
                        curRList.get(i).isSelect = true;
                    } else {
                        curRList.get(i).isSelect = false;
                    }
                }
            }
        }
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Reports the current district and business district; in one-list mode the second value is
     * whatever load or an earlier right tap last set.
     */
    public interface OnItemClickCallBack {
        void onItemClick(SelectAreaAdapter.DistrictItem curDistrictItem, SelectAreaAdapter.BusinessDistrictItem curBusinessDistrictItem);
    }
}
