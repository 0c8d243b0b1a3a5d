/*
 * Lists a product's reviews under five filter tabs: all, good, medium, bad, and with images. The
 * layout is inflated through setContentViewAsy, and setup runs in onAsyLayoutInit. The goods id
 * comes from a serialized "TitleItem" extra, and a boolean "type" extra picks the first tab.
 * onClick is the single entry point for tab changes. It restyles the tabs, clears the filter
 * fields on the shared request object, sets the tab's filter and executes. The callback keeps the
 * latest paging data in currentInfo, refreshes the tab counts on page 1, and either replaces or
 * appends the list.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.EvaluateMoreAdapter;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.conn.ShopGoodsEvaluateComboListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class EvaluateMoreActivity extends BaseActivity {

    @BoundView(R.id.evaluate_more_all)
    private TextView all;
    @BoundView(R.id.evaluate_more_fine)
    private TextView fine;
    @BoundView(R.id.evaluate_more_medium)
    private TextView medium;
    @BoundView(R.id.evaluate_more_inferior)
    private TextView inferior;
    @BoundView(R.id.evaluate_more_bask)
    private TextView bask;


    @BoundView(R.id.evaluate_more_recycler_view)
    private XRecyclerView xRecyclerView;

    private EvaluateMoreAdapter evaluateMoreAdapter;

    /**
     * Paging metadata from the latest response. The load-more check reads it, and while it is null
     * no next page is requested.
     */
    private ShopGoodsEvaluateComboListGet.Info currentInfo;

    @BoundView(R.id.evaluate_more_bar)
    private View bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_evaluate_more);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("商品评论");

        // The adapter is created inline because the layout manager on the next line comes from the
        // adapter itself.
        xRecyclerView.setAdapter(evaluateMoreAdapter = new EvaluateMoreAdapter(this));
        xRecyclerView.setLayoutManager(evaluateMoreAdapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shopGoodsEvaluateComboListGet.page = 1;
                shopGoodsEvaluateComboListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for another page only while the items already covered are fewer than total.
                // For example, with total 45 and per_page 20, current_page 2 gives 45 > 40, so
                // page 3 is fetched. At current_page 3, 45 > 60 is false, so the indicators just
                // stop.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    shopGoodsEvaluateComboListGet.page = currentInfo.current_page + 1;
                    // Passes an extra argument of 1 along with the next page number. The success
                    // callback appends whenever its page argument is non-zero.
                    shopGoodsEvaluateComboListGet.execute(context, false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        // Needs a serializable GoodDetailsAdapter.TitleItem under "TitleItem". Its id stays on the
        // request across tab changes, because onClick never resets goods_id.
        shopGoodsEvaluateComboListGet.goods_id = ((GoodDetailsAdapter.TitleItem) getIntent().getSerializableExtra("TitleItem")).id;

        // Reuses the tab handler to send the first request. When "type" is true the image tab
        // starts selected, and otherwise the all tab does.
        onClick(getIntent().getBooleanExtra("type", false) ? bask : all);
    }

    /**
     * A field initializer, so it runs at construction, before onCreate and before the layout
     * callback that references it.
     */
    public ShopGoodsEvaluateComboListGet shopGoodsEvaluateComboListGet = new ShopGoodsEvaluateComboListGet(new AsyCallBack<ShopGoodsEvaluateComboListGet.Info>() {
        @Override
        public void onSuccess(String toast, int page, ShopGoodsEvaluateComboListGet.Info info) throws Exception {

            // The tab bar becomes visible only after the first successful response.
            bar.setVisibility(View.VISIBLE);

            currentInfo = info;

            // The counts are rewritten only for page-1 requests, that is a tab switch or a
            // refresh. Each label gets its count on a second line, for example "好评\n(12)".
            if (shopGoodsEvaluateComboListGet.page == 1) {
                all.setText("全部评价\n(" + info.all_count + ")");
                fine.setText("好评\n(" + info.good_count + ")");
                medium.setText("中评\n(" + info.centre_count + ")");
                inferior.setText("差评\n(" + info.bad_count + ")");
                bask.setText("晒单\n(" + info.img_count + ")");
            }

            if (page == 0) {
                evaluateMoreAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, ShopGoodsEvaluateComboListGet.class);
                }
            } else {
                evaluateMoreAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    /**
     * A selected tab gets the e7 text colour and the layered yellow background. An unselected tab
     * gets the s72 text colour on a plain eight0 background.
     */
    public void setTab(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.e7));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    /**
     * The view must be one of the five tab TextViews, because it is cast below. All five are
     * cleared first so that only the clicked one stays highlighted.
     */
    public void onClick(View view) {
        setTab(all, false);
        setTab(fine, false);
        setTab(medium, false);
        setTab(inferior, false);
        setTab(bask, false);
        setTab((TextView) view, true);

        // Page, grade and img are reset so a new tab starts on page 1 and filters do not carry
        // over from the previous tab.
        shopGoodsEvaluateComboListGet.page = 1;
        shopGoodsEvaluateComboListGet.grade = "";
        shopGoodsEvaluateComboListGet.img = "";

        // The good, medium and bad tabs send grade "4", "3" and "2". The image tab sends img
        // "true", and the all tab leaves both fields empty.
        switch (view.getId()) {
            case R.id.evaluate_more_all:
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_fine:
                shopGoodsEvaluateComboListGet.grade = "4";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_medium:
                shopGoodsEvaluateComboListGet.grade = "3";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_inferior:
                shopGoodsEvaluateComboListGet.grade = "2";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_bask:
                shopGoodsEvaluateComboListGet.img = "true";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            // Any other id has already been restyled above but sends no request.
            default:
        }
    }
}
