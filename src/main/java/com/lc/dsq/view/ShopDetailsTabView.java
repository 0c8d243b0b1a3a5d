/*
 * Shop page tab bar (home, all, sales, news) with an embedded ScreenOneView sort row that is
 * visible only under All. Taps go to the static OnTabCallBack: setTabId stores the tab as pending
 * and fires its callback, and the screen changes only after handler(context) commits it to the
 * shared TAB_ID and broadcasts. The Receiver, registered while attached, then recolors the tabs
 * with checkId; on All it also commits the sort row's pending choice through onScreenCallBack.
 * Sort, price and form events from the row go unchanged to the same static OnTabCallBack.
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

public class ShopDetailsTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so every instance shares one callback. It must be assigned before taps take effect;
     * while it is null each call on it throws and the catch swallows it.
     */
    public static OnTabCallBack OnTabCallBack;

    private Receiver receiver = new Receiver();

    private ViewGroup home;

    private ViewGroup all;

    private ViewGroup sales;

    private ViewGroup news;

    private ScreenOneView screen;

    public ShopDetailsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shop_details_tab, this);
        home = (ViewGroup) findViewById(R.id.shop_details_tab_home);
        home.setOnClickListener(this);
        all = (ViewGroup) findViewById(R.id.shop_details_tab_all);
        all.setOnClickListener(this);
        sales = (ViewGroup) findViewById(R.id.shop_details_tab_sales);
        sales.setOnClickListener(this);
        news = (ViewGroup) findViewById(R.id.shop_details_tab_news);
        news.setOnClickListener(this);
        screen = (ScreenOneView) findViewById(R.id.shop_details_screen);
        // onScreenCallBack is declared further down, but field initializers run before this
        // constructor body, so the row receives a non-null callback.
        screen.setOnScreenCallBack(onScreenCallBack);
        // Selects the home tab at start.
        onClick(home);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // All first resets the screen row (shown only on All; its sorts re-query the goods
                // list), then falls through to the shared setTabId call. The others skip the reset.
                case R.id.shop_details_tab_all:
                    screen.refresh();
                case R.id.shop_details_tab_home:
                case R.id.shop_details_tab_news:
                case R.id.shop_details_tab_sales:
                    OnTabCallBack.setTabId(v.getId());
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deselects every tab and hides the sort row, then marks the given tab. An id that matches no
     * tab, such as the initial 0, leaves all of them unselected and the row hidden.
     */
    private void checkId(int id) {
        setTab(home, false);
        setTab(all, false);
        setTab(sales, false);
        setTab(news, false);
        screen.setVisibility(GONE);
        switch (id) {
            case R.id.shop_details_tab_all:
                setTab(all, true);
                screen.setVisibility(VISIBLE);
                break;
            case R.id.shop_details_tab_home:
                setTab(home, true);
                break;
            case R.id.shop_details_tab_news:
                setTab(news, true);
                break;
            case R.id.shop_details_tab_sales:
                setTab(sales, true);
                break;
        }
    }

    /**
     * Child 0 is the label and child 1 the underline: e7 for both when selected, s72 text with an
     * eight0 line otherwise.
     */
    private void setTab(ViewGroup viewGroup, boolean isTab) {
        try {
            if (isTab) {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.e7));
            } else {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered under the action from AppReceiver's createAction, only while the view is
        // attached.
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * Sends no extras; the receiver reads the tab to show from the static TAB_ID instead.
     */
    private static void SendBroadcast(Context context) {
        context.sendBroadcast(new Intent(Receiver.class.toString()));
    }

    public static abstract class OnTabCallBack {
        /**
         * Committed tab, shared by all callbacks. Each new callback resets it to 0, so the next
         * tap fires even for the tab already shown.
         */
        private static int TAB_ID = 0;
        private int tabId;

        public OnTabCallBack() {
            TAB_ID = 0;
        }

        void setTabId(int tabId) {
            // Example: with TAB_ID = home, a sales tap sets tabId = sales and runs onSales. After
            // handler, TAB_ID = sales, and the broadcast makes checkId underline Sales and hide
            // the row. Another sales tap then does nothing.
            if (TAB_ID != tabId) {
                this.tabId = tabId;
                switch (tabId) {
                    case R.id.shop_details_tab_all:
                        onAll();
                        break;
                    case R.id.shop_details_tab_home:
                        onHome();
                        break;
                    case R.id.shop_details_tab_news:
                        onNew();
                        break;
                    case R.id.shop_details_tab_sales:
                        onSales();
                        break;
                }
            }
        }

        /**
         * Returns the committed TAB_ID, not the pending tabId.
         */
        int getHandler() {
            return TAB_ID;
        }

        public void handler(Context context) {
            TAB_ID = tabId;
            SendBroadcast(context);
        }

        public abstract void onAll();

        public abstract void onHome();

        public abstract void onSales();

        public abstract void onNew();

        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onBoutique();

        public abstract void onPrice(int id);

        public abstract void onForm(boolean isForm);
    }

    /**
     * Ignores the intent and reads the committed tab. On All it first commits and broadcasts the
     * sort row's pending choice so the row recolors as well, then recolors the tabs.
     */
    public class Receiver extends AppReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (OnTabCallBack.getHandler() == R.id.shop_details_tab_all)
                    onScreenCallBack.handler(context);
                checkId(OnTabCallBack.getHandler());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Forwards sort row events to the static tab callback; each method swallows exceptions, so a
     * null OnTabCallBack just drops the event.
     */
    private ScreenOneView.OnScreenCallBack onScreenCallBack = new ScreenOneView.OnScreenCallBack() {
        @Override
        public void onMultiple() {
            try {
                OnTabCallBack.onMultiple();
            } catch (Exception e) {
            }
        }

        @Override
        public void onVolume() {
            try {
                OnTabCallBack.onVolume();
            } catch (Exception e) {
            }
        }

        @Override
        public void onBoutique() {
            try {
                OnTabCallBack.onBoutique();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPrice(int i) {
            try {
                OnTabCallBack.onPrice(i);
            } catch (Exception e) {
            }
        }

        @Override
        public void onForm(boolean isForm) {
            try {
                OnTabCallBack.onForm(isForm);
            } catch (Exception e) {
            }
        }
    };
}
