/*
 * Shows a voucher block as a nested, non-refreshing list of goods with a toggle label below it.
 * Each load builds a fresh LifeCircleStoreAdapper that shows either goodsItems or showGoodsItems,
 * depending on the item's show_more flag. onClick flips that flag on the item itself, so the
 * expanded or collapsed state survives rebinding. Collapsing also reports position 0 through the
 * outer adapter's onSelectMenu callback.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.recycler.item.LCSGoodsItem;
import com.lc.dsq.recycler.item.LCSInfoItem;
import com.lc.dsq.recycler.item.LCSSetMealsItem;
import com.lc.dsq.recycler.item.LCSVouchersItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class LCSVouchersView extends AppRecyclerAdapter.ViewHolder<LCSVouchersItem> implements View.OnClickListener {

    @BoundView(R.id.vouchers_recyclerview)
    private XRecyclerView vouchers_recyclerview;
    @BoundView(isClick = true, value = R.id.vouchers_move)
    private TextView vouchers_move;

    //适配器
    private LifeCircleStoreAdapper goodsAdapter;

    /**
     * Kept so onClick can read and flip show_more on the same object that load used.
     */
    private LCSVouchersItem item;

    public LCSVouchersView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_vouchers;
    }

    @Override
    public void load(int position, LCSVouchersItem data) {

        item = data;

        vouchers_recyclerview.setPullRefreshEnabled(false);
        vouchers_recyclerview.setAdapter(goodsAdapter = new LifeCircleStoreAdapper(context));
        LinearLayoutManager manager = (LinearLayoutManager) goodsAdapter.verticalLayoutManager(context);
        vouchers_recyclerview.setLayoutManager(manager);
        // Of the five callbacks, only onLCSGoodsItem acts: it opens the goods details screen with
        // the tapped item's price, id and kan.
        goodsAdapter.setOnItemClickCallBack(new LifeCircleStoreAdapper.OnItemClickCallBack() {
            @Override
            public void onGroupBuySwicth(int selectIndex, LCSSetMealsItem item) {
            }

            @Override
            public void onLCSGoodsItem(LCSGoodsItem item) {
                NormalGoodDetailsActivity.StartActivity(context, item.price, item.id, "", item.kan);

            }

            @Override
            public void onSelectMenu(int position) {
            }

            @Override
            public void onInfoMove(View view) {

            }

            @Override
            public void onRush(LCSInfoItem item) {

            }
        });

        // When the chosen list is null, the new adapter is left empty.
        if (data.show_more) {
            if (data.showGoodsItems != null) {
                goodsAdapter.setList((List) data.showGoodsItems);
            }
        } else if (data.goodsItems != null) {
            goodsAdapter.setList((List) data.goodsItems);
        }

        // The label reads as fully shown when expanded, or when showGoodsItems has no more entries
        // than goods_list_num. For example, with goods_list_num 3 and two entries, the label reads
        // as fully shown even while collapsed.
        if (data.show_more || (null != data.showGoodsItems && data.showGoodsItems.size() <= data.goods_list_num)) {
            vouchers_move.setText("已显示全部");
        } else {
            vouchers_move.setText("更多优惠券");
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vouchers_move) {
            // The tap is ignored when there are no more goods than goods_list_num.
            if (null != item.showGoodsItems && item.showGoodsItems.size() <= item.goods_list_num) {
                return;
            }

            if (item.show_more) {
                // Collapsing back to goodsItems.
                item.show_more = false;

                vouchers_move.setText("更多优惠券");
                if (item.goodsItems != null) {
                    goodsAdapter.setList((List) item.goodsItems);
                }

                // The outer adapter is cast without an instanceof check before the callback is
                // tested for null.
                if (((LifeCircleStoreAdapper) adapter).onItemClickCallBack != null) {
                    ((LifeCircleStoreAdapper) adapter).onItemClickCallBack.onSelectMenu(0);
                }
            } else {
                // Expanding to showGoodsItems. No callback is fired in this direction.
                item.show_more = true;
                vouchers_move.setText("已显示全部");
                if (item.showGoodsItems != null) {
                    goodsAdapter.setList((List) item.showGoodsItems);
                }
            }
        }
    }
}
