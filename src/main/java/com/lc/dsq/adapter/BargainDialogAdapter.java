/*
 * Lists the people who helped with a bargain, showing amount, avatar and nickname in item_bargain
 * rows. Nicknames containing "EMOJI" are URL-decoded before they are shown.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;

import java.net.URLDecoder;
import java.util.List;

public class BargainDialogAdapter  extends BaseQuickAdapter<MyNewBargainAdapter.BargainBean,BaseViewHolder> {
    public BargainDialogAdapter(@Nullable List<MyNewBargainAdapter.BargainBean> data) {
        super(R.layout.item_bargain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNewBargainAdapter.BargainBean item) {

        // The amount is followed by a currency unit suffix.
        helper.setText(R.id.tv_price,item.amount+"元");
        ImageView iv_img = helper.getView(R.id.iv_img);
        GlideLoader.getInstance().get(item.avatar,iv_img);
        String name = item.nickname;
        // Only marked nicknames are decoded. URLDecoder.decode without a charset uses the platform
        // default and turns "+" into a space.
        if (name.contains("EMOJI")){
            String emojiUrlDecode = URLDecoder.decode(name);
            Log.e("llqDecode",""+emojiUrlDecode );
            helper.setText(R.id.tv_name,emojiUrlDecode);
        }else {
            Log.e("llq","null" );
            helper.setText(R.id.tv_name,item.nickname);
        }

    }
}
