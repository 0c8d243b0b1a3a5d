/*
 * Collects the courier company and tracking number for a returned item and sends them to the
 * server through a single reused RefundCommitGet request. Picking a company opens
 * ExpressListActivity. Its callback writes the company name into the company row's label and
 * stores the company code on the request. Submitting checks the label and the number field, adds
 * the order id from the launching intent, and executes the request. A 200 response notifies the
 * registered ChangRefundDetailsActivity callback and closes the screen.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ExpressListAdapter;
import com.lc.dsq.conn.RefundCommitGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class RefundActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.refund_apply_submit)
    private TextView submit;
    @BoundView(isClick = true, value = R.id.refund_express_company)
    private RelativeLayout company;
    @BoundView(isClick = true, value = R.id.refund_express_number)
    private EditText number;

    /**
     * The same request object is filled in two places: the company picker sets tracking, and the
     * submit click sets id and tracking_number.
     */
    private RefundCommitGet refundCommitGet = new RefundCommitGet(new AsyCallBack<RefundCommitGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, RefundCommitGet.Info info) throws Exception {
            UtilToast.show(toast);
            if (info.code == 200){
                // The lookup and cast sit inside a try, so a missing or differently typed
                // registered callback cannot stop finish() below from running.
                try {
                    ((ChangRefundDetailsActivity.CallBack) BaseApplication.INSTANCE.getAppCallBack(ChangRefundDetailsActivity.class)).onUpdateExpress();
                }catch (Exception regf){

                }
                finish();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_refund);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退货给卖家");
        setEditText(number);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refund_apply_submit:
                // The company row's first child is a TextView that shows either the prompt text or
                // the chosen company name, so matching the prompt means nothing has been picked
                // yet.
                String company = ((TextView) this.company.getChildAt(0)).getText().toString().trim();
                if (TextUtils.isEmpty(company) || company.equals("请选择物流公司")) {
                    UtilToast.show("请选择物流公司");
                    return;
                }
                String number = this.number.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    UtilToast.show("请输入快递单号");
                    return;
                }
                // The order id comes from the "id" extra that the starter put on the intent.
                refundCommitGet.id = getIntent().getStringExtra("id");
                refundCommitGet.tracking_number = number;
                refundCommitGet.execute(this);
                break;
            case R.id.refund_express_company:
                ExpressListActivity.StartActivity(this, new ExpressListActivity.ExpressCallBack() {
                    @Override
                    public void onAddress(ExpressListAdapter.ExpressBean expressBean) {
                        ((TextView) RefundActivity.this.company.getChildAt(0)).setText(expressBean.name);
                        ((TextView) RefundActivity.this.company.getChildAt(0)).setTextColor(getResources().getColor(R.color.s21));
                        // The label shows the company name, but the request carries the company's
                        // code.
                        refundCommitGet.tracking = expressBean.code;
                    }
                });
                break;
        }
    }
}
