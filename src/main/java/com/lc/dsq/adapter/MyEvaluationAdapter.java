/*
 * Registers MyEvaluateItem rows with MyEvaluateView and keeps one avatar and nickname shared by
 * all rows as public fields, together with an optional click listener that stays null until
 * setOnItemClickListener is called.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.MyEvaluateItem;
import com.lc.dsq.recycler.view.MyEvaluateView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class MyEvaluationAdapter extends AppRecyclerAdapter {
    public String avatar;
    public String nickname;

    public MyEvaluationAdapter(Object object, String avatar, String nickname) {
        super(object);
        this.avatar = avatar;
        this.nickname = nickname;
        addItemHolder(MyEvaluateItem.class, MyEvaluateView.class);
    }
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(MyEvaluateItem item);
    }
}
