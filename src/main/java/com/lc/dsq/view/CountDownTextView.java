/*
 * A text view that counts down a number of seconds and draws the hours, minutes and seconds groups
 * each on its own rounded background span. setTime replaces any running timer and rebuilds the
 * styled text every second while the activity is not finishing. When the time runs out it calls
 * the registered callback; cancel stops the timer early.
 */
package com.lc.dsq.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.RoundBackGroundColorSpan;

/*倒计时*/
@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView {
    private OnCountDownTimerCallBack callBack;


    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final int NORMAL = 0;
    public static final int FILLET = 1;

    private CountDownTimer countDownTimer;

    public void setTime(final Activity context, long times) {
        // Any earlier timer is stopped first, so each view runs at most one. With times of zero or
        // less the view stays stopped and no finish callback fires.
        cancel();
        if (times > 0) {
            // Seconds are turned into milliseconds and the timer ticks once per second; for
            // example, times 90 runs for 90000 ms.
            countDownTimer = new CountDownTimer(times * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 若activity非destroy 或者 finish状态
                    if (!context.isFinishing()) {
                        // 开始倒计时
                        String countdownTime = DSQTimeUtils.getCountdownTime(millisUntilFinished / 1000);
                        // The offsets need at least three colon-separated parts. For "01:05:09",
                        // h1 = 2 and h2 = 2 + 2 + 1 = 5, so the spans cover [0,2), [3,5) and [6,8)
                        // and the colons stay unstyled.
                        String h[] = countdownTime.split(":");
                        int h1 = h[0].length();
                        int h2 = h1 + h[1].length() + 1;
                        int h3 = h2 + h[2].length() + 1;
                        SpannableString spannableString = new SpannableString(countdownTime);
                        spannableString.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#2a2a2a"), Color.parseColor("#FFFFFF"), 10), 0, h1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#2a2a2a"), Color.parseColor("#FFFFFF"), 10), h1 + 1, h2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#2a2a2a"), Color.parseColor("#FFFFFF"), 10), h2 + 1, countdownTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        CountDownTextView.this.setText(spannableString);

                    }
                }

                @Override
                public void onFinish() {
                    // 倒计时完了
                    callBack.onCountDownFinish();
                }
            };
            countDownTimer.start();
        }
    }

    public void setOnCountDownTimerCallBack(OnCountDownTimerCallBack callBack) {
        this.callBack = callBack;
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field lets a later cancel or setTime see that nothing is running.
            countDownTimer = null;
        }
    }

    public void reStart() {
        if (countDownTimer != null) {
        }
    }

    public interface OnCountDownTimerCallBack {
        void onCountDownFinish();
    }

}
