/*
 * Turns one page of the shop_goods_evaluate/combo_list review list into an Info holding that
 * page's review items and paging counters. On the first page it also reads the counts per grade.
 * The caller-set page field decides in parser whether the statistics block is read. Each review
 * becomes an EvaluateMoreAdapter.EvaluateItem whose avatar and pictures get the shop host prefix,
 * and parserData builds a separate Info carrying only paging counters.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.BaskAdapter;
import com.lc.dsq.adapter.EvaluateMoreAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet ("shop_goods_evaluate/combo_list")
public class ShopGoodsEvaluateComboListGet extends BaseAsyGet<ShopGoodsEvaluateComboListGet.Info> {

    public String goods_id;
    public String grade;
    public String img;
    // Starts at 1; only page 1 reads statistics, so Info objects from later pages leave the five
    // counts at 0.
    public int page = 1;

    public ShopGoodsEvaluateComboListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // TOAST is overwritten from message on every response, whether it succeeded or not.
        TOAST = object.optString("message");
        Info info = null;
        // Non-200 codes return null.
        if (object.optInt("code") == 200) {
            info = new Info();
            if (page == 1) {
                // On page 1 a missing statistics object makes the next line throw
                // NullPointerException out of parser; the data object is likewise required on
                // every successful page.
                JSONObject statisticsObject = object.optJSONObject("statistics");
                info.all_count = statisticsObject.optInt("all_count");//全部评论数量
                info.good_count = statisticsObject.optInt("good_count");//好评数量
                info.centre_count = statisticsObject.optInt("centre_count");//中评数量
                info.bad_count = statisticsObject.optInt("bad_count");//差评数量
                info.img_count = statisticsObject.optInt("img_count");//有图评论数量
            }

            JSONObject dataObject = object.optJSONObject("data");
            info.total = dataObject.optInt("total");
            info.per_page = dataObject.optInt("per_page");
            info.current_page = dataObject.optInt("current_page");

            JSONArray dataArray = dataObject.optJSONArray("data");
            EvaluateMoreAdapter.EvaluateItem evaluateItem;
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject oder = dataArray.optJSONObject(i);
                    evaluateItem = new EvaluateMoreAdapter.EvaluateItem();
                    evaluateItem.content = oder.optString("content");
                    evaluateItem.grade = oder.optInt("grade");
                    evaluateItem.attr = oder.optString("attr");
                    evaluateItem.status = oder.optString("status");
                    evaluateItem.create_time = oder.optString("create_time");
                    evaluateItem.nickname = oder.optString("nickname");
                    evaluateItem.reply = oder.optString("reply");
                    evaluateItem.reply_time = oder.optString("reply_time");
                    // The avatar is prefixed even when missing, leaving the bare host string.
                    evaluateItem.avatar = "http://www.shop.example/" + oder.optString("avatar");

                    JSONArray bashArray = oder.optJSONArray("picArr");
                    BaskAdapter.BaskItem item;
                    if (bashArray != null) {
                        // Unlike the detail parser, every entry is kept: a missing path still adds
                        // an item whose image is only the host, and a non-object entry throws.
                        for (int j = 0; j < bashArray.length(); j++) {
                            JSONObject bashItem = bashArray.optJSONObject(j);
                            item = new BaskAdapter.BaskItem();
                            item.image = "http://www.shop.example/" + bashItem.optString("path");
                            evaluateItem.picArr.add(item);
                        }
                    }
                    info.list.add(evaluateItem);
                }
            }
        }
        return info;
    }


    // Builds an Info from a bare page object with paging counters only; its list stays empty and
    // the statistics stay 0.
    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        return info;
    }


    public class Info {

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public int total;
        public int per_page;
        public int current_page;

        public int all_count;//全部评论数量
        public int good_count;//好评数量
        public int centre_count; //中评数量
        public int bad_count;//差评数量
        public int img_count;//有图评论数量
    }
}
