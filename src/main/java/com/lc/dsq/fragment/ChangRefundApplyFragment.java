/*
 * Collects a refund or exchange request for an order and sends it through a single
 * MemberOrderOrderRefundPost whose fields are filled in step by step. ChangRefundActivity.type
 * picks the highlighted tab and the request type. The order and tracking numbers come from the
 * intent exposed by ChangRefundActivity's app callback. Two popups set the reason and the refund
 * account type. Up to three proof images are picked with MultiImageSelectorActivity and held in
 * PictureAdapter. The submit click checks fields in a fixed order, attaches the images as files
 * and sends. A 200 response refreshes the record list and closes the refund and order-detail
 * screens.
 */
package com.lc.dsq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ChangRefundActivity;
import com.lc.dsq.activity.OrderDetailsActivity;
import com.lc.dsq.adapter.PictureAdapter;
import com.lc.dsq.conn.MemberOrderOrderRefundPost;
import com.lc.dsq.popup.ReasonPopup;
import com.lc.dsq.popup.SelectTypePopup;
import com.module.selector.MultiImageSelectorActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *   退换飞申请
 */

public class ChangRefundApplyFragment extends BaseFragment implements View.OnClickListener {

    @BoundView(R.id.chang_refund_apply_return)
    private TextView retrun;

    @BoundView(R.id.chang_refund_apply_refund)
    private TextView refund;

    @BoundView(R.id.chang_refund_apply_recycler_view)
    private RecyclerView recyclerView;

    @BoundView(isClick = true, value = R.id.chang_refund_apply_submit)
    private TextView submint;

    @BoundView(R.id.chang_refund_apply_cause)
    private EditText cause;

    @BoundView(R.id.chang_refund_apply_amountc)
    private EditText amount;

    @BoundView(R.id.choose_type)
    private LinearLayout choose_type;

    @BoundView(R.id.ll_reason)
    private LinearLayout ll_reason;

    @BoundView(R.id.account)
    private EditText account;

    @BoundView(R.id.chang_refund_apply_explain)
    private EditText explain;

    @BoundView(R.id.type)
    private TextView type;

    @BoundView(R.id.reason)
    private TextView reason;

    private SelectTypePopup selectTypePopup;
    private PictureAdapter pictureAdapter;
    private ReasonPopup reasonPopup;


