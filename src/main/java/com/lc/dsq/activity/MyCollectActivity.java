/*
 * Shows saved goods and saved shops as two fragments switched by two header tabs, with a title-bar
 * right button that toggles delete mode. The toggle acts on whichever list last reported its
 * adapter. Setup happens in onAsyLayoutInit rather than onCreate. The fragments hand their adapter
 * back through MyCollectCallBack, which also keeps the right button label in step with the mode.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.fragment.CollectGoodFragment;
import com.lc.dsq.fragment.CollectShopFragment;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.my_collect_good)
    private TextView good;
    @BoundView(R.id.my_collect_shop)
    private TextView shop;

    private AppCarAdapter currentAppCarAdapter;

    private NavigationManager navigationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_collect);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Both fragments are registered into the container once; the tabs later only switch which
        // one is shown.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.my_collect_content);
        navigationManager.addFragment(new Class[]{CollectGoodFragment.class, CollectShopFragment.class});

        good.setOnClickListener(this);
        shop.setOnClickListener(this);

        // The boolean extra "type" picks the start tab: true opens goods, while missing or false
        // opens shop.
        onClick(getIntent().getBooleanExtra("type", false) ? good : shop);

        setAppCallBack(new MyCollectCallBack());
    }

    public void setTab(TextView textView, boolean isCur) {
        if (isCur) {
            textView.setTextColor(getResources().getColor(R.color.e7));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s21));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    /**
     * Receives the adapter of the list being shown and labels the right button "完成" in delete
     * mode, otherwise "编辑".
     */
    public class MyCollectCallBack implements AppCallBack {
        public void onAdapter(AppCarAdapter appCarAdapter) {
            currentAppCarAdapter = appCarAdapter;
            setRightName(currentAppCarAdapter.isDeleteType() ? "完成" : "编辑");
        }
    }

    @Override
    public void onRightClick(View v) {
        // Acts on the adapter last passed to onAdapter, so a fragment must have reported its
        // adapter first.
        currentAppCarAdapter.deleteType(!currentAppCarAdapter.isDeleteType());
    }

    @Override
    public void onClick(View v) {
        // Both tabs are reset before the clicked one is highlighted, so exactly one tab looks
        // selected.
        setTab(good, false);
        setTab(shop, false);
        setTab((TextView) v, true);
        switch (v.getId()) {
            case R.id.my_collect_good:
                navigationManager.show(CollectGoodFragment.class);
                // Tells the shown fragment it became visible. Any exception from the lookup, the
                // cast or the call is ignored, so the tab switch still completes when no matching
                // callback is registered.
                try {
                    CollectGoodFragment.CollectGoodCallBack callBack = (CollectGoodFragment.CollectGoodCallBack) getAppCallBack(CollectGoodFragment.class);
                    callBack.onShow();
                } catch (Exception ignored) {
                }
                break;
            case R.id.my_collect_shop:
                navigationManager.show(CollectShopFragment.class);
                try {
                    CollectShopFragment.CollectShopCallBack callBack = (CollectShopFragment.CollectShopCallBack) getAppCallBack(CollectShopFragment.class);
                    callBack.onShow();
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
