/*
 * Shows a shop's review page: a header with the shop's title, logo, description and score, a row
 * of tag chips, and the review list. onCreate looks up views, reads shop_id from the intent and
 * fires one MoreEvaluationGet request. Its success callback fills the header from info.stat,
 * builds one TextView per tag and hands the reviews to the adapter.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MoreEvaluationAdapter;
import com.lc.dsq.conn.MoreEvaluationGet;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.AutoNextLineLinearLayout;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

/**
 * 更多商品评价
 */

public class MoreEvaluationActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.back, isClick = true)
    private ImageView back;
    /**
     * recyclerview, tv_shop_name and iv_user_touxiang are looked up in initView; onCreate calls
     * initView before starting the request, so they are set by the time the callback uses them.
     */
    private XRecyclerView recyclerview;
    private MoreEvaluationAdapter adapter;
    private ImageView iv_user_touxiang;
    private TextView tv_shop_name;

    @BoundView(R.id.tv_description)
    private TextView tv_description;
    @BoundView(R.id.evaluate_tag)
    private AutoNextLineLinearLayout evaluate_tag;
    @BoundView(R.id.tv_count_total)
    private TextView tv_count_total;
    private MoreEvaluationGet.Info currentInfo;
    public String shop_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_evaluation);
        initView();
        // If reading the extra throws, shop_id falls back to an empty string before it is copied
        // into the request.
        try {
            shop_id = getIntent().getStringExtra("shop_id");
        } catch (Exception e) {
            e.printStackTrace();
            shop_id = "";
        }
        moreEvaluationGet.shop_id = shop_id;
        moreEvaluationGet.execute();
    }

    private MoreEvaluationGet moreEvaluationGet = new MoreEvaluationGet(new AsyCallBack<MoreEvaluationGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object data, MoreEvaluationGet.Info info) throws Exception {
            currentInfo = info;
            tv_shop_name.setText(currentInfo.stat.title);
            GlideLoader.getInstance().get(currentInfo.stat.logo, iv_user_touxiang);
            tv_description.setText(currentInfo.stat.description);
            // Example: grade 4.5 and count 30 produce 商圈点评:4.5分 | 30条评价.
            tv_count_total.setText("商圈点评:" + currentInfo.stat.grade + "分 | " + currentInfo.count + "条评价");

            if (info.moreEvaluationTagsItems != null) {
                // Each successful response adds its tags after any chips already in evaluate_tag;
                // a null tag list adds none.
                for (int j = 0; j < info.moreEvaluationTagsItems.size(); j++) {
                    TextView textView = new TextView(context);
                    textView.setText(info.moreEvaluationTagsItems.get(j).title + info.moreEvaluationTagsItems.get(j).count);
                    textView.setTextSize(12);
                    textView.setTextColor(context.getResources().getColor(R.color.s99));
                    textView.setBackgroundResource(R.drawable.item_lcs_evaluate_tag);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 14 left margin is in raw pixels, while the padding is 4 dp converted to
                    // pixels, so only the padding scales with screen density.
                    layoutParams.setMargins(14, 0, 0, 0);
                    int px = DSQUtils.dip2px(context, 4);
                    textView.setPadding(px, px, px, px);
                    textView.setLayoutParams(layoutParams);

                    evaluate_tag.addView(textView);
                }
            }

            if (type == 0) {
                adapter.setList(info.moreEvaluationListItems);
                // Only an empty first page calls AsyActivityView.nothing with this request class;
                // appended pages never do.
                if (info.moreEvaluationListItems.size() == 0) {
                    AsyActivityView.nothing(context, MoreEvaluationGet.class);
                }
            } else {
                adapter.addList(info.moreEvaluationListItems);
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {


        }
    });


    private void initView() {
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        iv_user_touxiang = (ImageView) findViewById(R.id.iv_user_touxiang);
        adapter = new MoreEvaluationAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // back is the only view in this class bound with isClick, so it is the only case handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
