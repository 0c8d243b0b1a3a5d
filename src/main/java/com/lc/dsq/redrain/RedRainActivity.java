/*
 * Shows a daily sign-in screen. On creation it posts to the subsidy list endpoint and parses the
 * JSON reply with Gson into redRainItem. From that it fills a horizontal day list and two labels,
 * and decides whether the claim image is active. A click on the active image adds an
 * RPEarnCashEntranceView overlay and posts the subsidy value. When that post succeeds, the list is
 * loaded again, so every view is rebuilt from the fresh reply. The qiandao image opens
 * RedRainExplainActivity.
 */
package com.lc.dsq.redrain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.dsq.R;
import com.lc.dsq.activity.BaseActivity;
import com.lc.dsq.activity.RedRainExplainActivity;
import com.lc.dsq.adapter.RedRainAdapter;
import com.lc.dsq.conn.SubsidyListPost;
import com.lc.dsq.recycler.item.RedRainItem;
import com.lc.dsq.utils.RequestParamsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class RedRainActivity extends BaseActivity {


    @BoundView(R.id.tv_sign_days)
    TextView tv_sign_days;
    @BoundView(R.id.tv_set_subsidy)
    TextView tv_set_subsidy;
    @BoundView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BoundView(R.id.iv_get_money)
    ImageView iv_get_money;
    @BoundView(R.id.qiandao)
    ImageView qiandao;
    @BoundView(R.id.iv_pig)
    GifImageView iv_pig;


    /**
     * Holds the activity itself, because inside the anonymous HTTP callbacks `this` is the
     * callback, not a Context.
     */
    private Context context;
    private RedRainAdapter adapter;
    /**
     * The last parsed list reply, replaced on every successful getData; the claim click handler
     * reads it when the click happens, not when the listener was set.
     */
    private RedRainItem redRainItem;
    private RelativeLayout mMainLy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_rain);
        context = this;
        // The container that receives the overlay view added on each claim click.
        mMainLy = (RelativeLayout) this.findViewById(R.id.main_ly);

        iv_pig.setBackgroundResource(R.mipmap.signin_pig);
        // The request is asynchronous, so the list, labels and claim image stay at their layout
        // defaults until the reply arrives; a failure only logs.
        getData();

        qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RedRainActivity.this, RedRainExplainActivity.class));
            }
        });

    }


    /**
     * Posts the subsidy id built by RequestParamsHelper. Only success triggers a reload; on
     * failure the screen keeps its current state.
     */
    private void setSubsidy(String id) {
        RequestParams requestParams = RequestParamsHelper.getInstance().setSubsidy(id);
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, "http://www.app-host.example/interfaces/subsidy_api/subsidy", requestParams, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                Log.e("去签到", responseInfo.result.toString());
                // Reloading after a successful claim refreshes the day count and switches the
                // claim image to its disabled state if the server now reports a non-zero
                // subsidy_type.
                getData();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("签到", s);
            }
        });

    }

    /**
     * Loads the sign-in state and rebuilds all dependent views from it, including a new layout
     * manager and adapter on each call.
     */
    private void getData() {
        RequestParams requestParams = RequestParamsHelper.getInstance().postRain();
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, "http://www.app-host.example/interfaces/subsidy_api/subsidyList", requestParams, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                Log.e("签到", responseInfo.result.toString());
                Gson gson = new Gson();
                redRainItem = gson.fromJson(responseInfo.result.toString(), RedRainItem.class);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                tv_set_subsidy.setText(redRainItem.getMessage().getSet_subsidy() + "补贴金");
                recyclerView.setAdapter(adapter = new RedRainAdapter(context, redRainItem.getMessage().getData()));
                // currentDay is a 1-based day number held as a string, so "3" scrolls the list to
                // index 2.
                recyclerView.scrollToPosition(Integer.valueOf(redRainItem.getMessage().getCurrentDay()) - 1);
                tv_sign_days.setText("您已连续签到" + redRainItem.getMessage().getDays() + "天");
                // subsidy_type 0 shows signin_icon5 and attaches the claim handler; any other
                // value shows signin_icon6 and marks the image not clickable.
                if (redRainItem.getMessage().getSubsidy_type() == 0) {
                    iv_get_money.setBackgroundResource(R.mipmap.signin_icon5);
                    iv_get_money.setClickable(true);
                    iv_get_money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new overlay is added to mMainLy on every click, and set_subsidy is
                            // turned into a string with + "" before it is posted.
                            RPEarnCashEntranceView rainView = new RPEarnCashEntranceView(getApplicationContext());
                            mMainLy.addView(rainView);
                            setSubsidy(redRainItem.getMessage().getSet_subsidy() + "");
                        }
                    });
                } else {
                    iv_get_money.setClickable(false);
                    iv_get_money.setBackgroundResource(R.mipmap.signin_icon6);
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("签到", s);
            }
        });

    }

    /**
     * Request object whose callbacks only log: success logs the JSON, and failure runs the parent
     * onFail first and then logs the payload.
     */
    public SubsidyListPost subsidyListPost = new SubsidyListPost(new AsyCallBack<JSONObject>() {

        @Override
        public void onSuccess(String toast, int enCode, JSONObject jsonObject) throws Exception {
            Log.e("签到", jsonObject.toString());
        }

        @Override
        public void onFail(String toast, int enCode, Object jsonObject) throws Exception {
            super.onFail(toast, enCode, jsonObject);
            Log.e("签到///", jsonObject.toString());
        }
    });
}
