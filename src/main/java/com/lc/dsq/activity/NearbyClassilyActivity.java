/*
 * Shows a two-tab picker in a three-column grid. The nearby tab lists four fixed distance choices
 * built locally, and the nearby-shop tab replaces them with items fetched by
 * NearbyShopsTypeRightListGet. Both paths feed the same NearbyClassilyRightAdapter. After each
 * setList, the floating-header manager's handler() is called so the pinned includeView matches the
 * new rows. The tab clicks set the shared shopTabActive flag and the network callback checks it,
 * while the back button ends the screen with RESULT_OK and empty itemName and itemId extras.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.NearbyClassilyRightAdapter;
import com.lc.dsq.conn.NearbyShopsTypeRightListGet;
import com.lc.dsq.utils.AppRecyclerFlotageManage2;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class NearbyClassilyActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.classilt_tab_view)
    private ClassilyTabView classilt_tab_view;
    @BoundView(R.id.classily_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.classily_include_view)
    private View includeView;
    private NearbyClassilyRightAdapter classilyRightAdapter;
    /**
     * Keeps includeView pinned over the list as a header, and when the row under it changes the
     * header shows that TitleItem's name. For any other item type the cast throws, the exception
     * is swallowed, and the header keeps its previous text.
     */
    private AppRecyclerFlotageManage2 appRecyclerFlotageManage = new AppRecyclerFlotageManage2() {
        @Override
        protected void onViewChange(AppRecyclerAdapter.Item item, View view) {
            try {
                ((TextView) view.findViewById(R.id.item_classily_right_title)).setText(((NearbyClassilyRightAdapter.TitleItem)item).name);
            }catch (Exception e){

            }
        }
    };

    /**
     * Server results replace the whole adapter list, unless the nearby tab was chosen again before
     * they came. handler() runs after setList so the floating header is recomputed against the new
     * rows.
     */
    private AsyCallBack<List<AppRecyclerAdapter.Item>> asyCallBack = new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int what, List<AppRecyclerAdapter.Item> classilyRightInfo) throws Exception {
            if (!shopTabActive) {
                return;
            }
            classilyRightAdapter.setList(classilyRightInfo);
            appRecyclerFlotageManage.handler();
        }
    };
    /**
     * Built at construction with asyCallBack, so every execute from onClick delivers its rows
     * through that callback.
     */
    private NearbyShopsTypeRightListGet goodsTypeRecommendListGet = new NearbyShopsTypeRightListGet(asyCallBack);
    private String title;
    /**
     * True only while the nearby-shop tab is selected. It starts false because the screen opens on
     * the nearby tab.
     */
    private boolean shopTabActive = false;
    @BoundView(isClick = true, value = R.id.tv_nearby)
    private TextView tv_nearby;
    @BoundView(isClick = true, value = R.id.tv_nearby_shop)
    private TextView tv_nearby_shop;
    @BoundView(R.id.title_back)
    private LinearLayout title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_classily);
        title_back.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Back still reports RESULT_OK, but with itemName and itemId set to empty strings, so a
        // caller reading those keys gets empty values rather than missing extras.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("itemName","");
                bundle.putString("itemId","");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        init();
        // The 18/15 sizes mark the nearby tab as active, which matches shopTabActive being false
        // and the distance list that init just loaded.
        tv_nearby.setTextSize(18);
        tv_nearby_shop.setTextSize(15);
    }

    public void init() {
        // The adapter is created only here, so onClick and asyCallBack depend on init having run
        // first. Its gridLayoutManager gives three columns.
        recyclerView.setAdapter(classilyRightAdapter = new NearbyClassilyRightAdapter(context));
        recyclerView.setLayoutManager(classilyRightAdapter.gridLayoutManager(context, 3));
        // The manager needs both the RecyclerView and the adapter to find which TitleItem sits at
        // the top. boundViewItem ties that item type to includeView.
        appRecyclerFlotageManage
                .init(recyclerView, classilyRightAdapter)
                .boundViewItem(NearbyClassilyRightAdapter.TitleItem.class, includeView);

        // These are the same four distance entries that the nearby tab rebuilds in onClick, so the
        // screen opens already showing them.
        List<AppRecyclerAdapter.Item> classilyRightInfos = new ArrayList<>();
        try {
            NearbyClassilyRightAdapter.ClassilyItem classilyItem1 = new NearbyClassilyRightAdapter.ClassilyItem();
            classilyItem1.name = "1km";
            classilyRightInfos.add(classilyItem1);

            NearbyClassilyRightAdapter.ClassilyItem classilyItem2 = new NearbyClassilyRightAdapter.ClassilyItem();
            classilyItem2.name = "2km";
            classilyRightInfos.add(classilyItem2);

            NearbyClassilyRightAdapter.ClassilyItem classilyItem3 = new NearbyClassilyRightAdapter.ClassilyItem();
            classilyItem3.name = "5km";
            classilyRightInfos.add(classilyItem3);

            NearbyClassilyRightAdapter.ClassilyItem classilyItem4 = new NearbyClassilyRightAdapter.ClassilyItem();
            classilyItem4.name = "10km";
            classilyRightInfos.add(classilyItem4);

            classilyRightAdapter.setList(classilyRightInfos);

        // handler() follows setList so the pinned header is recomputed against the rows just set.
        appRecyclerFlotageManage.handler();

        }catch (Exception e){e.printStackTrace();}


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nearby_shop:
                // The flag is set before execute so that asyCallBack accepts the reply. The
                // current rows stay on screen until that reply arrives.
                shopTabActive = true;
                tv_nearby.setTextSize(15);
                tv_nearby_shop.setTextSize(18);
                goodsTypeRecommendListGet.execute(context);

                break;
            case R.id.tv_nearby:
                // Clearing the flag turns any shop reply still in flight into a no-op, so it
                // cannot overwrite the distance list built below.
                shopTabActive = false;
                tv_nearby.setTextSize(18);
                tv_nearby_shop.setTextSize(15);
                List<AppRecyclerAdapter.Item> classilyRightInfos = new ArrayList<>();
                try {
                    NearbyClassilyRightAdapter.ClassilyItem classilyItem1 = new NearbyClassilyRightAdapter.ClassilyItem();
                    classilyItem1.name = "1km";
                    classilyRightInfos.add(classilyItem1);

                    NearbyClassilyRightAdapter.ClassilyItem classilyItem2 = new NearbyClassilyRightAdapter.ClassilyItem();
                    classilyItem2.name = "2km";
                    classilyRightInfos.add(classilyItem2);

                    NearbyClassilyRightAdapter.ClassilyItem classilyItem3 = new NearbyClassilyRightAdapter.ClassilyItem();
                    classilyItem3.name = "5km";
                    classilyRightInfos.add(classilyItem3);

                    NearbyClassilyRightAdapter.ClassilyItem classilyItem4 = new NearbyClassilyRightAdapter.ClassilyItem();
                    classilyItem4.name = "10km";
                    classilyRightInfos.add(classilyItem4);

                    classilyRightAdapter.setList(classilyRightInfos);

                    appRecyclerFlotageManage.handler();

                }catch (Exception e){e.printStackTrace();}

                break;
        }
    }
}
