/*
 * Search entry screen with two tag lists: hot keywords loaded from the server into gridView, and
 * saved history read from BaseApplication.BasePreferences into listView. Every tag tap and the
 * search button go through search, which opens the result screen chosen by sortType and records
 * new keywords in the history. The sort dialog sets sortType and its label, and the arrow icon
 * flips while the dialog is open.
 */
package com.lc.dsq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SearchHotAdapter;
import com.lc.dsq.conn.SearchHotGet;
import com.lc.dsq.dialog.SearchSortDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.search_view)
    private EditText search_view;
    @BoundView(R.id.search_clear)
    private View clear;
    /**
     * isClick routes taps on this row to onClick below.
     */
    @BoundView(value = R.id.search_ll, isClick = true)
    private LinearLayout search_ll;
    @BoundView(R.id.search_grid_view)
    private TagFlowLayout gridView;
    @BoundView(R.id.search_list_view)
    private TagFlowLayout listView;
    @BoundView(R.id.search_sort)
    private View sort;
    @BoundView(R.id.search_sort_name)
    private TextView sortName;
    @BoundView(R.id.search_sort_arrows)
    private ImageView arrows;
    /**
     * Stays 0 until the sort dialog picks another value; search treats 0 as goods results and any
     * other value as shop results.
     */
    private int sortType;
    @BoundView(R.id.search_sort_keyword)
    private EditText keyword;

    private SearchHotAdapter searchHistoryAdapter;
    private SearchHotAdapter searchHotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // History is shown immediately, without waiting for the hot-keyword request.
        notifyHis();
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilToast.show("清空搜索历史");
                // Clears the saved history, then rebuilds the list so it shows empty.
                BaseApplication.BasePreferences.clearHistory();
                notifyHis();
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the up arrow while the dialog is open; onDismiss switches it back to the
                // down arrow.
                arrows.setImageResource(R.mipmap.search_arrows_top);
                new SearchSortDialog(context){
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        arrows.setImageResource(R.mipmap.search_arrows_down);
                    }

                    @Override
                    protected void onSort(String keyword, int sort) {
                        sortType=sort;
                        sortName.setText(keyword);
                    }
                }.show();
            }
        });
        // Started last, after all listeners are attached.
        searchHotGet.execute(this);
    }

    private SearchHotGet searchHotGet=new SearchHotGet(new AsyCallBack<List<String>>() {
        @Override
        public void onSuccess(String toast, int type, List<String> infoResult) throws Exception {
            // Also refreshes the history, so both lists are rebuilt when the response arrives.
            notifityHot(infoResult);
            notifyHis();
        }
    });

    /**
     * Builds a new adapter from the saved history on each call rather than updating the old one.
     */
    private void notifyHis(){

        List<String> history = BaseApplication.BasePreferences.getHistory();
        listView.setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, null);
                // Scales the inflated tag to the screen before it is shown.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
                final TextView tv_yinxiang = (TextView) view.findViewById(R.id.search_hot_name);
                tv_yinxiang.setText(s);
                tv_yinxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searches with the tag's displayed text.
                        search((String) tv_yinxiang.getText());
                    }
                });
                return view;
            }
        });
    }

    private void search(String key){
        // sortType 0 opens SearchResultActivity and any other value opens SearchShopActivity; both
        // receive the text as the keyword extra.
        if(sortType==0){
            startActivity(new Intent(context,SearchResultActivity.class).putExtra("keyword",key));
        }else{
            startActivity(new Intent(context,SearchShopActivity.class).putExtra("keyword",key));
        }

        // skip adding a keyword that is already in the history
        boolean isNewKeyword=true;
        // Uses an exact, case-sensitive match, so keywords that differ in case or spacing are
        // saved separately.
        for(String s:BaseApplication.BasePreferences.getHistory()){
            if(s.equals(key)){
                isNewKeyword=false;
                break;
            }
        }


        if(isNewKeyword){
            // Only new keywords are stored, with 10 passed as putHistory's second argument, and
            // the list is redrawn to show them.
            BaseApplication.BasePreferences.putHistory(key,10);
            notifyHis();
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.search_ll){
            String key=search_view.getText().toString();
            // An empty box shows the field's hint as a toast instead of searching; whitespace-only
            // input is not empty and is searched.
            if(key.equals("")){
                UtilToast.show(search_view.getHint().toString());
            }else {
                search(key);
            }
        }
    }

    /**
     * Uses the same tag view and tap handling as the history list, but is fed from the server's
     * hot list.
     */
    private void notifityHot(List<String> hotList){
        gridView.setAdapter(new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, null);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
                final TextView tv_yinxiang = (TextView) view.findViewById(R.id.search_hot_name);
                tv_yinxiang.setText(s);
                tv_yinxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search((String) tv_yinxiang.getText());
                    }
                });
                return view;
            }
        });
    }
}
