/*
 * A plus/minus quantity control inflated from view_calculate. On each tap it parses the displayed
 * number and hands that unchanged value to addNum or delNum. The view never changes the number
 * itself; the callback's owner must call setNumber. Callbacks live in two places: a per-view
 * field, and a static field shared by every CalculateView that holds the one set most recently.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;

/**
 * 计算
 */

public class CalculateView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the displayed quantity. onClick parses it, so it must hold an integer string.
     */
    private TextView number;

    /**
     * Static; holds the callback most recently set on any CalculateView. Each view dispatches
     * to its own callback when one has been set on it.
     */
    public static OnCalculateCallBack onCalculateCallBack;

    /**
     * Takes priority over the static callback in onClick. It is set only through
     * setOnCalculateCallBack.
     */
    private OnCalculateCallBack instanceCallBack;

    public CalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_calculate, this);

        number = (TextView) findViewById(R.id.calculate_number);

        findViewById(R.id.calculate_add).setOnClickListener(this);
        findViewById(R.id.calculate_minus).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        try {
            // Integer.valueOf throws on empty or non-numeric text such as "" or "1.5", and the
            // catch then drops the tap. For example, "3" passes 3 to the callback.
            int n = Integer.valueOf(number.getText().toString());
            // Falls back to the static callback when this view has none. If both are null, calling
            // the callback throws and the tap is ignored.
            OnCalculateCallBack callBack = instanceCallBack != null ? instanceCallBack : onCalculateCallBack;
            switch (view.getId()){
                case R.id.calculate_minus:
                    callBack.delNum(n);
                    break;
                case R.id.calculate_add:
                    callBack.addNum(n);
                    break;
            }
        } catch (Exception ex) {
        }

    }

    public void setNumber(String num){
        number.setText(num);
    }

    public String getNubmer(){
        return number.getText().toString();
    }

    /**
     * Replaces the shared static callback for every view as well as setting this view's own
     * callback.
     */
    public void setOnCalculateCallBack(OnCalculateCallBack onCalculateCallBack) {
        CalculateView.onCalculateCallBack = onCalculateCallBack;
        this.instanceCallBack = onCalculateCallBack;
    }

    /**
     * Re-attaches this view as the add button's listener, which undoes setOnAddClickNull.
     */
    public void setOnAddClickListener(){
        findViewById(R.id.calculate_add).setOnClickListener(this);
    }

    public void setOnAddClickNull(){
        findViewById(R.id.calculate_add).setOnClickListener(null);
    }
    public void setOnDelClickNull(){
        findViewById(R.id.calculate_minus).setOnClickListener(null);
    }
    public void setOnDelClickListener(){
        findViewById(R.id.calculate_minus).setOnClickListener(this);
    }

    /**
     * Both methods receive the number shown before the tap; the subclass decides the new value.
     */
    public static abstract class OnCalculateCallBack{
        public abstract void addNum(int num);
        public abstract void delNum(int num);
    }

}
