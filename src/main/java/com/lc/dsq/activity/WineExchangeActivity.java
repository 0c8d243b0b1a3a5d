/*
 * Lets a signed-in user redeem a wine voucher with an account and password, and shows the partner
 * businesses and the exchange rules. onCreate runs WineExchangeGet once, and its success builds a
 * horizontal list of partners and fills the rules text. Clicks on the bound views reach onClick,
 * which opens the partner page, posts the exchange through WineVoucherExchangePost, or closes the
 * screen. The post's reply is shown in a dialog when it succeeds and as a toast otherwise.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WineExchangeAdapter;
import com.lc.dsq.conn.WineExchangeGet;
import com.lc.dsq.conn.WineVoucherExchangePost;
import com.lc.dsq.dialog.WineExchangeDialog;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class WineExchangeActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.et_account)
    private EditText et_account;
    @BoundView(R.id.et_password)
    private EditText et_password;
    @BoundView(R.id.xrecyclerview)
    private RecyclerView xrecyclerview;
    @BoundView(isClick = true, value = R.id.tv_more)
    private TextView tv_more;
    @BoundView(R.id.tv_content)
    private TextView tv_content;
    @BoundView(isClick = true, value = R.id.tv_exchangenow)
    private TextView tv_exchangenow;
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    /**
     * A new adapter and layout manager are made on every success, so a repeated fetch replaces the
     * partner list rather than adding to it.
     */
    private WineExchangeGet wineExchangeGet = new WineExchangeGet(new AsyCallBack<WineExchangeGet.Info>(){

        @Override
        public void onSuccess(String toast, int what, final WineExchangeGet.Info info) throws Exception {
            WineExchangeAdapter adapter = new WineExchangeAdapter(info.dataBeans);
            xrecyclerview.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WineExchangeActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            xrecyclerview.setLayoutManager(linearLayoutManager);
            // Each tap looks up the member_id at the tapped position in the same dataBeans list
            // the adapter was given, and opens it as a life_shop target.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String member_id = info.dataBeans.get(position).member_id;
                    DsqAdapterUtil.onClickBanner(WineExchangeActivity.this,"life_shop",member_id);
                }
            });
            tv_content.setText(info.rule);
        }
    });
    private WineVoucherExchangePost wineVoucherExchangePost = new WineVoucherExchangePost(new AsyCallBack<WineVoucherExchangePost.Info>(){
        @Override
        public void onSuccess(String toast, int what, WineVoucherExchangePost.Info info) throws Exception {
            // Only a code of 200 counts as a successful exchange and opens the confirmation dialog
            // with the server message; any other code shows that message as a toast.
            if (info.code == 200){
                WineExchangeDialog dialog = new WineExchangeDialog(WineExchangeActivity.this, info.message);
                dialog.show();
            }else {
                UtilToast.show(info.message);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wineexchange);
        wineExchangeGet.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_more:
                // Opens the partner-business page in the hybrid web screen by passing its address
                // as the url extra.
                startActivity(new Intent(this,HybridWebActivity.class).putExtra("url",
                                "http://www.mall.example/mobile/activity_cooper_business.html?title=合作商家"));
                break;
            case R.id.tv_exchangenow:
                // The exchange is posted only when a user id is stored; without one the tap does
                // nothing. Account and password are trimmed of surrounding spaces before they are
                // sent.
                if (BaseApplication.BasePreferences.readUid() != null){
                    wineVoucherExchangePost.account=et_account.getText().toString().trim();
                    wineVoucherExchangePost.password=et_password.getText().toString().trim();
                    wineVoucherExchangePost.execute();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
