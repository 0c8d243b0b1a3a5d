/*
 * Shows goods for new users with a title, price, points value and a rounded image. The image loads
 * from a fixed host prefix plus `thumb_img`, with four corner flags and radius 5. Each row's
 * button background and badge image cycle through four styles by position, so every fourth row
 * repeats the same look.
 */
package com.lc.dsq.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NoviceHomePageGet;
import com.lc.dsq.utils.LUtils;

import java.util.List;

public class NewPackageAdapter extends BaseQuickAdapter<NoviceHomePageGet.GoodsBean, BaseViewHolder> {
    public NewPackageAdapter(@Nullable List<NoviceHomePageGet.GoodsBean> data) {
        super(R.layout.item_newpackage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceHomePageGet.GoodsBean item) {
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_price,item.integral_price);
        helper.setText(R.id.tv_integral,item.integral_max);
        LUtils.setFilletImg(mContext,"http://www.app-host.example/"+item.thumb_img,((ImageView)helper.getView(R.id.iv_img)),true,true,false,false,5);

        int mRgb = Color.parseColor("#0000ff");//蓝色
        int mBlue = Color.parseColor("#b400ff");//紫色
        int mYellow = Color.parseColor("#70b603");//绿色
        int mQian = Color.parseColor("#00b2ff");//浅蓝

        // Both views are restyled on every bind, which gives recycled rows the colour for their
        // new position.
        TextView tv_chooseMe = helper.getView(R.id.tv_chooseMe);
        ImageView iv_free = helper.getView(R.id.iv_free);
        // The loop checks each data index, but only the index equal to the layout position applies
        // a style. The result is the style for position % 4. Example: position 6 gives 6 % 4 = 2,
        // so the third colour and the `lv` badge are used.
        for (int i = 0; i < getData().size(); i++) {
            int i1 = i%4;
            if(i1==0&&helper.getLayoutPosition()==i){
                tv_chooseMe.setBackgroundColor(mRgb);
                iv_free.setBackgroundResource(R.mipmap.lan);
            }
            if(i1==1&&helper.getLayoutPosition()==i){
                tv_chooseMe.setBackgroundColor(mBlue);
                iv_free.setBackgroundResource(R.mipmap.zi);
            }
            if(i1==2&&helper.getLayoutPosition()==i){
                tv_chooseMe.setBackgroundColor(mYellow);
                iv_free.setBackgroundResource(R.mipmap.lv);
            }
            if(i1==3&&helper.getLayoutPosition()==i){
                tv_chooseMe.setBackgroundColor(mQian);
                iv_free.setBackgroundResource(R.mipmap.qianlan);
            }
        }
    }
}
