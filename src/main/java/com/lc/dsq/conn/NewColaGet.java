/*
 * Parses a page response into an Info tree. It holds date and description, one black card, one
 * diamond card and one invite picture, each taken from index 0 of its array with baseUrl prefixed.
 * It also holds every shop with its recommended goods. Shop logos and goods pictures are stored as
 * returned, without the prefix. Nested objects and arrays are read directly, so the data object
 * and each named array must be present in the response.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("Kele/index")
public class NewColaGet extends BaseAsyGet<NewColaGet.Info> {


    public NewColaGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject responseObject) throws Exception {

        JSONObject data = responseObject.optJSONObject("data");
        Info item = new Info();
        item.date = data.optString("date");
        item.description = data.optString("description");
        // Joined to picUrl for the three card kinds only; a picUrl of "a.png" becomes baseUrl
        // followed by "a.png".
        String baseUrl = "http://www.mall.example/";

        // only the first card of each kind is used
        JSONObject blackCardObject = data.optJSONArray("black_card").optJSONObject(0);
        BlackCardBean blackCardBean = new BlackCardBean();
        blackCardBean.picUrl = baseUrl+blackCardObject.optString("picUrl");
        item.blackCardBeans.add(blackCardBean);

        JSONObject diamondCardObject = data.optJSONArray("diamond_card").optJSONObject(0);
        DiamondCardBean diamondCardBean = new DiamondCardBean();
        diamondCardBean.picUrl = baseUrl+diamondCardObject.optString("picUrl");
        // skip_type and linkUrl are copied without the prefix, so only the picture path is made
        // absolute.
        diamondCardBean.skip_type = diamondCardObject.optString("skip_type");
        diamondCardBean.linkUrl = diamondCardObject.optString("linkUrl");
        item.diamondCardBeans.add(diamondCardBean);

        JSONObject inviteObject = data.optJSONArray("invite").optJSONObject(0);
        InviteBean inviteBean = new InviteBean();
        inviteBean.picUrl = baseUrl+inviteObject.optString("picUrl");
        item.inviteBeans.add(inviteBean);

        JSONArray shop = data.optJSONArray("shop");
        for (int i = 0; i < shop.length(); i++) {
            JSONObject optJSONObject = shop.optJSONObject(i);
            ShopBean bean = new ShopBean();
            bean.title = optJSONObject.optString("title");
            // The logo field is stored in picUrl in its returned form, unlike the card pictures
            // above.
            bean.picUrl = optJSONObject.optString("logo");
            bean.member_id = optJSONObject.optInt("member_id");
            JSONArray recommend_goods = optJSONObject.optJSONArray("recommend_goods");
            // Each shop entry must carry a recommend_goods array; an empty one leaves goodsBeans
            // empty.
            for (int j = 0; j < recommend_goods.length(); j++) {
                JSONObject optJSONObject2 = recommend_goods.optJSONObject(j);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.picUrl = optJSONObject2.optString("picUrl");
                bean.goodsBeans.add(goodsBean);
            }

            item.shopBeans.add(bean);
        }

        return item;

    }

    /**
     * Info and the bean classes are inner, not static, so they are created through a NewColaGet
     * instance, as parser does.
     */
    public class Info {
        public String date;
        public String description;
        public List<BlackCardBean> blackCardBeans = new ArrayList<>();
        public List<DiamondCardBean> diamondCardBeans = new ArrayList<>();
        public List<InviteBean> inviteBeans = new ArrayList<>();
        public List<ShopBean> shopBeans = new ArrayList<>();
    }


    public class BlackCardBean {
        public String picUrl;

    }

    public class DiamondCardBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;

    }

    public class InviteBean {
        public String picUrl;

    }

    public class ShopBean {
        public String title;
        public String picUrl;
        public int member_id;
        public List<GoodsBean> goodsBeans = new ArrayList<>();
    }

    public class GoodsBean {
        public String picUrl;

    }

}
