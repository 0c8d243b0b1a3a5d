/*
 * Lists shops that match a typed search keyword, paints the keyword red inside each shop title and
 * shows the distance in km. Each row is a SearchShopsItem parsed from JSON. A tap closes the
 * search field's keyboard, stores the shop title in search history and opens
 * LifeCircleStoreActivity for that shop. The keyword and the EditText are given at construction
 * and used by every bind and tap.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.utils.DSQUtils;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SearchShopsLinkListAdapter extends RecyclerView.Adapter<SearchShopsLinkListAdapter.ViewHolder> {
    private Context context;
    private List<SearchShopsItem>  searchShopsItems;
    /**
     * The keyword as typed; titles are matched against it with String.contains, which is
     * case-sensitive.
     */
    private String enterFinish;
    private EditText search_view;

    public SearchShopsLinkListAdapter(Context context, List<SearchShopsItem> searchShopsItems, String enterFinish, EditText search_view) {
        this.context = context;
        this.searchShopsItems = searchShopsItems;
        this.enterFinish = enterFinish;
        this.search_view = search_view;
    }

    @Override
    public SearchShopsLinkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_shops_link_list, parent, false);
        return new SearchShopsLinkListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchShopsLinkListAdapter.ViewHolder holder, final int position) {
        Log.e("商家列表",searchShopsItems.get(0).distance);
        if (holder == null) return;
        holder.rl_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is: hide the keyboard on the search field, save the tapped title to
                // history, then open the store screen with member_id as shop_id.
                DSQUtils.closeKeybord(search_view, context);
                BaseApplication.BasePreferences.putHistory(searchShopsItems.get(position).title, 20);
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", searchShopsItems.get(position).member_id));
            }
        });
        String title = searchShopsItems.get(position).title;
        if (title.contains(enterFinish)) {
            // highlight the search keyword within the shop title
            String[] ss = title.split(Pattern.quote(enterFinish), 2);
            String data = "";
            if (ss.length > 1) {
                data = ss[0] + "<font color=\"#F00000\">" + enterFinish + "</font>" + ss[1];
            } else if (ss.length == 1) {
                data = ss[0] + "<font color=\"#F00000\">" + enterFinish + "</font>";
            }
            // Html.fromHtml renders the font tag as red text in the TextView.
            holder.tv_title.setText(Html.fromHtml(data));
        } else {
            holder.tv_title.setText(title);
        }
        holder.distance.setText(searchShopsItems.get(position).distance + "km");

    }

    @Override
    public int getItemCount() {
        return searchShopsItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, distance;
        RelativeLayout rl_shop;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            distance = (TextView) itemView.findViewById(R.id.distance);
            rl_shop = (RelativeLayout) itemView.findViewById(R.id.rl_shop);
        }
    }

    /**
     * A separate class from SearchShopsListAdapter.SearchShopsItem despite the same simple name,
     * and it reads only member_id, title and distance. optString returns a default instead of
     * throwing when a key is absent.
     */
    public static class SearchShopsItem {
        public String member_id;
        public String title;
        public String distance;

        public SearchShopsItem(JSONObject jsonObject) {
            Log.e("商家列表",jsonObject.toString());
            member_id = jsonObject.optString("member_id");
            title = jsonObject.optString("title");
            distance = jsonObject.optString("distance");
        }
    }
}
