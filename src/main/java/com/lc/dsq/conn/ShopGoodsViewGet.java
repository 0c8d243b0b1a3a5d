/*
 * Parses a goods detail response into one Info instance kept across calls, so a screen can page
 * through related goods while the header rows stay in place. On page 1 it clears list and attrs
 * and rebuilds them: banner, title, optional review, optional shop, optional combo and a tab
 * marker, plus the attribute groups. On every page it refills newGoods with that page's related
 * goods and appends them to goods. setPrice must be called before parsing for a fixed price to
 * replace the server price, and page must be set by the caller because it defaults to 1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.adapter.GoodDetailsComboAdapter;
import com.lc.dsq.entity.GoodAttributeEntity;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop_goods/view")
public class ShopGoodsViewGet
    extends BaseAsyGet<ShopGoodsViewGet.Info> {

  /**
   * Non-static, so it lives inside a ShopGoodsViewGet, and the single instance in info is returned
   * from each successful parse.
   */
  public class Info {

    /**
     * 是否收藏
     */
    public String collection_status;
    /**
     * Holds only the goods of the latest page and is cleared at the start of each parse, while
     * goods keeps every page appended so far.
     */
    public BaseArrayList newGoods = new BaseArrayList();
    public BaseArrayList goods = new BaseArrayList();
    /**
     * 信息
     */
    public BaseArrayList list = new BaseArrayList();
    /**
     * 规格
     */
    public List<GoodAttributeEntity> attrs = new ArrayList<>();

    public int total;
    public int per_page;
    public int current_page;
  }

  public String id;
  /**
   * Reused across calls: parser changes and returns this same object rather than building a new
   * one.
   */
  private Info info = new Info();

  public ShopGoodsViewGet(AsyCallBack back) {
    super(back);
  }

  @Override
  protected Info parser(JSONObject root) {
    // Any code other than 200 returns null and leaves info as it was.
    if (root.optInt("code") == 200) {
      final JSONObject object = root.optJSONObject("data");
      info.collection_status = object.optString("collection_status");

      info.newGoods.clear();
      // Only the first page rebuilds the header rows. Later pages change only collection_status,
      // the paging counts and the goods lists.
      if (page == 1) {
        info.list.clear();
        info.goods.clear();
        info.attrs.clear();
        final JSONArray picArr = object.optJSONArray("picArr");
        final GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
        // An AdvertItem is added even when picArr is missing, just with an empty image list.
        if (picArr != null && picArr.length() > 0) {
          for (int i = 0; i < picArr.length(); i++) {
            advertItem.list.add("http://www.shop.example/" + picArr.optString(i));
          }
        }
        info.list.add(advertItem);

        final GoodDetailsAdapter.TitleItem titleItem = new GoodDetailsAdapter.TitleItem();
        // Example: after setPrice("9.90") the flag is true and the title shows 9.90 whatever
        // data.price says. With the default empty price, the server value is used.
        titleItem.isFixation = !price.equals("");
        titleItem.id = object.optString("id");
        // Read only when data.shop exists; otherwise type keeps its default.
        if (object.optJSONObject("shop") != null)
          titleItem.type = object.optJSONObject("shop").optString("type");
        titleItem.title = object.optString("title");
        titleItem.price = titleItem.isFixation ? price : object.optString("price");
        titleItem.member_id = object.optString("member_id");
        titleItem.sale_number = object.optString("sale_number");
        titleItem.rebate_percentage = object.optString("rebate_percentage");
        titleItem.freight = object.optString("freight");
        info.list.add(titleItem);

        final JSONObject evaluate_info = object.optJSONObject("evaluate_info");
        if (evaluate_info != null) {
          final GoodDetailsAdapter.EvaluateItem evaluateItem = new GoodDetailsAdapter.EvaluateItem();
          evaluateItem.member_id = evaluate_info.optString("member_id");
          evaluateItem.content = evaluate_info.optString("content");
          evaluateItem.attr = evaluate_info.optString("attr");
          evaluateItem.grade = evaluate_info.optInt("grade");
          evaluateItem.nickname = evaluate_info.optString("nickname");
          evaluateItem.status = evaluate_info.optString("status");
          evaluateItem.create_time = evaluate_info.optString("create_time");
          evaluateItem.id = evaluate_info.optString("id");
          evaluateItem.avatar = "http://www.shop.example/" + evaluate_info.optString("avatar");
          evaluateItem.evaluate = object.optString("evaluate");
          info.list.add(evaluateItem);
        }

        final JSONObject shopItem = object.optJSONObject("shop");
        if (shopItem != null) {
          final GoodDetailsAdapter.ShopItem shop = new GoodDetailsAdapter.ShopItem();
          shop.logo = "http://www.shop.example/" + shopItem.optString("logo");
          // Also copies the shop title onto the title row, which was already added to list above.
          shop.title = titleItem.shop_title = shopItem.optString("title");
          shop.description = shopItem.optString("description");
          shop.phone = shopItem.optString("phone");
          info.list.add(shop);
        }

        final JSONArray combo = object.optJSONArray("combo");
        if (combo != null && combo.length() > 0) {
          final GoodDetailsAdapter.ComboItem comboItem = new GoodDetailsAdapter.ComboItem();
          comboItem.combo_id = object.optString("combo_id");
          for (int i = 0; i < combo.length(); i++) {
            final JSONObject item = combo.optJSONObject(i);
            // Separator rows go only between goods: three combo goods give good, add, good, add,
            // good.
            if (i > 0)
              comboItem.list.add(new GoodDetailsComboAdapter.AddItem());
            final GoodDetailsComboAdapter.ComboGoodItem goodItem = new GoodDetailsComboAdapter.ComboGoodItem();
            goodItem.id = item.optString("id");
            goodItem.title = item.optString("title");
            goodItem.thumb_img = "http://www.shop.example/" + item.optString("thumb_img");
            goodItem.price = item.optString("price");
            comboItem.list.add(goodItem);
          }
          info.list.add(comboItem);
        }

        // The tab marker is added every time, after any combo row, and closes the page-1 rows.
        info.list.add(new GoodDetailsAdapter.InfoTabItem());
        final JSONArray array = object.optJSONArray("goods_attr");
        if (array != null && array.length() > 0) {
          for (int i = 0; i < array.length(); i++) {
            final JSONObject item = array.optJSONObject(i);

            final GoodAttributeEntity entity = new GoodAttributeEntity();
            entity.title = item.optString("title");
            // Each string in list becomes its own Attribute. A group with no list keeps its title
            // and an empty list.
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
      }

      final JSONObject goods_list = root.optJSONObject("goods_list");
      // Without goods_list, the paging counts keep the values from the previous call.
      if (goods_list != null) {
        info.total = goods_list.optInt("total");
        info.per_page = goods_list.optInt("per_page");
        info.current_page = goods_list.optInt("current_page");
        JSONArray array = goods_list.optJSONArray("data");
        if (array != null && array.length() > 0) {
          for (int i = 0; i < array.length(); i++) {
            final JSONObject item = array.optJSONObject(i);
            final GoodItem goodItem = new GoodItem();
            goodItem.id = item.optString("id");
            goodItem.title = item.optString("title");
            goodItem.sale_number = item.optString("sale_number");
            goodItem.price = item.optString("price");
            goodItem.thumb_img = "http://www.shop.example/" + item.optString("picUrl");
            info.newGoods.add(goodItem, i == array.length() - 1);
          }
          // newGoods is appended in full, so goods grows by one page for each successful call that
          // has goods.
          info.goods.addAll(info.newGoods);
        }
      }
      return info;
    }
    return null;
  }

  /**
   * Empty means no fixed price. A value stored by setPrice is used only while building the page-1
   * title row.
   */
  private String price = "";

  public void setPrice(String price) {
    this.price = price;
  }

  public String user_id = BaseApplication.BasePreferences.readUid();
  /**
   * Checked by parser to decide whether to rebuild the header rows.
   */
  public int page = 1;
}
