/*
 * A four-tab header for wallet details. A click forwards the tab's view id to the static
 * OnTabCallBack, which runs the matching abstract method unless that id is already the committed
 * tab. The callback's handler(context) commits the pending id and sends a broadcast, and the
 * view's Receiver, registered while attached, recolors the tabs from the committed id. The
 * highlight therefore changes only after the callback's owner calls handler.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.receiver.AppReceiver;

public class MyWalletDetailsTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Shared by every instance; while it is null, clicks do nothing because the resulting
     * exception is swallowed.
     */
    public static OnTabCallBack OnTabCallBack;

    private ViewGroup all, recharge, deposit, consume;

    public MyWalletDetailsTabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_wallet_details_tab, this);
        all = (ViewGroup) findViewById(R.id.mywallet_details_tab_all);
        all.setOnClickListener(this);
        recharge = (ViewGroup) findViewById(R.id.mywallet_details_tab_recharge);
        recharge.setOnClickListener(this);
        deposit = (ViewGroup) findViewById(R.id.mywallet_details_tab_deposit);
        deposit.setOnClickListener(this);
        consume = (ViewGroup) findViewById(R.id.mywallet_details_tab_consume);
        consume.setOnClickListener(this);
        // Selects the all tab at construction, but only if OnTabCallBack is already assigned.
        onClick(all);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.mywallet_details_tab_all:
                case R.id.mywallet_details_tab_recharge:
                case R.id.mywallet_details_tab_deposit:
                case R.id.mywallet_details_tab_consume:
                    OnTabCallBack.setTabId(v.getId());
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears all four tabs, then highlights the matching one; an unknown id, such as the initial
     * 0, leaves all of them cleared.
     */
    private void checkId(final int id) {
        setTab(all, false);
        setTab(recharge, false);
        setTab(deposit, false);
        setTab(consume, false);
        switch (id) {
            case R.id.mywallet_details_tab_all:
                setTab(all, true);
                break;
            case R.id.mywallet_details_tab_recharge:
                setTab(recharge, true);
                break;
            case R.id.mywallet_details_tab_deposit:
                setTab(deposit, true);
                break;
            case R.id.mywallet_details_tab_consume:
                setTab(consume, true);
                break;

        }

    }

    /**
     * Expects child 0 to be the TextView label and child 1 the underline view; any other layout is
     * skipped silently by the catch.
     */
    private void setTab(final ViewGroup viewGroup, final boolean isCheck) {
        try {
            if (isCheck) {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.e7));
            } else {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the pending tab (tabId, set on click) apart from the committed tab (static TAB_ID, set
     * by handler). Building a new callback resets TAB_ID to 0, so the first click on any tab
     * fires.
     */
    public static abstract class OnTabCallBack {

        private static int TAB_ID = 0;

        private int tabId;

        public OnTabCallBack() {
            TAB_ID = 0;
        }

        /**
         * Only a click on the committed tab returns early; clicking a pending tab that is not yet
         * committed fires its method again.
         */
        void setTabId(final int id) {
            if (TAB_ID == id) {
                return;
            }
            tabId = id;
            switch (id) {
                case R.id.mywallet_details_tab_all:
                    onAll();
                    break;
                case R.id.mywallet_details_tab_recharge:
                    onRecharge();
                    break;
                case R.id.mywallet_details_tab_deposit:
                    onDeposit();
                    break;
                case R.id.mywallet_details_tab_consume:
                    onConsume();
                    break;

            }
        }

        int getHandler() {
            return TAB_ID;
        }

        /**
         * Commits the pending tab and broadcasts so attached tab views repaint; call it once the
         * selection is accepted.
         */
        public void handler(final Context context) {
            TAB_ID = tabId;
            SendBroadcast(context);
        }

        public abstract void onAll();

        public abstract void onRecharge();

        public abstract void onDeposit();

        public abstract void onConsume();
    }

    private static void SendBroadcast(final Context context) {
        // The tabs repaint only if this action equals receiver.createAction(), which is the action
        // used when registering.
        context.sendBroadcast(new Intent(Receiver.class.toString()));
    }

    private Receiver receiver = new Receiver();

    public class Receiver extends AppReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                OnTabCallBack.getHandler();
                checkId(OnTabCallBack.getHandler());
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so only attached views repaint on the
        // broadcast.
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
