/*
 * Lets the user pick one of two membership cards and move on to order confirmation for it.
 * onCreate fires two independent requests: one fills baseInfo with the two card entries and loads
 * their pictures, the other stores the user's current level name. Tapping a row highlights it,
 * shows that entry's price and records the chosen row in type. The open button then checks login
 * and, using the stored level name and type, either starts ConfirmOrderActivity with that card's
 * goods or shows a toast. Row taps do nothing until baseInfo has arrived.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGet;
import com.lc.dsq.conn.MemberLevelGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.iv_1)
    private ImageView iv_1;
    @BoundView(R.id.iv_select_1)
    private ImageView iv_select_1;
    @BoundView(R.id.iv_2)
    private ImageView iv_2;
    @BoundView(R.id.iv_select_2)
    private ImageView iv_select_2;
    @BoundView(R.id.tv_all)
    private TextView tv_all;
    @BoundView(value = R.id.rl_1, isClick = true)
    private RelativeLayout rl_1;
    @BoundView(value = R.id.rl_2, isClick = true)
    private RelativeLayout rl_2;
    @BoundView(value = R.id.iv_back, isClick = true)
    private ImageView iv_back;
    @BoundView(value = R.id.tv_now, isClick = true)
    private TextView tv_now;

    /**
     * Null until MemberGet succeeds; both row handlers and the open button read from it.
     */
    private MemberGet.Info baseInfo;
    private String goods_id;

    private String integral_goods;
    /**
     * Level name from MemberLevelGet; it stays null until that response arrives, and a null name
     * takes the last branch of the open button, where either card can be ordered.
     */
    private String name;
    private String member_id;
    /**
     * 0 means no row picked yet, 2 means the first row (entry 0), 1 means the second row (entry
     * 1).
     */
    private int type = 0;//立即开通之前点击的是两个member_id中的哪一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        memberGet.execute();
        memberLevelGet.execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_1:
                // Ignores taps that come before MemberGet returns, when there is no entry to read.
                if (baseInfo == null) break;
                iv_select_1.setVisibility(View.VISIBLE);
                iv_select_2.setVisibility(View.GONE);
                // Entry 0 of baseInfo.dataBeans backs the first row.
                tv_all.setText("合计：¥"+baseInfo.dataBeans.get(0).price);
                integral_goods = baseInfo.dataBeans.get(0).integral_goods;
                member_id=baseInfo.dataBeans.get(0).member_id;
                goods_id=baseInfo.dataBeans.get(0).goods_id;
                type=2;
                break;
            case R.id.rl_2:
                if (baseInfo == null) break;
                iv_select_1.setVisibility(View.GONE);
                iv_select_2.setVisibility(View.VISIBLE);
                tv_all.setText("合计：¥"+baseInfo.dataBeans.get(1).price);
                integral_goods = baseInfo.dataBeans.get(1).integral_goods;
                member_id=baseInfo.dataBeans.get(1).member_id;
                goods_id=baseInfo.dataBeans.get(1).goods_id;
                type=1;
                break;
            case R.id.tv_now:
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String pwd) {
                        // The level name decides what may be ordered: 黑卡 blocks both cards, 钻石卡
                        // allows only the second row (type 1), and any other name, including null,
                        // allows either row; type 0 only prompts for a choice. Example: name 钻石卡
                        // with type 2 shows a toast instead of ordering.
                        if (name != null && name.equals("黑卡")) {
                            UtilToast.show("您已是黑卡会员");
                        } else if (name != null && name.equals("钻石卡")) {
                            if (type==1){
                                toConfirmOrder(baseInfo.dataBeans.get(1).goods);
                            }else if (type==2){
                                UtilToast.show("您已是钻石卡会员");
                            }else {
                                UtilToast.show("请选择一种会员卡");
                            }
                        } else {
                            if (type==1){
                                toConfirmOrder(baseInfo.dataBeans.get(1).goods);
                            }else if (type==2){
                                toConfirmOrder(baseInfo.dataBeans.get(0).goods);
                            }else {
                                UtilToast.show("请选择一种会员卡");
                            }
                        }
                    }
                });
                break;
        }
    }

    private MemberGet memberGet = new MemberGet(new AsyCallBack<MemberGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberGet.Info info) throws Exception {
            baseInfo = info;
            // Reads entries 0 and 1, so the response must hold at least two cards.
            GlideLoader.getInstance().get(info.dataBeans.get(0).picUrl, iv_1);
            GlideLoader.getInstance().get(info.dataBeans.get(1).picUrl, iv_2);
        }
    });

    /**
     * This response may arrive before or after MemberGet's; until it does, name is null.
     */
    private MemberLevelGet memberLevelGet = new MemberLevelGet(new AsyCallBack<MemberLevelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberLevelGet.Info info) throws Exception {
            name = info.name;
        }
    });


    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsDetailGet.Info info) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    /**
     * Orders one unit of the chosen card.
     */
    public void toConfirmOrder(MemberGet.Goods goods) {
        // goods.toInfo() turns the card into the combo-list Info the confirm screen receives.
        // shop_id is taken from that converted Info, integral_goods comes from the goods itself,
        // and from_type is set to MEMBERCARD.
        ShopGoodsComboListGet.Info info = goods.toInfo();
        startActivity(new Intent(context, ConfirmOrderActivity.class)
                .putExtra("MemberOrderOrderAffirmGet.Info", info)
                .putExtra("count", 1)
                .putExtra("integral_goods", goods.integral_goods)
                .putExtra("shop_id", info.orderShopItem.shop_id)
        .putExtra("from_type", ConfirmOrderActivity.MEMBERCARD));
    }

}
