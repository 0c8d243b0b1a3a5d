/*
 * Shows one promotion, passed as the serialized "PromotionItem" extra, as a web page built from
 * the item's id. The first right title icon opens a PromotionDialog for the item. The second opens
 * a share dialog for the same page address, with this activity as its listener. Each share outcome
 * shows a toast and calls Http's dismiss.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dsq.R;
import com.lc.dsq.adapter.PromotionAdapter;
import com.lc.dsq.dialog.PromotionDialog;
import com.lc.dsq.dialog.ShareDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;

public class PromotionDetailsActivity extends BaseActivity implements PlatformActionListener {

    @BoundView(R.id.promotion_details_web_view)
    private WebView webView;

    private PromotionAdapter.PromotionItem promotionItem;

    private ShareDialog shareDialog;
    private PromotionDialog promotionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);

        // The extra is required: without it, promotionItem is null and reading its title throws.
        promotionItem = (PromotionAdapter.PromotionItem) getIntent().getSerializableExtra("PromotionItem");

        setRightImage(R.mipmap.promotion_list);
        setRight1Image(R.mipmap.details_more_share);
        setTitleName(promotionItem.title);

        // The page address is a fixed prefix followed by the item id; onRight1ItemClick shares
        // that same string.
        webView.loadUrl("http://www.shop.example/index.php/interfaces/config/promotion_view?id=" + promotionItem.id);
    }

    @Override
    public void onRightItemClick(View v) {
        // A new dialog is built on each click and kept in the field, so onPause can dismiss the
        // one currently shown.
        promotionDialog = new PromotionDialog(this, promotionItem);
        promotionDialog.show();
    }

    @Override
    public void onRight1ItemClick(View v) {
        shareDialog = new ShareDialog(this,"http://www.shop.example/index.php/interfaces/config/promotion_view?id=" + promotionItem.id);
                shareDialog.setPlatformActionListener(this);
                shareDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses and clears the promotion dialog when the screen pauses; the share dialog is
        // not handled here.
        if (promotionDialog != null && promotionDialog.isShowing()){
            promotionDialog.dismiss();
            promotionDialog = null;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UtilToast.show("分享成功");
        // Each of the three share outcomes calls Http.getInstance().dismiss() together with its
        // toast.
        Http.getInstance().dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Http.getInstance().dismiss();
        UtilToast.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Http.getInstance().dismiss();
        UtilToast.show("分享取消");
    }



}
