/*
 * Shows a list of cities, each headed by a first-letter label that appears only where the letter
 * changes, so the list has to arrive sorted by that letter. Tapping a row saves the city name in
 * preferences and passes the city's latitude, longitude and name to the callback of the screen
 * that opened the picker. from_type picks that callback, and the hosting activity is then
 * finished. The context must be a BaseActivity, because the click handler casts it to fetch
 * callbacks and to finish.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.BaseActivity;
import com.lc.dsq.activity.ChooseCityActivity;
import com.lc.dsq.activity.LifeCircleHomeActivity;
import com.lc.dsq.activity.LifeCircleV2Activity;
import com.lc.dsq.activity.TourismActivity;
import com.lc.dsq.activity.TourismCircleHomeActivity;
import com.lc.dsq.conn.CityGet;
import com.lc.dsq.fragment.NewHomeFragment;
import com.lc.dsq.fragment.Style1HomeFragment;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.Holder> {
    private List<CityGet.Info.DataBean.ListBean> list;
    private Context context;
    /**
     * Only the listed ChooseCityActivity constants get their own branch in the click handler; 0
     * and any other unmatched value fall through to the NewHomeFragment callback.
     */
    private int from_type = 0;//0.首页主界面

    public ChooseCityAdapter(List<CityGet.Info.DataBean.ListBean> list, Context context, int from_type) {
        this.list = list;
        this.context = context;
        this.from_type = from_type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_word, viewGroup, false);
        // The inflated tree goes through the screen-scaling helper before the holder looks up its
        // child views.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.word.setText(list.get(position).getFirst());
        holder.city.setText(list.get(position).getName());
        // The label shows on the first row and wherever the letter differs from the row above. For
        // letters A, A, B, rows 0 and 2 show it and row 1 hides it. Every branch sets visibility
        // because recycled holders keep whatever the last bind left.
        if (position == 0) {
            holder.word.setVisibility(View.VISIBLE);
        } else {
            if (list.get(position - 1).getFirst().equals(list.get(position).getFirst())) {
                holder.word.setVisibility(View.GONE);
            } else {
                holder.word.setVisibility(View.VISIBLE);
            }
        }
        // The listener reads the list at the position captured when the row was bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("城市选择", "尚未开通" + from_type);
                try {
                    // The name is saved before the callback lookup. If a cast or lookup later
                    // throws, the city stays saved but the activity is not finished.
                    BaseApplication.BasePreferences.saveCity(list.get(position).getName());
                    // Each branch fetches the callback registered under the owning class and casts
                    // it to that class's callback type. FROM_LifeCircle and FROM_LifeCircleHome
                    // both reach the LifeCircleHomeActivity callback.
                    if (from_type == ChooseCityActivity.FROM_LifeCircle) {
                        ((LifeCircleHomeActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(LifeCircleHomeActivity.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    } else if (from_type == ChooseCityActivity.FROM_LifeCircleHome) {
                        ((LifeCircleHomeActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(LifeCircleHomeActivity.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    } else if (from_type == ChooseCityActivity.FROM_LifeCircleHomeV2) {
                        ((LifeCircleV2Activity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(LifeCircleV2Activity.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    } else if (from_type == ChooseCityActivity.FROM_Style1HomeFragment) {
                        ((Style1HomeFragment.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(Style1HomeFragment.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    } else if (from_type == ChooseCityActivity.FROM_Tourism) {
                        ((TourismActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(TourismActivity.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    } else if (from_type == ChooseCityActivity.FROM_TourismCircleHome) {//旅游圈首页
                        ((TourismCircleHomeActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(TourismCircleHomeActivity.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    } else {
                        ((NewHomeFragment.NewHomeCallBack) ((BaseActivity) context).getAppCallBack(NewHomeFragment.class)).setLocation(list.get(position).getLat(), list.get(position).getLng(), list.get(position).getName());
                    }
                    ((BaseActivity) context).finish();
                } catch (Exception e) {
                    // Any exception from the casts or the callback is logged and dropped, leaving
                    // the picker open.
                    Log.e("测试-------", e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the letter label, the city name and the clickable row container from item_word.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView word;
        TextView city;
        LinearLayout layout;

        public Holder(@NonNull View view) {
            super(view);
            word = view.findViewById(R.id.tv_word);
            city = view.findViewById(R.id.tv_city);
            layout = view.findViewById(R.id.layout);
        }
    }
}
