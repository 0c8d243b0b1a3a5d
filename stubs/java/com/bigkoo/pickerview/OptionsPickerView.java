/*
 * Builds the picker from a Dialog and the platform's NumberPicker wheels instead of the library's
 * own wheel views. Each item is always shown as String.valueOf(item), whereas the library first
 * asks items that implement its IPickerViewData for their picker text.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview, not served by
 * any registry): a panel with cancel and submit buttons over one to three wheels of options. With
 * three lists the second and third wheels show the options under the first (and second) wheel's
 * choice. Submit tells the listener the chosen indexes.
 */
public class OptionsPickerView {

    private final Builder builder;
    private List<?> options1 = Collections.emptyList();
    private List<?> options2;
    private List<?> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Linked lists: options2.get(i) lists the options under the first wheel's option i, options3.get(i).get(j) under the second's. */
    public void setPicker(List options1Items, List options2Items, List options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xffffffff);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = button(context, builder.cancelText, builder.cancelColor);
        Button submit = button(context, builder.submitText, builder.submitColor);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker first = wheel(context, wheels);
        final NumberPicker second = options2 == null ? null : wheel(context, wheels);
        final NumberPicker third = options3 == null ? null : wheel(context, wheels);
        panel.addView(wheels);
        fill(first, options1);
        final NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == first && second != null) {
                    fill(second, (List<?>) options2.get(newVal));
                }
                if (third != null) {
                    fill(third, (List<?>) ((List<?>) options3.get(first.getValue())).get(second.getValue()));
                }
            }
        };
        first.setOnValueChangedListener(relink);
        if (second != null) {
            second.setOnValueChangedListener(relink);
            relink.onValueChange(first, 0, 0);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(first.getValue(), second == null ? 0 : second.getValue(), third == null ? 0 : third.getValue(), v);
            }
        });
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        // The library puts a non-dialog picker inside the activity's own content view. Here it is
        // always a separate Dialog window, only moved to the bottom and stretched to full width.
        if (!builder.dialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        return button;
    }

    private NumberPicker wheel(Context context, LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(builder.cyclic[((ViewGroup) picker.getParent()).indexOfChild(picker)]);
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private int submitColor = 0xff057dff;
        private int cancelColor = 0xff057dff;
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private boolean[] cyclic = new boolean[3];
        private boolean outSideCancelable = true;
        private boolean dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        /** Button text size in sp. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Wheel text size in sp (applied where the system wheel allows it, API 29 and up). */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** Linked wheels are what three lists give; the flag itself changes nothing here. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** The wheels carry no labels, so there is nothing to centre. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** False shows the panel along the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            dialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
