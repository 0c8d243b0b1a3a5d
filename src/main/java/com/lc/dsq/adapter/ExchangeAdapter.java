/*
 * Shows points-exchange goods on the home page with thumbnail, title and points price. Tapping a
 * row goes through a login check before the goods detail page opens.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.conn.NewHomeGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<NewHomeGet.Jifen_listBean, BaseViewHolder> {
    public ExchangeAdapter(@Nullable List<NewHomeGet.Jifen_listBean> list) {
        super(R.layout.item_newhome_exchange, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewHomeGet.Jifen_listBean item) {
        // A fixed host prefix is prepended to thumb_img for loading. The unprefixed thumb_img is
        // what gets passed on to the detail page.
        GlideLoader.getInstance().get("http://www.img-host.example/"+item.thumb_img,(ImageView)helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_integral,item.price);
        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckLoginStartActivity receives a callback whose login method opens
                // NormalGoodDetailsActivity with the price, the id and the unprefixed image path.
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String uid) {
                        NormalGoodDetailsActivity.StartActivity(mContext,item.price,item.id,item.thumb_img);
                    }
                });
            }
        });
    }
}
