/*
 * Centered dialog with one commit button that finishes the host activity and then posts a
 * MessageEvent carrying AptitudeHomeActivity.TOBEAUDITED on the default EventBus for its
 * subscribers.
 */
package com.lc.dsq.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.activity.AptitudeHomeActivity;
import com.lc.dsq.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AptitudeDialog extends BaseDialog {

    /**
     * Kept for the click handler, which casts it to Activity, so the dialog must be built with an
     * Activity context or the click throws ClassCastException.
     */
    private Context context;

    public AptitudeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so the button lookup below only works once the dialog is
        // created.
        setContentView(R.layout.dialog_aptitude);
        getWindow().setGravity(Gravity.CENTER);

        findViewById(R.id.tv_commit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity) context).finish();
                        // The event is posted after finish() has been called on the host activity.
                        EventBus.getDefault().post(new MessageEvent(AptitudeHomeActivity.TOBEAUDITED));
                    }
                });
    }
}
