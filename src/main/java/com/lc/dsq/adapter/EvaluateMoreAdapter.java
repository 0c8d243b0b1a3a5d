/*
 * Shows product reviews, each with avatar, nickname, time, text, star rating, a three-column grid
 * of photos and an optional merchant reply. Every EvaluateView builds its own nested BaskAdapter
 * once in the constructor and gives it the item's picArr on each bind. The reply block appears
 * only for a non-empty reply string.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluateMoreAdapter  extends AppRecyclerAdapter{
    public static class EvaluateItem extends Item {
        public String content;
        public String attr;

        public String reply;
        public String reply_time;

        public int grade;
        public String avatar;
        public String nickname;
        public String create_time;
        public String status;
        /**
         * Starts as an empty list, so setList gets a non-null list unless the caller assigns null.
         */
        public List<Item> picArr=new ArrayList<>();

    }

    public EvaluateMoreAdapter(Context context) {
        super(context);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
    }

    public static class EvaluateView extends ViewHolder<EvaluateItem> {
        @BoundView(R.id.good_details_evaluate_time_attribute)
        private TextView timeAttribute;
        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluate_content)
        private TextView content;
        @BoundView(R.id.good_details_evaluate_recycler)
        private RecyclerView recycler;
        private BaskAdapter baskAdapter;
        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;

        @BoundView(R.id.ll_reply)
        private ViewGroup ll_reply;

        @BoundView(R.id.reply)
        private TextView reply;

        @BoundView(R.id.reply_time)
        private TextView reply_time;

        public EvaluateView(AppRecyclerAdapter adapter, Context context, View root) {
            super(adapter, context, root);
            // The nested photo adapter is created once per holder rather than per bind and shown
            // in a three-column grid. If this setup throws, the exception is swallowed and
            // baskAdapter stays null.
            try {
                recycler.setAdapter(baskAdapter = new BaskAdapter(context));
                recycler.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
            } catch (Exception ignored) {
            }
        }

        @Override
        public void load(int position, EvaluateItem item) {
            GlideLoader.getInstance().get(this.object, item.avatar, this.image);
            this.title.setText(item.nickname);
            this.content.setText(item.content);
            if (item.attr != null && item.attr.equals(""))
                timeAttribute.setText(item.create_time);
            else
                timeAttribute.setText(item.create_time);
            // Hands this review's photos to the row's own nested adapter on every bind.
            baskAdapter.setList(item.picArr);
            // Passes grade minus one to the star view, so a grade of 5 becomes 4 and a grade of 1
            // becomes 0.
            start.setSelect(item.grade - 1);
            // A null reply throws; an empty reply hides ll_reply.
            if(!item.reply.equals("")){
                // Reply text and time are set only in this branch. When the block is hidden it
                // keeps its old text but is GONE.
                ll_reply.setVisibility(View.VISIBLE);
                reply.setText(item.reply);
                reply_time.setText(item.reply_time);
            }else{
                ll_reply.setVisibility(View.GONE);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_more_evaluate;
        }
    }
}
