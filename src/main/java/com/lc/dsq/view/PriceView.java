/*
 * Draws a price label with litre and drop icons and lets the user flip between LITRE and DROP once
 * the view is lit. Modes travel by broadcast: OnPriceCallBack.handler sends the pending type under
 * this view's own action, the receiver hands it to changeView, and changeView repaints and enables
 * toggling. A click or setSelect(true) only calls setType, which reports through onPriceClick;
 * nothing repaints until handler runs.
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

public class PriceView extends LinearLayout {

    private TextView name;
    private ImageView litre;
    private ImageView drop;

    private OnPriceCallBack onPriceCallBack;

    private boolean isSelect;

    public PriceView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_price, this);
        name = findViewById(R.id.price_name);
        litre = findViewById(R.id.price_litre);
        drop = findViewById(R.id.price_drop);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggles against TYPE, the last broadcast mode, not the pending type: after
                    // DROP was broadcast a click asks for LITRE, and the other way round.
                    if (isSelect)
                        onPriceCallBack.setType(onPriceCallBack.TYPE == DROP ? LITRE : DROP);
                } catch (Exception ignored) {
                }
            }
        });
        // setOnClickListener makes the view clickable; this resets it to isSelect, still false
        // here, so the view starts out unclickable.
        setClickable(isSelect);
    }

    public void setSelect(boolean select) {
        try {
            // Selecting only queues DROP and fires onPriceClick; isSelect stays false until a
            // LITRE or DROP broadcast reaches changeView.
            if (select) {
                setClickable(select);
                onPriceCallBack.setType(DROP);
            } else {
                isSelect = select;
                setClickable(select);
                // Deselecting broadcasts DEFAULT, so the receiver turns the icons and colour back
                // to off.
                onPriceCallBack.setType(DEFAULT).handler(getContext());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Styling is reset to off first. DEFAULT, or any value other than LITRE and DROP, leaves everything off.
     */
    public void changeView(int type) {
        name.setTextColor(getResources().getColor(R.color.s72));
        litre.setImageResource(R.mipmap.price_litre_off);
        drop.setImageResource(R.mipmap.price_drop_off);
        switch (type) {
            case DEFAULT:
                break;
            case LITRE:
                isSelect = true;
                name.setTextColor(getResources().getColor(R.color.e7));
                litre.setImageResource(R.mipmap.price_litre_on);
                break;
            case DROP:
                isSelect = true;
                name.setTextColor(getResources().getColor(R.color.e7));
                drop.setImageResource(R.mipmap.price_drop_on);
                break;
        }
    }

    public void setOnPriceCallBack(OnPriceCallBack onPriceCallBack) {
        this.onPriceCallBack = onPriceCallBack;
        this.onPriceCallBack.setAction(filter.getAction(0));
    }

    public static final int DEFAULT = 0;
    public static final int LITRE = -1;
    public static final int DROP = 1;

    public static abstract class OnPriceCallBack {
        private String action;
        /**
         * type holds the mode requested by setType; TYPE holds the last mode actually sent by
         * handler, and the view is drawn from it.
         */
        int type, TYPE;

        void setAction(String action) {
            this.action = action;
        }

        public abstract void onPriceClick(int type);

        OnPriceCallBack setType(int type) {
            // A request equal to the last broadcast mode is ignored, so onPriceClick fires only on
            // a real change; DEFAULT is stored but never reported.
            if (type != TYPE) {
                this.type = type;
                switch (type) {
                    case DEFAULT:
                        break;
                    case LITRE:
                    case DROP:
                        onPriceClick(type);
                        break;
                }
            }
            return this;
        }

        public void handler(Context context) {
            // Commits the pending type into TYPE while sending it: after setType(LITRE), this
            // broadcasts LITRE and TYPE becomes LITRE.
            context.sendBroadcast(new Intent(action).putExtra("type", TYPE = type));
        }
    }

    // Action made unique per instance so each view only hears its own callback's broadcasts
    private IntentFilter filter = new IntentFilter(getClass().toString() + new Random().nextInt(Integer.MAX_VALUE));

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            changeView(intent.getIntExtra("type", DEFAULT));
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver, filter);
        // Applies TYPE at once instead of waiting for a broadcast, so a view reattached after a
        // mode change shows that mode straight away; the callback must already be set.
        receiver.onReceive(getContext(), new Intent().putExtra("type", onPriceCallBack.TYPE));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
