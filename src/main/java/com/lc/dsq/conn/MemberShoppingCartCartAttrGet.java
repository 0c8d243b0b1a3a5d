/*
 * Loads the attribute groups of a goods item by id. Each entry of goods_attr becomes a
 * GoodAttributeEntity with a title and one Attribute per string in its list. The request is
 * annotated for max-stale caching. For example, [{title:"Color", list:["Red","Blue"]}] gives one
 * entity with two attributes.
 */
package com.lc.dsq.conn;

import com.lc.dsq.entity.GoodAttributeEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_attr")
@HttpCache(name = "max-stale")
public class MemberShoppingCartCartAttrGet extends BaseAsyGet<List<GoodAttributeEntity>> {
    public MemberShoppingCartCartAttrGet(AsyCallBack<List<GoodAttributeEntity>> back) {
        super(back);
    }

    public String id;

    @Override
    protected List<GoodAttributeEntity> parserData(JSONObject jsonObject) {
        List<GoodAttributeEntity> attributeEntities = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("goods_attr");
        // A missing goods_attr array returns an empty list, never null.
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodAttributeEntity attributeEntity = new GoodAttributeEntity();
                attributeEntity.title = object.optString("title");
                JSONArray list = object.optJSONArray("list");
                // An entry with no list is still added, with an empty attribute list.
                if (null != list) {
                    for (int j = 0; j < list.length(); j++) {
                        GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();
                        // optString turns non-string elements into their string form.
                        attribute.attribute = list.optString(j);
                        attributeEntity.list.add(attribute);
                    }
                }
                attributeEntities.add(attributeEntity);
            }

        }

        return attributeEntities;
    }

}
