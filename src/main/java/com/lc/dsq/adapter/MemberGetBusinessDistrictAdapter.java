/*
 * Shows posted business-district articles as rows with an optional cover image, a title and a
 * publish time. Tapping a row passes the article's detail address, built from its id, to
 * DsqAdapterUtil.onClickBanner with the type "url".
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class MemberGetBusinessDistrictAdapter extends AppRecyclerAdapter {
    public MemberGetBusinessDistrictAdapter(Object obj) {
        super(obj);
        addItemHolder(MemberGetBusinessDistrictItem.class, MemberGetBusinessDistrictView.class);
    }

    public static class MemberGetBusinessDistrictItem extends Item {
        /**
         * Fields start as empty strings, so load can call isEmpty and join text without null
         * checks unless a parser stores null.
         */
        public String id = "";
        public String title = "";
        public String img = "";
        public String create_time = "";

    }

    public static class MemberGetBusinessDistrictView extends ViewHolder<MemberGetBusinessDistrictItem> {
        @BoundView(R.id.rv_business_icon)
        private RoundImageView rv_business_icon;
        @BoundView(R.id.tv_business_title)
        private TextView tv_business_title;
        @BoundView(R.id.tv_business_time)
        private TextView tv_business_time;
        @BoundView(R.id.ll_business)
        private LinearLayout ll_business;

        public MemberGetBusinessDistrictView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, MemberGetBusinessDistrictItem item) {
            // An empty img hides the icon with GONE, so the row collapses. The else branch must
            // set VISIBLE again because recycled rows may still carry GONE from an earlier item.
            if (item.img.isEmpty()) {
                rv_business_icon.setVisibility(View.GONE);
            } else {
                rv_business_icon.setVisibility(View.VISIBLE);
                // img holds a relative path that is joined to the service host before loading.
                GlideLoader.getInstance().get("http://www.mall-service.example/" + item.img, rv_business_icon);
            }
            tv_business_title.setText(item.title);
            tv_business_time.setText("发布时间：" + item.create_time);

            ll_business.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page is chosen only by the article id added to the query string.
                    DsqAdapterUtil.onClickBanner(context, "url", "http://www.mall-service.example/interfaces/member/business_district_content_detail?business_id=" + item.id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_member_get_business_list;
        }
    }
}