    /**
     * Success with code 200 notifies the record fragment and ChangRefundActivity.RefundCallBack,
     * then finishes both screens. Any exception thrown while notifying is swallowed, so the
     * screens still close and the toast still shows. Any other code shows the server's message and
     * leaves the form open for another try.
     */
    private MemberOrderOrderRefundPost memberOrderOrderRefundPost = new MemberOrderOrderRefundPost(new AsyCallBack<MemberOrderOrderRefundPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderRefundPost.Info info) throws Exception {

            if (info.code == 200) {

                try {
                    ((ChangRefundRecordFragment.ChangRefundRecordCallBack) getAppCallBack(ChangRefundRecordFragment.class)).refresh();
                } catch (Exception e) {}
                try {
                    ChangRefundActivity.RefundCallBack.onRefund();
                } catch (Exception e) {}

                BaseApplication.INSTANCE.finishActivity(ChangRefundActivity.class);
                BaseApplication.INSTANCE.finishActivity(OrderDetailsActivity.class);
                UtilToast.show("申请提交成功");
            } else {
                UtilToast.show(toast);
            }

        }
    });

    @Override
    protected int layoutId() {
        return R.layout.fragment_chang_refund_apply;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //退换货类型
        if (ChangRefundActivity.type.equals("0")) {
            setType(refund, retrun);
        } else {
            setType(retrun, refund);
        }

        recyclerView.setAdapter(pictureAdapter = new PictureAdapter(getActivity()) {

            @Override
            public int getItemCount() {

                // Caps the visible grid at three cells. With three pictures plus the add button
                // there are four items, so only the three pictures show, and the button appears
                // again once a picture is removed.
                int s = super.getItemCount();

                return s > 3 ? 3 : s;
            }

            @Override
            public void onPhone() {

                pictureAdapter.getItem(new GetItemCallBack<PhoneItem>() {
                    @Override
                    public void onItemList(List<PhoneItem> child) {

                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);

                        intent.putExtra("show_camera", true);
                        // Limits the picker to the slots still free. With one picture already
                        // chosen, at most 3 - 1 = 2 more can be picked.
                        intent.putExtra("max_select_count", 3 - child.size());
                        intent.putExtra("select_count_mode", 1);

                        // The result comes back to onActivityResult under REQUEST_IMAGE.
                        startActivityForResult(intent, REQUEST_IMAGE);

                    }
                });

            }
        });
        recyclerView.setLayoutManager(pictureAdapter.gridLayoutManager(getActivity(), 3));

        //退换货申请订单号和快递单号
        try {

            // Reads the order and tracking numbers from the activity's intent. If the callback
            // lookup or cast throws, the exception is ignored and both fields keep their earlier
            // values.
            Intent intent = ((ChangRefundActivity.ChangRefundCallBack) getAppCallBack(ChangRefundActivity.class)).getIntent();

            memberOrderOrderRefundPost.order_number = intent.getStringExtra("shop_order_number");

            memberOrderOrderRefundPost.tracking_number = intent.getStringExtra("express_number");

        } catch (Exception e) {
        }

        choose_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSelect();

            }
        });

        ll_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showReasonPopup();

            }
        });

    }

    private void showReasonPopup() {

        // The popup is built once and reused. Picking an item stores the text as the request's
        // cause, shows it in a highlighted colour and closes the popup.
        if (reasonPopup == null) {
            reasonPopup = new ReasonPopup(getContext(), getActivity().getWindow().getDecorView()) {
                @Override
                public void onItem(String content) {
                    reason.setText(content);
                    reason.setTextColor(ChangRefundApplyFragment.this.getResources().getColor(R.color.s21));
                    memberOrderOrderRefundPost.cause = content;
                    dismiss();
                }
            };
        }
        // Hides the soft keyboard opened for the account field before the popup drops down.
        // Tapping the row while the popup is open closes it instead.
        UtilKeyBoard.closeKeybord(account);
        if (reasonPopup.isShowing()) {
            reasonPopup.dismiss();
        } else {
            reasonPopup.showAsDropDown(ll_reason);
        }
    }

    /**
     * Toggles a lazily built popup with four refund account types. Each choice stores its label as
     * refund_type. The first three show the account field. Balance hides it, and submit then skips
     * the account check.
     */
    private void showSelect() {

        if (selectTypePopup == null) {
            selectTypePopup = new SelectTypePopup(getContext(), getActivity().getWindow().getDecorView()) {
                @Override
                public void onWx() {
                    type.setText("微信");
                    memberOrderOrderRefundPost.refund_type = "微信";
                    account.setVisibility(View.VISIBLE);
                }

                @Override
                public void onZfb() {
                    type.setText("支付宝");
                    memberOrderOrderRefundPost.refund_type = "支付宝";
                    account.setVisibility(View.VISIBLE);
                }

                @Override
                public void onYhk() {
                    type.setText("银行卡");
                    memberOrderOrderRefundPost.refund_type = "银行卡";
                    account.setVisibility(View.VISIBLE);
                }

                @Override
                public void onYe() {
                    type.setText("余额");
                    memberOrderOrderRefundPost.refund_type = "余额";
                    account.setVisibility(View.GONE);
                }
            };
        }
        if (selectTypePopup.isShowing()) {
            selectTypePopup.dismiss();
        } else {
            selectTypePopup.showAsDropDown(choose_type);
        }
    }

    /**
     * Highlights one tab, dims the other and leaves only the selected tab clickable. The request
     * type becomes "1" when the refund tab is selected and "2" otherwise.
     */
    private void setType(TextView selectTextView, TextView notSelectTextView) {

        setTab(selectTextView, true);
        setTab(notSelectTextView, false);
        onClick(selectTextView);

        selectTextView.setOnClickListener(this);

        notSelectTextView.setOnClickListener(null);
        //Type类型  退款为1  否则为2
        memberOrderOrderRefundPost.type = selectTextView.getId() == R.id.chang_refund_apply_refund ? "1" : "2";

    }

    private static final int REQUEST_IMAGE = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REQUEST_IMAGE:

                if (resultCode == Activity.RESULT_OK) {

                    // The selector returns the chosen file paths under "select_result".
                    final List<String> path = data.getStringArrayListExtra("select_result");

                    pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {

                        @SuppressWarnings("unchecked")
                        @Override
                        public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                            // Existing PhoneItem entries are the kept class.
                            return new Class[]{PictureAdapter.PhoneItem.class};
                        }

                        @Override
                        public List<AppRecyclerAdapter.Item> getNewList() {

                            // getNewList turns each returned path into a PhoneItem and then adds
                            // one ButtonItem, so the add button follows the pictures.
                            List<AppRecyclerAdapter.Item> list = new ArrayList<>();

                            for (int i = 0; i < path.size(); i++) {
                                PictureAdapter.PhoneItem item = new PictureAdapter.PhoneItem();

                                item.path = path.get(i);

                                list.add(item);

                            }
                            list.add(new PictureAdapter.ButtonItem());
                            return list;
                        }


                    });


                    // Removing an item takes it out of the adapter's list by position and redraws
                    // the whole grid.
                    pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                        @Override
                        public void onItemDelete(final int positon) {
                            pictureAdapter.getList().remove(positon);
                            pictureAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void setTab(TextView textView, boolean select) {
        if (select) {
            textView.setTextColor(getResources().getColor(R.color.e7));
            textView.setBackgroundResource(R.mipmap.jfsc_gx);

        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundResource(R.mipmap.chang_refund_off);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.chang_refund_apply_submit:

                // Checks run in this order: reason, amount, account type, account (except for
                // balance) and images. The first empty value shows a toast and stops the submit,
                // and the amount toast reuses the field's hint text.
                memberOrderOrderRefundPost.amount = amount.getText().toString();

                if (memberOrderOrderRefundPost.cause.equals("")) {
                    UtilToast.show("请选择退款原因");
                    return;
                }

                if (memberOrderOrderRefundPost.amount.equals("")) {
                    UtilToast.show(amount.getHint().toString());
                    return;
                }

                if (memberOrderOrderRefundPost.refund_type.equals("")) {
                    UtilToast.show("请选择退款账户类型");
                    return;
                }

                if (!memberOrderOrderRefundPost.refund_type.equals("余额")) {
                    // The trimmed account is only read for non-balance types. For balance,
                    // refund_account keeps whatever value it already had.
                    memberOrderOrderRefundPost.refund_account = account.getText().toString().trim();
                    if (memberOrderOrderRefundPost.refund_account.equals("")) {
                        UtilToast.show("请输入退款账号");
                        return;
                    }
                }

                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> child) {

                        // At least one picture is required. picArr is cleared before refilling, so
                        // a repeated submit sends only the current pictures rather than piling up
                        // files.
                        if (child.size() < 1) {
                            UtilToast.show("请设置凭证图片");
                        } else {
                            memberOrderOrderRefundPost.picArr.clear();
                            for (int i = 0; i < child.size(); i++) {
                                memberOrderOrderRefundPost.picArr.add(new File(child.get(i).path));
                            }

                            memberOrderOrderRefundPost.execute(getActivity());
                        }
                    }
                });
                break;
        }
    }
}
