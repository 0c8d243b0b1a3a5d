/*
 * Copies shared promotion fields from server JSON into list items, and reads an image path that
 * may come either as an object or as a plain string. Access goes through one lazily created
 * instance.
 */
package com.lc.dsq.utils;

import com.lc.dsq.recycler.item.FlashListItem;
import com.lc.dsq.recycler.item.GoodItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    public static JsonUtils jsonUtils;

    private JsonUtils(){

    }

    /**
     * The holder class is loaded only on the first call, so the instance is created then, once,
     * under the JVM's class-initialization guarantee.
     */
    public static final JsonUtils getInstance(){
        return LazyHolder.INSTANCE;
    }
    private static class LazyHolder{
        private static final JsonUtils INSTANCE = new JsonUtils();
    }

    /**
     * A null item or null JSON returns without changes. Each missing status key becomes 0, and a
     * missing subtraction or save_money becomes an empty string under org.json optString.
     */
    public void parserReuse(GoodItem goodItem,JSONObject info){
        if(goodItem==null || info==null){
            return;
        }
        goodItem.fan_status = info.optInt("fan_status",0);
        goodItem.ji_status = info.optInt("ji_status",0);
        goodItem.bi_status = info.optInt("bi_status",0);
        goodItem.bang_status = info.optInt("bang_status",0);
        goodItem.quan_status = info.optInt("quan_status",0);
        goodItem.zhi_status = info.optInt("zhi_status",0);
        goodItem.subtraction = info.optString("subtraction");
        goodItem.save_money = info.optString("save_money");
    }
    /**
     * Copies the same eight fields in the same way, but into a FlashListItem.
     */
    public void parserReuseFlashList(FlashListItem goodItem,JSONObject info){
        if(goodItem==null || info==null){
            return;
        }
        goodItem.fan_status = info.optInt("fan_status",0);
        goodItem.ji_status = info.optInt("ji_status",0);
        goodItem.bi_status = info.optInt("bi_status",0);
        goodItem.bang_status = info.optInt("bang_status",0);
        goodItem.quan_status = info.optInt("quan_status",0);
        goodItem.zhi_status = info.optInt("zhi_status",0);
        goodItem.subtraction = info.optString("subtraction");
        goodItem.save_money = info.optString("save_money");
    }
    /**
     * 优雅的取图片，兼容包含{}的取法
     * @param arr json是数组
     * @param position 位置
     * @return 图片地址
     * @throws Exception
     */
    public String faultTolerantPicArr(JSONArray arr,int position) throws Exception{
        // Elements may be objects holding a path or bare strings. For example, [{"path":"a.jpg"}]
        // and ["a.jpg"] both yield "a.jpg" at position 0. An object without "path" falls back to
        // the object's string form, and an index out of range yields an empty string.
        JSONObject picObject = arr.optJSONObject(position);
        if(picObject!=null && picObject.has("path")){
            return picObject.optString("path");
        }else{
            return arr.optString(position);
        }
    }
}
