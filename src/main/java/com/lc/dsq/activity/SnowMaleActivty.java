/*
 * Shows a menu of image tiles from activity_snow_male, each opening another screen with a fresh
 * Intent and no extras, plus a back row that closes this screen. initView must run before
 * initOnclick, because the listeners are attached to the views that initView looks up. Reversing
 * those two calls in onCreate would dereference null fields.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;

public class SnowMaleActivty  extends BaseActivity{

    /**
     * Four of these images are navigation tiles; jiangquanchoujiang is looked up only so that it
     * can be hidden.
     */
    private ImageView mJiangQuanLieBiao, mZhongJiangJieGuo, mChangXiangJiLu, jiangquanchoujiang, pijiujiangquan;
    private LinearLayout mLlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow_male);
        initView();
        initOnclick();
    }

    private void initOnclick() {
        // GONE removes the tile from the layout entirely, and it never gets a click listener, so
        // it cannot open anything.
        jiangquanchoujiang.setVisibility(View.GONE);
        mJiangQuanLieBiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is expected back, so startActivity is used rather than
                // startActivityForResult.
                Intent email = new Intent(getApplicationContext(), LotteryListActivity.class);
                startActivity(email);
            }
        });
        mZhongJiangJieGuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent email = new Intent(getApplicationContext(), WinResultActivity.class);
                startActivity(email);
            }
        });
        mChangXiangJiLu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent email = new Intent(getApplicationContext(), EnjoyRecordActivity.class);
                startActivity(email);
            }
        });
        pijiujiangquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent email = new Intent(getApplicationContext(), WineVoucherActivity.class);
                startActivity(email);
            }
        });
        // Finishing returns to whichever screen started this one.
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mJiangQuanLieBiao = (ImageView) findViewById(R.id.jiangquanliebiao);
        mZhongJiangJieGuo = (ImageView) findViewById(R.id.zhongjiangjieguo);
        mChangXiangJiLu = (ImageView) findViewById(R.id.changxiangjilu);
        jiangquanchoujiang = (ImageView) findViewById(R.id.jiangquanchoujiang);
        pijiujiangquan = (ImageView) findViewById(R.id.pijiujiangquan);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
    }
}
