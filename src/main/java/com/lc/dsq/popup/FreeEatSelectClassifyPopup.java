/*
 * Classify picker with one list and three menu rows. An item tap stores the item in curItem and
 * reports it, and each menu row reports its fixed index from 0 to 2. load marks as selected every
 * item whose title equals the given title, then hands the list to an adapter built with a yellow
 * colour resource.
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
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class FreeEatSelectClassifyPopup extends BasePopup {
    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;
    private SelectClassifyAdapter adapter;
    private List<SelectClassifyAdapter.ClassifyItem> curLList;
    private OnItemClickCallBack onItemClickCallBack;
    @BoundView(isClick = true, value = R.id.rl_menu_01)
    private RelativeLayout rl_menu_01;
    @BoundView(isClick = true, value = R.id.rl_menu_02)
    private RelativeLayout rl_menu_02;
    @BoundView(isClick = true, value = R.id.rl_menu_03)
    private RelativeLayout rl_menu_03;
    /**
     * Public record of the last tapped item; it stays null until the first tap and is never set by
     * load.
     */
    public SelectClassifyAdapter.ClassifyItem curItem = null;

    /**
     * Bound without a click handler, unlike the three menu rows.
     */
    @BoundView(R.id.ll_layout)
    public LinearLayout ll_layout;

    public FreeEatSelectClassifyPopup(Context context, final OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_free_eat_lntelligent);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        this.onItemClickCallBack = onItemClickCallBack;
        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectClassifyAdapter(context, R.color.yellow);
        recycler_lrft.setAdapter(adapter);
        adapter.setOnItemClickCallBack(new SelectClassifyAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectClassifyAdapter.ClassifyItem classifyItem) {
                // No isSelect flags change here; the popup only records the item and reports it.
                curItem = classifyItem;
                if (FreeEatSelectClassifyPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectClassifyPopup.this.onItemClickCallBack.onItemClick(curItem);
                }
            }
        });
        rl_menu_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreeEatSelectClassifyPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectClassifyPopup.this.onItemClickCallBack.onClickMenu(0);
                }
            }
        });
        rl_menu_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreeEatSelectClassifyPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectClassifyPopup.this.onItemClickCallBack.onClickMenu(1);
                }
            }
        });
        rl_menu_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreeEatSelectClassifyPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectClassifyPopup.this.onItemClickCallBack.onClickMenu(2);
                }
            }
        });
    }

    /**
     * The list and every item title must be non-null, because equals is called on each title.
     * Repeated titles mark several items, and a title with no match marks none.
     */
    public void load(List<SelectClassifyAdapter.ClassifyItem> list, String title) {
        curLList = list;
        for (int i = 0; i < curLList.size(); i++) {
            if (curLList.get(i).title.equals(title)) {
                curLList.get(i).isSelect = true;
            } else {
                curLList.get(i).isSelect = false;
            }
        }
        // The flags are set before setList, so the adapter's first draw already shows the marked
        // items.
        adapter.setList((List) curLList);
    }

    /**
     * Replaces the constructor's listener; the handlers read the field on each tap.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(SelectClassifyAdapter.ClassifyItem classifyItem);
        void onClickMenu(int menu);
    }
}
