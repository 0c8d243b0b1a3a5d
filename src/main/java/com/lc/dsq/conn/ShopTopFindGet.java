/*
 * Fetches the header data for a shop detail page and builds a single ShopDetailsAdapter.TitleItem
 * from it. It overrides the whole-response parser: it records the server message, builds the item
 * when the code is 200, and otherwise hands the response to the base parser.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ShopDetailsAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop/top_find")
@HttpFinish(true)
public class ShopTopFindGet extends BaseAsyGet<ShopDetailsAdapter.TitleItem>
{
    /**
     * Read from stored preferences when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    public ShopTopFindGet(AsyCallBack<ShopDetailsAdapter.TitleItem> callback) {
        super(callback);
    }

    @Override
    protected ShopDetailsAdapter.TitleItem parser(JSONObject jsonObject) throws Exception
    {
        // The message is stored before the code is checked, so it is kept on success and on
        // failure alike.
        TOAST = jsonObject.optString("message");
        if (200 == jsonObject.optInt("code"))
        {
            JSONObject dataObject = jsonObject.optJSONObject("data");

            ShopDetailsAdapter.TitleItem titleItem = new ShopDetailsAdapter.TitleItem();
            // The banner_app array takes priority; the three single top_banner fields are used
            // only when that array is missing or empty.
            JSONArray bannerArray = dataObject.optJSONArray("banner_app");
            if (null != bannerArray && bannerArray.length() >  0)
            {
                for (int i = 0; i < bannerArray.length(); i++)
                {
                    titleItem.list.add("http://www.shop-demo.example/" + bannerArray.optString(i));
                }
            }
            else
            {
                // Each single banner field is added only when non-empty, so the list holds zero to
                // three URLs in field order; with top_banner and top_banner2 set and top_banner1
                // empty it gets two entries.
                if (!dataObject.optString("top_banner").equals(""))
                {
                    titleItem.list.add("http://www.shop-demo.example/" + dataObject.optString("top_banner"));
                }
                if (!dataObject.optString("top_banner1").equals(""))
                {
                    titleItem.list.add("http://www.shop-demo.example/" + dataObject.optString("top_banner1"));
                }
                if (!dataObject.optString("top_banner2").equals(""))
                {
                    titleItem.list.add("http://www.shop-demo.example/" + dataObject.optString("top_banner2"));
                }
            }
            
            titleItem.create_time = dataObject.optString("create_time");
            titleItem.type = dataObject.optString("type");
            titleItem.logo = "http://www.shop-demo.example/" + dataObject.optString("logo");
            titleItem.phone = dataObject.optString("phone");

            titleItem.collect_number = dataObject.optInt("collect_number");
            titleItem.title = dataObject.optString("title");
            titleItem.name = dataObject.optString("name");
            titleItem.description = dataObject.optString("description");
            titleItem.banner = "http://www.shop-demo.example/" + dataObject.optString("banner");
            // Unlike the other fields, collect_state is read from the top-level response rather
            // than from the data object.
            titleItem.collect_state = jsonObject.optString("collect_state");

            return titleItem;
        }
        
        // Responses with any code other than 200 go to the inherited parser unchanged.
        return super.parser(jsonObject);
    }
}
