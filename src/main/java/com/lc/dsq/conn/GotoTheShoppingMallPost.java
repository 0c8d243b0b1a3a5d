/*
 * Loads the shopping-mall page for the stored user and turns the reply into at most three recycler
 * items, each wrapping a whole JSON array. In order, these are a banner header from ad, a
 * scrolling news header from news, and one mall-list item from data. An empty ad or news array
 * adds nothing.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GotoShoppingMallAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 逛商场接口
 */
@HttpInlet("mall/index")
public class GotoTheShoppingMallPost extends BaseAsyPost<GotoTheShoppingMallPost.Info> {

    public String user_id=BaseApplication.BasePreferences.readUid();
    public GotoTheShoppingMallPost(AsyCallBack back) {
        super(back);


    }

    @Override
    protected Info parser(JSONObject t) {
        Log.e("逛商场",t.toString());

        // Info's constructor catches any exception, so parsing does not throw from here; items
        // added before a failure are kept.
        return new Info(t);
    }

    /**
     * The list receives items only in the order initData adds them.
     */
    public static class Info extends BaseCacheInfoModel{

        public List<AppRecyclerAdapter.Item> list=new ArrayList<>();

        public Info(JSONObject t) {
            try{
                Log.e("商场详情接口",t.toString());
                initData(t);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * Each header item gets the whole array and parses the elements itself.
         */
        public void initData(JSONObject t) throws Exception {
            //头部banner
            JSONArray adArr = t.optJSONArray("ad");
            if(adArr!=null&&adArr.length()>0){
                GotoShoppingMallAdapter.GotoShoppingMallHeaderItem item =new GotoShoppingMallAdapter.GotoShoppingMallHeaderItem(adArr);
                list.add(item);
            }

            //头部新闻banner
            JSONArray newsArr = t.optJSONArray("news");
            if(newsArr!=null&&newsArr.length()>0){

                GotoShoppingMallAdapter.GotoShoppingMallHeaderScroolItem item =new GotoShoppingMallAdapter.GotoShoppingMallHeaderScroolItem(newsArr);
                list.add(item);
            }
            //商场列表
            JSONArray dataList = t.optJSONArray("data");
            Log.e("商场详情接口",dataList.length()+"///|||");
            if(dataList!=null&&dataList.length()>0){
                Log.e("商场详情接口",dataList.length()+"///");

                // The whole data array becomes a single item rather than one item per mall.
                GotoShoppingMallAdapter.GotoShoppingMallItem item =new GotoShoppingMallAdapter.GotoShoppingMallItem(dataList);
                list.add(item);
            }

        }
    }

}
