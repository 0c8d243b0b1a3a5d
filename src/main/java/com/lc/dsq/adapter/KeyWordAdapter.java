/*
 * Shows search keywords as a list of text rows and reports taps on the keyword text through
 * BaseQuickAdapter's child-click mechanism.
 */
package com.lc.dsq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;

import java.util.List;

public class KeyWordAdapter extends BaseQuickAdapter<String ,BaseViewHolder> {
    public KeyWordAdapter( List<String> data) {
        super(R.layout.item_keyword,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_key,item);
        // Registers tv_key for the item-child-click callback. Taps go nowhere unless the owner
        // sets that listener.
        helper.addOnClickListener(R.id.tv_key);
    }

}
