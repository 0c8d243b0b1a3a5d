/*
 * Builds the product detail page as one RecyclerView list of mixed rows: the constructor pairs
 * each item class with its view holder, and each holder's load fills its layout from the matching
 * item. The title row's TitleItem acts as the page's shared record: most click handlers fetch it
 * from the adapter through GetItemCallBack instead of using their own row, then pass it on in
 * Intent extras or read its shop fields. The attribute tap and the three info tabs are handed to a
 * subclass through the four abstract methods, which the title and tab rows call.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.CardCouponActivity;
import com.lc.dsq.activity.ComboActivity;
import com.lc.dsq.activity.EvaluateMoreActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.ShopClassilyActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GoodsView;
import com.lc.dsq.view.CacheWebView;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.GoodAdvertView;
import com.lc.dsq.view.GoodDetailsTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class GoodDetailsAdapter extends AppRecyclerAdapter {

    /**
     * Pairs each item class with the holder that renders it; GoodsItem rows use the shared
     * GoodsView from the recycler package rather than a holder nested here.
     */
    public GoodDetailsAdapter(Context context) {
        super(context);
        addItemHolder(AdvertItem.class, AdvertView.class);
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(ComboItem.class, ComboView.class);
        addItemHolder(InfoTabItem.class, InfoTabView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(IntroduceItem.class, IntroduceView.class);
        addItemHolder(ParameterItem.class, ParameterView.class);
    }

    public static class AdvertItem extends Item{

        /**
         * The strings are handed unchanged to GoodAdvertView on each bind.
         */
        public List<String> list = new ArrayList<>();

    }

    public static class AdvertView extends ViewHolder<AdvertItem>{

        @BoundView(R.id.good_details_advert)
        private GoodAdvertView goodAdvertView;

        public AdvertView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, AdvertItem item) {
            goodAdvertView.setItemList(item.list);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_advert;
        }

        /**
         * Returns false, as every holder in this adapter does except ComboView, which keeps the
         * library default.
         */
        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * Serializable so the whole record can travel in Intent extras to the coupon, evaluation and
     * combo screens. In this adapter only type, title, price, rebate_percentage, freight and
     * sale_number are shown by TitleView, and member_id and shq_goods are read by ShopView's
     * handlers; the other fields are only carried along with the object.
     */
    public static class TitleItem extends Item implements Serializable {

        public String id;

        public String title;

        public String member_id;

        public String price;

        public String market_price;

        public String first_ratio;

        public String second_ratio;

        public String oldprice;

        public String activity;

        public String subtraction;

        public String shop_address;

        public String type;

        public String prom_id;

        public String prom_type;

        public String discount_price;

        public String promotion_y;

        public String goods_id;

        public String shop_title;

        public String freight;

        public String shq_goods;

        public String rebate_percentage;

        public String sale_number;

        public String parenTid;

        public String save_money;

        public String coupon;

        public ShopGoodsDetailGet.BargainInfo bargainInfo;

        public int rebate;

        /**是否固定返佣 true 是 **/
        public boolean isFixation;

        public String collection_status;

        public double integral;

        public double integral_max;

        public double currency_switch_balance;

        public double integral_switch_balance;

        public double subsidy;

        public double subsidy_max;

        public double subsidy_switch_balance;

        public int which_currency;

        public int which_currency_max;

        /**是否旅游 0否 1是*/
        public int tourism = 0;

        /**积分商品*/
        public int integral_goods = 0;

        /**新人礼*/
        public int novice_gift = 0;
        /**新人礼优惠价*/
        public String novice_gift_discount = "";
        /**新人积分折扣除一百*/
        public String novice_price = "0";

        /**是否应用积分抵扣*/
        public String integral_price = "";

        /**是否vip 1 是*/
        public int is_vip = 0;


        /**等级名称*/
        public String level_name;

        /**是否是补贴商品  1是*/
        public String is_subsidy;

        public String send_subsidy;

        public int buy_num = 0;

        public int order_goods_num = 0;

    }

    public static class TitleView extends ViewHolder<TitleItem>{

        @BoundView(R.id.good_details_type)
        private TextView type;

        @BoundView(R.id.good_details_title)
        private TextView title;

        @BoundView(R.id.good_details_price)
        private TextView price;

        @BoundView(R.id.good_details_title_attribute)
        private ViewGroup attribute;

        @BoundView(R.id.good_details_title_coupon)
        private ViewGroup coupon;

        @BoundView(R.id.good_details_rebate)
        private TextView rebate;

        @BoundView(R.id.good_details_express_sales)
        private TextView expressSales;

        public TitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, TitleItem item) {
            // Type "1" shows the badge; any other value hides it with GONE so it takes no space.
            // Both type and title are dereferenced here, so they are expected to be non-null.
            type.setVisibility(item.type.equals("1") ? View.VISIBLE : View.GONE);
            title.setText(item.title.toString().trim());
            price.setText(item.price);
            // rebate_percentage is a bare number, so "5" is shown as "5%".
            rebate.setText(item.rebate_percentage+"%");
            // With freight "10" and sale_number "120" this reads "快递：¥10 月销：120笔".
            expressSales.setText("快递："+"¥"+item.freight+" "+"月销："+item.sale_number+"笔");
            // The cast relies on this holder being attached to a GoodDetailsAdapter, whose
            // subclass handles the attribute tap.
            attribute.setOnClickListener(v -> {
                ((GoodDetailsAdapter)adapter).onAttribute();
            });
            coupon.setOnClickListener(v->{
                // The item inside the callback is the adapter's TitleItem, not the bound row, and
                // it is what reaches CardCouponActivity under the key "ShopItem".
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        // The coupon screen is started from inside the login callback, after the
                        // refresh attempt, and receives the token-independent TitleItem.
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String token) {
                                // Asks the shop details callback registered with BaseApplication
                                // to refresh with the new token; any exception, such as none being
                                // registered or one of another type, is swallowed so the coupon
                                // screen still opens.
                                try {
                                    ((ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(token);
                                }catch (Exception e){
                                }
                                context.startActivity(new Intent(context, CardCouponActivity.class).putExtra("ShopItem",item));
                            }
                        });
                    }
                });
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_title;
        }

        @Override
        public boolean reuse() {
            return false;
        }

    }

    public static class EvaluateItem extends Item{

        public List<Item> picArr = new ArrayList<>();

        public String id;

        public String member_id;

        public String attr;

        public String avatar;

        public String content;

        public String nickname;

        public String reply;

        public String create_time;

        public String reply_time;

        public String evaluate;

        public int grade;

        public String status;

    }

    public static class EvaluateView extends ViewHolder<EvaluateItem>{

        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;

        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;

        @BoundView(R.id.good_details_evaluate_content)
        private TextView content;

        @BoundView(R.id.good_details_evaluate_time_attribute)
        private TextView timeAttribute;

        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;

        @BoundView(R.id.good_details_evaluate_number)
        private TextView evaluateNumber;

        @BoundView(R.id.good_details_evaluate_photo_evaluate)
        private View photoEvaluate;

        @BoundView(R.id.good_details_evaluate_evaluate)
        private View evaluate;

        @BoundView(R.id.good_details_evaluate_layout)
        private View layout;

        public EvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, EvaluateItem item) {
            // With evaluate "12" this shows "商品评价(12)".
            evaluateNumber.setText("商品评价" + "(" + item.evaluate + ")");
            GlideLoader.getInstance().get(object,item.avatar,image);
            title.setText(item.nickname);
            // setSelect receives grade minus one, so a grade of 5 is passed as 4.
            start.setSelect(item.grade - 1);
            content.setText(item.content);
            // A null or empty attr is shown as "无", so the line never prints "null" or ends blank.
            timeAttribute.setText(item.create_time+" 属性类别："+(item.attr == null || item.attr.equals("") ? "无" : item.attr));
            // All three links open EvaluateMoreActivity with the page's TitleItem rather than this
            // review; only the photo-review link adds the boolean extra "type".
            layout.setOnClickListener(v->{
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        context.startActivity(new Intent(context, EvaluateMoreActivity.class).putExtra("TitleItem",item));
                    }
                });
            });
            photoEvaluate.setOnClickListener(v->{
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        context.startActivity(new Intent(context, EvaluateMoreActivity.class).putExtra("TitleItem",item).putExtra("type",true));
                    }
                });
            });
            evaluate.setOnClickListener(v->{
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        context.startActivity(new Intent(context, EvaluateMoreActivity.class).putExtra("TitleItem",item));
                    }
                });
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_evaluate;
        }

        @Override
        public boolean reuse() {
            return false;
        }

    }

    public static class ShopItem extends Item implements Serializable {

        public String title;

        public String description;

        public String logo;

        public String phone;

        public String shop_address;

    }

    public static class ShopView extends ViewHolder<ShopItem>{

        @BoundView(R.id.good_details_shop_logo)
        private ImageView logo;

        @BoundView(R.id.good_details_shop_name)
        private TextView name;

        @BoundView(R.id.good_details_shop_description)
        private TextView description;

        @BoundView(R.id.good_details_shop_into)
        private View into;

        @BoundView(R.id.good_details_shop_classily)
        private View classily;

        public ShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ShopItem item) {
            GlideLoader.getInstance().get(object, item.logo, logo);
            // A title T is shown as "-T-".
            name.setText("-" + item.title + "-");
            description.setText(item.description);
            // Both shop links take the shop id from the TitleItem's member_id, not from this
            // ShopItem.
            into.setOnClickListener(v->{
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        // shq_goods "1" opens the life-circle store screen and returns early; any
                        // other value falls through to the regular shop details screen.
                        if (item.shq_goods.equals("1")) {
                            context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", item.member_id));
                            return;
                        }
                        ShopDetailsActivity.StartActivity(context, item.member_id);
                    }
                });
            });
            classily.setOnClickListener(v->{
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        context.startActivity(new Intent(context, ShopClassilyActivity.class).putExtra("shop_id", item.member_id));
                    }
                });
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_shop;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    public static class ComboItem extends Item implements Serializable {

        public String combo_id;

        public List<Item> list = new ArrayList<>();

    }

    public static class ComboView extends ViewHolder<ComboItem>{

        @BoundView(R.id.good_details_combo)
        private View combo;

        @BoundView(R.id.good_details_combo_recycler_view)
        private RecyclerView recyclerView;

        /**
         * Built once in the constructor, so each load only swaps its list instead of creating a
         * new adapter.
         */
        private GoodDetailsComboAdapter goodDetailsComboAdapter;

        public ComboView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            try {
                recyclerView.setAdapter(goodDetailsComboAdapter = new GoodDetailsComboAdapter(context));
                recyclerView.setLayoutManager(goodDetailsComboAdapter.horizontalLayoutManager(context));
            }catch (Exception e){
            }
        }

        @Override
        public void load(int position, ComboItem comboItem       ) {
            // The lambda captures this bind's comboItem, so a rebind replaces the listener with
            // one that holds the new combo; ComboActivity gets both the page's TitleItem and that
            // combo.
            combo.setOnClickListener(v->{
                adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                    @Override
                    public void onItem(TitleItem item) {
                        context.startActivity(new Intent(context, ComboActivity.class).putExtra("TitleItem",item).putExtra("ComboItem",comboItem));
                    }
                });
            });
            // The nested adapter knows only ComboGoodItem and AddItem, so the combo's list is
            // expected to hold those types.
            goodDetailsComboAdapter.setList(comboItem.list);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo;
        }
    }

    /**
     * Carries no data; its place in the list decides where the tab bar appears.
     */
    public static class InfoTabItem extends Item{

    }

    public static class InfoTabView extends ViewHolder<InfoTabItem>{

        @BoundView(R.id.good_details_tab)
        private GoodDetailsTabView goodDetailsTabView;

        public InfoTabView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, InfoTabItem infoTabItem) {
            // A new callback is installed on each bind; its field casts the adapter once, and each
            // tab is forwarded to the matching abstract method.
            goodDetailsTabView.setOnTabCallBack(new GoodDetailsTabView.OnTabCallBack() {

                GoodDetailsAdapter goodDetailsAdapter = (GoodDetailsAdapter) adapter;

                @Override
                public void onIntroduce() {
                    goodDetailsAdapter.onIntroduce();
                }

                @Override
                public void onParameter() {
                    goodDetailsAdapter.onParameter();
                }

                @Override
                public void onRecommend() {
                    goodDetailsAdapter.onRecommend();
                }

            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_info_tab;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * Called when the title row's attribute area is tapped.
     */
    protected abstract void onAttribute();

    public static class IntroduceItem extends Item{

        /**
         * Address loaded into the introduction WebView.
         */
        public String url;

    }

    public static class IntroduceView extends ViewHolder<IntroduceItem>{

        @BoundView(R.id.good_details_introduce_web_view)
        private CacheWebView webView;

        @BoundView(R.id.good_details_introduce_progress)
        private View progress;

        public IntroduceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, IntroduceItem item) {
            // Setting any WebViewClient keeps link navigation inside this WebView instead of
            // handing it to an outside browser; onPageFinished is left empty.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            // The URL is loaded again every time the row is bound.
            webView.loadUrl(item.url);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_introduce;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * Called when the introduction tab is chosen.
     */
    protected abstract void onIntroduce();

    public static class ParameterItem extends Item{

        public String url;

    }

    public static class ParameterView extends ViewHolder<ParameterItem>{

        @BoundView(R.id.good_details_parameter_progress)
        private View progress;

        @BoundView(R.id.good_details_parameter_web_view)
        private CacheWebView webView;

        public ParameterView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ParameterItem item) {
            // Same WebView setup as IntroduceView, applied to the parameter page.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            webView.loadUrl(item.url);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_parameter;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * Called when the parameter tab is chosen.
     */
    protected abstract void onParameter();

    /**
     * Called when the recommendation tab is chosen.
     */
    protected abstract void onRecommend();

}
