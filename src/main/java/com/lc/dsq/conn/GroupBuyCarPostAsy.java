/*
 * Posts the group-buy car filters and maps the whole reply onto GroupBuyCarModel with Gson. The
 * public fields are the filter and paging inputs. sort starts at 1, and is_rebate, brand_id and
 * type_id start at 0.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.entity.GroupBuyCarModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 团车列表接口
 */
@HttpInlet("shop_goods/lumpCar")
public class GroupBuyCarPostAsy extends BaseAsyPost<GroupBuyCarModel> {
    public String page;//页数
    public String location;//所在地
    public String color;//颜色
    public int is_rebate;//是否返利
    public String displacement;//排量
    public String motorcycle_type;//摩托车类型
    public String fuel_type;//燃料
    public String road_haul;//里程
    public String vehicle_age;//车龄
    public int brand_id;//品牌ID
    public int type_id;//类型
    public String gear_case;//档位
    public String title;//品牌车型名称
    public String seating;//座位
    public String nationality;

    public int sort=1;//排序

    public GroupBuyCarPostAsy(AsyCallBack<GroupBuyCarModel> back) {
        super(back);

    }

    @Override
    protected GroupBuyCarModel parserData(JSONObject t) {
        // Gson fills GroupBuyCarModel by matching JSON keys to its field names, so a key with no
        // matching field is ignored.
        Gson gson =new Gson();
        return gson.fromJson(t.toString(),GroupBuyCarModel.class);
    }
}
