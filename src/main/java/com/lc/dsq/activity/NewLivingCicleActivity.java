/*
 * Screen with a search field, a recycler list, four filter bars (nearby, all, sort, screen) and
 * location and back icons, each view injected into a @BoundView field by its resource id. Creating
 * the screen only inflates its layout, and the click handler closes the screen when the back icon
 * is tapped.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class NewLivingCicleActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.et_search)
    private EditText et_search;

    @BoundView(R.id.xrecyclerview)
    private XRecyclerView xrecyclerview;

    @BoundView(isClick = true, value = R.id.ll_nearby)
    private LinearLayout ll_nearby;

    @BoundView(isClick = true, value = R.id.ll_all)
    private LinearLayout ll_all;

    @BoundView(isClick = true, value = R.id.ll_sort)
    private LinearLayout ll_sort;

    @BoundView(isClick = true, value = R.id.ll_screen)
    private LinearLayout ll_screen;

    @BoundView(isClick = true, value = R.id.iv_location)
    private ImageView iv_location;

    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that must hold every id named in the @BoundView fields above.
        setContentView(R.layout.activity_new_livingcircle);
    }


    @Override
    public void onClick(View view) {
        // Only the back icon has a case, so taps on the other views reach no branch and change
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
