/*
 * Return/exchange screen for one order, driven by the "status" and "order_num" intent extras. The
 * status picks which of the review, refused or shipping panels is shown, and a contact request
 * fills a tappable phone number. The logistics picker popup is coordinated with the soft keyboard:
 * if the keyboard is up, the popup waits and opens in keyBoardHide. isShow tracks the keyboard,
 * and isClick records that the popup should open. Submitting checks the chosen company and
 * tracking number, then posts them with the order number.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.ContactGet;
import com.lc.dsq.conn.SaleReturnPost;
import com.lc.dsq.listener.SoftKeyBoardListener;
import com.lc.dsq.popup.LogisticsPopup;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

public class SaleReturnActivity extends BaseActivity {
    @BoundView(R.id.commit)
    private TextView commit;
    private SaleReturnPost saleReturnPost = new SaleReturnPost(new AsyCallBack() {
        @Override
        public void onSuccess(String success, int type, Object o) throws Exception {
            // The screen closes only when the response carries an object; the server message is
            // shown in both cases.
            if(o != null){
              finish();
            }
            UtilToast.show(success);
        }
    });
    @BoundView(R.id.rl_choose_logistics)
    private ViewGroup rl_choose_logistics;
    @BoundView(R.id.tv_logistics)
    private TextView tv_logistics;
    @BoundView(R.id.logistics_num)
    private EditText logistics_num;
    @BoundView(R.id.review)
    private ViewGroup review;
    @BoundView(R.id.refuse)
    private ViewGroup refuse;
    @BoundView(R.id.logistics)
    private ViewGroup logistics;

    LogisticsPopup popup;
    /**
     * Set by the keyboard listener; true while the soft keyboard is visible.
     */
    private boolean isShow;
    /**
     * True when the user has asked for the popup and it is still expected open; the keyboard-hide
     * callback reopens the popup while this holds.
     */
    private boolean isClick = false;
    @BoundView(R.id.phone)
    private TextView phone;

    private ContactGet contactGet = new ContactGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            // An empty contact string leaves the phone label as it was and shows the server
            // message instead.
            if (!s.equals("")) {
                phone.setText(s);
            } else {
                UtilToast.show(toast);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_return);
        setTitleName("退换货");

        contactGet.execute();

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever text the label holds, even if the contact request has not filled
                // it yet.
                UtilApp.call(phone.getText().toString());
            }
        });
        //审核中
        if (getIntent().getStringExtra("status").equals("6")) {
            review.setVisibility(View.VISIBLE);
        }
        //拒绝
        if (getIntent().getStringExtra("status").equals("11")) {
            refuse.setVisibility(View.VISIBLE);
        }
        //发货
        if (getIntent().getStringExtra("status").equals("12")) {
            logistics.setVisibility(View.VISIBLE);
        }

        rl_choose_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused after that; a tap while it is
                // open closes it.
                if (popup != null) {
                    if (popup.isShowing()) {
                        isClick = false;
                        popup.dismiss();
                    } else {
                        isClick = true;
                        try {
                            // Closing the keyboard may fail; the error is ignored so the popup
                            // logic still runs.
                            UtilKeyBoard.closeKeybord(logistics_num);
                        } catch (Exception e) {

                        }
                        // With the keyboard still up, the popup is not shown here; keyBoardHide
                        // shows it because isClick is now true.
                        if (!isShow) {
                            popup.showAsDropDown(rl_choose_logistics);
                        }
                    }
                } else {

                    // Choosing a company sets the label, recolors it, closes the popup and clears
                    // isClick so a later keyboard hide does not reopen it.
                    popup = new LogisticsPopup(context, v) {
                        @Override
                        public void onItem(String name) {
                            tv_logistics.setText(name);
                            tv_logistics.setTextColor(getResources().getColor(R.color.s21));
                            popup.dismiss();
                            isClick = false;
                        }
                    };

                    isClick = true;
                    try {
                        UtilKeyBoard.closeKeybord(logistics_num);
                    } catch (Exception e) {

                    }
                    if (!isShow) {
                        popup.showAsDropDown(rl_choose_logistics);
                    }
                }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label still equals this fixed prompt, no company counts as chosen and
                // nothing is posted.
                if (tv_logistics.getText().toString().equals("请选择物流公司")) {
                    UtilToast.show("请选择物流公司");
                    return;
                }
                // A number made only of spaces is rejected, because it is trimmed before the
                // length check.
                if (logistics_num.getText().toString().trim().length() == 0) {
                    UtilToast.show("请输入物流单号");
                    return;
                }
                // Order number comes from the "order_num" extra; the company name is the label
                // text picked in the popup.
                saleReturnPost.shop_order_number = getIntent().getStringExtra("order_num");
                saleReturnPost.express_number = logistics_num.getText().toString().trim();
                saleReturnPost.express_name = tv_logistics.getText().toString();
                saleReturnPost.execute();
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isShow = true;
            }

            @Override
            public void keyBoardHide(int height) {
                isShow = false;
                // popup is never null here, because isClick is set to true only right next to a
                // code path where popup already exists.
                if (isClick) {
                    popup.showAsDropDown(rl_choose_logistics);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and clears isClick; only when no popup is showing does
        // it leave the screen.
        if (popup != null && popup.isShowing()) {
            isClick = false;
            popup.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
