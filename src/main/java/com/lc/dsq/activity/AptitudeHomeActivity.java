/*
 * Shows where the user's qualification submission stands. On create it asks the server for the
 * current result and maps the status string to one of three button states, or closes the screen
 * when the status is "1". MessageEvent posts carry one of the same three int codes and redraw the
 * button with the reason line hidden. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so events reach it only while the screen exists.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.R;
import com.lc.dsq.conn.AptitudeResultGet;
import com.lc.dsq.utils.MessageEvent;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资质首页
 */
public class AptitudeHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three values are the tags initView switches on. A MessageEvent whose message holds any
     * other int changes nothing on screen.
     */
    public static final int SUBMITZI = 1000;//提交资质
    public static final int RESUBMISSION = 1100;//重新提交
    public static final int TOBEAUDITED = 1200;//资质审核中
    @BoundView(R.id.statusView)
    private View statusView;
    @BoundView(value = R.id.tv_state, isClick = true)
    private TextView tv_state;
    @BoundView(R.id.tv_reason)
    private TextView tv_reason;
    @BoundView(value = R.id.tv_preview,isClick = true)
    private TextView tv_preview;

    private AptitudeResultGet aptitudeResultGet = new AptitudeResultGet(new AsyCallBack<AptitudeResultGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, AptitudeResultGet.Info info) throws Exception {
            // Status is compared as a string. Any value other than "0" to "3" matches no case and
            // leaves the layout as it was inflated.
            switch (info.status){
                case "0":
                    //初始化状态，走资质提交流程
                    initView(SUBMITZI,info.reason);
                    break;
                case "1":
                    //审核通过，关闭页面
                    finish();
                    break;
                case "2":
                    //重新提交
                    initView(RESUBMISSION,info.reason);
                    break;
                case "3":
                    //资质审核中
                    initView(TOBEAUDITED,info.reason);
                    break;
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptitudehome);
        ImmersionBar.with(this).statusBarView(this.statusView).init();
        EventBus.getDefault().register(this);
        // The request starts after EventBus registration, and its callback sets the first button
        // state.
        aptitudeResultGet.execute();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where initView may change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MessageEvent event) {
        initView(event.getMessage(),"");
        // initView made the reason visible for RESUBMISSION with an empty reason, so it is hidden
        // again here for every event.
        tv_reason.setVisibility(View.GONE);
    }

    private void initView(int tag,String reason){
        switch (tag){
            case SUBMITZI:
                tv_state.setText("提交资质");
                tv_state.setBackgroundResource(R.drawable.shape_white_solid_25dp);
                tv_state.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case RESUBMISSION:
                tv_state.setText("重新提交");
                tv_state.setBackgroundResource(R.drawable.shape_white_solid_25dp);
                tv_state.setTextColor(getResources().getColor(R.color.yellow));
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText("失败原因："+reason);
                break;
            // Only this case changes the enabled flag. The other two never re-enable the button,
            // so once it is disabled it stays disabled for the life of the screen.
            case TOBEAUDITED:
                tv_state.setText("资质审核中...");
                tv_state.setBackgroundResource(R.drawable.shape_d4d4d2_25dp);
                tv_state.setTextColor(getResources().getColor(R.color.white));
                tv_state.setEnabled(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_state:
                startVerifyActivity(AptitudeCertifiedActivity.class);
                break;
            case R.id.tv_preview:
                startVerifyActivity(BuyGoodsActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
