/*
 * Shows one tourism goods item handed in through the constructor: an image carousel, title and
 * price, a web page with the item's description, the shop's logo, name and description, and a list
 * of recommended items. Nothing is drawn when the fragment was built without data. Otherwise
 * initView fills the views in onActivityCreated, and the recommendation request starts only
 * afterwards, so its adapter exists when the callback runs. The web view is paused, resumed and
 * destroyed along with the fragment, and clicks open the shop page or offer to call the shop.
 */
package com.lc.dsq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.GalleryActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.adapter.TourismRecommendAdapter;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.lc.dsq.conn.TourismRecommendGet;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.recycler.item.BaskItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.CacheWebView;
import com.lc.dsq.view.GoodAdvertView;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.util.UtilApp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@SuppressLint("ValidFragment")
public class TourismDetailsFragment extends BaseFragment implements View.OnClickListener {
    @BoundView(R.id.cw_web_info)
    private CacheWebView cw_web_info;

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerview;

    @BoundView(R.id.gav_tourism_details_advert)
    private GoodAdvertView gav_tourism_details_advert;

    @BoundView(R.id.tv_tourism_details_title)
    private TextView tv_tourism_details_title;

    @BoundView(R.id.tv_tourism_details_price)
    private TextView tv_tourism_details_price;

    @BoundView(R.id.tv_tourism_details_money)
    private TextView tv_tourism_details_money;

    @BoundView(R.id.tv_tourism_shopname)
    private TextView tv_tourism_shopname;

    @BoundView(R.id.tv_tourism_shopdis)
    private TextView tv_tourism_shopdis;

    @BoundView(isClick = true, value = R.id.iv_tourism_icon)
    private ImageView iv_tourism_icon;
    @BoundView(isClick = true, value = R.id.good_detail_ll_ckfl)
    private LinearLayout good_detail_ll_ckfl;
    @BoundView(isClick = true, value = R.id.good_detail_ll_jrdp)
    private LinearLayout good_detail_ll_jrdp;

    private WebSettings webSettings;
    /**
     * Source of every view's content; null when the fragment is built through the no-argument
     * constructor.
     */
    private ShopGoodsViewGet2.Info currentInfo;

    private TourismRecommendAdapter adapter;

    public TourismDetailsFragment(final ShopGoodsViewGet2.Info currentInfo) {
        this.currentInfo = currentInfo;
    }

    /**
     * Used by the system when it recreates the page. currentInfo is not kept, so this copy stays
     * empty; the page loads the goods again and replaces it with a filled one.
     */
    public TourismDetailsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without data nothing is shown and no request is made.
        if (currentInfo == null) return;
        initView();

        // Runs after initView so that adapter is set before onSuccess calls setList.
        tourismRecommendGet.execute();
    }

    public void initView() {

        // The carousel is set up only when the item has adverts.
        if (currentInfo.advertItem != null) {
            gav_tourism_details_advert.setItemList(currentInfo.advertItem.list);
            gav_tourism_details_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<String>() {
                @Override
                public void onCarouselItemClick(String item) throws Exception {
                    // Every image is wrapped as a BaskItem for the gallery, and the clicked URL's
                    // index is found in the same pass; if the URL appears twice the last index
                    // wins. E.g. a click on the second of three images opens the gallery at
                    // position 1.
                    List<String> alStringImgList = currentInfo.advertItem.list;
                    ArrayList<BaskItem> alBaskItemImgList = new ArrayList<>();
                    int pos = -1;
                    for (int i = 0; i < alStringImgList.size(); i++) {
                        if (alStringImgList.get(i).equals(item)) {
                            pos = i;
                        }
                        BaskItem baskItem = new BaskItem();
                        baskItem.image = alStringImgList.get(i);
                        alBaskItemImgList.add(baskItem);
                    }
                    // No gallery opens when the clicked URL is empty or not in the list.
                    if (pos != -1 && !item.isEmpty()) {
                        getContext().startActivity(new Intent(getContext(), GalleryActivity.class).putExtra("images", alBaskItemImgList).putExtra("position", pos));
                    }


                }
            });

        }


        tv_tourism_details_title.setText(currentInfo.titleItem.title.toString().trim());
        // Only the current price is shown, with the ¥ sign in front; the other price view is made
        // invisible, so it keeps its space in the layout.
        tv_tourism_details_money.setText(MoneyUtils.setMoneyAndSymbol("¥" + currentInfo.titleItem.price));
        tv_tourism_details_price.setVisibility(View.INVISIBLE);

        webSettings = cw_web_info.getSettings();
        cw_web_info.setWebViewClient(new TDWebViewClient());
        getArguments();
        // The description page URL carries the item id plus a signature computed over the same
        // parameters, which sit in a TreeMap that iterates its keys in sorted order.
        String contentId = currentInfo.titleItem.id;
        String strWebUrl = "http://www.mall.example/index.php/interfaces/config/goods_view?id=" + contentId;
        TreeMap sParams = new TreeMap();
        sParams.put("id", contentId);
        String getSignature = DSQUtils.getWebSignature(sParams);
        strWebUrl += getSignature;

        cw_web_info.loadUrl(strWebUrl);

        // Shop details are filled in only when the item has a shop.
        if (currentInfo.shopItem != null) {
            GlideLoader.getInstance().get(getContext(), currentInfo.shopItem.logo, iv_tourism_icon);
            tv_tourism_shopname.setText(currentInfo.shopItem.title);
            tv_tourism_shopdis.setText(currentInfo.shopItem.description);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter = new TourismRecommendAdapter(getContext()));
    }

    /**
     * Fills the recommendation list; failures and completion are ignored.
     */
    private TourismRecommendGet tourismRecommendGet = new TourismRecommendGet(new AsyCallBack<TourismRecommendGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, TourismRecommendGet.Info info) throws Exception {
            adapter.setList(info.list);
        }


        @Override
        public void onFail(String toast, int what) throws Exception {
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    private class TDWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lets network images load once the page has finished.
            if (cw_web_info != null) webSettings.setBlockNetworkImage(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the web view from following links inside the page.
            return true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (cw_web_info != null) {
            // pauseTimers affects every web view in the process; resumeTimers in onResume undoes
            // it.
            cw_web_info.pauseTimers();
            cw_web_info.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (cw_web_info != null) {
            cw_web_info.resumeTimers();
            cw_web_info.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (null != cw_web_info) {
            // Releases the web view when the fragment is destroyed.
            cw_web_info.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tourism_icon:
                // Both the logo and the enter-shop button open the shop page by the item's
                // member_id and do nothing without it.
                if (currentInfo.titleItem.member_id != null)
                    ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id);
                break;
            case R.id.good_detail_ll_jrdp:
                if (currentInfo.titleItem.member_id != null)
                    ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id);
                break;
            case R.id.good_detail_ll_ckfl:
                // Calling needs the shop's phone, so nothing happens without a shop item; the
                // leading newline puts the number on its own line in the prompt.
                if (currentInfo.shopItem == null) break;
                String shopName = "\n" + currentInfo.shopItem.phone;
                new AffirmDialog(getContext(), "是否拨打商家电话" + shopName) {
                    @Override
                    public void onAffirm() {
                        // The call is placed only after the user confirms.
                        UtilApp.call(currentInfo.shopItem.phone);
                    }
                }.show();
                break;
        }


    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tourism_details;
    }
}
