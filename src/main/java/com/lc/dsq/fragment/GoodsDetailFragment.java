/*
 * Hosts two child fragments in fl_content, a goods info web page and a goods spec page, switched
 * by two tabs. CallBakc.onData gives each child a signed URL for the goods id and puts the info
 * page in place. It needs onActivityCreated to have already created the children and fetched the
 * child FragmentManager. onClick tracks the chosen tab in nowIndex, recolours the labels and calls
 * switchFragment, which hides the current child and adds or shows the other. nowFragment is
 * updated afterwards.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class GoodsDetailFragment extends BaseFragment implements View.OnClickListener {

    public NewGoodsInfoWebFragment goodsInfoWebFragment;

    public NewGoodsConfigFragment goodsConfigFragment;

    @BoundView(isClick = true, value = R.id.ll_goods_detail)
    private LinearLayout goods_detail;

    @BoundView(isClick = true, value = R.id.ll_goods_config)
    private LinearLayout goods_config;

    public String good_id;

    private FragmentTransaction fragmentTransaction;
    private AppV4Fragment nowFragment;
    private FragmentManager fragmentManager;
    /**
     * 0 is the info tab and 1 the spec tab. It starts at 0 to match onData showing the info page
     * first.
     */
    private int nowIndex = 0;

    private List<AppV4Fragment> fragmentList = new ArrayList<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBakc());

        goodsConfigFragment = new NewGoodsConfigFragment();
        goodsInfoWebFragment = new NewGoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        nowFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_goods_detail:
                // Tapping the tab that is already selected does nothing.
                if (nowIndex != 0) {
                    nowIndex = 0;
                    ((TextView)goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                    ((TextView)goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    // switchFragment reads nowFragment as the current child, so nowFragment is
                    // updated only after it returns.
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;

                }
                break;
            case R.id.ll_goods_config:

                if (nowIndex != 1) {
                    nowIndex = 1;
                    ((TextView)goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    ((TextView)goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;
        }
    }

    private void switchFragment(AppV4Fragment from, AppV4Fragment to) {

        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();

            // A child is added the first time it is shown and only hidden or shown after that, so
            // its loaded page survives tab switches.
            if (!to.isAdded()) {    // 先判断是否被add过
                if (to.equals(goodsInfoWebFragment)) {
                    // commitAllowingStateLoss lets the transaction run even after the host saved
                    // its state, at the cost that the change may be lost when that state is
                    // restored.
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个
                } else {
                    // The spec fragment's arguments are rebuilt from the current good_id just
                    // before its first add.
                    Bundle bundle2 = new Bundle();
                    String url2 = "http://www.shop.example/index.php/interfaces/config/goods_spec?id=" + good_id;
                    TreeMap map = new TreeMap<>();
                    map.put("id", good_id);
                    // The parameters go to getWebSignature in a TreeMap, so their keys are in
                    // sorted order.
                    bundle2.putString("str", url2 + DSQUtils.getWebSignature(map));
                    to.setArguments(bundle2);
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                }
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                Log.e("switchFragment: ", "ssssssssss");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_detail;
    }

    public class CallBakc implements AppCallBack {

        /**
         * This must run after onActivityCreated, because it uses both child fragments and
         * fragmentManager, which are only created there.
         */
        public void onData(String id) {
            Bundle bundle = new Bundle();
            good_id = id;
            String url = "http://www.shop.example/index.php/interfaces/config/goods_view?id=" + id;
            TreeMap params = new TreeMap<>();
            params.put("id", id);
            bundle.putString("str", url + DSQUtils.getWebSignature(params));
            goodsInfoWebFragment.setArguments(bundle);

            Bundle bundle2 = new Bundle();
            String url2 = "http://www.shop.example/index.php/interfaces/config/goods_spec?id=" + id;
            TreeMap params2 = new TreeMap<>();
            params2.put("id", id);
            bundle2.putString("str", url2 + DSQUtils.getWebSignature(params));
            goodsConfigFragment.setArguments(bundle2);
            // replace removes whatever fragment fl_content holds and shows the info page, which
            // matches the starting nowIndex of 0.
            fragmentManager.beginTransaction().replace(R.id.fl_content, goodsInfoWebFragment).commitAllowingStateLoss();
        }
    }
}
