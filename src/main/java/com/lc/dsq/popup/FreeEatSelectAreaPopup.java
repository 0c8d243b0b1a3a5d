/*
 * Area picker with two levels: the left list holds districts and the right list holds the business
 * districts of the chosen district. With list_type 1, only districts matter and a left tap is
 * reported at once. With list_type 2, the right list is filled and only a right tap is reported.
 * l_select and r_select hold the chosen positions and are mirrored into each item's isSelect flag.
 * curDistrictItem and curBusinessDistrictItem hold what the callback receives. load must run
 * before taps make sense, because it supplies the lists and resets both selections.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class FreeEatSelectAreaPopup extends BasePopup {
    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;
    @BoundView(R.id.recycler_right)
    private XRecyclerView recycler_right;
    private SelectAreaAdapter leftAdapter;
    private SelectAreaAdapter rightAdapter;
    private List<SelectAreaAdapter.DistrictItem> curLList;
    private List<SelectAreaAdapter.BusinessDistrictItem> curRList;
    private OnItemClickCallBack onItemClickCallBack;
    @BoundView(isClick = true, value = R.id.rl_menu_01)
    private RelativeLayout rl_menu_01;
    @BoundView(isClick = true, value = R.id.rl_menu_02)
    private RelativeLayout rl_menu_02;
    @BoundView(isClick = true, value = R.id.rl_menu_03)
    private RelativeLayout rl_menu_03;
    @BoundView(isClick = true, value = R.id.ll_layout)
    public LinearLayout ll_layout;

    /**
     * Left selection index. It is -1 before load, so the first left tap always counts as a change.
     */
    private int l_select = -1;
    /**
     * Right selection index. load resets it to 0, and setRightAdapter also resets it to 0 when
     * list_type is 2.
     */
    private int r_select = -1;
    private int selectColor = 0;
    private int selectImage = 0;
    /**
     * The initial 2 is always overwritten by the constructor argument and is compared against
     * LIST_1_TYPE and LIST_2_TYPE.
     */
    private int list_type = 2;

    /**
     * These are the values passed to onItemClick. The business district stays null with list_type
     * 1, and also until load finds a non-empty right list.
     */
    private SelectAreaAdapter.DistrictItem curDistrictItem = null;
    private SelectAreaAdapter.BusinessDistrictItem curBusinessDistrictItem = null;

    public static final int LIST_1_TYPE = 1;
    public static final int LIST_2_TYPE = 2;

    public FreeEatSelectAreaPopup(Context context, int selectColor, int selectImage, final OnItemClickCallBack onItemClickCallBack, final int list_type) {
        super(context, R.layout.popup_free_eat_select_area);
        this.selectColor = selectColor;
        this.selectImage = selectImage;
        this.list_type = list_type;//有两个列表就是2 ，有一个是1
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        this.onItemClickCallBack = onItemClickCallBack;
        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));
        recycler_right.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters receive the same colour, image and list_type. Each registers a callback
        // that implements only the side it serves and leaves the other method empty.
        leftAdapter = new SelectAreaAdapter(context, selectColor, selectImage, list_type);
        recycler_lrft.setAdapter(leftAdapter);
        rightAdapter = new SelectAreaAdapter(context, selectColor, selectImage, list_type);
        recycler_right.setAdapter(rightAdapter);
        leftAdapter.setOnItemClickCallBack(new SelectAreaAdapter.OnItemClickCallBack() {
            @Override
            public void onRightItemClick(int position, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
            }

            @Override
            public void onLeftItemClick(int position, SelectAreaAdapter.DistrictItem districtItem) {
                // Tapping the district that is already selected skips the rebuild, so the right
                // list and its selection are kept. A different district rebuilds the right list
                // through setRightAdapter.
                if (l_select != position) {
                    l_select = position;
                    setRightAdapter();
                }
                // The business district is left as it was here; only a later right tap or load
                // replaces it.
                curDistrictItem = districtItem;
                // With a single list, a district tap is the final choice and is reported
                // immediately.
                if (list_type == LIST_1_TYPE && FreeEatSelectAreaPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectAreaPopup.this.onItemClickCallBack.onItemClick(curDistrictItem, curBusinessDistrictItem);
                }
            }
        });
        rightAdapter.setOnItemClickCallBack(new SelectAreaAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectAreaAdapter.DistrictItem districtItem) {

            }

            @Override
            public void onRightItemClick(int position, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                // Tapping the same position again skips the redraw. Otherwise only the item at
                // r_select keeps isSelect true. For example, with r_select 0 and a tap on position
                // 2, items 0 and 1 become false and item 2 becomes true.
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

                curBusinessDistrictItem = businessDistrictItem;
                if (list_type == LIST_2_TYPE && FreeEatSelectAreaPopup.this.onItemClickCallBack != null) {
                    int business_district_id;
                    try {
                        business_district_id = Integer.valueOf(businessDistrictItem.business_district_id);
                    } catch (NumberFormatException e) {
                        business_district_id = 0;
                        e.printStackTrace();
                    }
                    // Reports the current district together with the tapped business district.
                    FreeEatSelectAreaPopup.this.onItemClickCallBack.onItemClick(curDistrictItem, curBusinessDistrictItem);
                }

            }
        });

        // The three menu rows forward the fixed indexes 0, 1 and 2; the meaning of each index is
        // left to the callback.
        rl_menu_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreeEatSelectAreaPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectAreaPopup.this.onItemClickCallBack.onClickMenu(0);
                }
            }
        });
        rl_menu_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreeEatSelectAreaPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectAreaPopup.this.onItemClickCallBack.onClickMenu(1);
                }
            }
        });
        rl_menu_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreeEatSelectAreaPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectAreaPopup.this.onItemClickCallBack.onClickMenu(2);
                }
            }
        });

    }

    /**
     * Resets both selections to the first entries, marks them selected and records them as
     * current. With list_type 1, it stops after the left list. Nothing is sent to the callback. A
     * null or empty list leaves the current items unchanged, while both indexes still become 0.
     */
    public void load(List<SelectAreaAdapter.DistrictItem> list) {
        curLList = list;
        l_select = 0;
        r_select = 0;
        leftAdapter.setList((List) curLList);
        // l_select is 0 at this point, so the bounds check comes down to the list being non-null
        // and non-empty.
        if (curLList != null && l_select >= 0 && l_select < curLList.size()) {
            for (int i = 0; i < curLList.size(); i++) {
                if (i == l_select) {
                    curLList.get(i).isSelect = true;
                } else {
                    curLList.get(i).isSelect = false;
                }
            }
            curDistrictItem = curLList.get(l_select);
            if (list_type == LIST_1_TYPE) {
                return;
            }
            // The right list is the chosen district's own list, so the isSelect changes below
            // write directly into that district's items.
            curRList = curLList.get(l_select).list;
            rightAdapter.setList((List) curRList);
            if (curRList != null && r_select >= 0 && r_select < curRList.size()) {
                for (int i = 0; i < curRList.size(); i++) {
                    if (i == r_select) {
                        curRList.get(i).isSelect = true;
                    } else {
                        curRList.get(i).isSelect = false;
                    }
                }
                // Only load sets curBusinessDistrictItem to the first right entry; setRightAdapter
                // changes only the flags.
                curBusinessDistrictItem = curRList.get(r_select);

            }
        }
    }

    /**
     * Redraws the left list with only l_select marked. For list_type 2, it then switches the right
     * list to the chosen district's entries and marks the first one. For example, with districts
     * A, B and C and l_select 1, B is marked, the right list becomes B's list and its item 0 is
     * marked.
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
        if (list_type == LIST_1_TYPE) {
            return;
        }

        // The right selection restarts at the first entry whenever the district changes.
        r_select = 0;
        if (curLList != null && l_select >= 0 && l_select < curLList.size()) {
            for (int i = 0; i < curLList.size(); i++) {
                if (i == l_select) {
                    curLList.get(i).isSelect = true;
                } else {
                    curLList.get(i).isSelect = false;
                }
            }
            curRList = curLList.get(l_select).list;
            rightAdapter.setList((List) curRList);
            // Only the isSelect flags move to item 0 of the new list; curBusinessDistrictItem
            // still refers to the previous pick.
            if (curRList != null && r_select >= 0 && r_select < curRList.size()) {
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

    /**
     * Replaces the listener given to the constructor. The inner handlers read the field on each
     * tap, so the new listener takes effect at once.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * onItemClick receives the current district and business district, and the business district
     * can be null. onClickMenu receives 0, 1 or 2 for the three menu rows.
     */
    public interface OnItemClickCallBack {
        void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem);

        void onClickMenu(int menu);
    }
}
