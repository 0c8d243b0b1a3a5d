/*
 * Shows four status tabs above a list; tapping any tab resets all four to the unselected style and
 * then highlights only the tapped one.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

/**
 * 惠民券
 */
public class HuiminQuanActivity extends BaseActivity {
    @BoundView(R.id.tv_weijihuo)
    private TextView tv_weijihuo;
    @BoundView(R.id.tv_weifafang)
    private TextView tv_weifafang;
    @BoundView(R.id.tv_yifafang)
    private TextView tv_yifafang;
    @BoundView(R.id.tv_yiguoqi)
    private TextView tv_yiguoqi;

    @BoundView(R.id.huimin_quan_recycler_view)
    private XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_huimin_quan);
    }

    @Override
    public void onAsyLayoutInit( Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);
        setTitleName("我的补贴券");
    }

    /**
     * Selected tabs get the e7 text colour and a drawable background; unselected ones get the s72
     * text colour on a plain eight0 background.
     */
    public void setTab(TextView textView, boolean choice) {
        if (choice) {
            textView.setTextColor(getResources().getColor(R.color.e7));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    /**
     * Every tab is reset before the tapped view is highlighted, so exactly one is marked. The view
     * is cast to TextView, so it must be one of those labels.
     */
    public void onClick(View view){
        setTab(tv_weijihuo, false);
        setTab(tv_weifafang, false);
        setTab(tv_yifafang, false);
        setTab(tv_yiguoqi, false);
        setTab((TextView) view, true);

        switch (view.getId()){
            case R.id.tv_weijihuo:


                break;
            case R.id.tv_weifafang:

                break;
            case R.id.tv_yifafang:

                break;
            case R.id.tv_yiguoqi:

                break;
        }
    }
}
