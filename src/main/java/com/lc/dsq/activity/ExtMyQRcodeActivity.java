/*
 * Requests the user's invite QR data on every resume and fills two QR images and two invite-code
 * labels with the same values. It rebuilds a two-column goods grid from the "one_goods" array, and
 * the "condition" string is passed to the adapter. The title-bar right action snapshots
 * rl_share_bg into a bitmap and opens ShareImageDialog. This activity receives the platform share
 * callbacks itself. The size of rl_qrcode is recorded once after the first layout into rl_qrcode_w
 * and rl_qrcode_h, which setViewPos scales against a 750×1294 reference.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyQRcodeAdapter;
import com.lc.dsq.conn.ExtensionMyQrCodePost;
import com.lc.dsq.dialog.ShareImageDialog;
import com.lc.dsq.recycler.item.MyQRcodeItem;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing PlatformActionListener lets the share dialog report its outcome back to this
 * activity.
 */
public class ExtMyQRcodeActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Views whose names end in 1 mirror the first set, and each pair receives identical data.
     */
    private TextView title,tv_code,tv_code1;
    private TextView share;
    private ImageView iv_qrcode,iv_qrcode1;
    private RelativeLayout ll_qrcode,ll_qrcode1,rl_qrcode,rl_share_bg;

    private RelativeLayout rl_qrcode_new,rl_invite_code,rl_qrcode_new1,rl_invite_code1;

    private ShareImageDialog shareDialog;
    private RecyclerView recyclerView;
    /**
     * One list is reused across requests, so it is cleared before every refill.
     */
    private List<MyQRcodeItem> list =new ArrayList<>();




    /**
     * onFail and onEnd are empty, so a failed request leaves whatever the views already show.
     */
    private ExtensionMyQrCodePost extensionMyQrCodePost = new ExtensionMyQrCodePost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject t) throws Exception {
            JSONObject data = t.optJSONObject("data");
            // Both QR images load the same qr_code_file path, appended to a fixed host.
            GlideLoader.getInstance().get(ExtMyQRcodeActivity.this.context, "http://www.mallhost.example/"+data.optString("qr_code_file"), iv_qrcode);
            GlideLoader.getInstance().get(ExtMyQRcodeActivity.this.context, "http://www.mallhost.example/"+data.optString("qr_code_file"), iv_qrcode1);
            tv_code.setText("邀请码:" + data.optString("userName"));
            tv_code1.setText("邀请码:" + data.optString("userName"));

            Log.e("邀请码",data.optJSONArray("one_goods").toString());

            // The request runs on every onResume, so the list is cleared here; without this, items
            // would pile up on each return to the screen.
            list.clear();
            Log.e("邀请码",list.size()+"////");

            JSONArray one_goods = data.optJSONArray("one_goods");
            // Each JSON object in one_goods becomes one MyQRcodeItem, and the server's order is
            // kept.
            for (int i =0 ; i< one_goods.length() ;i++){
                MyQRcodeItem myQRcodeItem = new MyQRcodeItem((JSONObject) one_goods.get(i));
                list.add(myQRcodeItem);
            }
            // condition stays "0" until the first success, then it holds the latest server value.
            condition = data.optString("condition");

            Log.e("邀请码",list.size()+"////"+"condition"+condition);
            // Each success installs a new adapter and a new two-column GridLayoutManager rather
            // than updating the existing ones.
            recyclerView.setAdapter(new MyQRcodeAdapter(context,list,condition));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // Running the request in onResume, not onCreate, refreshes the data whenever the user
        // comes back to this screen.
        extensionMyQrCodePost.execute(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ext_myqrcode);

        ImageView iv_big = (ImageView) findViewById(R.id.iv_big);
        ImageView iv_big1 = (ImageView) findViewById(R.id.iv_big1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Both background drawables are decoded as bitmaps through Glide into the two large image
        // views.
        Glide.with(this).load(R.drawable.bg_code2).asBitmap().into(iv_big);
        Glide.with(this).load(R.mipmap.excode_bg).asBitmap().into(iv_big1);
        title = (TextView) findViewById(R.id.title_name);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_code1 = (TextView) findViewById(R.id.tv_code1);

        title.setText("我的二维码");
        // The right title text becomes the share action, which onRightClick handles.
        share = (TextView) findViewById(R.id.title_right_name);
        share.setVisibility(View.VISIBLE);
        share.setText("分享");

        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        iv_qrcode1 = (ImageView) findViewById(R.id.iv_qrcode1);
        ll_qrcode = (RelativeLayout) findViewById(R.id.ll_qrcode);
        ll_qrcode1 = (RelativeLayout) findViewById(R.id.ll_qrcode1);
        rl_share_bg = (RelativeLayout) findViewById(R.id.rl_share_bg);
        rl_qrcode = (RelativeLayout) findViewById(R.id.rl_qrcode);
        rl_qrcode_new = (RelativeLayout) findViewById(R.id.rl_qrcode_new);
        rl_qrcode_new1 = (RelativeLayout) findViewById(R.id.rl_qrcode_new1);
        rl_invite_code = (RelativeLayout) findViewById(R.id.rl_invite_code);
        rl_invite_code1 = (RelativeLayout) findViewById(R.id.rl_invite_code1);

        // The listener removes itself on its first callback, so the size is captured once after
        // the first layout pass.
        rl_qrcode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_qrcode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rl_qrcode_h = rl_qrcode.getHeight();
                rl_qrcode_w = rl_qrcode.getWidth();
            }
        });


    }

    @Override
    public void onBack(View v) {
        finish();
    }

    /**
     * A value of -1 means rl_qrcode has not been measured yet.
     */
    int rl_qrcode_w = -1;
    int rl_qrcode_h = -1;
    private String condition = "0";

    /**
     * Positions are scaled from a 750-wide, 1294-high design. For a width of 1080, iv_w =
     * 1080*296/750 = 426 and the left margin = 1080*226/750 = 325. For a height of 2588, the top
     * margin = 2588*736/1294 = 1472. Only iv_qrcode and rl_invite_code are positioned.
     */
    public void setViewPos(){

        // Multiplying before dividing keeps the integer result close. Dividing 296/750 first would
        // give 0.
        int iv_w = rl_qrcode_w * 296 / 750;
        int toMarginLeft = rl_qrcode_w * 226 / 750;
        int toMarginTop = rl_qrcode_h * 736 / 1294;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iv_w, iv_w);
        layoutParams.setMargins(toMarginLeft, toMarginTop, 0, 0);
        iv_qrcode.setLayoutParams(layoutParams);

        int rl_w = rl_qrcode_w * 440 / 750;
        int rl_h = rl_qrcode_h * 80 / 1294;
        // This centres the box horizontally. With a width of 1080, rl_w = 633, so left =
        // (1080-633)/2 = 223.
        int left = (rl_qrcode_w - rl_w) / 2;
        int top = rl_qrcode_h * 1092 / 1294;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(rl_w, rl_h);
        layoutParams1.setMargins(left, top, 0, 0);
        rl_invite_code.setLayoutParams(layoutParams1);

    }

    @Override
    public void onRightClick(View v) {
        // The snapshot is taken at tap time, so it shows whatever QR image and code are loaded at
        // that moment.
        Bitmap bitmap = getBitmap();
        shareDialog = new ShareImageDialog(ExtMyQRcodeActivity.this, bitmap);
        shareDialog.show();
        shareDialog.setPlatformActionListener(this);
    }

    private Bitmap getBitmap(){
        // The bitmap is taken from the drawing cache before the cache is disabled, because
        // disabling the cache destroys the cached bitmap.
        rl_share_bg.setDrawingCacheEnabled(true);
        rl_share_bg.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap( rl_share_bg.getDrawingCache());
        rl_share_bg.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Each of the three share outcomes shows a toast and dismisses the shared Http progress
     * dialog.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UtilToast.show("分享成功");
        Http.getInstance().dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UtilToast.show("分享失败");
        Http.getInstance().dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("取消分享");
        Http.getInstance().dismiss();
    }



}
