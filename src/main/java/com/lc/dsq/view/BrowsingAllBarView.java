/*
 * A bar with a select-all check and a cancel button, inflated from view_browsing_all_bar. A tap on
 * the check area toggles the CheckView. The CheckView's change listener then reports the new state
 * to the owner's OnBrowsingAllCallBack and asks the callback registered for MyFragment to run
 * onMyCollectionGoods. The cancel button forwards to onCancel. The callback must be set through
 * setOnBrowsingAllCallBack, or those taps are silently ignored.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.fragment.MyFragment;
import com.zcx.helper.view.AppCheck;

/**
 * 浏览全部条
 */
public class BrowsingAllBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Null until setOnBrowsingAllCallBack is called. Every use sits inside a try that swallows the
     * resulting exception.
     */
    private OnBrowsingAllCallBack onBrowsingAllCallBack;

    private CheckView check;

    public BrowsingAllBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_browsing_all_bar, this);
        findViewById(R.id.browsing_all_bar_check_layout).setOnClickListener(this);
        findViewById(R.id.browsing_all_bar_cancel).setOnClickListener(this);
        check = (CheckView) findViewById(R.id.browsing_all_bar_check);

        check.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean checked) {
                // Both calls share one try. If no owner callback is set, the exception also skips
                // the MyFragment call. If the owner callback throws, MyFragment is not notified
                // either.
                try {
                    onBrowsingAllCallBack.onCheckChange(checked);
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception ex) {

                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.browsing_all_bar_check_layout:
                // The whole check layout acts as the hit area and flips the current state. The
                // change listener above then fires with the new value.
                check.setCheck(!check.isCheck());
                break;
            case R.id.browsing_all_bar_cancel:
                try {
                    // With no callback set, the cancel tap is silently dropped.
                    onBrowsingAllCallBack.onCancel();
                } catch (Exception ex) {

                }
                break;
        }
    }

    /**
     * Sets the state from outside with false as the second argument, unlike the one-argument
     * toggle in onClick.
     */
    public void setCheck(boolean checked){
        check.setCheck(checked,false);

    }

    public void setOnBrowsingAllCallBack(OnBrowsingAllCallBack onBrowsingAllCallBack) {
        this.onBrowsingAllCallBack = onBrowsingAllCallBack;
    }

    public interface OnBrowsingAllCallBack{
        void onCancel();
        void onCheckChange(boolean checked);
    }
}
