/*
 * Shows the detail page for one car listing and lets the user open the shop, call it, book a test
 * drive or pay a deposit. initView reads the "id" extra, wires every click handler, and only then
 * runs the details request. Its success callback fills the views and stores the model in info,
 * shop_id and goods_id. The click handlers read those fields, so before the response arrives
 * shop_id and goods_id are still 0 and info is null. Test drive and deposit first pass through
 * LoginActivity.CheckLoginStartActivity and continue only in its login callback.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BasicInforAdapter;
import com.lc.dsq.conn.CarDetailsAsyPost;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.entity.CarDetailsModel;
import com.lc.dsq.view.CacheWebView;
import com.lc.dsq.view.RecommendBanner;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSourceDetailActivity extends BaseActivity {
    /**
     * The view fields are filled from the layout by the BoundView annotation; totop also gets its
     * own listener in initView.
     */
    @BoundView(isClick = true, value = R.id.totop)
    private ImageView totop;
    @BoundView(R.id.bannerView)
    private RecommendBanner bannerView;
    @BoundView(R.id.logo)
    private ImageView logo;
    @BoundView(R.id.title)
    private TextView title;
    @BoundView(R.id.shop_discounts)
    private TextView shop_discounts;
    @BoundView(R.id.basic_infor_recyclerview)
    private RecyclerView basic_infor_recyclerview;
    @BoundView(R.id.webView_cache)
    private CacheWebView webView_cache;
    @BoundView(R.id.go_shop)
    private TextView go_shop;
    @BoundView(R.id.phone)
    private TextView phone;
    @BoundView(R.id.go_classification)
    private TextView go_classification;
    @BoundView(R.id.price)
    private TextView price;
    @BoundView(R.id.car_title)
    private TextView car_title;
    @BoundView(R.id.rebate)
    private TextView rebate;
    @BoundView(R.id.promotion_y)
    private TextView promotion_y;
    @BoundView(R.id.ll_info)
    private LinearLayout ll_info;
    @BoundView(R.id.market_price)
    private TextView market_price;
    @BoundView(R.id.search_btn_car)
    private LinearLayout search_btn_car;
    @BoundView(R.id.try_car_click)
    private LinearLayout try_car_click;
    @BoundView(R.id.deposit_click)
    private LinearLayout deposit_click;
    @BoundView(R.id.scroll_view)
    private ScrollView scroll_view;
    @BoundView(R.id.ll_phone)
    private LinearLayout ll_phone;
    /**
     * Last model returned by the details request; stays null until the first success, which the
     * deposit handler checks for.
     */
    private CarDetailsModel info;

    /**
     * On failure only a toast is shown and the views keep their layout defaults.
     */
    private CarDetailsAsyPost carDetailsAsyPost = new CarDetailsAsyPost(new AsyCallBack<CarDetailsModel>() {
        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }


        @Override
        public void onSuccess(String toast, int what, Object json, CarDetailsModel carDetailsModel) throws Exception {
            // A null model leaves the page and all stored fields untouched.
            if (carDetailsModel == null) {
                return;
            }
            info = carDetailsModel;
            phone.setText(carDetailsModel.getPhone());
            shop_id = carDetailsModel.getMember_id();
            goods_id = carDetailsModel.getId();
            // The rebate is parsed as an integer percent and divided by the double 100.00, so the
            // division is not truncated; for example market price "200000" and rebate "5" give
            // 200000 * 0.05 = 10000.0, which formatPrice turns into the points figure. Both
            // strings must parse, or this line throws before the remaining views are filled.
            rebate.setText("惠民" + carDetailsModel.getRebate() + "%" + "最多赠送" + UtilFormat.getInstance().formatPrice((Double.parseDouble(carDetailsModel.getMarket_price()) * ((Integer.parseInt(carDetailsModel.getRebate())) / 100.00)))+"积分");
            // Only the exact string "0" hides the rebate line; the text above is still set first.
            if (carDetailsModel.getRebate().equals("0")) {
                rebate.setVisibility(View.GONE);
            } else {
                rebate.setVisibility(View.VISIBLE);
            }
            market_price.setText("原价：¥" + carDetailsModel.getMarket_price());
            bannerView.setItemList(carDetailsModel.getPicArr());
            promotion_y.setText(carDetailsModel.getPromotion_y());
            car_title.setText(carDetailsModel.getCar_title());
            price.setText("¥" + carDetailsModel.getPrice());
            GlideLoader.getInstance().get("http://www.mall.example/" + carDetailsModel.getLogo(), logo);
            title.setText(carDetailsModel.getTitle());
            shop_discounts.setText(carDetailsModel.getShop_discounts());

            // A three-column grid and a new adapter are created on every successful response.
            basic_infor_recyclerview.setLayoutManager(new GridLayoutManager(CarSourceDetailActivity.this, 3));
            BasicInforAdapter basicInforAdapter = new BasicInforAdapter(context, carDetailsModel.getShop_goods_flag());
            basic_infor_recyclerview.setAdapter(basicInforAdapter);
            // An empty flag list hides the whole info block; a non-empty one never sets it back to
            // visible.
            if (carDetailsModel.getShop_goods_flag().size() == 0) {
                ll_info.setVisibility(View.GONE);
            }
            // The description is loaded into the cached web view by goods id.
            webView_cache.loadUrl("http://www.mall.example/index.php/interfaces/config/goods_view?id=" + carDetailsModel.getId());
        }
    });
    /**
     * Shop and goods ids copied from the model; used as strings by the shop buttons and the test
     * drive screen.
     */
    private int shop_id;
    private int goods_id;
    /**
     * Goods id from the launching intent; it becomes null if the extra is missing.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_detail);
        setTitleName("车源详情");
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        go_classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShopClassilyActivity.class).putExtra("shop_id", shop_id + ""));
            }
        });
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AffirmDialog(context, "是否拨打客服电话") {
                    @Override
                    public void onAffirm() {
                        // Dials whatever text the phone view holds, which is the number set from
                        // the model.
                        UtilApp.call(phone.getText().toString());
                    }
                }.show();

            }
        });
        totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting queues the scroll behind pending layout work; fullScroll(FOCUS_UP) then
                // moves to the top.
                scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });
        go_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailsActivity.StartActivity(context, shop_id + "");
            }
        });
        search_btn_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        try_car_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String uid) {
                        // The goods id is passed as a string here.
                        startVerifyActivity(TestDriveActivity.class, new Intent().putExtra("goods_id", goods_id + ""));
                    }
                });
            }
        });
        deposit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String uid) {
                        // A tap before the details arrive does nothing.
                        if (info == null) {
                            return;
                        }
                        // Builds a one-shop, one-item order: the top object holds user_id,
                        // goods_id, is_car = 1 and a shop array; the shop entry holds the shop id,
                        // zeroed coupon, points and freight fields, delivery_method 1, and a list
                        // with this car at quantity 1.
                        JSONObject object = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject shopobj = new JSONObject();
                        try {
                            shopobj.put("shop_id", shop_id);
                            shopobj.put("coupon_id", 0);
                            JSONArray listarr = new JSONArray();
                            JSONObject objlist = new JSONObject();
                            objlist.put("title", info.getTitle());
                            objlist.put("price", info.getPrice());
                            objlist.put("goods_id", goods_id);
                            objlist.put("thumb_img", info.getThumb_img());
                            objlist.put("rebate_percentage", info.getRebate_percentage());
                            objlist.put("attr", "");
                            objlist.put("number", 1);
                            objlist.put("limited_status", 0);
                            objlist.put("member_id", BaseApplication.BasePreferences.readUid());
                            listarr.put(objlist);
                            shopobj.put("list", listarr);
                            shopobj.put("coupon_price", "");
                            shopobj.put("integral", 0);
                            shopobj.put("red_packet_id", "");
                            shopobj.put("message", 0);
                            shopobj.put("title", info.getTitle());
                            shopobj.put("price", info.getPrice());
                            shopobj.put("red_packet_price", 0);
                            shopobj.put("which_currency_money", 0);
                            shopobj.put("delivery_method", 1);
                            shopobj.put("freight", 0);
                            shopobj.put("integral_money", 0);
                            shopobj.put("which_currency", 0);
                            jsonArray.put(shopobj);
                            object.put("user_id", BaseApplication.BasePreferences.readUid());
                            object.put("goods_id", goods_id);
                            object.put("is_car", 1);
                            object.put("shop", jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON is sent as a string under "data", along with the price, the int
                        // goods id and the usable and isCar flags. If a JSONException was caught,
                        // the partly built object is still sent.
                        startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("price", info.getPrice()).putExtra("goods_id", goods_id).putExtra("data", object.toString()).putExtra("usable", true).putExtra("isCar", true));
                    }
                });
            }
        });
        // The goods id must be set on the request before execute.
        carDetailsAsyPost.goods_id = id;
        carDetailsAsyPost.execute();
    }

}
