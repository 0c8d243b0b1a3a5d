/*
 * Turns taps on four menu layouts into a menu index and reports it through the adapter's
 * onClickMenu callback, together with the bound position and item. load only records the position
 * and item, so a tap reports real values only after a bind. Before any bind, position is -1 and
 * item is null.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.activity.SnowBearBeerActivity;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearMenuItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 菜单
 */
public class SnowBearMenuView extends AppRecyclerAdapter.ViewHolder<SnowBearMenuItem> implements View.OnClickListener{

    @BoundView(value = R.id.ll_menu_01 , isClick = true)
    public LinearLayout ll_menu_01;
    @BoundView(value = R.id.ll_menu_02 , isClick = true)
    public LinearLayout ll_menu_02;
    @BoundView(value = R.id.ll_menu_03 , isClick = true)
    public LinearLayout ll_menu_03;
    @BoundView(value = R.id.ll_menu_04 , isClick = true)
    public LinearLayout ll_menu_04;

    private SnowBearBeerAdapter myAdapter;
    private SnowBearBeerActivity activity;
    private Context mContext;
    private View mView;
    /**
     * -1 marks that load has not run yet.
     */
    private int position = -1;
    private SnowBearMenuItem item;

    public SnowBearMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        myAdapter = (SnowBearBeerAdapter) adapter;

        // The activity is kept only when the context is a SnowBearBeerActivity; otherwise this
        // field stays null.
        if(context instanceof SnowBearBeerActivity){
            activity = (SnowBearBeerActivity) context;
        }

        mContext = context;
        mView = itemView;
    }

    @Override
    public void load(int position, SnowBearMenuItem  item) {
        this.position = position;
        this.item = item;
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_menu;
    }

    @Override
    public void onClick(View v) {
        int menuType = -1;
        // Maps ll_menu_01 through ll_menu_04 to 0 through 3, so a tap on ll_menu_03 gives 2; any
        // other view id leaves -1.
        switch (v.getId()){
            case R.id.ll_menu_01:
                menuType = 0;
                break;
            case R.id.ll_menu_02:
                menuType = 1;
                break;
            case R.id.ll_menu_03:
                menuType = 2;
                break;
            case R.id.ll_menu_04:
                menuType = 3;
                break;
        }
        // If no callback is registered, the tap is dropped.
        if(myAdapter.onItemClickCallBack != null){
            myAdapter.onItemClickCallBack.onClickMenu(position  , v, item , menuType);
        }
    }
}
