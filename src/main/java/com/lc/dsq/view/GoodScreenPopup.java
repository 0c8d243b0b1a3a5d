/*
 * Popup with min and max number fields plus reset and confirm buttons; confirm closes it and
 * passes both texts to an OnGoodScreenCallBack, while reset clears them and calls onReset. The
 * annotated views are used right after the super constructor, so they must be bound by then. Each
 * field gets a watcher that strips leading zeros.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lc.dsq.R;
import com.lc.dsq.popup.BasePopup;
import com.zcx.helper.bound.BoundView;

public class GoodScreenPopup extends BasePopup implements View.OnClickListener {

    @BoundView(R.id.good_screen_min)
    public EditText min;
    @BoundView(R.id.good_screen_max)
    public EditText max;
    @BoundView(R.id.good_screen_reset)
    private View reset;
    @BoundView(R.id.good_screen_confirm)
    private View confirm;
    private OnGoodScreenCallBack onGoodScreenCallBack;

    public GoodScreenPopup(Context context, OnGoodScreenCallBack onGoodScreenCallBack) {
        super(context, R.layout.popup_good_screen);
        this.onGoodScreenCallBack = onGoodScreenCallBack;
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        min.requestFocus();
        min.addTextChangedListener(new TextWatcherNumber(min));
        // max asks for focus last, so it ends up with it.
        max.requestFocus();
        max.addTextChangedListener(new TextWatcherNumber(max));
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_screen_confirm:
                try {
                    // The popup closes before the callback runs; a missing callback or an
                    // exception it throws is caught.
                    dismiss();
                    onGoodScreenCallBack.onGoodScreen(min.getText().toString(), max.getText().toString());
                } catch (Exception e) {

                }
                break;

            case R.id.good_screen_reset:
                // Clearing the fields runs the watchers on empty text, which leaves them
                // unchanged.
                min.setText("");
                max.setText("");
                try {
                    onGoodScreenCallBack.onReset();
                } catch (Exception e) {

                }
                break;
        }
    }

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
            // setText inside afterTextChanged calls this watcher again, so zeros are removed one
            // at a time: "007" becomes "07", then "7", and a lone "0" becomes empty.
            String text = editText.getText().toString();

            if (text.length() == 1 && text.equals("0")) {
                editText.setText("");
            } else if (text.length() > 1) {
                // 如果第一位为0
                if (text.charAt(0) == '0') {
                    editText.setText(text.substring(1, text.length()));
                }
            }
        }
    }

    public interface OnGoodScreenCallBack {

        public void onReset();

        public void onGoodScreen(String min, String max);
    }

}
