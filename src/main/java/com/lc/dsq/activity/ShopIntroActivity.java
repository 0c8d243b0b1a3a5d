/*
 * Shows a shop's introduction screen. The header fields come from a serialized TitleItem that
 * StartActivity puts in the intent. The QR code, shipping address and approval badge come from a
 * ShopIntroducePost request keyed by the static ShopDetailsActivity.shop_id. Tapping the collect
 * icon passes through a login check, then creates or deletes the collection depending on whether
 * collect_state is empty. After a successful toggle the local TitleItem is updated, and two
 * listeners are told: the static OnCollectCallBack registered by StartActivity and the
 * CollectShopFragment callback.
 */
package com.lc.dsq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ShopDetailsAdapter;
import com.lc.dsq.conn.MemberCollectCollectCreatePost;
import com.lc.dsq.conn.ShopCollectDelGet;
import com.lc.dsq.conn.ShopIntroducePost;
import com.lc.dsq.fragment.CollectShopFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ShopIntroActivity extends BaseActivity {

    @BoundView(R.id.shop_intro_banner)
    private ImageView banner;
    @BoundView(R.id.shop_intro_logo)
    private ImageView logo;
    @BoundView(R.id.shop_intro_type)
    private TextView type;
    @BoundView(R.id.shop_intro_title)
    private TextView title;
    @BoundView(R.id.shop_intro_description)
    private TextView description;
    @BoundView(R.id.shop_intro_collect_number)
    private TextView number;
    @BoundView(R.id.shop_intro_collect_image)
    private ImageView image;
    @BoundView(R.id.shop_intro_name)
    private TextView name;
    @BoundView(R.id.shop_intro_phone)
    private TextView phone;
    @BoundView(R.id.shop_intro_create_time)
    private TextView createTime;
    @BoundView(R.id.QR_code)
    private ImageView qr_code;
    @BoundView(R.id.shop_intro_shop_address)
    private TextView address;
    @BoundView(R.id.is_approve)
    private  TextView is_approve;

    private ShopIntroducePost shopIntroducePost = new ShopIntroducePost(new AsyCallBack<ShopIntroducePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, ShopIntroducePost.Info info) throws Exception {
            // Runs when the request returns, so the QR image and address fill in after the header
            // fields that onAsyLayoutInit sets right after calling execute.
            GlideLoader.getInstance().get(info.erweima,qr_code);
            address.setText(info.ship_address);
            // Only an is_approve of 1 shows the badge. Any other value uses INVISIBLE, which keeps
            // the badge's space in the layout instead of collapsing it.
            if (info.is_approve == 1){
                is_approve.setVisibility(View.VISIBLE);
            }else{
                is_approve.setVisibility(View.INVISIBLE);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_intro);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺简介");

        // Must be non-null, since the lines below read its fields directly. StartActivity is what
        // puts it in the intent.
        final ShopDetailsAdapter.TitleItem titleItem = (ShopDetailsAdapter.TitleItem) getIntent().getSerializableExtra("TitleItem");

        // The request uses the static shop id from ShopDetailsActivity, not an intent extra, so
        // that field must already hold this shop's id.
        shopIntroducePost.shop_id = ShopDetailsActivity.shop_id;
        shopIntroducePost.execute();

        GlideLoader.getInstance().get(this, titleItem.banner, banner);
        GlideLoader.getInstance().get(this, titleItem.logo, logo);
        // A type of "1" shows the type label and the bare title. Anything else hides the label
        // with GONE and wraps the title, so "Cafe" becomes "- Cafe -".
        type.setVisibility(titleItem.type.equals("1") ? View.VISIBLE : View.GONE);
        title.setText(titleItem.type.equals("1") ? titleItem.title : "- " + titleItem.title + " -");
        description.setText(titleItem.description);
        number.setText(titleItem.collect_number + "人收藏");
        name.setText(titleItem.name);
        phone.setText(titleItem.phone);
        createTime.setText(titleItem.create_time);
        // An empty collect_state means not collected and shows wsc. Any other value, such as the
        // "1" set after collecting, shows ysc.
        image.setImageResource(titleItem.collect_state.equals("") ? R.mipmap.wsc : R.mipmap.ysc);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle runs inside the LoginCallBack handed to
                // LoginActivity.CheckLoginStartActivity, so it depends on that check calling
                // login().
                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String loginJson) {
                        if (titleItem.collect_state.equals("")) {
                            // Both requests take the id from the intent's "shop_id" extra.
                            // StartActivity reuses the caller's own intent, so that extra comes
                            // from whatever started the caller.
                            new MemberCollectCollectCreatePost(getIntent().getStringExtra("shop_id"), "2", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                @Override
                                public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("收藏成功");
                                        image.setImageResource(R.mipmap.ysc);
                                        // Pre-increment changes the TitleItem's count before
                                        // formatting, so a count of 5 is shown as "6人收藏".
                                        number.setText(++titleItem.collect_number + "人收藏");
                                        // Setting "1" makes the next tap take the delete branch.
                                        titleItem.collect_state = "1";

                                        // Both notifications sit in empty catches. A missing
                                        // listener (the static field is null when StartActivity
                                        // received none) or a failed cast is skipped without
                                        // undoing the UI update above.
                                        try {
                                            OnCollectCallBack.onCollect(titleItem.collect_state);
                                        } catch (Exception e) {
                                        }
                                        try {
                                            ((CollectShopFragment.CollectShopCallBack) getAppCallBack(CollectShopFragment.class)).refresh();
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        // A non-200 code shows the server's toast and leaves the
                                        // icon, count and state unchanged.
                                        UtilToast.show(toast);
                                    }
                                }
                            }).execute(context);
                        } else {
                            new ShopCollectDelGet(getIntent().getStringExtra("shop_id"), new AsyCallBack<ShopCollectDelGet.Info>() {
                                @Override
                                public void onSuccess(String toast, int type, ShopCollectDelGet.Info info) throws Exception {
                                    if (info.code == 200) {
                                        image.setImageResource(R.mipmap.wsc);
                                        // Mirrors the create branch: the count drops by one, for
                                        // example 6 becomes 5, and the empty state makes the next
                                        // tap collect again.
                                        number.setText(--titleItem.collect_number + "人收藏");
                                        titleItem.collect_state = "";

                                        try {
                                            OnCollectCallBack.onCollect(titleItem.collect_state);
                                        } catch (Exception e) {
                                        }
                                        try {
                                            ((CollectShopFragment.CollectShopCallBack) getAppCallBack(CollectShopFragment.class)).refresh();
                                        } catch (Exception e) {
                                        }

                                        UtilToast.show("取消收藏");
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }
                            }).execute(context);
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clears the static listener so it is not kept after this screen ends. StartActivity sets
        // it again on the next launch.
        OnCollectCallBack = null;
        super.onDestroy();
    }

    /**
     * Static, so it is shared by every instance, and a later launch replaces the earlier listener.
     */
    private static OnCollectCallBack OnCollectCallBack;

    /**
     * Stores the listener before starting. setClass and putExtra change and return the caller's
     * own Intent object, so all of the caller's extras travel along with the TitleItem.
     */
    public static void StartActivity(Activity activity, ShopDetailsAdapter.TitleItem titleItem, OnCollectCallBack OnCollectCallBack) {
        ShopIntroActivity.OnCollectCallBack = OnCollectCallBack;
        activity.startActivity(activity.getIntent()
                .setClass(activity, ShopIntroActivity.class)
                .putExtra("TitleItem", titleItem));
    }

    /**
     * Receives the new collect_state after each successful toggle: "1" after collecting, "" after
     * removing.
     */
    public interface OnCollectCallBack {
        public void onCollect(String id);
    }

}
