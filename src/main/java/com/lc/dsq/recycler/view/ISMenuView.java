/*
 * Binds the points-shop menu row of four image buttons and turns a click on any of them into an
 * index passed to the adapter's onMenuClick callback. The four image views are bound with isClick
 * set, and no listener is attached in this class, so their clicks reach onClick through the
 * binding. The adapter must be a V2IntegralShopAdapter for the casts to succeed.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISMenuItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 积分商城-menu
 */
public class ISMenuView extends AppRecyclerAdapter.ViewHolder<ISMenuItem> implements View.OnClickListener {
    @BoundView(value = R.id.iv_is_menu_01, isClick = true)
    public ImageView iv_is_menu_01;
    @BoundView(value = R.id.iv_is_menu_02, isClick = true)
    public ImageView iv_is_menu_02;
    @BoundView(R.id.ll_is_menu_02)
    public LinearLayout ll_is_menu_02;
    @BoundView(value = R.id.iv_is_menu_03, isClick = true)
    public ImageView iv_is_menu_03;
    @BoundView(value = R.id.iv_is_menu_04, isClick = true)
    public ImageView iv_is_menu_04;

    public ISMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_ic_menu;
    }

    @Override
    public void load(int position, ISMenuItem item) {
        // load ignores both position and item. Its only work is hiding this group on every bind,
        // so the group stays hidden even after the holder is recycled.
        ll_is_menu_02.setVisibility(View.GONE);//隐藏积分闪购和狗券换购
    }

    @Override
    public void onClick(View v) {
        // Menu 01 maps to index 0, 02 to 1, 03 to 2 and 04 to 3. Any other view id matches no case
        // and calls nothing.
        switch (v.getId()) {
            case R.id.iv_is_menu_01://全部分类
                // Each case checks the callback for null at click time, so a tap made before a
                // callback is assigned is dropped without effect.
                if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                    ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onMenuClick(0);
                }
                break;
            case R.id.iv_is_menu_02://积分闪购
                if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                    ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onMenuClick(1);
                }
                break;
            case R.id.iv_is_menu_03://狗券换购
                if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                    ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onMenuClick(2);
                }
                break;
            case R.id.iv_is_menu_04://中奖记录
                if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                    ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onMenuClick(3);
                }
                break;
        }
    }
}
