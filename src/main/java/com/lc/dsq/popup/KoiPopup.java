/*
 * Shows a popup with a background picture and a list of entries, all loaded by a request started
 * in the constructor. A successful response loads bgImg into iv_pic, then replaces the list when
 * what is 0 and appends it otherwise. onEnd always ends the adapter's loading state. Each of the
 * three clickable views dismisses the popup. setInfo only stores the given KoiPopupGet.Info.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HomepageBouncedAdapter;
import com.lc.dsq.conn.HomepageBouncedPost;
import com.lc.dsq.conn.KoiPopupGet;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Describe:升钱弹出弹窗
 */
public class KoiPopup extends BasePopup implements View.OnClickListener {


    @BoundView(value = R.id.ll_shengqian, isClick = true)
    private LinearLayout ll_shengqian;
    @BoundView(value = R.id.iv_close, isClick = true)
    private ImageView iv_close;
    @BoundView(value = R.id.popup_koi_logo, isClick = true)
    private GifImageView popup_koi_logo;
    @BoundView(value =  R.id.iv_pic )
    private RoundImageView iv_pic;
    @BoundView(value =  R.id.recyclerview)
    private RecyclerView recyclerView;
    private Context context;
    private HomepageBouncedAdapter adapter;

    public KoiPopup(Context context) {
        super(context, R.layout.popup_koi);

        this.context = context;
        // Lets the popup window extend past the screen edges instead of being clipped to them.
        setClippingEnabled(false);

        adapter = new HomepageBouncedAdapter(context,this);
        recyclerView.setAdapter(adapter);
        adapter.setLoad(false);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));


        // Runs during construction, so the content starts loading before the popup is shown.
        homepageBouncedPost.execute();
    }
    private KoiPopupGet.Info  info;
    public void setInfo(KoiPopupGet.Info  info){
        this.info = info;

    }


    @Override
    public void onClick(View view) {   //弹窗弹窗点击事件
        // The ll_shengqian case reaches the popup_koi_logo case as well, so both end by
        // dismissing.
        switch (view.getId()) {
            case R.id.ll_shengqian: //升钱
                Log.e("测试","tv_1");
                dismiss();
                // falls through
            case R.id.popup_koi_logo:
                Log.e("测试","tv_2");
                dismiss();
                break;
            case R.id.iv_close: //叉叉
                dismiss();
                break;
        }
    }

    private HomepageBouncedPost homepageBouncedPost = new HomepageBouncedPost(new AsyCallBack<HomepageBouncedPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, HomepageBouncedPost.Info info) throws Exception {

            // bgImg is a relative path, joined to a fixed base address to form the image URL.
            GlideLoader.getInstance().get("http://images.example/" + info.bgImg,iv_pic);

            // The value 0 marks a first load that replaces the list, and any other value appends
            // to it.
            if (what == 0){
                adapter.setList((List) info.homepageBounceDetailItems);
            }else {
                adapter.addList((List) info.homepageBounceDetailItems);
            }

        }

        @Override
        public void onFail(String toast, int what, Object info) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            adapter.dismissLoad();
        }
    });

}
