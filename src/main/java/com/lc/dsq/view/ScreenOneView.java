/*
 * Shows a row of sort options (multiple, volume, boutique), a price selector and a list/grid
 * toggle, and reports taps through an OnScreenCallBack. A tap only proposes a choice: setID stores
 * it as pending and fires the matching callback. The highlight changes only after the callback's
 * handler(context) commits the id and broadcasts it on this view's own action, whose receiver then
 * recolors the row. The receiver is registered while the view is attached, and each attach replays
 * the committed ID so the highlight survives reattachment. Without setOnScreenCallBack, taps and
 * attach throw on the null callback and the catch blocks drop the error.
 */
package com.lc.dsq.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;

import java.util.Random;

/**
 * 筛选条件广播可刷新
 */
public class ScreenOneView extends LinearLayout implements View.OnClickListener {
    private OnScreenCallBack onScreenCallBack;
    /**
     * The action is the class string plus a random non-negative int, so separate instances almost
     * surely listen on different actions and one instance's handler broadcast recolors only its
     * own row.
     */
    private IntentFilter filter = new IntentFilter(getClass().toString() + new Random().nextInt(Integer.MAX_VALUE));
    private TextView multiple;
    private TextView volume;
    private TextView boutique;
    private View priceLayout;
    private ImageView from;
    private boolean isForm;
    private PriceView price;
    /**
     * Reads the committed id from the "type" extra, which is 0 when absent. For the price layout
     * it also passes the context to the price callback's handler, and then it recolors the sort
     * labels. Any exception is swallowed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private int id;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                id = intent.getIntExtra("type", 0);
                if (id == R.id.view_screen_one_price_layout)
                    onPriceCallBack.handler(context);
                changeView(id);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Forwards the index chosen in the PriceView to onPrice; a null screen callback makes this
     * throw, and the catch ignores it.
     */
    private PriceView.OnPriceCallBack onPriceCallBack = new PriceView.OnPriceCallBack() {
        @Override
        public void onPriceClick(int i) {
            try {
                onScreenCallBack.onPrice(i);
            } catch (Exception e) {
            }
        }
    };

    public ScreenOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_screen_one_view, this);
        multiple = (TextView) findViewById(R.id.view_screen_one_multiple);
        multiple.setOnClickListener(this);
        volume = (TextView) findViewById(R.id.view_screen_one_volume);
        volume.setOnClickListener(this);
        boutique = (TextView) findViewById(R.id.view_screen_one_boutique);
        boutique.setOnClickListener(this);
        priceLayout = findViewById(R.id.view_screen_one_price_layout);
        priceLayout.setOnClickListener(this);
        from = (ImageView) findViewById(R.id.view_screen_one_from);
        from.setOnClickListener(this);
        price = (PriceView) findViewById(R.id.view_screen_one_price);
        price.setOnPriceCallBack(onPriceCallBack);
    }

    /**
     * Every child except the toggle goes through setID, which ignores the already committed id.
     * The toggle flips isForm locally, reports it and swaps its icon at once, with no broadcast.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() != R.id.view_screen_one_from) {
                onScreenCallBack.setID(v.getId());
            } else {
                isForm = !isForm;
                onScreenCallBack.onForm(isForm);
                from.setImageResource(isForm ? R.mipmap.screen_from_list: R.mipmap.screen_from);
            }
        } catch (Exception e) {
        }
    }

    /**
     * All three labels are reset to s72 first; only a matching sort id then gets e7 and deselects
     * the price view. For the price layout id or 0 nothing is highlighted and the price selection
     * is left as it is.
     */
    public void changeView(int id) {
        multiple.setTextColor(getResources().getColor(R.color.s72));
        volume.setTextColor(getResources().getColor(R.color.s72));
        boutique.setTextColor(getResources().getColor(R.color.s72));
        switch (id) {
            case R.id.view_screen_one_boutique:
                boutique.setTextColor(getResources().getColor(R.color.e7));
                price.setSelect(false);
                break;
            case R.id.view_screen_one_multiple:
                multiple.setTextColor(getResources().getColor(R.color.e7));
                price.setSelect(false);
                break;
            case R.id.view_screen_one_volume:
                volume.setTextColor(getResources().getColor(R.color.e7));
                price.setSelect(false);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver, filter);
        try {
            // Feeds the committed ID straight to the receiver so the row shows the last committed
            // choice right after attach; before any commit ID is 0, which only greys the labels.
            receiver.onReceive(getContext(), new Intent(filter.getAction(0)).putExtra("type", onScreenCallBack.ID));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paired with the registration in onAttachedToWindow, so the receiver is registered only
        // while the view is attached.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * Gives the callback this view's broadcast action and price view, which handler and setID
     * depend on; until this runs their action and price are null.
     */
    public void setOnScreenCallBack(OnScreenCallBack onScreenCallBack) {
        (this.onScreenCallBack = onScreenCallBack).setAction(filter.getAction(0)).setPriceView(price);
    }

    /**
     * Proposes multiple as the sort, which fires onMultiple only when multiple is not the
     * committed ID. It also resets the toggle icon and isForm to false without calling onForm.
     */
    public void refresh() {
        onScreenCallBack.setID(R.id.view_screen_one_multiple);
        from.setImageResource(R.mipmap.screen_from);
        isForm = false;
    }

    /**
     * ID is the committed choice the row displays, and id is the pending one set by setID.
     * Example: with ID = multiple, tapping volume sets id = volume and runs onVolume, but the
     * label turns e7 only after handler(context) copies volume into ID and broadcasts type =
     * volume.
     */
    public static abstract class OnScreenCallBack {
        private String action;
        private PriceView price;
        int ID;
        int id;

        OnScreenCallBack setAction(String action) {
            this.action = action;
            return this;
        }

        void setPriceView(PriceView price) {
            this.price = price;
        }

        void setID(int id) {
            // Compares against the committed ID, not the pending id, so tapping the same option
            // again before handler runs fires its callback again.
            if (id != ID) {
                this.id = id;
                switch (id) {
                    case R.id.view_screen_one_boutique:
                        onBoutique();
                        break;
                    case R.id.view_screen_one_multiple:
                        onMultiple();
                        break;
                    // The price layout calls no abstract method; selecting the price view is its
                    // only effect here.
                    case R.id.view_screen_one_price_layout:
                        price.setSelect(true);
                        break;
                    case R.id.view_screen_one_volume:
                        onVolume();
                        break;
                }
            }
        }

        public void handler(Context context) {
            ID = id;
            context.sendBroadcast(new Intent(action).putExtra("type", id));
        }

        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onBoutique();

        public abstract void onPrice(int position);

        public abstract void onForm(boolean isForm);
    }
}
