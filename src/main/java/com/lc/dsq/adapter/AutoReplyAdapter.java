/*
 * Chat-style list of auto-reply messages with two row types. Type 1 is a left bubble with a nested
 * list of suggested entries. Type 2 is a right bubble showing the user's stored avatar. A tap on a
 * nested entry is forwarded, as its index in that nested list, to the listener set through
 * setOnListItemClickListener.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.entity.AutoReplyItem;

import java.util.List;

public class AutoReplyAdapter extends BaseMultiItemQuickAdapter<AutoReplyItem, BaseViewHolder> {

    private OnItemClickListener clickListener;

    public AutoReplyAdapter(List<AutoReplyItem> data) {
        super(data);
        addItemType(1, R.layout.item_autoreply_left);
        addItemType(2, R.layout.item_autoreply_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoReplyItem item) {

        switch (item.getItemType()) {
            case 1:
                // Type-1 rows are not recycled, so each keeps its own nested adapter.
                helper.setIsRecyclable(false);

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // The nested adapter is always built, but it is attached to the RecyclerView only
                // when welcoming() is not null.
                MyAdapter myAdapter = new MyAdapter(item.welcoming());
                if (item.welcoming() != null) {
                    recyclerView.setAdapter(myAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                // The bubble text is taken from content() by the row's layout position, so
                // content() must hold an entry at that index; for example, row 3 shows
                // content().get(3).
                helper.setText(R.id.tv_left_content, item.content().get(helper.getLayoutPosition()));
                myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position is the index within the nested list, not the outer row.
                        clickListener.onClick(position);
                    }
                });

                break;
            case 2:
                helper.setText(R.id.tv_right_content, item.content().get(helper.getLayoutPosition()));

                ImageView iv_right_img = helper.getView(R.id.iv_right_img);
                // The avatar is loaded only when a non-empty path is stored; otherwise the image
                // view is left unchanged.
                String avatar = BaseApplication.BasePreferences.readAvatar();
                if (avatar != null && !avatar.equals("")) {
                    Glide.with(mContext).load(avatar).into(iv_right_img);
                }

                break;
        }
    }

    //  内部Adapter
    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_autoreplylist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_text, item);
        }
    }

    /**
     * Called with the index of the tapped entry within a type-1 row's nested list.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnListItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
