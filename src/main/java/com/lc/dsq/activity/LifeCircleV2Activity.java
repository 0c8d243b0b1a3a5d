/*
 * Builds a travel home screen: a two-column staggered list with a header view above it. The header
 * holds a city title, a search box, a banner carousel, a five-column icon grid, a hot carousel, a
 * horizontal offer list and two tabs that switch the list between goods and shops. All loading
 * goes through one shared SalenewNewIndexPost: initData writes a page number into it and executes
 * it. Its callback rebuilds the header and fills the lists when the active tab's list is empty, or
 * appends one page when it is not. selectType names the active tab, and page1 and page count pages
 * for goods and shops separately, while a scroll listener fades the title bar and a location
 * callback reloads everything for a new city.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.ProgressStyle;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleHomeV2grideItemAdapter;
import com.lc.dsq.adapter.LifeCircleHomeV3ListAdapter;
import com.lc.dsq.adapter.LifeCircleTravelPreferentialAdapter;
import com.lc.dsq.conn.SalenewNewIndexPost;
import com.lc.dsq.recycler.item.HotStyle;
import com.lc.dsq.recycler.item.SaleNewItem;
import com.lc.dsq.recycler.item.TourismCircleBannerItem;
import com.lc.dsq.recycler.item.TourismCircleHomeGride;
import com.lc.dsq.recycler.item.TourismCircleHomeHotLine;
import com.lc.dsq.recycler.item.TourismCircleHomePreferential;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.CycleViewPagerTourismBanner;
import com.lc.dsq.view.LifeCircleCycleViewPager;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//旅游
public class LifeCircleV2Activity extends BaseActivity {
    /**
     * Main list; the header view sits above its items, and its pull-to-refresh and load-more
     * gestures drive the paging below.
     */
    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    /**
     * Page counter for the shops tab. It is raised by load more, reset to 1 by refresh or a city
     * change, and lowered again by onFail.
     */
    private int page = 1;
    /**
     * Page counter for the goods tab, kept the same way as page but only while selectType is 1.
     */
    private int page1 = 1;
    /**
     * Active tab: 1 shows goodslist, and any other value (2 from the shops tab) shows shopslist.
     * It starts on goods, matching the tab text sizes set in onCreate.
     */
    private int selectType = 1;

    /**
     * Header inflated in onCreate and attached once with addHeaderView; every header widget below
     * is looked up inside it.
     */
    private View view;

    private RecyclerView recyclerViewhor;
    private RecyclerView griderecyclerview;
    private LifeCircleHomeV3ListAdapter adapter;
    private LifeCircleHomeV2grideItemAdapter grideItemAdapter;
    private ImageView iv_hor_header;
    private ImageView iv_hot_title;
    private LinearLayout ll_hor_more;
    private LinearLayout ll_hot_more;
    private EditText et_search;
    private RelativeLayout rl_search;
    private TextView tv_goods;
    private TextView tv_shops;
    /**
     * Copied from each successful response and passed to the search results screen; it stays null
     * until the first response arrives.
     */
    private String type_id;
    @BoundView(R.id.rl_back)
    private RelativeLayout rl_back;
    @BoundView(R.id.rl_back1)
    private RelativeLayout rl_back1;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.iv_back)
    private ImageView iv_back;
    /**
     * Running sum of vertical scroll deltas, used to pick the title bar alpha; set back to 0
     * whenever a response rebuilds the header.
     */
    private int totalScrollY;
    private TextView homeTitleView;
    private CycleViewPagerTourismBanner mCycleViewPager;
    private LifeCircleCycleViewPager hotmCycleViewPager;
    /**
     * Goods items for tab 1, appended from data_goods. Both lists are handed to every new adapter,
     * and each change to them is followed by notifyDataSetChanged.
     */
    private List<TourismCircleHomeHotLine> goodslist = new ArrayList<>();
    /**
     * Shops items for tab 2, appended from the response's data object.
     */
    private List<SaleNewItem> shopslist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_v2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
        // The first adapter starts on the goods tab with page1; the tab listeners repeat this same
        // construction later.
        adapter = new LifeCircleHomeV3ListAdapter(context, goodslist, shopslist, page1, selectType);
        recyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Both handlers wait 1000 ms on a new Handler, then act on whichever tab is active at that
        // moment.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh empties only the active list and resets its counter, so the next
                        // response takes the first-load path and rebuilds the header too. Example:
                        // on goods with page1 = 4, refresh clears goodslist, sets page1 = 1 and
                        // requests page 1.
                        if (selectType == 1) {
                            goodslist.clear();
                            adapter.notifyDataSetChanged();
                            page1 = 1;
                            initData(page1, selectType);
                            recyclerView.refreshComplete();
                        } else {
                            shopslist.clear();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            initData(page, selectType);
                            recyclerView.refreshComplete();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load more raises the active counter before requesting, e.g. page1 goes
                        // from 2 to 3 and initData asks for page 3. onFail undoes that step if the
                        // request fails.
                        if (selectType == 1) {
                            page1++;
                            initData(page1, selectType);
                            recyclerView.loadMoreComplete();
                        } else {
                            page++;
                            initData(page, selectType);
                            recyclerView.loadMoreComplete();
                        }
                    }
                }, 1000);

            }


        });
        // Inflated with no parent, so layout params are set on it explicitly before it is added as
        // a header.
        view = LayoutInflater.from(this).inflate(R.layout.life_circle_searchv2_header, null);
        et_search = view.findViewById(R.id.et_search);
        rl_search = view.findViewById(R.id.rl_search);
        homeTitleView = view.findViewById(R.id.home_home_title);
        // The stored city name, if one exists, becomes the title text.
        String readCity = BaseApplication.BasePreferences.readCity();
        if (readCity != null) {
            homeTitleView.setText(readCity);
        } else {
            homeTitleView.setText(BaseApplication.BasePreferences.readCity());
        }
        homeTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city picker, tagged with this screen's from_type constant.
                startActivity(new Intent(LifeCircleV2Activity.this, ChooseCityActivity.class).putExtra("from_type",ChooseCityActivity.FROM_LifeCircleHomeV2));
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button path checks the untrimmed text, while the keyboard path below trims
                // before checking.
                if (!et_search.getText().toString().isEmpty()) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // type_id is sent along with the query; it is null until a response has
                    // arrived.
                    startActivity(new Intent(context, SearchResultV2Activity.class).putExtra("searchResult", et_search.getText().toString()).putExtra("type_id", type_id));
                } else {
                    UtilToast.show("请输入您想要搜索的内容");
                }
            }
        });


        rl_back1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();

            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // returning false lets other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input made only of spaces gets the empty-input toast.
                    String key = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        UtilToast.show("请输入您想要搜索的内容");
                    } else {
                        if (key.equals("")) {
                            key = et_search.getHint().toString();
                            UtilToast.show(key);
                        } else {
                            //搜索
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            startActivity(new Intent(context, SearchResultV2Activity.class).putExtra("searchResult", key).putExtra("type_id", type_id));
                        }

                    }

                    return true;
                }
                return false;
            }
        });
        // The banner carousel, icon grid, hot carousel with its title image and more link, and
        // offer list with its header image and more link are all filled by the callback's
        // first-load path.
        mCycleViewPager = view.findViewById(R.id.cycle_view);
        mCycleViewPager.setIndicators(R.drawable.blue_circle, R.drawable.s989898_circle);
        // The banner rotates with a delay of 5000 and the hot carousel below with 4000, each with
        // its own pair of indicator drawables.
        mCycleViewPager.setDelay(5000);
        griderecyclerview = view.findViewById(R.id.recyclerview);
        hotmCycleViewPager = view.findViewById(R.id.hot_cycle_view);
        iv_hot_title = view.findViewById(R.id.iv_hot_title);
        ll_hot_more = view.findViewById(R.id.ll_more);
        hotmCycleViewPager.setIndicators(R.drawable.fb3f43_circle, R.drawable.ff9393_circle);
        hotmCycleViewPager.setDelay(4000);
        iv_hor_header = view.findViewById(R.id.iv_hor_header);
        ll_hor_more = view.findViewById(R.id.ll_hor_more);
        recyclerViewhor = view.findViewById(R.id.recyclerViewhor);
        tv_goods = view.findViewById(R.id.tv_goods);
        tv_shops = view.findViewById(R.id.tv_shops);
        // Goods starts emphasised at 17 against 15, matching selectType 1.
        tv_goods.setTextSize(17);
        tv_shops.setTextSize(15);

        tv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_goods.setTextSize(17);
                tv_goods.setTextColor(Color.parseColor("#000000"));
                tv_shops.setTextColor(Color.parseColor("#999999"));
                tv_shops.setTextSize(15);
                selectType = 1;
                // A fresh adapter and layout manager rebind the list with the goods type. A
                // request, using page1 as it currently stands, is made only when the goods list is empty.
                adapter = new LifeCircleHomeV3ListAdapter(context, goodslist, shopslist, page1, selectType);
                recyclerView.setAdapter(adapter);
                StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(recyclerViewLayoutManager);
                adapter.notifyDataSetChanged();
                if (goodslist.isEmpty()) initData(page1, selectType);

            }
        });

        tv_shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_goods.setTextSize(15);
                tv_shops.setTextSize(17);
                tv_shops.setTextColor(Color.parseColor("#000000"));
                tv_goods.setTextColor(Color.parseColor("#999999"));
                // Switching to shops rebuilds the adapter with page and selectType 2. A page is
                // requested only if shopslist is still empty; otherwise the items already loaded
                // are shown again.
                selectType = 2;
                adapter = new LifeCircleHomeV3ListAdapter(context, goodslist, shopslist, page, selectType);
                recyclerView.setAdapter(adapter);
                StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(recyclerViewLayoutManager);

                // Example: at start the first response also fills shopslist, so the first tap on
                // shops finds it non-empty and sends no request.
                if (shopslist.isEmpty()) initData(page, selectType);

            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        // Added once; the callback updates the header's widgets in place rather than replacing the
        // view.
        recyclerView.addHeaderView(view);
        // First request, sent with whatever page values the request object already holds. Both
        // lists are empty and selectType is 1 here, so the response takes the goods first-load
        // path and fills the header, goodslist and shopslist together.
        salenewNewIndexPost.execute();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling back up lowers the total.
                totalScrollY = totalScrollY + dy;
                Log.e("测试", "轮播高度" + totalScrollY);
                // Three bands: at or above the top, the bar is clear with a white title and icon.
                // From 1 to 88 only the background alpha changes, and past 88 the bar is opaque
                // with a black title and icon. Example: a total of 120 gives alpha 255 and the
                // black back icon.
                if (totalScrollY <= 0) {
                    // mutate() gives this background its own drawable state, so changing its alpha
                    // does not affect other views that use the same resource.
                    rl_back.getBackground().mutate().setAlpha(0);//初始状态透明
                    tv_title.setTextColor(0xffffffff);
                    iv_back.setBackgroundResource(R.mipmap.back_white_icon);
                } else if (totalScrollY <= 88) {
                    // fade the title bar background over the first 88 px of scrolling
                    float scale = (float) totalScrollY / 88;
                    // Worked numbers: at 22 px, scale is 0.25 and the alpha set is (int) 63.75
                    // = 63. At 66 px it is 191, and at 88 px it is 255. The bands on either
                    // side set 0 and 255 directly.
                    float alpha = (255 * scale);
                    rl_back.getBackground().mutate().setAlpha((int) alpha);

                } else {
                    rl_back.getBackground().mutate().setAlpha(255);//将导航栏背景颜色全部显示
                    tv_title.setTextColor(0xff000000);
                    iv_back.setBackgroundResource(R.mipmap.back_black_icon);
                }
            }
        });

        // Registers the location handler defined below with the base activity.
        setAppCallBack(new ChooseCityCallBack());
    }


    /**
     * Writes the page into the field matching the tab, page1 for goods and page for shops, then
     * executes the one shared request; the other field keeps its last value.
     */
    private void initData(int page, int selectType) {
        if (selectType == 1) {
            salenewNewIndexPost.page1 = page;
            salenewNewIndexPost.execute();
        } else {
            salenewNewIndexPost.page = page;
            salenewNewIndexPost.execute();
        }
    }

    /**
     * Created along with the activity, so the callback can read and change its fields. selectType
     * decides the path, and the size of the active list decides between appending one page and a
     * full rebuild.
     */
    public SalenewNewIndexPost salenewNewIndexPost = new SalenewNewIndexPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject t) throws Exception {
            // Overwritten by every response, including load-more pages.
            type_id = t.optString("type_id");
            // The path is chosen by selectType when the response arrives, not when the request was
            // sent.
            if (selectType == 1) {
                // A non-empty goods list means this is a later page, so only data_goods is
                // appended and the header is left alone.
                if (goodslist.size() > 0) {
                    if (t.has("data_goods")) {
                        JSONArray data_goods = t.optJSONObject("data_goods").optJSONArray("data");
                        for (int i = 0; i < data_goods.length(); i++) {
                            JSONObject jsonObject = data_goods.optJSONObject(i);
                            TourismCircleHomeHotLine tourismCircleHomeHotLine = new TourismCircleHomeHotLine(jsonObject);
                            goodslist.add(tourismCircleHomeHotLine);

                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // A full rebuild resets the scroll total, so the fade is computed from 0 again
                    // on the next scroll.
                    totalScrollY = 0;
                    // Each block runs only when its key is present; banner and ad_ten also require
                    // the value to be an array.
                    if (t.has("banner") && t.optJSONArray("banner") != null) {
                        JSONArray banner = t.optJSONArray("banner");
                        List<TourismCircleBannerItem> bannerItems = new ArrayList<>();
                        for (int i = 0; i < banner.length(); i++) {
                            JSONObject jsonObject = banner.optJSONObject(i);
                            TourismCircleBannerItem tourismCircleBannerItem = new TourismCircleBannerItem(jsonObject);
                            bannerItems.add(tourismCircleBannerItem);

                        }
                        mCycleViewPager.setData(bannerItems, null);
                    }

                    if (t.has("ad_ten") && t.optJSONArray("ad_ten") != null) {
                        JSONArray jsonArraygride = t.optJSONArray("ad_ten");
                        List<TourismCircleHomeGride> tourismCircleHomeGrideList = new ArrayList<>();
                        for (int i = 0; i < jsonArraygride.length(); i++) {
                            JSONObject jsonObject = jsonArraygride.optJSONObject(i);
                            TourismCircleHomeGride tourismCircleHomeGride = new TourismCircleHomeGride(jsonObject);
                            tourismCircleHomeGrideList.add(tourismCircleHomeGride);

                        }
                        grideItemAdapter = new LifeCircleHomeV2grideItemAdapter(context, tourismCircleHomeGrideList);
                        griderecyclerview.setAdapter(grideItemAdapter);
                        // Icons are laid out five per row, with a new adapter and layout manager
                        // on each rebuild.
                        GridLayoutManager recyclerViewLayoutManager1 = new GridLayoutManager(context, 5);
                        griderecyclerview.setLayoutManager(recyclerViewLayoutManager1);
                    }

                    if (t.has("list1")) {
                        JSONObject listjson1 = t.optJSONObject("list1");
                        String head = listjson1.optString("head");
                        JSONArray jsonArrayhot = listjson1.optJSONArray("list");
                        List<HotStyle> hotStyleList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayhot.length(); i++) {
                            JSONObject jsonObject = jsonArrayhot.optJSONObject(i);
                            HotStyle hotStyle = new HotStyle(jsonObject);
                            hotStyleList.add(hotStyle);

                        }
                        hotmCycleViewPager.setData(hotStyleList, null);
                        // Header image paths from the response are appended to a fixed image host.
                        GlideLoader.getInstance().get("http://www.shop-images.example/" + head, iv_hot_title);
                        // The more link hands this response's raw list JSON, as text, to the list
                        // screen; setting a new listener replaces the one from any earlier
                        // rebuild.
                        ll_hot_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LifeCircleMoreGoodListActivity.class).putExtra("more_list", jsonArrayhot.toString()));
                            }
                        });

                    }

                    if (t.has("list2")) {
                        JSONObject list2 = t.optJSONObject("list2");
                        String head2 = list2.optString("head");
                        JSONArray jsonArrayPreferential = list2.optJSONArray("list");
                        List<TourismCircleHomePreferential> tourismCircleHomePreferentialList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayPreferential.length(); i++) {
                            JSONObject jsonObject = jsonArrayPreferential.optJSONObject(i);
                            TourismCircleHomePreferential tourismCircleHomeGride = new TourismCircleHomePreferential(jsonObject);
                            tourismCircleHomePreferentialList.add(tourismCircleHomeGride);

                        }
                        GlideLoader.getInstance().get("http://www.shop-images.example/" + head2, iv_hor_header);
                        LifeCircleTravelPreferentialAdapter lifeCircleTravelPreferentialAdapter = new LifeCircleTravelPreferentialAdapter(context, tourismCircleHomePreferentialList);
                        recyclerViewhor.setAdapter(lifeCircleTravelPreferentialAdapter);

                        LinearLayoutManager recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                        // Offers scroll horizontally in a single row.
                        recyclerViewLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerViewhor.setLayoutManager(recyclerViewLayoutManager1);
                        ll_hor_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LifeCircleMoreGoodListActivity.class).putExtra("more_list", jsonArrayPreferential.toString()));
                            }
                        });
                    }
                    // The first-load branch appends data_goods, and appends data to the inactive
                    // tab's list only while that list is still empty.
                    if (t.has("data_goods")) {
                        JSONArray data_goods = t.optJSONObject("data_goods").optJSONArray("data");
                        for (int i = 0; i < data_goods.length(); i++) {
                            JSONObject jsonObject = data_goods.optJSONObject(i);
                            TourismCircleHomeHotLine tourismCircleHomeHotLine = new TourismCircleHomeHotLine(jsonObject);
                            goodslist.add(tourismCircleHomeHotLine);

                        }
                    }

                    if (t.has("data") && shopslist.isEmpty()) {
                        JSONArray data = t.optJSONObject("data").optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.optJSONObject(i);
                            SaleNewItem tourismCircleHomePreferential = new SaleNewItem(jsonObject);
                            shopslist.add(tourismCircleHomePreferential);

                        }
                    }
                    // One notify after all appends covers both lists.
                    adapter.notifyDataSetChanged();
                }
            }

            // This is a separate if, but selectType does not change inside onSuccess, so only one
            // of the two paths runs per response.
            if (selectType == 2) {
                // Mirror of the goods path: a non-empty shops list means a later page, and only
                // data is appended.
                if (shopslist.size() > 0) {
                    if (t.has("data")) {
                        JSONArray data = t.optJSONObject("data").optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.optJSONObject(i);
                            SaleNewItem tourismCircleHomePreferential = new SaleNewItem(jsonObject);
                            shopslist.add(tourismCircleHomePreferential);

                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // The shops first-load path rebuilds the same header. Here data_goods is taken
                    // only while goodslist is empty, and data is always appended.
                    totalScrollY = 0;
                    if (t.has("banner") && t.optJSONArray("banner") != null) {
                        JSONArray banner = t.optJSONArray("banner");
                        List<TourismCircleBannerItem> bannerItems = new ArrayList<>();
                        for (int i = 0; i < banner.length(); i++) {
                            JSONObject jsonObject = banner.optJSONObject(i);
                            TourismCircleBannerItem tourismCircleBannerItem = new TourismCircleBannerItem(jsonObject);
                            bannerItems.add(tourismCircleBannerItem);

                        }
                        mCycleViewPager.setData(bannerItems, null);
                    }

                    if (t.has("ad_ten") && t.optJSONArray("ad_ten") != null) {
                        JSONArray jsonArraygride = t.optJSONArray("ad_ten");
                        List<TourismCircleHomeGride> tourismCircleHomeGrideList = new ArrayList<>();
                        for (int i = 0; i < jsonArraygride.length(); i++) {
                            JSONObject jsonObject = jsonArraygride.optJSONObject(i);
                            TourismCircleHomeGride tourismCircleHomeGride = new TourismCircleHomeGride(jsonObject);
                            tourismCircleHomeGrideList.add(tourismCircleHomeGride);

                        }
                        grideItemAdapter = new LifeCircleHomeV2grideItemAdapter(context, tourismCircleHomeGrideList);
                        griderecyclerview.setAdapter(grideItemAdapter);
                        GridLayoutManager recyclerViewLayoutManager1 = new GridLayoutManager(context, 5);
                        griderecyclerview.setLayoutManager(recyclerViewLayoutManager1);
                    }

                    if (t.has("list1")) {
                        JSONObject listjson1 = t.optJSONObject("list1");
                        String head = listjson1.optString("head");
                        JSONArray jsonArrayhot = listjson1.optJSONArray("list");
                        List<HotStyle> hotStyleList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayhot.length(); i++) {
                            JSONObject jsonObject = jsonArrayhot.optJSONObject(i);
                            HotStyle hotStyle = new HotStyle(jsonObject);
                            hotStyleList.add(hotStyle);

                        }
                        hotmCycleViewPager.setData(hotStyleList, null);
                        GlideLoader.getInstance().get("http://www.shop-images.example/" + head, iv_hot_title);
                        ll_hot_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LifeCircleMoreGoodListActivity.class).putExtra("more_list", jsonArrayhot.toString()));
                            }
                        });

                    }

                    if (t.has("list2")) {
                        JSONObject list2 = t.optJSONObject("list2");
                        String head2 = list2.optString("head");
                        JSONArray jsonArrayPreferential = list2.optJSONArray("list");
                        List<TourismCircleHomePreferential> tourismCircleHomePreferentialList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayPreferential.length(); i++) {
                            JSONObject jsonObject = jsonArrayPreferential.optJSONObject(i);
                            TourismCircleHomePreferential tourismCircleHomeGride = new TourismCircleHomePreferential(jsonObject);
                            tourismCircleHomePreferentialList.add(tourismCircleHomeGride);

                        }
                        GlideLoader.getInstance().get("http://www.shop-images.example/" + head2, iv_hor_header);
                        LifeCircleTravelPreferentialAdapter lifeCircleTravelPreferentialAdapter = new LifeCircleTravelPreferentialAdapter(context, tourismCircleHomePreferentialList);
                        recyclerViewhor.setAdapter(lifeCircleTravelPreferentialAdapter);

                        LinearLayoutManager recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                        recyclerViewLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerViewhor.setLayoutManager(recyclerViewLayoutManager1);
                        ll_hor_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LifeCircleMoreGoodListActivity.class).putExtra("more_list", jsonArrayPreferential.toString()));
                            }
                        });
                    }

                    if (t.has("data_goods") && goodslist.isEmpty()) {
                        JSONArray data_goods = t.optJSONObject("data_goods").optJSONArray("data");
                        for (int i = 0; i < data_goods.length(); i++) {
                            JSONObject jsonObject = data_goods.optJSONObject(i);
                            TourismCircleHomeHotLine tourismCircleHomeHotLine = new TourismCircleHomeHotLine(jsonObject);
                            goodslist.add(tourismCircleHomeHotLine);

                        }
                    }

                    if (t.has("data")) {
                        JSONArray data = t.optJSONObject("data").optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.optJSONObject(i);
                            SaleNewItem tourismCircleHomePreferential = new SaleNewItem(jsonObject);
                            shopslist.add(tourismCircleHomePreferential);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }

        // A failure only steps the active tab's page counter back. The lists and header keep
        // whatever they already held.
        @Override
        public void onFail(String toast, int type) throws Exception {
            // Example: a failed load more that had moved page1 to 3 sets it back to 2. A counter
            // already at 1 stays at 1, so a failed refresh or first load leaves it unchanged.
            if (selectType == 1) { if (page1 > 1) page1--; } else if (page > 1) page--;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * Location handler: setLocation checks the name with DSQUtils.isOpneCity and either reloads
     * the screen for that city or stores a fixed default city. getLocation reports the stored
     * city.
     */
    public class ChooseCityCallBack implements AppCallBack {
        public void setLocation(String latitude, String longitude, String locationName) {
            Log.e("定位地址", latitude + "///" + longitude + "///" + locationName);
            if (DSQUtils.isOpneCity(locationName)){
                // City, latitude and longitude are stored before the reload, so later reads of the
                // preferences see the new place.
                BaseApplication.BasePreferences.saveCity(locationName);
                BaseApplication.BasePreferences.saveLatitude(latitude);
                BaseApplication.BasePreferences.saveLongitude(longitude);
                // Both lists and both counters are reset, so the next response takes the
                // first-load path for the active tab and rebuilds the header.
                goodslist.clear();
                shopslist.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                page1 = 1;
                initData(page1, selectType);
                // The title is set from the request object's city_name as it stands when this line
                // runs.
                homeTitleView.setText(salenewNewIndexPost.city_name);
            }else {
                // A city that fails the check is not loaded. A fixed default name is stored
                // instead, and the list keeps its current content.
                BaseApplication.BasePreferences.saveCity("哈尔滨市");
                UtilToast.show("该城市暂未开通服务");
            }

        }

        public String getLocation() {
            // Returns the stored city name, the same value onCreate reads for the title.
            return BaseApplication.BasePreferences.readCity();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard hidden whenever this screen is paused, such as when the search
        // results screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
