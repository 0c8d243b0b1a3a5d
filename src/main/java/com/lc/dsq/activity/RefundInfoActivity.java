/*
 * Builds and submits a refund or return request for an order. StartActivity stores the caller's
 * callback in a static field and passes the order details as intent extras. onCreate reads the
 * "type" extra to lock the screen to refund ("1") or return ("2"), or to let the user pick either.
 * It sets up the refund-account row according to the DSQCongfig flags, prepares a grid of up to
 * three photos, and fetches the refundable amount. Submitting validates the cause, the amount
 * against the "price" extra, and the account type, then attaches the photo files and posts. A 200
 * response refreshes the refund record list, calls the static callback, and closes this screen and
 * two earlier ones.
 */
package com.lc.dsq.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.adapter.PictureAdapter;
import com.lc.dsq.conn.GetRefundAmountGet;
import com.lc.dsq.conn.MemberOrderOrderRefundPost;
import com.lc.dsq.dialog.SelectTypeDialog;
import com.lc.dsq.fragment.ChangRefundRecordFragment;
import com.lc.dsq.popup.ReasonPopup;
import com.lc.dsq.popup.SelectTypePopup;
import com.module.selector.MultiImageSelectorActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RefundInfoActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.chang_refund_apply_return)
    private TextView retrun;
    @BoundView(R.id.chang_refund_apply_refund)
    private TextView refund;
    @BoundView(R.id.chang_refund_apply_amountc)
    private EditText amount;
    @BoundView(R.id.chang_refund_apply_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.chang_refund_apply_explain)
    private EditText explain;
    @BoundView(isClick = true, value = R.id.chang_refund_apply_submit)
    private TextView submint;
    @BoundView(R.id.type)
    private TextView type;
    @BoundView(R.id.choose_type)
    private LinearLayout choose_type;
    @BoundView(R.id.ll_reason)
    private LinearLayout ll_reason;
    @BoundView(R.id.chang_refund_apply_cause)
    private EditText cause;
    @BoundView(R.id.account)
    private EditText account;
    @BoundView(R.id.select_type_arrow)
    private ImageView select_type_arrow;

    @BoundView(R.id.select_account)
    private TextView select_account;
    @BoundView(R.id.reason)
    private TextView reason;


    //退款申请提交成功后通知调用方
    public static RefundCallBack RefundCallBack;
    /**
     * Request code for the multi-image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 200;
    private PictureAdapter pictureAdapter;
    private float Price = 0;
    /**
     * Payment-method label taken from the "way" extra; it becomes the fixed refund account type
     * when neither DSQCongfig flag is set.
     */
    private String way = "";
    /**
     * "0" locks the screen to refund and "1" locks it to return; any other value, including the
     * default "all", lets the user switch tabs.
     */
    private String refund_type = "all";

    private ReasonPopup reasonPopup;
    private SelectTypeDialog selectTypeDialog;
    private SelectTypePopup selectTypePopup;

    /**
     * One request object collects the whole form. onCreate sets order_number and tracking_number,
     * the tabs set type, the flags or the type dialog set refund_type, the reason popup sets
     * cause, and submit sets amount, explain, refund_account and picArr.
     */
    private MemberOrderOrderRefundPost memberOrderOrderRefundPost = new MemberOrderOrderRefundPost(new AsyCallBack<MemberOrderOrderRefundPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderRefundPost.Info info) throws Exception {
            if (info.code == 200) {
                // Wrapped in try so that a missing or mismatched fragment callback does not skip
                // the caller notification and the closing steps that follow.
                try {
                    ((ChangRefundRecordFragment.ChangRefundRecordCallBack) RefundInfoActivity.this.getAppCallBack(ChangRefundRecordFragment.class)).refresh();
                } catch (Exception regtc) {
                }
                RefundCallBack.onRefund();
                finish();
                // Besides this screen, the refund entry and order details screens are closed too.
                BaseApplication.INSTANCE.finishActivity(ChangRefundActivity.class);
                BaseApplication.INSTANCE.finishActivity(OrderDetailsActivity.class);
                UtilToast.show("申请提交成功");

            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * The server's refundable amount replaces whatever the amount field holds, including a price
     * prefilled in onCreate, and the field is locked so it cannot be edited.
     */
    private GetRefundAmountGet getRefundAmountGet = new GetRefundAmountGet(new AsyCallBack<GetRefundAmountGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetRefundAmountGet.Info info) throws Exception {
            amount.setText(info.data);
            amount.setFocusable(false);
            amount.setFocusableInTouchMode(false);

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_info);

        // If reading the extras throws, both fields fall back to their declared defaults.
        try {
            way = getIntent().getStringExtra("way");
            refund_type = getIntent().getStringExtra("type");
        } catch (Exception regs) {
            regs.printStackTrace();
            way = "";
            refund_type = "all";
        }


        setTitleName("退换货");

        //输入框获得焦点时 关闭弹窗
        amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    if(reasonPopup!=null){
                        reasonPopup.dismiss();
                    }
                    if(selectTypeDialog!=null){
                        selectTypeDialog.dismiss();
                    }
                }
            }
        });
        account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(reasonPopup!=null){
                        reasonPopup.dismiss();
                    }
                    if(selectTypeDialog!=null){
                        selectTypeDialog.dismiss();
                    }
                }
            }
        });

        // Example: type "0" calls setType(refund, retrun), which highlights refund, sends type
        // "1", and makes the return tab unclickable.
        if (refund_type.equals("0")) {
            setType(refund, retrun);
        } else if (refund_type.equals("1")) {
            setType(retrun, refund);
        } else {
            // With no lock, clicking the return tab in code preselects return (type "2"), and then
            // both tabs get listeners so the user can switch.
            onClick(retrun);
            retrun.setOnClickListener(this);
            refund.setOnClickListener(this);
            memberOrderOrderRefundPost.type = "2";
        }


        /**
         * 图片列表
         */

        recyclerView.setAdapter(pictureAdapter = new PictureAdapter(this) {
            // Caps the shown items at three whatever the adapter holds; for example, a count of 5
            // becomes 3.
            @Override
            public int getItemCount() {
                int i = super.getItemCount();
                return i > 3 ? 3 : i;
            }

            @Override
            public void onPhone() {
                // Request code 100 routes the camera permission result to doSomething or doFail,
                // which are annotated with the same code.
                PermissionGen.with(RefundInfoActivity.this)
                        .addRequestCode(100)
                        .permissions(Manifest.permission.CAMERA).request();
            }
        });
        // Lays the photos out in three columns.
        recyclerView.setLayoutManager(pictureAdapter.gridLayoutManager(this, 3));

        memberOrderOrderRefundPost.order_number = getIntent().getStringExtra("shop_order_number");
        memberOrderOrderRefundPost.tracking_number = getIntent().getStringExtra("express_number");

        // With isRefundType set, the user chooses the account type from a dialog. Otherwise the
        // type is fixed, either to balance or to the "way" label.
        if (DSQCongfig.isRefundType) {
            choose_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Http.getInstance().show();
                    UtilKeyBoard.closeKeybord(amount);
                    UtilKeyBoard.closeKeybord(account);
                    Http.getInstance().dismiss();

                    // Tapping the row toggles the dialog: it closes the dialog if it is showing
                    // and opens it otherwise.
                    if (selectTypeDialog != null) {
                        if (selectTypeDialog.isShowing()) {
                            selectTypeDialog.dismiss();
                        } else {
                            showSelect();
                        }
                    } else {
                        showSelect();
                    }

                }
            });
        } else {

            if (DSQCongfig.isShowBalance) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) choose_type.getLayoutParams();
                // A LayoutParams width is in pixels, so this sets a fixed 220 px.
                llp.width = 220;
                choose_type.setLayoutParams(llp);

                LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llp1.leftMargin = 1;
                llp1.gravity = Gravity.CENTER;
                type.setLayoutParams(llp1);

                // In the balance case the account input and the arrow are hidden, because no
                // account number is needed.
                type.setText("余额");
                memberOrderOrderRefundPost.refund_type = "余额";

                account.setVisibility(View.GONE);
                select_type_arrow.setVisibility(View.GONE);

                select_account.setText("退款账户");

            } else {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) choose_type.getLayoutParams();
                llp.width = 220;
                choose_type.setLayoutParams(llp);

                LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llp1.leftMargin = 1;
                llp1.gravity = Gravity.CENTER;
                type.setLayoutParams(llp1);

                select_account.setText("");

                account.setVisibility(View.GONE);
                select_type_arrow.setVisibility(View.GONE);

                type.setText(way);
                memberOrderOrderRefundPost.refund_type = way;

                float price = 0;
                try {
                    // getFloatExtra returns 0 when the extra is absent. Concatenating a float
                    // gives text such as "99.5" for 99.5f.
                    price = getIntent().getFloatExtra("price", 0);
                } catch (Exception rege) {
                    rege.printStackTrace();
                }
                memberOrderOrderRefundPost.amount = price + "";
                amount.setText(price + "");

                amount.setFocusable(false);
                amount.setFocusableInTouchMode(false);

            }
        }

        ll_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReasonPopup();
            }
        });

        // Uses the same "id" extra as the submit flow; the response handler then fills in and
        // locks the amount.
        getRefundAmountGet.id = getIntent().getStringExtra("id");
        getRefundAmountGet.execute();

    }


    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Lets the picker choose only the free slots: with 1 photo already chosen,
        // max_select_count is 3 - 1 = 2.
        pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
            @Override
            public void onItemList(List<PictureAdapter.PhoneItem> list) {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 3 - list.size());
                // 选择模式
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
    }

    @PermissionFail(requestCode = 100)
    public void doFail() {
        UtilToast.show("请开启应用相关权限");
    }


    /**
     * Creates the popup lazily on first use and shows it; later calls toggle it. Choosing an item
     * sets both the label and the request cause.
     */
    private void showReasonPopup() {
        if (reasonPopup == null) {
            reasonPopup = new ReasonPopup(this, getWindow().getDecorView()) {
                @Override
                public void onItem(String text) {
                    reason.setText(text);
                    reason.setTextColor(getResources().getColor(R.color.s21));
                    memberOrderOrderRefundPost.cause = text;
                    dismiss();
                }
            };
            reasonPopup.showAsDropDown(ll_reason);
        } else {
            UtilKeyBoard.closeKeybord(account);
            if (reasonPopup.isShowing()) {
                reasonPopup.dismiss();
            } else {
                reasonPopup.showAsDropDown(ll_reason);
            }
        }
    }

    /**
     * Creates the dialog lazily on first use and shows it; later calls toggle it. Each choice
     * writes its label into refund_type and shows the account input, except for balance, which
     * hides it.
     */
    private void showSelect() {
        if (selectTypeDialog == null) {
            selectTypeDialog = new SelectTypeDialog(this) {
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
            selectTypeDialog.show();
        } else {
            if (selectTypeDialog.isShowing()) {
                selectTypeDialog.dismiss();
            } else {
                selectTypeDialog.show();
            }
        }
    }

    /**
     * Highlights tabFocus, dims tab1, and leaves only tabFocus clickable. The refund tab maps to
     * type "1" and the return tab to "2".
     */
    private void setType(TextView tabFocus, TextView tab1) {
        setTab(tabFocus, true);
        setTab(tab1, false);
        onClick(tabFocus);
        tabFocus.setOnClickListener(this);
        tab1.setOnClickListener(null);
        memberOrderOrderRefundPost.type = tabFocus.getId() == R.id.chang_refund_apply_refund ? "1" : "2";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Photo paths returned by the picker under "select_result".
            List<String> path = data.getStringArrayListExtra("select_result");
            // Keeps PhoneItem entries and supplies one new PhoneItem per returned path, followed
            // by a ButtonItem.
            pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                @Override
                public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                    return new Class[]{PictureAdapter.PhoneItem.class};
                }

                @Override
                public List<AppRecyclerAdapter.Item> getNewList() {
                    List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        PictureAdapter.PhoneItem phoneItem = new PictureAdapter.PhoneItem();
                        phoneItem.path = path.get(i);
                        list.add(phoneItem);
                    }
                    list.add(new PictureAdapter.ButtonItem());
                    return list;
                }
            });
            // Deleting a photo removes it from the adapter list by position and redraws the grid.
            pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    pictureAdapter.getList().remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Switches a tab between its highlighted and dimmed color and background.
     */
    private void setTab(TextView tab, boolean focus) {
        if (focus) {
            tab.setTextColor(getResources().getColor(R.color.e7));
            tab.setBackgroundResource(R.mipmap.jfsc_gx);
        } else {
            tab.setTextColor(getResources().getColor(R.color.s72));
            tab.setBackgroundResource(R.mipmap.chang_refund_off);
        }
    }

    @Override
    public void onBackPressed() {
        UtilKeyBoard.closeKeybord(amount);
        UtilKeyBoard.closeKeybord(account);

        //弹窗可能为空或 dismiss 时抛异常 这里try一下
        if ((reasonPopup != null && reasonPopup.isShowing()) || (selectTypePopup != null && selectTypePopup.isShowing())) {
            try {
                reasonPopup.dismiss();
            } catch (Exception regt) {

            }

            try {
                selectTypePopup.dismiss();
            } catch (Exception regt) {

            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: cause, empty amount, amount over the "price" extra, then
        // account type. Example: with price 50 and amount "60", the toast reports a maximum of
        // 50.0 and nothing is sent.
        if (v.getId() == R.id.chang_refund_apply_submit) {
            memberOrderOrderRefundPost.amount = amount.getText().toString();
            memberOrderOrderRefundPost.explain = explain.getText().toString();
            // The cause is set only by choosing an item in the reason popup.
            if (memberOrderOrderRefundPost.cause.equals("")) {
                UtilToast.show("请选择退款原因");
            } else if (memberOrderOrderRefundPost.amount.equals("")) {
                UtilToast.show(amount.getHint().toString());
            } else if (Float.parseFloat(memberOrderOrderRefundPost.amount) > getIntent().getFloatExtra("price", 0)) {
                UtilToast.show("最多可退款" + getIntent().getFloatExtra("price", 0) + "元");
            } else if (memberOrderOrderRefundPost.refund_type.equals("")) {
                UtilToast.show("请选择退款账户类型");
            } else {
                // The account number is read only for non-balance types.
                if (!memberOrderOrderRefundPost.refund_type.equals("余额")) {
                    memberOrderOrderRefundPost.refund_account = account.getText().toString().trim();
                    if (memberOrderOrderRefundPost.refund_account.equals("")) {

                    }
                }
                // picArr is cleared before it is refilled, so submitting again does not send
                // duplicate files.
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        memberOrderOrderRefundPost.picArr.clear();
                        for (int i = 0; i < list.size(); i++) {
                            memberOrderOrderRefundPost.picArr.add(new File(list.get(i).path));
                        }
                        memberOrderOrderRefundPost.execute(this);
                    }
                });
            }
        } else {
            // Any other click is a tab: both tabs are dimmed and then the clicked one is
            // highlighted.
            setTab(refund, false);
            setTab(retrun, false);
            setTab((TextView) v, true);
            switch (v.getId()) {
                case R.id.chang_refund_apply_refund:
                case R.id.chang_refund_apply_return:
                    // 退款 "1"  退货 "2"
                    memberOrderOrderRefundPost.type = v.getId() == R.id.chang_refund_apply_refund ? "1" : "2";
                    break;
            }
        }
    }

    /**
     * Stores the callback in the static field before launching. The extras keys set here are the
     * ones onCreate and the submit checks read back, and allPrice is the refund ceiling.
     */
    public static void StartActivity(Context context, String order_id, String type, String shop_order_number, String express_number, float allPrice, String way, RefundCallBack refundCallBack) {
        RefundCallBack = refundCallBack;
        context.startActivity(new Intent(context, RefundInfoActivity.class)
                .putExtra("shop_order_number", shop_order_number)
                .putExtra("express_number", express_number)
                .putExtra("type", type)
                .putExtra("price", allPrice)
                .putExtra("id", order_id)
                .putExtra("way", way));
    }

    /**
     * Called once a refund request succeeds, just before this screen closes.
     */
    public interface RefundCallBack {
        void onRefund();
    }
}
