/*
 * Shows notification messages with title, content, time and an unread mark. Tapping a row opens
 * the message detail page in MessageDetailActivity and hides the mark. A long press passes the row
 * position to the hosting MessageListActivity. Rows read their text views by child index inside
 * the title group, so the child order in item_message_list is part of the contract with this code.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.MessageDetailActivity;
import com.lc.dsq.activity.MessageListActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class MessageListAdapter extends AppRecyclerAdapter {
    private OnRecyclerItemLongListener mOnItemLong = null;

    public MessageListAdapter(Context context) {
        super(context);

        addItemHolder(MessageBeanItem.class, MessageBeanView.class);
    }

    /**
     * 回调接口
     */
    public interface OnRecyclerItemLongListener {
        void onItemLongClick(int position);
    }

    /**
     * 回调方法
     */
    public void setOnItemLongClickListener(OnRecyclerItemLongListener onItemLong) {
        mOnItemLong = onItemLong;
    }


    /**
     * One message; is_read "1" means read, and any other non-null value shows the unread mark.
     */
    public static class MessageBeanItem extends Item implements Serializable {
        public String id;
        public String title;
        public String content;
        public String create_time;
        public String is_read;

    }

    public static class MessageBeanView extends ViewHolder<MessageBeanItem> {
        public OnRecyclerItemLongListener mOnItemLong = null;


        /**
         * Children 1 to 3 of this group are the title, content and time text views, and child 4 is
         * shown on every row except the last.
         */
        @BoundView(isClick = true, value = R.id.item_message_title)
        private ViewGroup title;
        @BoundView(R.id.is_read)
        private ImageView is_read;

        public MessageBeanView(AppRecyclerAdapter adapter, Context context, View
                itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public void load(final int onlong_position, final MessageBeanItem messageBeanItem) {

            ((TextView) title.getChildAt(1)).setText(messageBeanItem.title);
            ((TextView) title.getChildAt(2)).setText(messageBeanItem.content);
            ((TextView) title.getChildAt(3)).setText(messageBeanItem.create_time);

            int last = onlong_position;
            // Only the last position hides child 4. For example, with 5 messages, position 4 hides
            // it and positions 0 to 3 show it. Both branches are needed because rows are recycled.
            if (last == adapter.getList().size() - 1) {
                title.getChildAt(4).setVisibility(View.GONE);
            } else {
                title.getChildAt(4).setVisibility(View.VISIBLE);
            }

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("url",
                            "http://www.mall-service.example/index.php/interfaces/member_message/detail?message_id=" + messageBeanItem.id).putExtra("title", "通知消息"));
                    // Hides the mark on this view at once. The item's is_read is not changed here,
                    // so after a rebind the mark again follows is_read.
                    is_read.setVisibility(View.GONE);
                }
            });
            // The long press casts context to MessageListActivity, so this holder works only
            // inside that activity. Returning true consumes the press, so no click follows it.
            title.setOnLongClickListener(new View.OnLongClickListener() {

                @Override

                public boolean onLongClick(View v) {

                    ((MessageListActivity) context).setOnLongClickListener(onlong_position);
                    return true;

                }

            });
            // is_read must be non-null here; equals on null would throw.
            if (messageBeanItem.is_read.equals("1")) {
                is_read.setVisibility(View.GONE);
            } else {
                is_read.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_message_list;
        }
    }
}
