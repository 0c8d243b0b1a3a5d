/*
 * Shows the tourism circle home list with a search header, a location label and a title bar that
 * fades in as the list scrolls. onCreate binds the adapter, inflates the header with its search
 * field, starts the first TourismCircleHomeData load and registers the city-picker callback. A
 * successful load fills the list and the header image. The search button and the keyboard search
 * action both open ToursimSearchGoodListActivity with the query. A city chosen in
 * ChooseCityActivity is checked with DSQUtils.isOpneCity and, if accepted, saved to preferences
 * and reloaded; the saved city is also what the label shows on start.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.TourismCircleHomeAdapter;
import com.lc.dsq.conn.TourismCircleHomeData;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class TourismCircleHomeActivity extends BaseActivity {
    private ImageView iv_header;
    private EditText et_search;
    private ImageView iv_search;
    @BoundView(R.id.rl_back)
    private RelativeLayout rl_back;
    @BoundView(R.id.iv_back)
    private ImageView iv_back;
    @BoundView(R.id.tv_location)
    private TextView tv_location;

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private TourismCircleHomeAdapter adapter;

    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.rl_back1)
    private RelativeLayout rl_back1;
    /**
     * Running sum of every dy since creation; it is the only record of scroll offset used for the
     * title fade, starting at 0.
     */
    private int totalScrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourism_circle_home);
        // The label starts from the city in preferences, which ChooseCityCallBack also writes.
        tv_location.setText(BaseApplication.BasePreferences.readCity());
        adapter = new TourismCircleHomeAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // Pull-to-refresh is turned off and no loading listener is set, so the list reloads only
        // on create or after a city change.
        recyclerView.setPullRefreshEnabled(false);  //禁用下拉刷新
        // Inflated without a parent, so the view gets no layout params from XML; they are set
        // explicitly before it is added as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.tourism_circle_search_header, null);
        iv_header = headerView.findViewById(R.id.iv_header);
        et_search = headerView.findViewById(R.id.et_search);
        iv_search = headerView.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard path, this check uses the untrimmed text.
                if (!et_search.getText().toString().isEmpty()){
                    // Hides the keyboard before leaving; the query goes out as both title and
                    // search_title, with an empty type_id.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    context.startActivity(new Intent(context, ToursimSearchGoodListActivity.class)
                            .putExtra("type_id", "")
                            .putExtra("title", et_search.getText().toString())
                            .putExtra("search_title",et_search.getText().toString()));
                }else {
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
                // Returns true only for the search action, so other editor actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        UtilToast.show("请输入您想要搜索的内容");
                    } else {
                        if (search.equals("")) {
                            UtilToast.show(et_search.getHint().toString());
                        } else {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            context.startActivity(new Intent(context, ToursimSearchGoodListActivity.class)
                                    .putExtra("type_id", "")
                                    .putExtra("title", et_search.getText().toString())
                                    .putExtra("search_title",et_search.getText().toString()));
                        }
                    }
                    return true;
                }
                return false;
            }

        });
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(headerView);
        // The request field is created during construction, before onCreate, so it can be executed
        // here.
        mailDetailGetData.execute();
        //recyclerview滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down adds positive dy and scrolling up subtracts it, so the sum tracks
                // the offset from the top.
                totalScrollY = totalScrollY + dy;
                // At or above the top, the bar is fully transparent, with white text and the white
                // back icon.
                if (totalScrollY <= 0) {//顶部，完全透明
                    // mutate() gives this view its own drawable state, so changing alpha does not
                    // affect other users of the same background resource.
                    rl_back.getBackground().mutate().setAlpha(0);
                    tv_title.setTextColor(Color.WHITE);
                    tv_location.setTextColor(Color.WHITE);
                    iv_back.setBackgroundResource(R.mipmap.back_white_icon);
                } else if (totalScrollY > 0 && totalScrollY <= 88) {//部分透明
                    // Between 1 and 88 px alpha rises by 255/88 per pixel. For example, 44 px
                    // gives 127.5, cast to 127.
                    float alpha = (255 * 1.0f / 88) * totalScrollY;
                    rl_back.getBackground().mutate().setAlpha((int) alpha);
                } else {//完全不透明
                    // Beyond 88 px the bar is opaque with dark text and icon; text color and icon
                    // change only at the two ends, so in between they keep their last state.
                    rl_back.getBackground().mutate().setAlpha(255);
                    tv_title.setTextColor(Color.BLACK);
                    tv_location.setTextColor(Color.BLACK);
                    iv_back.setBackgroundResource(R.mipmap.back_black_icon);
                }
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TourismCircleHomeActivity.this.startActivity(new Intent(TourismCircleHomeActivity.this, ChooseCityActivity.class).putExtra("from_type", ChooseCityActivity.FROM_TourismCircleHome));
            }
        });
        setAppCallBack(new ChooseCityCallBack());
    }

    public class ChooseCityCallBack implements AppCallBack {
        public void setLocation(String lat, String lon, String city) {
            Log.e("定位地址", lat + "///" + lon + "///" + city);
            // For a city that is not open, a fixed default city is saved and a toast is shown;
            // coordinates are not saved, no reload runs and the label is unchanged.
            if (!DSQUtils.isOpneCity(city)) {
                BaseApplication.BasePreferences.saveCity("哈尔滨市");
                UtilToast.show("该城市暂未开通服务");
            } else {
                // An accepted city is saved with its coordinates before the reload, so the request
                // and getLocation see the new values.
                BaseApplication.BasePreferences.saveCity(city);
                BaseApplication.BasePreferences.saveLatitude(lat);
                BaseApplication.BasePreferences.saveLongitude(lon);
                mailDetailGetData.execute();
                tv_location.setText(city);
            }
        }

        public String getLocation() {
            return BaseApplication.BasePreferences.readCity();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen goes to the background.
        getWindow().
                setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * onFail and onEnd are empty, so a failed load leaves the list as it was with no message.
     */
    public TourismCircleHomeData mailDetailGetData = new TourismCircleHomeData(new AsyCallBack<TourismCircleHomeData.Info>() {
        @Override
        public void onSuccess(String toast, int type, TourismCircleHomeData.Info info) throws Exception {
            adapter.setList(info.list);
            // Loads the header image from the response into the header view inflated in onCreate.
            GlideLoader.getInstance().get(info.iv_header, iv_header);
        }
        @Override
        public void onFail(String toast, int type) throws Exception {

        }
        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
}
