/*
 * Runs the search entry screen: stored history shown as clickable tags, a hot-search list, a
 * nearby-shops list, and live shop suggestions that replace the history and hot area once the
 * field holds text. Every text change sends searchShopsLinkListPost, whose callback refills the
 * shared list and rebuilds the suggestion adapter. Clearing the field swaps the history view back.
 * Submitting from the keyboard or tapping a history tag goes through search. That method opens one
 * of two result screens depending on the sortType chosen in the sort dialog, then records new
 * keywords in history.
 */
package com.lc.dsq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HotShopV2Adapter;
import com.lc.dsq.adapter.NearbyShopsAdapter;
import com.lc.dsq.adapter.SearchShopsLinkListAdapter;
import com.lc.dsq.conn.NearbyShopPost;
import com.lc.dsq.conn.SearchHotGet;
import com.lc.dsq.conn.SearchShopsLinkListPost;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.dialog.SearchSortDialog;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchV2Activity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.search_sort_keyword)
    private EditText keyword;
    @BoundView(R.id.search_sort_arrows)
    private ImageView arrows;
    @BoundView(R.id.search_sort_name)
    private TextView sortName;
    @BoundView(R.id.search_view)
    private EditText search_view;
    @BoundView(R.id.search_list_view)
    private TagFlowLayout listView;
    @BoundView(R.id.recyclerview_hot_shop)
    private XRecyclerView recyclerview_hot_shop;
    @BoundView(R.id.recyclerview_nearby_shops)
    private XRecyclerView recyclerview_nearby_shops;
    @BoundView(R.id.search_sort)
    private View sort;
    @BoundView(R.id.search_clear)
    private View clear;
    @BoundView(isClick = true, value = R.id.rl_new_search)
    private RelativeLayout rl_new_search;
    @BoundView(isClick = true, value = R.id.ll_history)
    private LinearLayout ll_history;
    @BoundView(R.id.recyclerView)
    private RecyclerView xRecyclerView;
    @BoundView(isClick = true, value = R.id.search_ll)
    private LinearLayout search_ll;
    @BoundView(isClick = true, value = R.id.asy_view)
    private AsyActivityView asy_view;
    private HotShopV2Adapter adapter;
    private NearbyShopsAdapter nearbyShopsAdapter;
    /**
     * Stays 0 until the sort dialog reports another type. search sends 0 to SearchResultV2Activity
     * and any other value to SearchShopActivity.
     */
    private int sortType;
    private int page = 1;
    /**
     * Each response builds a fresh HotShopV2Adapter from the returned strings instead of updating
     * a list in place.
     */
    private SearchHotGet searchHotGet = new SearchHotGet(new AsyCallBack<List<String>>() {
        @Override
        public void onSuccess(String toast, int what, List<String> o) throws Exception {
            adapter = new HotShopV2Adapter(context, o);
            recyclerview_hot_shop.setAdapter(adapter);
            recyclerview_hot_shop.setLayoutManager(new LinearLayoutManager(context));
        }
    });
    NearbyShopPost nearbyShopPost = new NearbyShopPost(new AsyCallBack<NearbyShopPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, NearbyShopPost.Info o) throws Exception {
            super.onSuccess(toast, what, o);
            nearbyShopsAdapter.setList(o.list);
        }
    });
    //适配器
    private SearchShopsLinkListAdapter searchShopsLinkListAdapter;
    /**
     * Text of the search field after the latest edit; it is also handed to each new suggestion
     * adapter built in the suggestion callback.
     */
    private String enterFinish = "";
    /**
     * Together with enterChange and enterFinish, this holds the text before, during and after the
     * latest edit. afterTextChanged compares their lengths to tell clearing apart from typing.
     */
    private String enterBefore = "";
    private String enterChange = "";
    /**
     * Backing list for the suggestion adapter. onResume and the text watcher also clear it to drop
     * stale suggestions.
     */
    private List<SearchShopsLinkListAdapter.SearchShopsItem> list = new ArrayList<>();
    private SearchShopsLinkListPost searchShopsLinkListPost = new SearchShopsLinkListPost(new AsyCallBack<SearchShopsLinkListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, SearchShopsLinkListPost.Info info) throws Exception {
            super.onSuccess(toast, what, info);
            Log.e("商家列表", info.searchShopsItems.size() + "///");
            // The list is refilled in place and a new adapter is built around it with the text
            // current at response time. Afterwards the keyboard is reopened so typing can
            // continue.
            list.clear();
            list.addAll(info.searchShopsItems);
            searchShopsLinkListAdapter = new SearchShopsLinkListAdapter(context, list, enterFinish, search_view);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            xRecyclerView.setLayoutManager(manager);
            xRecyclerView.setAdapter(searchShopsLinkListAdapter);
            searchShopsLinkListAdapter.notifyDataSetChanged();
            DSQUtils.openKeybord(search_view, context);
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // The history block is shown only when stored history exists. The tags are rebuilt because
        // search or the clear dialog may have changed the history since the last visit.
        if (BaseApplication.BasePreferences.getHistory().size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
        }
        notifyHis();
        // Emptying the field fires the text watcher. With the lines below, this returns the screen
        // to the history/hot view with no suggestions each time it comes back to the foreground.
        search_view.setText("");
        list.clear();
        asy_view.setVisibility(View.VISIBLE);
        rl_new_search.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DSQUtils.closeKeybord(search_view, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        ImmersionBar.with(this).init();
        // The layout is set before onAsyLayoutInit, which is called directly here and uses the
        // bound views at once.
        setContentView(R.layout.activity_search_v2);
        onAsyLayoutInit();
    }

    public void onAsyLayoutInit() {
        notifyHis();
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the history block is hidden, the stored history is cleared, and the
                // tag list is rebuilt empty.
                new AffirmDialog(SearchV2Activity.this, "确认要清空搜索历史吗?") {
                    @Override
                    public void onAffirm() {
                        ll_history.setVisibility(View.GONE);
                        BaseApplication.BasePreferences.clearHistory();
                        notifyHis();
                    }
                }.show();
            }
        });
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the sort dialog is open and back down once it is
                // dismissed.
                arrows.setImageResource(R.mipmap.search_arrows_top);
                new SearchSortDialog(context) {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        arrows.setImageResource(R.mipmap.search_arrows_down);
                    }

                    @Override
                    protected void onSort(String name, int type) {
                        // The chosen type only takes effect on the next search; the label shows
                        // the chosen name meanwhile.
                        sortType = type;
                        sortName.setText(name);
                    }
                }.show();
            }
        });
        searchHotGet.execute(this);
        // nearbyShopsAdapter must exist before nearbyShopPost runs, because onSuccess calls setList on it.
        recyclerview_nearby_shops.setAdapter(nearbyShopsAdapter = new NearbyShopsAdapter(context));
        recyclerview_nearby_shops.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling and pull refresh are turned off, so this list only shows what
        // nearbyShopPost returns.
        recyclerview_nearby_shops.setNestedScrollingEnabled(false);
        recyclerview_nearby_shops.setPullRefreshEnabled(false);
        nearbyShopPost.execute();

        search_view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed with true even
                // for empty input. Other actions return false so they keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    String key = search_view.getText().toString().trim();
                    // The text is trimmed before this check, so whitespace-only input only shows a
                    // toast and starts no search.
                    if (TextUtils.isEmpty(key)) {
                        UtilToast.show("请输入您想要搜索的内容");
                        return true;
                    }else if(key.equals("")){
                        UtilToast.show(search_view.getHint().toString());
                    } else {
                        search(key);
                    }
                    return true;
                }
                return false;
            }
        });

        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                enterBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterChange = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                enterFinish = s.toString();
                Log.e("输入完成", s.toString());
                // Emptying the field (some text before, none after) resets to the
                // history/hot view and empties the suggestions.
                if (enterBefore.length() > 0 && enterFinish.length() == 0 && enterChange.length() == 0) {
                    Log.e("输入完成之前", "清空了列表");
                    asy_view.setVisibility(View.VISIBLE);
                    rl_new_search.setVisibility(View.GONE);
                    list.clear();
                    if (searchShopsLinkListAdapter != null) {
                        searchShopsLinkListAdapter.notifyDataSetChanged();
                    }
                } else if (enterBefore.length() == 0 && enterFinish.length() == 0 && enterChange.length() == 0) {
                } else {
                    // Any other change that leaves text hides history and shows suggestions. It
                    // also sends a page-1 request for the current text. Typing "a" then "ab" sends
                    // two requests, one per keystroke.
                    Log.e("输入完成之前sss", "清空了列表" + enterBefore.length() + "///" + enterFinish.length() + "///" + enterChange.length());
                    asy_view.setVisibility(View.GONE);
                    rl_new_search.setVisibility(View.VISIBLE);
                    searchShopsLinkListPost.title = s.toString();
                    searchShopsLinkListPost.page = 1;
                    //只要信息发生改变则重新请求
                    searchShopsLinkListPost.execute();
                }
            }
        });
    }

    private void notifyHis() {
        // Rebuilds the tag adapter from the stored history. Each tag inflates and scales its own
        // view, and a tap on it runs search with the tag's text.
        listView.setAdapter(new TagAdapter(BaseApplication.BasePreferences.getHistory()) {
            @Override
            public View getView(final FlowLayout parent, int position, Object o) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, null);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
                final TextView tv_yinxiang = (TextView) view.findViewById(R.id.search_hot_name);
                tv_yinxiang.setText((CharSequence) o);
                tv_yinxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search((String) tv_yinxiang.getText());
                    }
                });
                return view;
            }
        });
        DSQUtils.closeKeybord(search_view, context);
    }

    private void search(String key) {
        // Keeps the soft keyboard hidden when the window returns from the result screen.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // With sortType 0, the keyword goes to SearchResultV2Activity as "searchResult". Otherwise
        // it goes to SearchShopActivity as "keyword", which that screen reads for its first load.
        if (sortType == 0) {
            ll_history.setVisibility(View.VISIBLE);
            startActivity(new Intent(context, SearchResultV2Activity.class).putExtra("searchResult", key));
        } else {
            startActivity(new Intent(context, SearchShopActivity.class).putExtra("keyword", key));
        }
        // A keyword already in history returns early, so it is neither stored twice nor reordered,
        // and the tags are left alone. Only new keywords reach putHistory and a tag redraw.
        for (String s : BaseApplication.BasePreferences.getHistory()) {
            if (s.equals(key)) {
                return;
            }
        }
        BaseApplication.BasePreferences.putHistory(key, 10);
        notifyHis();
    }

    @Override
    public void onClick(View v) {
        // search_ll is the only case handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.search_ll:
                finish();
                break;
        }
    }
}
