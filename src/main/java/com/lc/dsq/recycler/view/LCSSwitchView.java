/*
 * Renders a four-tab switch bar inside a recycler row and keeps one tab highlighted. load hides
 * the goods tab (0) and the discounts tab (3) when their counts are zero, then picks a default tab
 * from those counts. A tap goes from onClick to selectMenu, which stores the choice, redraws
 * through reloadMenu and, when the owning adapter is a LifeCircleStoreAdapper with a callback set,
 * reports the index through onSelectMenu. The stored choice takes precedence over the default on
 * every later load.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.recycler.item.LCSSwitchItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSSwitchView extends AppRecyclerAdapter.ViewHolder<LCSSwitchItem> implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.rl_menu_item0)
    private RelativeLayout rl_menu_item0;
    @BoundView(R.id.tv_menu_item0)
    private TextView tv_menu_item0;
    @BoundView(R.id.menu_item0_line)
    private View menu_item0_line;

    @BoundView(isClick = true, value = R.id.rl_menu_item1)
    private RelativeLayout rl_menu_item1;
    @BoundView(R.id.tv_menu_item1)
    private TextView tv_menu_item1;
    @BoundView(R.id.menu_item1_line)
    private View menu_item1_line;

    @BoundView(isClick = true, value = R.id.rl_menu_item2)
    private RelativeLayout rl_menu_item2;
    @BoundView(R.id.tv_menu_item2)
    private TextView tv_menu_item2;
    @BoundView(R.id.menu_item2_line)
    private View menu_item2_line;

    @BoundView(isClick = true, value = R.id.rl_menu_item3)
    private RelativeLayout rl_menu_item3;
    @BoundView(R.id.tv_menu_item3)
    private TextView tv_menu_item3;
    @BoundView(R.id.menu_item3_line)
    private View menu_item3_line;

    /**
     * Stays -1 until a tab is tapped. After selectMenu sets it, later load calls reuse it instead
     * of the data-derived default, so rebinding does not reset the user's tab.
     */
    private int selectedPosition = -1;


    public LCSSwitchView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_switch;
    }

    /**
     * Derives the default tab from the counts. With goods 4 and discounts 2 the default is 0. With
     * goods 0 and discounts 2, tab 0 is hidden and the default is 3. With goods 0 and discounts 0,
     * tabs 0 and 3 are both hidden and the default is 1.
     */
    @Override
    public void load(int position, LCSSwitchItem data) {


        //初始化没有商品 没有优惠券 默认显示详情
        int selectedDefaultPosition = 0;
        // Both optional tabs are made visible again first because the holder is reused. Without
        // this, a tab hidden for an earlier item would stay hidden.
        rl_menu_item0.setVisibility(View.VISIBLE);
        rl_menu_item3.setVisibility(View.VISIBLE);
        if (data.goods_list_size == 0) {
            rl_menu_item0.setVisibility(View.GONE);
            selectedDefaultPosition = 3;
        }

        // With no discounts, tab 3 is removed; with no goods either, the default moves to tab 1.
        if (data.discounts_size == 0) {
            rl_menu_item3.setVisibility(View.GONE);
            if (data.goods_list_size == 0) selectedDefaultPosition = 1;
        }

        // A tapped tab (0 or higher) wins over the computed default.
        reloadMenu(selectedPosition >= 0 ? selectedPosition : selectedDefaultPosition);

    }


    /**
     * Maps each of the four clickable rows to index 0 to 3. Any other id falls through the switch
     * and does nothing.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_menu_item0:
                selectMenu(0);
                break;
            case R.id.rl_menu_item1:
                selectMenu(1);
                break;
            case R.id.rl_menu_item2:
                selectMenu(2);
                break;
            case R.id.rl_menu_item3:
                selectMenu(3);
                break;
        }
    }

    /**
     * Resets all four tabs to the s33 text color with their underlines INVISIBLE, then marks only
     * the given tab yellow and shows its underline. INVISIBLE keeps the underline's space, so the
     * bar does not shift. A position outside 0 to 3 leaves every tab unmarked.
     */
    public void reloadMenu(int position) {

        tv_menu_item0.setTextColor(context.getResources().getColor(R.color.s33));
        tv_menu_item1.setTextColor(context.getResources().getColor(R.color.s33));
        tv_menu_item2.setTextColor(context.getResources().getColor(R.color.s33));
        tv_menu_item3.setTextColor(context.getResources().getColor(R.color.s33));
        menu_item0_line.setVisibility(View.INVISIBLE);
        menu_item1_line.setVisibility(View.INVISIBLE);
        menu_item2_line.setVisibility(View.INVISIBLE);
        menu_item3_line.setVisibility(View.INVISIBLE);

        switch (position) {
            case 0:
                tv_menu_item0.setTextColor(context.getResources().getColor(R.color.yellow));
                menu_item0_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_menu_item1.setTextColor(context.getResources().getColor(R.color.yellow));
                menu_item1_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_menu_item2.setTextColor(context.getResources().getColor(R.color.yellow));
                menu_item2_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_menu_item3.setTextColor(context.getResources().getColor(R.color.yellow));
                menu_item3_line.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The choice is stored before redrawing, so a later load keeps it. The callback fires after
     * the bar is already updated.
     */
    public void selectMenu(int position) {
        selectedPosition = position;
        reloadMenu(position);
        if (adapter instanceof LifeCircleStoreAdapper && ((LifeCircleStoreAdapper) adapter).onItemClickCallBack != null) {
            ((LifeCircleStoreAdapper) adapter).onItemClickCallBack.onSelectMenu(position);
        }
    }
}
