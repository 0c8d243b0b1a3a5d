/*
 * Shows one purchased good in an evaluation list, with an evaluate button whose clicks go to a
 * listener held on GoodsEvaluateAdapter. The constructor casts the owning adapter once, so any
 * adapter of another type makes the cast throw ClassCastException. load fills the name,
 * attributes, quantity and formatted price. It then picks one of two button states from status:
 * already evaluated and inert, or active and forwarding the item to the adapter's listener.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.GoodsEvaluateAdapter;
import com.lc.dsq.recycler.item.GoodsEvaluateItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class GoodsEvaluateView extends AppRecyclerAdapter.ViewHolder<GoodsEvaluateItem> {

    private GoodsEvaluateAdapter myAdapter;

    //标题
    @BoundView(R.id.evaluate_good_name)
    private TextView name;
    //图片
    @BoundView(R.id.evaluate_good_image)
    private ImageView image;
    //价格
    @BoundView(R.id.evaluate_good_price)
    private TextView price;
    //购买数量
    @BoundView(R.id.evaluate_good_number)
    private TextView number;
    //折扣
    @BoundView(R.id.evaluate_good_scale)
    private TextView scale;
    //商品属性
    @BoundView(R.id.evaluate_good_content)
    private TextView content;
    //评价
    @BoundView(R.id.evaluate_good_evaluate)
    private TextView evaluate;

    public GoodsEvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        myAdapter=(GoodsEvaluateAdapter) adapter;
    }

    @Override
    public void load(int itemType, GoodsEvaluateItem test) {
        name.setText(test.title);
        // attr falls back to 无 when it is null, empty or the text "null"; for example, attr "null"
        // shows 属性分类：无.
        content.setText("属性分类："+(test.attr!=null&&!test.attr.equals("null")&&!test.attr.equals("")?test.attr:"无"));
        number.setText("x"+test.number);
        // price is parsed with Double.valueOf before UtilFormat formats it, so it has to be
        // numeric text.
        price.setText("¥"+ UtilFormat.getInstance().formatPrice(Double.valueOf(test.price)));
        GlideLoader.getInstance().get(object,test.thumb_img,image);
        // Status 1 means evaluated: grey style, the label 已评价, and a cleared listener, so a reused
        // row cannot fire a callback left over from an earlier item. Any other status gets the
        // active style and a listener.
        if(test.status==1){
            evaluate.setTextColor(context.getResources().getColor(R.color.s72));
            evaluate.setBackgroundResource(R.drawable.shape_gray_stroke);
            evaluate.setText("已评价");
            evaluate.setOnClickListener(null);
        }else{
            evaluate.setTextColor(context.getResources().getColor(R.color.e7));
            evaluate.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
            evaluate.setText("评价");
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's listener is read at click time, not at bind time, so a
                    // listener set after binding still receives the item.
                    if(myAdapter.onEvaluateListerner!=null){
                        myAdapter.onEvaluateListerner.onEvaluate(test);
                    }
                }
            });
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_evaluate_good;
    }
}
