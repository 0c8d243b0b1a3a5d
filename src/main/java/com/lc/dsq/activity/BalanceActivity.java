/*
 * Shows the wallet balance with a paged transaction list and a withdrawal flow. The balance sits
 * in a header view added to an XRecyclerView. MemberCapitalGet fills both the header and the list,
 * and each finished load then requests ProportionGet so the dialog data stays current. A
 * withdrawal first checks for a bank card. Code 400 opens the card screen, while a card on file
 * shows a confirm dialog whose commit opens the amount dialog. A checked amount is posted with
 * WithdrawDepositPost, after which page 1 is reloaded. proInfo and currentInfo hold the latest
 * responses and are shared across these callbacks.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.NewBalanceDetailAdapter;
import com.lc.dsq.conn.MemberCapitalGet;
import com.lc.dsq.conn.MemberOrderOrderRefundRecordGet;
import com.lc.dsq.conn.MyWalletBankCardGet;
import com.lc.dsq.conn.ProportionGet;
import com.lc.dsq.conn.WithdrawDepositPost;
import com.lc.dsq.dialog.MyWalletBankCardDialog;
import com.lc.dsq.dialog.WithdrawKnowDialog;
import com.lc.dsq.dialog.WithdrawalDialog;
import com.lc.dsq.utils.FloatCalculator;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public class BalanceActivity extends BaseActivity {
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    private NewBalanceDetailAdapter adapter;
    /**
     * Header inflated in onCreate before the first load, because the MemberCapitalGet callback
     * looks up the balance TextView inside it.
     */
    View view;

    private TextView tv_withdrawal;

    /**
     * Stays null until ProportionGet succeeds. showWithdrawal will not open the amount dialog
     * while it is null.
     */
    private ProportionGet.Info proInfo;

    /**
     * Latest loaded page. onLoad reads it to decide on paging, and onCommit reads it to cap the
     * amount.
     */
    private MemberCapitalGet.Info currentInfo;

    private ProportionGet proportionGet = new ProportionGet(new AsyCallBack<ProportionGet.Info>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onSuccess(String toast, int type, ProportionGet.Info info) throws Exception {
            proInfo = info;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    public MemberCapitalGet memberCapitalGet = new MemberCapitalGet(new AsyCallBack<MemberCapitalGet.Info>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            adapter.dismissLoad();
            recyclerView.refreshComplete();

            // Runs after every list load, whether it succeeded or failed, so proInfo is requested
            // again each time.
            proportionGet.execute();
        }

        @Override
        public void onSuccess(String toast, int type, final MemberCapitalGet.Info info) throws Exception {
            currentInfo = info;

            TextView textView = (TextView) view.findViewById(R.id.balance);
            textView.setText(info.balance);

            // The type is the third argument passed to execute. Calls in this class pass 0 to
            // replace the list (refresh, after a withdrawal) and 1 to append the next page.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    // An empty first page shows the empty-state view keyed by this screen's
                    // MemberCapitalGet.
                    AsyActivityView.nothing(context, MemberCapitalGet.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    public WithdrawDepositPost withdrawDepositPost = new WithdrawDepositPost(new AsyCallBack<WithdrawDepositPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, WithdrawDepositPost.Info info) throws Exception {
            // Resets to page 1 and reloads, so the header balance and list show the state after
            // the withdrawal.
            memberCapitalGet.page = 1;
            memberCapitalGet.execute(context, false, 0);

            // The server's message is shown in a dialog. onKnow does nothing, so the dialog only
            // informs the user.
            WithdrawKnowDialog withdrawKnowDialog = new WithdrawKnowDialog(BalanceActivity.this, toast) {
                @Override
                public void onKnow() {

                }
            };
            withdrawKnowDialog.show();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        setTitleName("余额");

        setRightName("说明");

        view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(this).inflate(R.layout.head_balance, null));

        recyclerView.addHeaderView(view);

        adapter = new NewBalanceDetailAdapter(this) {
            @Override
            public void onLoad() {
                // More pages remain while total exceeds per_page × current_page. For example,
                // total 25 with per_page 10 at page 2 gives 25 > 20, so page 3 is requested. At
                // page 3, 25 > 30 is false, so the loading indicator is dismissed.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    memberCapitalGet.page = currentInfo.current_page + 1;
                    memberCapitalGet.execute(context, false, 1);
                } else {
                    adapter.dismissLoad();
                }
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setLoad(true);

        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));

        // The XRecyclerView's own load-more stays off and its onLoadMore is empty. Paging goes
        // only through the adapter's onLoad.
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 with type 0, replacing the list.
                memberCapitalGet.page = 1;
                memberCapitalGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {

            }
        });

        memberCapitalGet.execute();

        tv_withdrawal = (TextView) view.findViewById(R.id.tv_withdrawal);

        tv_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap makes a fresh request, so the card check always uses the current server
                // data.
                new MyWalletBankCardGet(new AsyCallBack<MyWalletBankCardGet.Info>() {
                    @Override
                    public void onSuccess(String toast, int type, MyWalletBankCardGet.Info info) throws Exception {
                        if (info.code == 400) {
                            startActivity(new Intent(BalanceActivity.this, MyWalletBankCardActivity.class).putExtra("from_type",MyWalletBankCardActivity.FROM_MY_BALANCE));
                        } else if (info.code == 200 && info.dataBeans.size() > 0) {
                            // Only the first card returned is offered in the dialog. Cancelling
                            // opens the card screen instead.
                            MyWalletBankCardGet.DataBean bean = info.dataBeans.get(0);
                            new MyWalletBankCardDialog(BalanceActivity.this, bean.cardholder_name, bean.bank_name, bean.opening_bank, bean.cardholder_number) {
                                @Override
                                public void onCancle() {
                                    startActivity(new Intent(BalanceActivity.this, MyWalletBankCardActivity.class).putExtra("from_type",MyWalletBankCardActivity.FROM_MY_BALANCE));
                                }

                                @Override
                                public void onCommit() {
                                    showWithdrawal();
                                }
                            }.show();
                        } else {
                            UtilToast.show(toast);
                        }
                    }
                }).execute();
            }
        });

    }

    @Override
    public void onRightClick(View view) {
        startActivity(new Intent(this, IntegralRegulationActivity.class).putExtra("type", "4"));
    }

    public void showWithdrawal() {
        // Without the proportion data it requests that data and returns, so the amount dialog does
        // not open on this call.
        if (proInfo == null) {
            proportionGet.execute();
            return;
        }
        // getShouxufei() is read as a percentage. A value of 5 gives 1 − 5/100 = 0.95 as the third
        // argument.
        WithdrawalDialog withdrawalDialog = new WithdrawalDialog(context, "请输入提现金额", (1 - Double.parseDouble("" + proInfo.getShouxufei()) / 100), proInfo.getShouxufei()) {
            @Override
            public void onCommit(float status, String bank, String bank_no, String price) {
                FloatCalculator.floatToDouble(status);
                double num;
                try {
                    num = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    num = 0;
                }
                // The amount must be above 0 and at most the current balance. Text that is not a
                // number, such as ".", counts as 0.
                if (num <= 0) {
                    UtilToast.show("请输入有效的提现金额");
                    return;
                }
                // An amount is also rejected while no page has loaded, since there is no balance
                // to compare with. For example, balance "100.50" with input "100.6" is rejected.
                if (currentInfo == null || num > Double.parseDouble(currentInfo.balance)) {
                    UtilToast.show("请输入有效的提现金额");
                    return;
                }
                // The raw input text is posted, not the parsed number.
                withdrawDepositPost.price = price;
                withdrawDepositPost.execute();
                // The dialog closes only after a valid amount. Rejected amounts leave it open for
                // correction.
                dismiss();
            }
        };
        withdrawalDialog.show();
    }
}
