/*
 * Builds an invitation promotion screen that loads its content from two independent asynchronous
 * requests started in onCreate. The first response fills the banner, two product images, the prize
 * image, the time and people labels, the points text and the rules text. The second response gives
 * the adapter for the auto-scrolling review list. Clicks either open other screens or, after a
 * login check, show a QR code dialog or a share popup that reuse the fixed share texts, bitmap and
 * URL held in fields.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.lc.dsq.R;
import com.lc.dsq.adapter.InvitationAssessAdapter;
import com.lc.dsq.conn.InvitationAssessGet;
import com.lc.dsq.conn.InvitationGet;
import com.lc.dsq.dialog.QrCodeDialog;
import com.lc.dsq.dialog.RulesDialog;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ScrollLinearLayoutManager;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.AutoPollRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import pl.droidsonroids.gif.GifImageView;

public class InvitationActivity extends BaseActivity implements View.OnClickListener{
    private InvitationActivity activity;
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;
    @BoundView(R.id.iv_title)
    private ImageView iv_title;
    @BoundView(R.id.iv_center)
    private ImageView iv_center;
    @BoundView(isClick = true, value = R.id.iv_snowbear)
    private ImageView iv_snowbear;
    @BoundView(isClick = true, value = R.id.iv_coke)
    private ImageView iv_coke;
    @BoundView(R.id.tv_time)
    private TextView tv_time;
    @BoundView(R.id.tv_people)
    private TextView tv_people;

    @BoundView(isClick = true, value = R.id.rl_people)
    private RelativeLayout rl_people;

    @BoundView(isClick = true, value = R.id.rl_jifen)
    private RelativeLayout rl_jifen;

    @BoundView(isClick = true, value = R.id.rl_duihuan)
    private RelativeLayout rl_duihuan;
    @BoundView(R.id.tv_jifen)
    private TextView tv_jifen;
    @BoundView(isClick = true, value = R.id.tv_invitaton)
    private TextView tv_invitaton;
    @BoundView(R.id.recyclerview)
    private AutoPollRecyclerView recyclerview;
    @BoundView(isClick = true, value = R.id.tv_rules)
    private TextView tv_rules;
    @BoundView(isClick = true, value = R.id.gif_share)
    private GifImageView gif_share;
    private TranslateAnimation animation;
    /**
     * Rules text from the first request's response; it stays null until that request succeeds, so
     * tapping the rules link earlier passes null to RulesDialog.
     */
    private String des;
    /**
     * Loaded once in onCreate and reused for every share popup.
     */
    private Bitmap shareBmp;//分享的图
    private String shareText = "1元1瓶喝雪熊啤酒，分享38人领iPhone X";
    /**
     * Passed to sharePop as a second, longer text alongside shareText.
     */
    private String qzonText = "下载大商圈App，1元1瓶喝雪熊啤酒，分享38人领iPhone X";
    /**
     * Computed once when the activity is constructed and shared by both the QR code dialog and the
     * share popup.
     */
    private String shareUrl = DSQShareUtil.getInvitationShareUrl();
    private int index = 0;
    private Platform qzone;
    private Platform.ShareParams sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invitation);
        // Loaded before any click handler can run, so the share popup always gets a bitmap
        // reference prepared here.
        shareBmp = ShareUtils.getShareLocalBitmap(context);
        gif_share.setBackgroundResource(R.mipmap.invitation_fenxiang);//填充gif图片
        // Both request objects are field initializers, so they already exist when onCreate runs;
        // their responses may arrive in either order because they fill different views.
        invitationGet.execute();
        invitationAssessGet.execute();
        // Polling starts before any adapter is attached; the adapter is only set when
        // invitationAssessGet succeeds.
        recyclerview.start();
    }
    private InvitationGet invitationGet = new InvitationGet(new AsyCallBack<InvitationGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, InvitationGet.Info info) throws Exception {
            // Image paths in the response are relative, so each one is prefixed with the host
            // before Glide loads it into its view.
            GlideLoader.getInstance().get("http://www.mall.example/"+info.bannerItem.get(0).picUrl,iv_title);
            GlideLoader.getInstance().get("http://www.mall.example/"+ info.twoItem.get(0).picUrl,iv_snowbear);
            GlideLoader.getInstance().get("http://www.mall.example/"+ info.twoItem.get(1).picUrl,iv_coke);
            GlideLoader.getInstance().get("http://www.mall.example/"+info.prizeItem.get(0).picUrl,iv_center);
            // The date text from the response is appended to a fixed label prefix.
            tv_time.setText("活动时间:2018年"+info.date);
            tv_people.setText(info.count+"人");
            tv_jifen.setText(info.integral);
            des = info.des;
        }

    });
    private InvitationAssessGet invitationAssessGet=new InvitationAssessGet(new AsyCallBack<InvitationAssessGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, InvitationAssessGet.Info info) throws Exception {
           InvitationAssessAdapter adapter=new InvitationAssessAdapter(InvitationActivity.this,info);
           recyclerview.setAdapter(adapter);
           ScrollLinearLayoutManager layoutManager= new ScrollLinearLayoutManager(InvitationActivity.this);
           recyclerview.setLayoutManager(layoutManager);
           // Disabling nested scrolling keeps the list from taking part in its parent's nested
           // scroll handling.
           recyclerview.setNestedScrollingEnabled(false);
        }


    });

    @Override
    public void onClick(View v) {
        // The people row and the points row both open the same invitation list screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_people:
                startActivity(new Intent(this,InvitationListActivity.class));
                break;
            case R.id.rl_jifen:
                startActivity(new Intent(this,InvitationListActivity.class));

                break;
            case R.id.rl_duihuan:
                startActivity(new Intent(this, TwoIntegralShopActivity.class));
                break;
            case R.id.iv_snowbear:
                startActivity(new Intent(this,NewSnowBearActivity .class));
                break;
            case R.id.iv_coke:
                startActivity(new Intent(this, NewColaActivity.class));
                break;
            case R.id.tv_invitaton:
                //登录检查通过后回调
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String token) {
                        // The dialog receives the same shareUrl used by the share popup and can be
                        // dismissed by tapping outside it.
                        QrCodeDialog codeDialog = new QrCodeDialog(context,shareUrl);
                        codeDialog.setCanceledOnTouchOutside(true);
                        codeDialog.show();
                    }
                });
                break;
            case R.id.tv_rules:
                new RulesDialog(context,des,"活动细则").show();
                break;

            case R.id.gif_share:
                //登录检查通过后回调
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String token) {
                        // A new ShareUtils is created for each tap and receives the preloaded
                        // bitmap, both texts and the shared URL.
                        new ShareUtils().sharePop(InvitationActivity.this, shareBmp, shareText,qzonText,shareUrl);
                    }
                });
                break;
        }
    }


}
