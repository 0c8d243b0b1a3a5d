/*
 * Shows the user's two kinds of voucher in one frame, and two tab rows switch between a voucher
 * fragment and a wine voucher fragment. onCreate adds the wine voucher fragment first, then
 * requests the member's counts, which fill the two count labels. Each tab click hides both
 * fragments in one transaction, then shows the chosen one or adds it on first use. As a result
 * each fragment is created at most once and keeps its state while hidden. The tab icons and text
 * colours are swapped to mark the selected tab.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberMyListAsyGet;
import com.lc.dsq.fragment.VoucherFragment;
import com.lc.dsq.fragment.WineVoucherFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class WineVoucherActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_winenum)
    private TextView tv_winenum;
    @BoundView(R.id.tv_virtualnum)
    private TextView tv_virtualnum;
    @BoundView(isClick = true, value = R.id.tv_use)
    private TextView tv_use;
    @BoundView(R.id.tv_1)
    private TextView tv_1;
    @BoundView(R.id.tv_2)
    private TextView tv_2;
    @BoundView(R.id.iv_1)
    private ImageView iv_1;
    @BoundView(R.id.iv_2)
    private ImageView iv_2;
    @BoundView(isClick = true, value = R.id.ll_1)
    private LinearLayout ll_1;
    @BoundView(isClick = true, value = R.id.ll_2)
    private LinearLayout ll_2;
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    private VoucherFragment voucherFragment;
    private WineVoucherFragment wineVoucherFragment;

    private FragmentManager manager;

    /**
     * Both counts come from the same response: wine_num feeds the wine label and virtual_num the
     * other one, so a wine_num of 3 shows as 共3张.
     */
    private MemberMyListAsyGet myListAsyGet = new MemberMyListAsyGet(new AsyCallBack<MemberMyListAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, MemberMyListAsyGet.Info info) throws Exception {


            int wine_num = info.wine_num;
            int virtual_num = info.virtual_num;
            tv_winenum.setText("共" + wine_num + "张");
            tv_virtualnum.setText("共" + virtual_num + "张");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winevoucher);
        initFragment();
        initData();
    }

    /**
     * The request is keyed by the user id stored at the moment the screen is created.
     */
    private void initData() {
        myListAsyGet.user_id = BaseApplication.BasePreferences.readUid();
        myListAsyGet.execute();
    }

    /**
     * Only the wine voucher fragment is added here, so it is the one visible at start. The voucher
     * fragment is created only when ll_1 is first tapped.
     */
    private void initFragment() {
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (wineVoucherFragment == null) {
            wineVoucherFragment = new WineVoucherFragment();
        }
        transaction.add(R.id.frameLayout, wineVoucherFragment);
        transaction.commit();
    }

    /**
     * Every existing fragment is hidden before one is shown, which keeps at most one visible in
     * the frame. A null transaction is ignored.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (transaction == null) {
            return;
        }
        if (voucherFragment != null) {
            transaction.hide(voucherFragment);
        }
        if (wineVoucherFragment != null) {
            transaction.hide(wineVoucherFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_use:
                startActivity(new Intent(WineVoucherActivity.this, WineVoucherUseActivity.class));
                break;
            // ll_1 selects the voucher tab: its icon and label, together with the virtual count,
            // turn yellow, and the wine tab goes back to grey.
            case R.id.ll_1:
                FragmentTransaction ft = manager.beginTransaction();
                hideAll(ft);
                if (voucherFragment == null) {
                    voucherFragment = new VoucherFragment();
                    ft.add(R.id.frameLayout, voucherFragment);
                } else {
                    ft.show(voucherFragment);
                }
                ft.commit();
                iv_1.setBackgroundResource(R.mipmap.icon_winestamp_02);
                tv_1.setTextColor(getResources().getColor(R.color.yellow));
                tv_virtualnum.setTextColor(getResources().getColor(R.color.yellow));
                iv_2.setBackgroundResource(R.mipmap.icon_winestamp_04);
                tv_2.setTextColor(Color.parseColor("#333333"));
                tv_winenum.setTextColor(Color.parseColor("#333333"));
                break;
            // ll_2 mirrors ll_1 for the wine voucher fragment. That fragment normally exists
            // already from initFragment, so it is shown rather than added.
            case R.id.ll_2:
                FragmentTransaction ft1 = manager.beginTransaction();
                hideAll(ft1);
                if (wineVoucherFragment == null) {
                    wineVoucherFragment = new WineVoucherFragment();
                    ft1.add(R.id.frameLayout, wineVoucherFragment);
                } else {
                    ft1.show(wineVoucherFragment);
                }
                ft1.commit();
                iv_1.setBackgroundResource(R.mipmap.icon_winestamp_01);
                tv_1.setTextColor(Color.parseColor("#333333"));
                tv_virtualnum.setTextColor(Color.parseColor("#333333"));
                iv_2.setBackgroundResource(R.mipmap.icon_winestamp_03);
                tv_2.setTextColor(getResources().getColor(R.color.yellow));
                tv_winenum.setTextColor(getResources().getColor(R.color.yellow));
                break;
        }
    }
}
