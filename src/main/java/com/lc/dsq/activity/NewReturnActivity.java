/*
 * Shows the return or exchange state of one order. The order number, status and old status arrive
 * as intent extras written by StartActivity, and when an order number is present a refund-view
 * request fetches the refund type. Its reply drives reloadUI, which highlights one of two tabs by
 * type and picks a panel by status. Status "6" shows the review panel, "8" and "11" add nothing,
 * "12" wires up the logistics form with its company popup and submit button, and any other status
 * shows the refuse panel and fetches a contact phone. Submitting the logistics form posts the
 * return and closes the screen when the reply carries data.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.ContactGet;
import com.lc.dsq.conn.MemberOrderOrderRefundViewGet;
import com.lc.dsq.conn.SaleReturnPost;
import com.lc.dsq.listener.SoftKeyBoardListener;
import com.lc.dsq.popup.LogisticsPopup;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

public class NewReturnActivity extends BaseActivity {

    @BoundView(R.id.phone)
    private TextView phone;

    @BoundView(R.id.review)
    private ViewGroup review;

    @BoundView(R.id.refuse)
    private ViewGroup refuse;

    @BoundView(R.id.logistics)
    private ViewGroup logistics;

    @BoundView(R.id.rl_choose_logistics)
    private ViewGroup rl_choose_logistics;

    @BoundView(R.id.tv_logistics)
    private TextView tv_logistics;

    @BoundView(R.id.logistics_num)
    private EditText logistics_num;

    @BoundView(R.id.commit)
    private TextView commit;

    @BoundView(R.id.chang_refund_apply_refund)
    private TextView chang_refund_apply_refund;

    @BoundView(R.id.chang_refund_apply_return)
    private TextView chang_refund_apply_return;

    /**
     * Created on the first tap of rl_choose_logistics and reused after that; onBackPressed
     * dismisses it before leaving the screen.
     */
    LogisticsPopup popup;

    /**
     * True while the soft keyboard is open; the popup is not shown directly while this is set.
     */
    private boolean isShow;

    /**
     * True while the user wants the logistics popup open; the keyboard-hide listener reopens the
     * popup when this is set.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_return);
        setTitleName("退换货");

        // If reading the extras throws, all three values fall back to empty strings.
        try {
            status = getIntent().getStringExtra("status");
            order_number = getIntent().getStringExtra("order_number");
            status_old = getIntent().getStringExtra("status_old");
        } catch (Exception e) {
            e.printStackTrace();
            status = "";
            order_number = "";
            status_old = "";
        }

        initUI();

        // Without an order number no request is made, so reloadUI never runs: both tabs stay off
        // and no panel is chosen.
        if (order_number != null && !order_number.isEmpty()) {
            memberOrderOrderRefundViewGet.order_number = order_number;
            memberOrderOrderRefundViewGet.execute(context);
        }
    }

    @Override
    public void onBackPressed() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    private String order_number = "";
    private String status = "";
    private String status_old = "";
    private String type = "";


    private ContactGet contactGet = new ContactGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String contact) throws Exception {
            // An empty contact shows the server's toast instead of a phone number.
            if (!contact.equals("")) {
                phone.setText(contact);
            } else {
                UtilToast.show(toast);
            }
        }
    });

    private MemberOrderOrderRefundViewGet memberOrderOrderRefundViewGet = new MemberOrderOrderRefundViewGet(new AsyCallBack<MemberOrderOrderRefundViewGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderRefundViewGet.Info info) throws Exception {
            //[1：退款，2：退货退款]
            NewReturnActivity.this.type = info.type;
            // type is stored on the activity first because reloadUI reads the field, not the
            // reply.
            reloadUI();
        }

        // These overrides have empty bodies, so a failed request leaves the screen as initUI set
        // it.
        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    private SaleReturnPost saleReturnPost = new SaleReturnPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o) throws Exception {
            // Finishes only when the reply object is non-null; the toast is shown either way.
            if (o != null) {
                NewReturnActivity.this.finish();
            }
            UtilToast.show(toast);
        }

    });

    public void initUI() {
        // Starting state: both panels are hidden and both tabs are off until the refund-view reply
        // arrives.
        review.setVisibility(View.GONE);
        refuse.setVisibility(View.GONE);
        setTab(chang_refund_apply_refund, false);
        setTab(chang_refund_apply_return, false);
    }

    /**
     * Used for both tabs: true gives the selected look (color e7, jfsc_gx background) and false
     * the off look.
     */
    private void setTab(TextView textView, boolean isRefund) {
        if (isRefund) {
            textView.setTextColor(getResources().getColor(R.color.e7));
            textView.setBackgroundResource(R.mipmap.jfsc_gx);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundResource(R.mipmap.chang_refund_off);
        }
    }

    //退换货状态[1：退款，2：退货退款]
    public void reloadUI() {
        // A null type leaves the tabs untouched; an unknown value turns both off. Example: "2"
        // turns the refund tab off and the return tab on.
        if (type != null) {
            if (type.equals("1")) {//退款
                setTab(chang_refund_apply_refund, true);
                setTab(chang_refund_apply_return, false);
            } else if (type.equals("2")) {//退货退款
                setTab(chang_refund_apply_refund, false);
                setTab(chang_refund_apply_return, true);
            } else {
                setTab(chang_refund_apply_refund, false);
                setTab(chang_refund_apply_return, false);
            }
        }

        if (status.equals("6")) {//换货待审核
            review.setVisibility(View.VISIBLE);
        } else if (status.equals("8") || status.equals("11")) {//换货物流退货

        } else if (status.equals("12")) {//退货审核
            logistics.setVisibility(View.VISIBLE);

            // Toggles the popup. If it is showing, the tap closes it and clears isClick. Otherwise
            // the tap sets isClick and closes the keyboard, and it shows the popup at once only if
            // the keyboard is already down; if not, the keyboard-hide listener shows it.
            rl_choose_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popup != null) {
                        if (popup.isShowing()) {
                            isClick = false;
                            popup.dismiss();
                        } else {
                            isClick = true;
                            try {
                                UtilKeyBoard.closeKeybord(logistics_num);
                            } catch (Exception e) {

                            }
                            if (isShow == false) {
                                popup.showAsDropDown(rl_choose_logistics);
                            }
                        }
                    } else {
                        // The first tap builds the popup; onItem writes the choice into
                        // tv_logistics, recolors it s21, and dismisses the popup.
                        popup = new LogisticsPopup(context, view) {
                            @Override
                            public void onItem(String str) {
                                tv_logistics.setText(str);
                                tv_logistics.setTextColor(NewReturnActivity.this.getResources().getColor(R.color.s21));
                                NewReturnActivity.this.popup.dismiss();
                                isClick = false;
                            }
                        };
                        isClick = true;
                        try {
                            UtilKeyBoard.closeKeybord(logistics_num);
                        } catch (Exception e) {

                        }
                        if (isShow == false) {
                            popup.showAsDropDown(rl_choose_logistics);
                        }
                    }
                }
            });

            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No choice is detected by matching the placeholder text, which onItem
                    // replaces with the picked company.
                    if (tv_logistics.getText().toString().equals("请选择物流公司")) {
                        UtilToast.show("请选择物流公司");
                        return;
                    }

                    if (logistics_num.getText().toString().trim().length() == 0) {
                        UtilToast.show("请输入物流单号");
                        return;
                    }

                    saleReturnPost.shop_order_number = order_number;
                    // The trimmed number is sent, the same value the empty check above tested.
                    saleReturnPost.express_number = logistics_num.getText().toString().trim();
                    saleReturnPost.express_name = tv_logistics.getText().toString();
                    saleReturnPost.execute();
                }
            });

            // Registered each time reloadUI runs with status "12".
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    isShow = true;
                }

                @Override
                public void keyBoardHide(int height) {
                    isShow = false;
                    //当软键盘关闭的时候再更新popupwindow位置
                    if (isClick) {
                        // isClick is only ever set true once popup exists, so popup is non-null
                        // here.
                        popup.showAsDropDown(rl_choose_logistics);
                    }
                }
            });

        } else {
            // Fallback panel: fetches the contact number, and tapping the number dials it.
            refuse.setVisibility(View.VISIBLE);
            contactGet.execute();
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilApp.call(phone.getText().toString());
                }
            });
        }
    }

    /**
     * The extra keys written here must match the names onCreate reads back.
     */
    public static void StartActivity(Context context, String order_number, String status, String status_old) {
        Intent intent = new Intent(context, NewReturnActivity.class);
        intent.putExtra("order_number", order_number);
        intent.putExtra("status", status);
        intent.putExtra("status_old", status_old);
        context.startActivity(intent);
    }
}
