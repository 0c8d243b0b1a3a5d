/*
 * Shows a filter popup with a minimum and a maximum field, and reports either the entered range or
 * a reset to a callback. Tapping the view with id layout closes the popup without notifying
 * anyone. Both fields get a TextWatcherNumber, which strips leading zeros as the user types. Reset
 * clears both fields before it notifies. Confirm dismisses first and then hands over the raw
 * strings, which may be empty.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class GoodScreenDialog extends BaseDialog implements View.OnClickListener {

    @BoundView(R.id.good_screen_reset)
    private View reset;
    @BoundView(R.id.good_screen_confirm)
    private View confirm;

    @BoundView(R.id.good_screen_min)
    public EditText min;
    @BoundView(R.id.good_screen_max)
    public EditText max;
    /**
     * Receives the reset and confirm events. Every call on it is wrapped in a try/catch, so an
     * exception it throws, or a NullPointerException from a null callback, is swallowed.
     */
    private OnGoodScreenCallBack onGoodScreenCallBack;

    public interface OnGoodScreenCallBack {
        void onReset();

        void onGoodScreen(String min, String max);
    }

    public GoodScreenDialog(Context context, OnGoodScreenCallBack onGoodScreenCallBack) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.popup_good_screen);
        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.onGoodScreenCallBack = onGoodScreenCallBack;

        min.requestFocus();
        min.addTextChangedListener(new TextWatcherNumber(min));

        // Focus is requested on min and then on max, so max is the field left holding focus.
        max.requestFocus();
        max.addTextChangedListener(new TextWatcherNumber(max));

        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Rewrites its field whenever the text starts with '0', so neither bound can carry a leading
     * zero.
     */
    public class TextWatcherNumber implements TextWatcher {

        private EditText editText;

        public TextWatcherNumber(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = editText.getText().toString();
            // A lone "0" is cleared to an empty field rather than being kept as zero.
            if (string.length() == 1 && string.equals("0")) {
                editText.setText("");
                return;
            }
            // setText re-enters afterTextChanged, so zeros come off one per pass: "007" becomes
            // "07" and then "7".
            if (string.length() > 1 && string.charAt(0) == '0') {
                editText.setText(string.substring(1, string.length()));
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_screen_reset:
                min.setText("");
                max.setText("");
                try {
                    onGoodScreenCallBack.onReset();
                } catch (Exception e) {

                }
                break;
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closing even if it throws.
            case R.id.good_screen_confirm:
                try {
                    dismiss();
                    onGoodScreenCallBack.onGoodScreen(min.getText().toString(), max.getText().toString());
                } catch (Exception e) {

                }
                break;
        }
    }


}
