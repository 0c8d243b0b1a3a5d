/*
 * Public fields are filled by the builder, with counts and grades kept as text. is_life_cricle is
 * 0 by default, and both lists start empty, never null.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.conn.SaleShopInfoGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价食材类 单个食材的评价，评价数
 */
public class LCSEvaluateFoodItem extends AppRecyclerAdapter.Item implements Serializable {
    public String goods_id, shop_id, evaluate_num, evaluate_avg_grade;
    public int is_life_cricle = 0;
    public List<LCSEvaluateItem> evaluateItems = new ArrayList<>();
    public List<SaleShopInfoGet.EvaluateTag> evaluateTags = new ArrayList<>();
}
