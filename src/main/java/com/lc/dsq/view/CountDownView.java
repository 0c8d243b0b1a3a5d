/*
 * The base for the countdown widgets. While attached, each instance listens for a broadcast
 * carrying the remaining milliseconds, splits that value into day, hour, minute and second
 * strings, and hands them to the subclass's onTime. A value of zero also tells the goods detail
 * screen and the goods info fragment that the countdown has ended.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.fragment.GoodsInfoFragment;
import com.zcx.helper.receiver.AppReceiver;
import com.zcx.helper.util.UtilTime;

public abstract class CountDownView extends LinearLayout{
     /**
      * Each view owns its own receiver instance, so several widgets can be registered at once.
      */
     private CountDownReceiver receiver=new CountDownReceiver();

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册广播
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));
        onTime("00", "00", "00", "00");
    }

    @Override
    protected void onDetachedFromWindow() {
        //解除注册广播
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public abstract void onTime(String d, String h, String m, String s);

    public class CountDownReceiver extends AppReceiver {
        private UtilTime utilTime = new UtilTime() {
            @Override
            public void onConversion(String day, String hour, String minute, String second) {
                // The inner class is not static, so this call reaches the enclosing view's onTime.
                onTime(day, hour, minute, second);
            };
        };

        @Override
        public void onReceive(Context context, Intent intent) {
            utilTime.loadMillisecond(UtilTime.DATE_HOUR_MINUTE_SECOND, intent.getLongExtra("millis", 0));
            // A missing extra also reads as 0. Both callbacks share one try, so if the first
            // lookup, cast or call throws, the second is not notified.
            if (intent.getLongExtra("millis", 0) == 0) {
                try {
                    ((NormalGoodDetailsActivity.GoodCollCallBack)BaseApplication.INSTANCE. getAppCallBack
                            (NormalGoodDetailsActivity.class)).onEnd();

                    ((GoodsInfoFragment.CallBakc)BaseApplication.INSTANCE. getAppCallBack
                            (GoodsInfoFragment.class)).onEnd();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
}
