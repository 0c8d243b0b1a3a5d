/*
 * Parses a goods detail response into an Info with one field per page section instead of a single
 * row list, so layout is left to the caller. A 200 response fills the banner images, the title
 * row, an optional review with photos, an optional shop, an optional combo, the attribute groups
 * and the related goods. It also takes the user's balances and exchange ratios from the top level
 * of the response. Any other code copies the server message into TOAST and returns null. setPrice
 * must be called before parsing for a fixed price to override the server price on the title row.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.adapter.GoodDetailsComboAdapter;
import com.lc.dsq.adapter.GoodEvaluateAdapter;
import com.lc.dsq.entity.GoodAttributeEntity;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.RushItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop_goods/view")
public class ShopGoodsViewGet2
    extends BaseAsyGet<ShopGoodsViewGet2.Info> {

  /**
   * Static holder, and a single instance is kept in info and returned by each successful parse.
   */
  public static class Info {

    /**
     * Filled from user_data.which_currency through optInt, so it holds a whole number.
     */
    public double which_currency;
    /**
     * Filled from user_data.integral through optInt, a whole number stored as a double.
     */
    public double integral;
    public double currency_switch_balance; //购物币兑换余额比例
    public double integral_switch_balance; //积分兑换余额比例
    /**
     * Read from the top level of the response. The title row takes its own shq_goods from data.
     */
    public String shq_goods;

    public int tourism = 0;//0-不是 1-是旅游商品
    public int integral_goods = 0;//0-不是 1-是积分商品
    public int kan = -1;//0是不可砍价 1可以

    /**
     * Related goods from goods_list.data, in response order.
     */
    public List<GoodItem> goods = new ArrayList<>();
    public List<GoodAttributeEntity> attrs = new ArrayList<>();
    public int is_full_gift = 0; //是否满赠商品
    public String full_gift_rule_txt = ""; //满赠规则
    public int novice_gift = 0; //是否新手礼品
    public String buy_status = ""; //限购状态

    /**
     * Set on every successful parse, even when there are no banner images.
     */
    public GoodDetailsAdapter.AdvertItem advertItem; //广告条
    public GoodDetailsAdapter.TitleItem titleItem;
    public GoodDetailsAdapter.ShopItem shopItem; //商家基本信息
    /**
     * Assigned only when data has evaluate_info. shopItem likewise needs data.shop, and comboItem
     * needs a non-empty combo array.
     */
    public GoodDetailsAdapter.EvaluateItem evaluateItem; //评论信息
    public GoodDetailsAdapter.ComboItem comboItem;
    public RushItem rushItem;

    public String collect_status;
    public String goods_id;
    public String imageUrl;
  }

  public String id;
  /**
   * The same Info is changed and returned by each parse instead of a new one per call.
   */
  private Info info = new Info();
  /**
   * Empty means no fixed price. Any other value replaces data.price on the title row.
   */
  private String price = "";
  public String user_id = BaseApplication.BasePreferences.readUid();

  public ShopGoodsViewGet2(AsyCallBack back) {
    super(back);
  }

  @Override
  protected Info parser(JSONObject root) {
    if (root.optInt("code") == 200) {
      final JSONObject data = root.optJSONObject("data");
      info.collect_status = data.optString("collect_status");

      final JSONObject user_data = root.optJSONObject("user_data");
      // Without user_data, integral and which_currency keep their earlier values.
      if(user_data!=null){
        info.integral = user_data.optInt("integral");
        info.which_currency = user_data.optInt("which_currency");
      }
      // optDouble gives NaN when the key is missing. The same value is copied again onto the title
      // row below.
      info.currency_switch_balance = root.optDouble("currency_switch_balance");
      info.integral_switch_balance = root.optDouble("integral_switch_balance");
      info.shq_goods = root.optString("shq_goods");

      //广告图信息
      final JSONArray picArr = data.optJSONArray("picArr");
      GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
      if(picArr!=null&&picArr.length()>0)
      {
        for (int i = 0;i<picArr.length();i++){
          advertItem.list.add("http://www.shop.example/" + picArr.optString(i));
        }
      }
      info.advertItem = advertItem;

      //商品基本信息
      final GoodDetailsAdapter.TitleItem titleItem = new GoodDetailsAdapter.TitleItem();
      // Example: after setPrice("19.90") isFixation is true and price becomes 19.90 whatever
      // data.price holds.
      titleItem.isFixation = !price.equals("");
      titleItem.id = data.optString("id");
      // data.shop may be missing; type then keeps its default.
      if (data.optJSONObject("shop") != null)
        titleItem.type = data.optJSONObject("shop").optString("type");
      titleItem.title = data.optString("title");
      titleItem.shq_goods = data.optString("shq_goods");
      titleItem.price = titleItem.isFixation ? price : data.optString("price");
      titleItem.member_id = data.optString("member_id");
      titleItem.market_price = data.optString("market_price");
      titleItem.parenTid = data.optString("parenTid");
      titleItem.sale_number = data.optString("sale_number");//已售数量

      // These caps are read with optInt, so a missing key gives 0.
      titleItem.which_currency_max = data.optInt("which_currency_max");//最大支付多少当前货币
      titleItem.integral_max = data.optInt("integral_max");//最大能使用多少数量的积分
      titleItem.subsidy_max = data.optInt("subsidy_max");//最大能使用多少补贴

      titleItem.rebate = data.optInt("rebate");//商品节省
      titleItem.promotion_y = data.optString("promotion_y");//商品标签
      titleItem.market_price = data.optString("market_price");//原始价格
      titleItem.rebate_percentage = data.optString("rebate_percentage");
      titleItem.freight = data.optString("freight");
      // The title row carries its own copy of the user balances and both ratios, read from the
      // same sources as the Info fields.
      if(user_data != null) {
        titleItem.integral = user_data.optInt("integral");
        titleItem.which_currency = user_data.optInt("which_currency");
      }
      titleItem.currency_switch_balance = root.optDouble("currency_switch_balance");
      titleItem.integral_switch_balance = root.optDouble("integral_switch_balance");
      info.titleItem = titleItem;

      //评价信息
      final JSONObject evaluate_info = data.optJSONObject("evaluate_info");
      if (evaluate_info != null) {
        final GoodDetailsAdapter.EvaluateItem evaluateItem = new GoodDetailsAdapter.EvaluateItem();
        evaluateItem.member_id = evaluate_info.optString("member_id");
        evaluateItem.content = evaluate_info.optString("content");
        evaluateItem.attr = evaluate_info.optString("attr");
        evaluateItem.grade = evaluate_info.optInt("grade");
        evaluateItem.nickname = evaluate_info.optString("nickname");
        evaluateItem.reply = evaluate_info.optString("reply");
        evaluateItem.reply_time = evaluate_info.optString("reply_time");
        evaluateItem.status = evaluate_info.optString("status");
        evaluateItem.create_time = evaluate_info.optString("create_time");
        evaluateItem.id = evaluate_info.optString("id");
        evaluateItem.avatar = "http://www.shop.example/" + evaluate_info.optString("avatar");
        evaluateItem.evaluate = data.optString("evaluate");
        // Each element is an object whose path becomes one photo URL with the image host prefixed.
        // A missing array leaves picArr as the item created it.
        final JSONArray pic_arr = evaluate_info.optJSONArray("picArr");
        if(pic_arr != null){
          for (int i = 0;i <pic_arr.length();i++){
            final JSONObject jsonImage = pic_arr.optJSONObject(i);
            GoodEvaluateAdapter.BaskItem evaluateImage = new GoodEvaluateAdapter.BaskItem();
            evaluateImage.image = "http://www.shop.example/" + jsonImage.optString("path");
            evaluateItem.picArr.add(evaluateImage);
          }
        }
        info.evaluateItem = evaluateItem;
      }

      //商家信息
      final JSONObject shopItem = data.optJSONObject("shop");
      if (shopItem != null) {
        final GoodDetailsAdapter.ShopItem shop = new GoodDetailsAdapter.ShopItem();
        shop.logo = "http://www.shop.example/" + shopItem.optString("logo");
        // Also copies the shop title onto titleItem, which is already stored in info.
        shop.title = titleItem.shop_title = shopItem.optString("title");
        shop.description = shopItem.optString("description");
        shop.phone = shopItem.optString("phone");
        // The value comes from the ship_address key.
        shop.shop_address = shopItem.optString("ship_address");
        info.shopItem = shop;
      }

      //套餐信息
      final JSONArray combo = data.optJSONArray("combo");
      if (combo != null && combo.length() > 0) {
        final GoodDetailsAdapter.ComboItem comboItem = new GoodDetailsAdapter.ComboItem();
        comboItem.combo_id = data.optString("combo_id");
        for (int i = 0; i < combo.length(); i++) {
          final JSONObject item = combo.optJSONObject(i);
          // Add rows sit only between goods: two combo goods give good, add, good.
          if (i > 0)
            comboItem.list.add(new GoodDetailsComboAdapter.AddItem());
          final GoodDetailsComboAdapter.ComboGoodItem goodItem = new GoodDetailsComboAdapter.ComboGoodItem();
          goodItem.id = item.optString("id");
          goodItem.title = item.optString("title");
          goodItem.thumb_img = "http://www.shop.example/" + item.optString("thumb_img");
          goodItem.price = item.optString("price");
          comboItem.list.add(goodItem);
        }

        info.comboItem = comboItem;
      }

      //商品规格
      final JSONArray array = data.optJSONArray("goods_attr");
      if (array != null && array.length() > 0) {
        for (int i = 0; i < array.length(); i++) {
          final JSONObject item = array.optJSONObject(i);

          final GoodAttributeEntity entity = new GoodAttributeEntity();
          entity.title = item.optString("title");
          // Each string in list becomes one Attribute. A group with no list keeps only its title.
          final JSONArray list = item.optJSONArray("list");
          if (list != null && list.length() > 0) {
            for (int j = 0; j < list.length(); j++) {
              final GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();
              attribute.attribute = list.optString(j);
              entity.list.add(attribute);
            }
          }
          info.attrs.add(entity);
        }
      }

      //商品列表
      final JSONObject goods_list = root.optJSONObject("goods_list");
      if (goods_list != null) {
        // The paging counts in goods_list are not read here; only the data array is used.
        JSONArray array2 = goods_list.optJSONArray("data");
        if (array2 != null && array2.length() > 0) {
          for (int i = 0; i < array2.length(); i++) {
            final JSONObject item = array2.optJSONObject(i);
            final GoodItem goodItem = new GoodItem();
            goodItem.id = item.optString("id");
            goodItem.title = item.optString("title");
            goodItem.sale_number = item.optString("sale_number");
            goodItem.price = item.optString("price");
            goodItem.thumb_img = "http://www.shop.example/" + item.optString("picUrl");
            info.goods.add(goodItem);
          }
        }
      }

      return info;
    }
    else
    {
      // Prefers message and falls back to msg when message is absent or empty.
      TOAST = root.optString("message");
      if (TOAST.isEmpty())
        TOAST = root.optString("msg");

    }
    // Reached only for a non-200 code, so the caller gets null and TOAST holds the server text.
    return null;
  }

  public void setPrice(String price) {
    this.price = price;
  }
}
