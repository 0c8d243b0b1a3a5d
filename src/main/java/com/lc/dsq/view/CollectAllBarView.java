/*
 * A bar with a select-all check and a cancel button that reports both actions to one callback.
 * Tapping the layout around the check toggles it, and the check's own change listener then passes
 * the new state to onCheckChange. The cancel view calls onCancel. setCheck lets the owner set the
 * state from outside.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.zcx.helper.view.AppCheck;

public class CollectAllBarView extends LinearLayout implements View.OnClickListener{
    private CheckView check;
    public CollectAllBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_collect_all_bar, this);
        findViewById(R.id.collect_all_bar_check_layout).setOnClickListener(this);
        findViewById(R.id.collect_all_bar_cancel).setOnClickListener(this);
        check=(CheckView) findViewById(R.id.collect_all_bar_check);
        check.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean check) {
                try {
                    // With no callback set, this call throws and the empty catch ignores it.
                    onCollectAllCallBack.onCheckChange(check);
                }catch (Exception e){}

            }
        });
    }

    public void setCheck(boolean check){
        // Uses the two-argument form with false, while the click toggle below uses the
        // one-argument form.
        this.check.setCheck(check, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.collect_all_bar_check_layout:
                check.setCheck(!check.isCheck());
                break;
            case R.id.collect_all_bar_cancel:
                try {
                    onCollectAllCallBack.onCancel();
                }catch (Exception e){}

                break;
        }
    }

    /**
     * Shared by the check listener and the cancel branch; it stays null until
     * setOnCollectAllCallBack is called.
     */
    private OnCollectAllCallBack onCollectAllCallBack;

    public void setOnCollectAllCallBack(OnCollectAllCallBack onCollectAllCallBack){
        this.onCollectAllCallBack=onCollectAllCallBack;
    }

    public interface OnCollectAllCallBack{
        void onCheckChange(boolean check);
        void onCancel();
    }
}
