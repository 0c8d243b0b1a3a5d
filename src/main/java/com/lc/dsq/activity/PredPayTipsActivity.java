/*
 * Shows a shop's discount rule and discount explanation. It starts from a serialized Info passed
 * as "dr_info" and shows or hides each section depending on whether its text is non-empty. When a
 * shop_id is passed, it also fetches the rules from the server and overwrites both texts when they
 * arrive. The page title comes from the "page_title" extra.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.DiscountPayRulePost;
import com.zcx.helper.http.AsyCallBack;

public class PredPayTipsActivity extends BaseActivity {
   public LinearLayout ll_discount_rule,ll_discount_explain;
   public TextView tv_discount_explain, tv_discount_rule;
   public String shop_id ="";
   public String shop_title ="";
   public DiscountPayRulePost.Info curInfo           ;

    /**
     * Only the texts are replaced on success. Visibility stays as set from the passed info, so a
     * section hidden because "dr_info" had empty text stays hidden even if the server returns
     * text.
     */
    private  DiscountPayRulePost discountPayRulePost = new DiscountPayRulePost(new AsyCallBack<DiscountPayRulePost.Info>() {
        @Override
        public void onSuccess(String s, int i, DiscountPayRulePost.Info info) throws Exception {
            if (tv_discount_explain != null)
                tv_discount_explain.setText(replaceInfo(info.discount_explain));
            if (tv_discount_rule != null)
                tv_discount_rule.setText(replaceInfo(info.discount_rule));
        }

        @Override
        public void onFail(String s, int i) throws Exception {
        }

        @Override
        public void onEnd(String s, int i) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pred_pay_tips);

        // Every setup step is inside this try, so an exception prints its trace and leaves the
        // screen with whatever was set before it.
        try {
            ll_discount_rule = (LinearLayout) findViewById(R.id.ll_discount_rule);
            ll_discount_explain = (LinearLayout) findViewById(R.id.ll_discount_explain);
            tv_discount_explain = (TextView) findViewById(R.id.tv_discount_explain);
            tv_discount_rule = (TextView) findViewById(R.id.tv_discount_rule);

            shop_id = getIntent().getStringExtra("shop_id");
            shop_title = getIntent().getStringExtra("shop_title");
            curInfo =(DiscountPayRulePost.Info) getIntent().getSerializableExtra("dr_info");

            setTitleName(getIntent().getStringExtra("page_title"));

            // The request is sent only for a non-null, non-empty shop_id, and it is executed
            // without a context.
            if (shop_id != null && !shop_id.isEmpty()) {
                discountPayRulePost.shop_id = shop_id;
                discountPayRulePost.execute();
            }
            // With no "dr_info" extra, both sections keep the visibility given in the layout, and
            // only a server response can fill them.
            if (curInfo!=null)
            {
                if (curInfo.discount_rule!=null && !curInfo.discount_rule.isEmpty())
                {
                    ll_discount_rule.setVisibility(View.VISIBLE);
                    tv_discount_rule.setText(replaceInfo(curInfo.discount_rule));
                }else
                {
                    ll_discount_rule.setVisibility(View.GONE);
                }

                if (curInfo.discount_explain!=null && !curInfo.discount_explain.isEmpty())
                {
                    ll_discount_explain.setVisibility(View.VISIBLE);
                    tv_discount_explain.setText(replaceInfo(curInfo.discount_explain));
                }else
                {
                    ll_discount_explain.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for null and removes every exact "<br>", joining the text around it; for example,
     * "a<br>b" becomes "ab". The match is case-sensitive, so "<BR>" stays.
     */
    public String replaceInfo(String stri)
    {
        if (stri == null)
            return "";
        return stri.replace("<br>", "");
    }
}
