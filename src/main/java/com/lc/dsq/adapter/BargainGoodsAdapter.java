/*
 * Lists bargain goods in item_bargaingoods rows showing title, deductible deposit, price and
 * image. tv_kan is registered as a child click view, so taps on it reach the host through the
 * adapter's item child click listener.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.BargainGoodsListGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class BargainGoodsAdapter extends BaseQuickAdapter<BargainGoodsListGet.DataBean,BaseViewHolder> {
    public BargainGoodsAdapter(@Nullable List<BargainGoodsListGet.DataBean> data) {
        super(R.layout.item_bargaingoods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainGoodsListGet.DataBean item) {
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_dmoney,"付定金可抵扣"+item.deduction_money+"元");
        helper.setText(R.id.tv_price,item.price);
        ImageView imageView = helper.getView(R.id.iv_img);
        GlideLoader.getInstance().get("http://www.mall.example/"+item.picUrl,imageView);
        helper.addOnClickListener(R.id.tv_kan);
    }
}
