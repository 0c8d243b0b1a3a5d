/*
 * Registers XSLView as the holder for XSLItem rows in an AppRecyclerAdapter; each row inflates
 * item_xsl and writes the item's rank, title, content and two rates into its bound text views.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 最高悬赏: the best-paid goods to promote, ranked, with their first and second level rates.
 */
public class XSLAdapter extends AppRecyclerAdapter {

    public XSLAdapter(Object object) {
        super(object);
        addItemHolder(XSLItem.class, XSLView.class);
    }

    public static class XSLItem extends AppRecyclerAdapter.Item {
        public String top, id, type_id, title, content;
        /**
         * Whole percentages that default to 0 and then show as 0%.
         */
        public int one_radio, two_radio;
    }

    public static class XSLView extends ViewHolder<XSLItem> {
        @BoundView(R.id.tv_top)
        private TextView tv_top;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_content)
        private TextView tv_content;
        @BoundView(R.id.tv_radio)
        private TextView tv_radio;

        public XSLView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_xsl;
        }

        @Override
        public void load(int position, XSLItem item) {
            // Text fields are joined as they come; for example, top "3" shows as TOP3.
            tv_top.setText("TOP" + item.top);
            tv_title.setText(item.title);
            tv_content.setText(item.content);
            // With one_radio 10 and two_radio 5, this reads 一级10%  二级5%.
            tv_radio.setText("一级" + item.one_radio + "%  二级" + item.two_radio + "%");
        }
    }
}
