/*
 * Shows a popup list of selectable items above three menu rows, and reports the user's choice
 * through OnItemClickCallBack. A load call marks the entry whose title matches the current choice
 * and hands the list to SelectLntelligentAdapter. A tap on an entry remembers it and forwards it
 * to the callback. When a ReuseAdapter.LCMenuItem was loaded, the tap also writes the entry's
 * title into its smart field, so the next load re-selects the same entry. Each menu row reports
 * its fixed index, 0, 1 or 2, through onClickMenu.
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
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectLntelligentAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class FreeEatSelectLntelligentPopup extends BasePopup {  //免费吃点击智能选择弹窗


    @BoundView(R.id.ll_layout)
    public LinearLayout ll_layout;

    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;

    @BoundView(value = R.id.rl_menu_01, isClick = true)
    private RelativeLayout rl_menu_01;
    @BoundView(value = R.id.rl_menu_02, isClick = true)
    private RelativeLayout rl_menu_02;
    @BoundView(value = R.id.rl_menu_03, isClick = true)
    private RelativeLayout rl_menu_03;

    private SelectLntelligentAdapter leftAdapter;
    public FreeEatSelectLntelligentPopup(Context context, OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_free_eat_lntelligent);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background drawable together with outside-touchable makes PopupWindow dismiss
        // on touches outside it, including on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());


        // The listeners below read this field each time they fire, so a later
        // setOnItemClickCallBack call replaces the target for every click.
        this.onItemClickCallBack = onItemClickCallBack;

        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));

        leftAdapter = new SelectLntelligentAdapter(context);
        recycler_lrft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickCallBack(new SelectLntelligentAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectLntelligentAdapter.LntelligentItem item) {
                // The tapped item is stored even when no callback is set, but the smart field is
                // updated only inside the non-null branch.
                lntelligentItem = item;
                if (FreeEatSelectLntelligentPopup.this.onItemClickCallBack != null) {
                    FreeEatSelectLntelligentPopup.this.onItemClickCallBack.onItemClick(lntelligentItem);
                    // The menu item is only present after the load(list, LCMenuItem) overload has
                    // run. Without it, the chosen title is not kept across reloads.
                    if (lcMenuItem != null){
                        lcMenuItem.smart = item.title;
                    }
                }
            }
        });


        rl_menu_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FreeEatSelectLntelligentPopup.this.onItemClickCallBack != null){
                    FreeEatSelectLntelligentPopup.this.onItemClickCallBack.onClickMenu(0);
                }
            }
        });
        rl_menu_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FreeEatSelectLntelligentPopup.this.onItemClickCallBack != null){
                    FreeEatSelectLntelligentPopup.this.onItemClickCallBack.onClickMenu(1);
                }
            }
        });
        rl_menu_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FreeEatSelectLntelligentPopup.this.onItemClickCallBack != null){
                    FreeEatSelectLntelligentPopup.this.onItemClickCallBack.onClickMenu(2);
                }
            }
        });
    }


    private ReuseAdapter.LCMenuItem lcMenuItem = null;

    /**
     * Keeps the menu item so later taps can write back to it, then selects by its smart title.
     * With no menu item it falls back to an empty string, which selects only an entry with an
     * empty title.
     */
    public void load(List<SelectLntelligentAdapter.LntelligentItem> curLList, ReuseAdapter.LCMenuItem lcMenuItem) {
        this.curLList = curLList;
        this.lcMenuItem = lcMenuItem;
        load(curLList, lcMenuItem != null ? lcMenuItem.smart : "");
    }


    private List<SelectLntelligentAdapter.LntelligentItem> curLList;
    private SelectLntelligentAdapter.LntelligentItem lntelligentItem = null;
    /**
     * Each item's title must be non-null, since equals is called on it. Titles A, B, C with
     * lntelligent "B" become false, true, false. Two items sharing that title would both be
     * selected.
     */
    public void load(List<SelectLntelligentAdapter.LntelligentItem> curLList,String lntelligent) {
        this.curLList = curLList;

        for (int i = 0; i < this.curLList.size(); i++) {
            if (this.curLList.get(i).title.equals(lntelligent)) {
                this.curLList.get(i).isSelect = true;
            } else {
                this.curLList.get(i).isSelect = false;
            }
        }
        // The caller's list items are changed in place before being handed over. The raw cast only
        // fits the adapter's setList signature.
        leftAdapter.setList((List) this.curLList);
    }

    private OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * onItemClick receives the tapped entry, and onClickMenu receives 0, 1 or 2 for the three menu
     * rows.
     */
    public interface OnItemClickCallBack{
        void onItemClick(SelectLntelligentAdapter.LntelligentItem item);
        void onClickMenu(int position);
    }


}
