/*
 * Shows a promotion page whose content comes from one NewColaGet request started in onCreate. The
 * reply fills the date, three banner images, an HTML description and an auto-scrolling two-column
 * shop list. The reply is kept in centerInfo so later taps on the second banner can use it, and a
 * tap there before it arrives does nothing. A nested pair of ScrollViews uses touch listeners to
 * hand scrolling between the outer page and the inner area. Other taps open sharing, invitation,
 * more-items or call-support flows.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.NewColaAdapter;
import com.lc.dsq.conn.NewColaGet;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.AutoPollRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;

import pl.droidsonroids.gif.GifImageView;

public class NewColaActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;
    @BoundView(isClick = true, value = R.id.iv_share)
    private ImageView iv_share;
    @BoundView(isClick = true, value = R.id.iv_invitation)
    private GifImageView iv_invitation;
    @BoundView(R.id.iv_1)
    private ImageView iv_1;
    @BoundView(isClick = true, value = R.id.iv_2)
    private ImageView iv_2;
    @BoundView(R.id.recyclerview)
    private AutoPollRecyclerView recyclerview;
    @BoundView(isClick = true, value = R.id.iv_del)
    private ImageView iv_del;

    @BoundView(isClick = true, value = R.id.tv_more)
    private TextView tv_more;
    @BoundView(R.id.tv_time)
    private TextView tv_time;
    @BoundView(R.id.tv_explain)
    private TextView tv_explain;

    @BoundView(R.id.parentScrollView)
    private ScrollView parentScrollView;

    @BoundView(R.id.childScrollView)
    private ScrollView childScrollView;
    private NewColaGet.Info centerInfo;

    private String shareText = "新会员免费喝200瓶可乐，再送368元豪礼，抢！抢！抢！";
    private String qzonText = "大商圈新会员免费喝200瓶可乐，再送368元豪礼，抢！抢！抢！";
    private Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcola);
        // Decoded once here and reused as the share image on every share tap.
        bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.sharecoke);
        // newColaGet is a field initialised at construction, so it already exists here even though
        // it is declared below onCreate.
        newColaGet.execute();

        // Any touch reaching the outer ScrollView's listener clears the block set by the inner
        // one, so the outer view may intercept and scroll again.
        parentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                childScrollView.getParent().requestDisallowInterceptTouchEvent(false); //允许parentScrollView拦截Touch事件
                return false;
            }
        });
        // A touch on the inner ScrollView asks its parent not to intercept, so a drag scrolls the
        // inner content instead of the page. Both listeners return false, so the views still
        // handle the events themselves.
        childScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true); //告诉parentScrollView不要拦截它不想要处理的Touch事件
                return false;
            }
        });

        // Polling starts before any adapter is attached, because the adapter is set later in
        // onSuccess.
        recyclerview.start();
    }

    private String servicePhone = "4000000000";
    private NewColaGet newColaGet = new NewColaGet(new AsyCallBack<NewColaGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final NewColaGet.Info info) throws Exception {
            // Stored so that the iv_2 click handler can read diamondCardBeans after loading.
            centerInfo = info;
            tv_time.setText("活动时间:" + info.date);

            // Each banner uses the first entry of its list.
            GlideLoader.getInstance().get(info.inviteBeans.get(0).picUrl, iv_invitation);
            GlideLoader.getInstance().get(info.blackCardBeans.get(0).picUrl, iv_1);
            GlideLoader.getInstance().get(info.diamondCardBeans.get(0).picUrl, iv_2);

            // The description arrives as HTML and is rendered as styled text rather than raw
            // markup.
            Spanned spanned = Html.fromHtml(info.description);

            tv_explain.setText(spanned);

            NewColaAdapter adapter = new NewColaAdapter(info.shopBeans);
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            adapter.setOnClickListener(new NewColaAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // position indexes info.shopBeans, which is the same list given to the
                    // adapter. member_id is passed as a string in the shop_id extra.
                    startActivity(new Intent(context, LifeCircleStoreActivity.class)
                            .putExtra("shop_id", info.shopBeans.get(position).member_id + ""));
                }
            });
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                new ShareUtils().sharePop(this, bmp, shareText, qzonText, DSQShareUtil.getCokeShareURL());
                break;
            case R.id.iv_invitation:
                startActivity(new Intent(this, InvitationActivity.class));
                break;
            case R.id.iv_2:
                // The checks cover a tap made before the reply has come and an empty card list,
                // and in both cases the tap is ignored.
                if (centerInfo != null && centerInfo.diamondCardBeans != null && centerInfo.diamondCardBeans.size() > 0) {
                    DsqAdapterUtil.onClickBanner(this, centerInfo.diamondCardBeans.get(0).skip_type, centerInfo.diamondCardBeans.get(0).linkUrl);
                }
                break;
            case R.id.iv_del:
                // The number is shown in a confirmation dialog, and UtilApp.call runs only after
                // the user confirms.
                new AffirmDialog(context, "是否拨打客服电话\n" + servicePhone) {
                    @Override
                    public void onAffirm() {
                        UtilApp.call(servicePhone);
                    }
                }.show();
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, CokeMoreActivity.class));
                break;

        }
    }
}
