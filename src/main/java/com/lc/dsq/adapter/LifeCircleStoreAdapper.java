/*
 * Renders a store page built from many kinds of rows, and the constructor pairs each item class
 * with the view class that draws it. Besides these pairings, the adapter carries two pieces of
 * shared state that outside code fills in. The first is a pager, which receives the adapter's
 * pause. The second is a public callback slot for row events.
 */
package com.lc.dsq.adapter;

import android.view.View;

import com.lc.dsq.recycler.item.LCSBusinessItem;
import com.lc.dsq.recycler.item.LCSDescribeItem;
import com.lc.dsq.recycler.item.LCSDiscountDetailsItem;
import com.lc.dsq.recycler.item.LCSDiscountItem;
import com.lc.dsq.recycler.item.LCSDiscountTitleItem;
import com.lc.dsq.recycler.item.LCSEvaluateFoodItem;
import com.lc.dsq.recycler.item.LCSEvaluateItem;
import com.lc.dsq.recycler.item.LCSGoodsItem;
import com.lc.dsq.recycler.item.LCSGroupBuyDetailsItem;
import com.lc.dsq.recycler.item.LCSGroupBuySwitchItem;
import com.lc.dsq.recycler.item.LCSGroupBuySwitchSunItem;
import com.lc.dsq.recycler.item.LCSHotRecommendItem;
import com.lc.dsq.recycler.item.LCSInfoItem;
import com.lc.dsq.recycler.item.LCSRecommendFoodItem;
import com.lc.dsq.recycler.item.LCSRecommendItem;
import com.lc.dsq.recycler.item.LCSRecommendStoreItem;
import com.lc.dsq.recycler.item.LCSRestaurantItem;
import com.lc.dsq.recycler.item.LCSSetMealItem;
import com.lc.dsq.recycler.item.LCSSetMealTitleItem;
import com.lc.dsq.recycler.item.LCSSetMealsItem;
import com.lc.dsq.recycler.item.LCSSwitchItem;
import com.lc.dsq.recycler.item.LCSVouchersItem;
import com.lc.dsq.recycler.view.LCSBusinessView;
import com.lc.dsq.recycler.view.LCSDescribeView;
import com.lc.dsq.recycler.view.LCSDiscountDetailsView;
import com.lc.dsq.recycler.view.LCSDiscountTitleView;
import com.lc.dsq.recycler.view.LCSDiscountView;
import com.lc.dsq.recycler.view.LCSEvaluateFoodView;
import com.lc.dsq.recycler.view.LCSEvaluateView;
import com.lc.dsq.recycler.view.LCSGoodsView;
import com.lc.dsq.recycler.view.LCSGroupBuyDetailsView;
import com.lc.dsq.recycler.view.LCSGroupBuySwitchSunView;
import com.lc.dsq.recycler.view.LCSGroupBuySwitchView;
import com.lc.dsq.recycler.view.LCSHotRecommendView;
import com.lc.dsq.recycler.view.LCSInfoView;
import com.lc.dsq.recycler.view.LCSRecommendFoodView;
import com.lc.dsq.recycler.view.LCSRecommendStoreView;
import com.lc.dsq.recycler.view.LCSRecommendView;
import com.lc.dsq.recycler.view.LCSRestaurantView;
import com.lc.dsq.recycler.view.LCSSwitchView;
import com.lc.dsq.recycler.view.LCSVouchersView;
import com.lc.dsq.recycler.view.LCSetMealTitleView;
import com.lc.dsq.recycler.view.LCSetMealView;
import com.lc.dsq.view.LCSViewPager;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LifeCircleStoreAdapper extends AppRecyclerAdapter {
    /**
     * Row events that the host screen handles. The adapter only stores the implementation and
     * never calls these methods itself.
     */
    public interface OnItemClickCallBack {
        //跳转商品列表 banner
        void onLCSGoodsItem(LCSGoodsItem item);

        //选择菜单
        void onSelectMenu(int index);

        void onInfoMove(View views);

        void onRush(LCSInfoItem item);

        /**
         * Passes the selected index together with the LCSSetMealsItem it belongs to.
         */
        void onGroupBuySwicth(int index, LCSSetMealsItem item);
    }

    /**
     * The object is passed unchanged to AppRecyclerAdapter. Each addItemHolder call registers one
     * item class with one view class, so a row whose item class is not listed here has no view
     * registered by this adapter.
     */
    public LifeCircleStoreAdapper(Object object) {
        super(object);

        addItemHolder(LCSGoodsItem.class, LCSGoodsView.class);
        addItemHolder(LCSRecommendItem.class, LCSRecommendView.class);
        addItemHolder(LCSEvaluateItem.class, LCSEvaluateView.class);
        addItemHolder(LCSRecommendStoreItem.class, LCSRecommendStoreView.class);
        addItemHolder(LCSInfoItem.class, LCSInfoView.class);
        addItemHolder(LCSSwitchItem.class, LCSSwitchView.class);
        addItemHolder(LCSVouchersItem.class, LCSVouchersView.class);
        addItemHolder(LCSRecommendFoodItem.class, LCSRecommendFoodView.class);
        addItemHolder(LCSEvaluateFoodItem.class, LCSEvaluateFoodView.class);
        addItemHolder(LCSBusinessItem.class, LCSBusinessView.class);
        addItemHolder(LCSHotRecommendItem.class, LCSHotRecommendView.class);
        addItemHolder(LCSGroupBuySwitchItem.class, LCSGroupBuySwitchView.class);
        addItemHolder(LCSGroupBuySwitchSunItem.class, LCSGroupBuySwitchSunView.class);
        addItemHolder(LCSGroupBuyDetailsItem.class, LCSGroupBuyDetailsView.class);
        addItemHolder(LCSDiscountDetailsItem.class, LCSDiscountDetailsView.class);
        addItemHolder(LCSSetMealTitleItem.class, LCSetMealTitleView.class);
        addItemHolder(LCSSetMealItem.class, LCSetMealView.class);
        addItemHolder(LCSRestaurantItem.class, LCSRestaurantView.class);
        addItemHolder(LCSDescribeItem.class, LCSDescribeView.class);
        addItemHolder(LCSDiscountTitleItem.class, LCSDiscountTitleView.class);
        addItemHolder(LCSDiscountItem.class, LCSDiscountView.class);
    }

    /**
     * This field is public and null until it is assigned from outside.
     */
    public LCSViewPager lcs_pager;

    /**
     * Does nothing while lcs_pager is null, and otherwise forwards the pause to the pager.
     */
    public void onPause() {
        if (lcs_pager != null) {
            lcs_pager.onPause();
        }
    }

    /**
     * Stays null until setOnItemClickCallBack is called or the field is written directly, so
     * anything invoking its methods has to handle the null case.
     */
    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }
}
