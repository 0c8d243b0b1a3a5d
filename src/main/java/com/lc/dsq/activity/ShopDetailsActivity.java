/*
 * Shows one shop's page in a single XRecyclerView, with a header item and a tab row on top and,
 * below them, goods loaded by one of three paged requests picked by the active tab. The shop id
 * from the intent is copied into the adapter and all four requests, and the header request runs
 * first; its reply clears the adapter and adds the header and tab items. Tab events arrive through
 * the static ShopDetailsTabView.OnTabCallBack that this activity installs. Each event starts a
 * request and sets type, which pull-to-refresh and load-more then use to pick the request to
 * repeat. currentInfo holds the last list reply so load-more can work out the next page, and
 * onDestroy removes the static callback.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ShopDetailsAdapter;
import com.lc.dsq.conn.ShopGoodsListGet;
import com.lc.dsq.conn.ShopIndexInfoGet;
import com.lc.dsq.conn.ShopNewListGet;
import com.lc.dsq.conn.ShopTopFindGet;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.view.ShopDetailsTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ShopDetailsActivity extends BaseActivity {

    @BoundView(R.id.shop_details_recycler_view)
    private XRecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private ShopDetailsAdapter shopDetailsAdapter;
    /**
     * Last successful reply from whichever list request answered, kept as Object. onLoadMore casts
     * it to the reply class that matches type.
     */
    private Object currentInfo;

    /**
     * Static copy of the id set by StartActivity; onAsyLayoutInit reads the id from the "shop_id"
     * intent extra instead.
     */
    public static String shop_id = "";
    /**
     * Stays -1 until a tab callback runs; then 0 is the shop home request, 1 the goods list and 2
     * the new-goods list. The refresh and load-more switches have no case for -1, so they start no
     * request before a tab is chosen.
     */
    private int type = -1;

    /**
     * Header request; its progress dialog is shown in onStart and dismissed in onEnd.
     */
    private ShopTopFindGet shopTopFindGet = new ShopTopFindGet(new AsyCallBack<ShopDetailsAdapter.TitleItem>() {

        @Override
        public void onStart(int page) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int page, ShopDetailsAdapter.TitleItem titleItem) throws Exception {
            // Clearing first leaves exactly the header and tab items, which the list callbacks
            // below keep when they replace page one.
            shopDetailsAdapter.clear();
            shopDetailsAdapter.addItem(titleItem, new ShopDetailsAdapter.TabItem());
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            super.onEnd(toast, page);
            Http.getInstance().dismiss();
        }
    });

    private ShopGoodsListGet shopGoodsListGet = new ShopGoodsListGet(new AsyCallBack<ShopGoodsListGet.Info>() {

        @Override
        public void onSuccess(String toast, int page, final ShopGoodsListGet.Info info) throws Exception {
            try {
                // Any exception here is swallowed, including the NullPointerException thrown when
                // the static callback is null, so the list still updates.
                ShopDetailsTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            currentInfo = info;
            ((BaseArrayList) shopDetailsAdapter.getList()).form(false);
            // page is the third argument passed to execute: refresh passes 0 and load-more passes
            // 1. On 0, keepItem keeps only TitleItem and TabItem entries and swaps the rest for
            // info.list.
            if (page == 0) {
                shopDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{
                                ShopDetailsAdapter.TitleItem.class,
                                ShopDetailsAdapter.TabItem.class
                        };
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else if (info.current_page == shopGoodsListGet.page) {
                shopDetailsAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            // Stops both spinners, whether the call came from a pull, a load-more or a tab.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

    });


    /**
     * Same flow as the goods list, but it leaves the list's form flag alone and its request also
     * carries the user id.
     */
    private ShopIndexInfoGet shopIndexInfoGet = new ShopIndexInfoGet(new AsyCallBack<ShopIndexInfoGet.Info>() {

        @Override
        public void onSuccess(String toast, int page, final ShopIndexInfoGet.Info info) throws Exception {
            try {
                ShopDetailsTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            currentInfo = info;
            if (page == 0) {
                shopDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{
                                ShopDetailsAdapter.TitleItem.class,
                                ShopDetailsAdapter.TabItem.class
                        };
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else if (info.current_page == shopIndexInfoGet.page) {
                shopDetailsAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

    });

    /**
     * Same flow again; form(false) runs before currentInfo is stored, which is the reverse of the
     * goods list, but the result is the same.
     */
    private ShopNewListGet shopNewListGet = new ShopNewListGet(new AsyCallBack<ShopNewListGet.Info>() {

        @Override
        public void onSuccess(String toast, int page, final ShopNewListGet.Info info) throws Exception {
            try {
                ShopDetailsTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            ((BaseArrayList) shopDetailsAdapter.getList()).form(false);
            currentInfo = info;
            if (page == 0) {
                shopDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{
                                ShopDetailsAdapter.TitleItem.class,
                                ShopDetailsAdapter.TabItem.class
                        };
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else if (info.current_page == shopNewListGet.page) {
                shopDetailsAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated asynchronously, so views and request setup happen in
        // onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_shop_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");

        // Lets code holding this AppCallBack reload the home tab with a given user id; see
        // ShopDetailsCallBack.
        setAppCallBack(new ShopDetailsCallBack());

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here, and every request callback above dereferences it.
        recyclerView.setAdapter(shopDetailsAdapter = new ShopDetailsAdapter(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always goes back to page 1 of the request for the current tab, passing 0
                // so page one is replaced, not appended to.
                switch (type) {
                    case 0:
                        shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                        shopIndexInfoGet.page = 1;
                        shopIndexInfoGet.execute(context, false, 0);
                        break;
                    case 1:
                        shopGoodsListGet.page = 1;
                        shopGoodsListGet.execute(context, false, 0);
                        break;
                    case 2:
                        shopNewListGet.page = 1;
                        shopNewListGet.execute(context, false, 0);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                switch (type) {
                    case 0:
                        try {
                            ShopIndexInfoGet.Info info = (ShopIndexInfoGet.Info) currentInfo;
                            // With total 25 and per_page 10, current_page 2 gives 25 > 20, so page
                            // 3 is requested. At page 3, 25 > 30 fails and only the spinners stop.
                            if (info.total > info.current_page * info.per_page) {
                                shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                                shopIndexInfoGet.page = info.current_page + 1;
                                shopIndexInfoGet.execute(context, false, 1);
                            } else {
                                recyclerView.loadMoreComplete();
                                recyclerView.refreshComplete();
                            }
                        } catch (Exception e) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        break;
                    case 1:
                        try {
                            ShopGoodsListGet.Info info = (ShopGoodsListGet.Info) currentInfo;
                            if (info.total > info.current_page * info.per_page) {
                                shopGoodsListGet.page = info.current_page + 1;
                                shopGoodsListGet.execute(context, false, 1);
                            } else {
                                recyclerView.loadMoreComplete();
                                recyclerView.refreshComplete();
                            }
                        } catch (Exception e) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        break;
                    case 2:
                        try {
                            ShopNewListGet.Info info = (ShopNewListGet.Info) currentInfo;
                            if (info.total > info.current_page * info.per_page) {
                                shopNewListGet.page = info.current_page + 1;
                                shopNewListGet.execute(context, false, 1);
                            } else {
                                recyclerView.loadMoreComplete();
                                recyclerView.refreshComplete();
                            }
                        } catch (Exception e) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        break;
                }
            }
        });

        // Static slot shared with the tab view. It is overwritten each time this screen builds its
        // layout and cleared in onDestroy.
        ShopDetailsTabView.OnTabCallBack = new ShopDetailsTabView.OnTabCallBack() {

            @Override
            public void onHome() {
                shopIndexInfoGet.page = 1;
                shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                // type is still the previous value here, so the flag is false only on the first
                // home load, before any tab has set type.
                shopIndexInfoGet.execute(context, type != -1);
                type = 0;
            }

            @Override
            public void onAll() {
                // Clears the form flag and the promotion filter, so this is the unfiltered goods
                // list.
                shopGoodsListGet.isForm = false;
                shopGoodsListGet.page = 1;
                shopGoodsListGet.promotion = "";
                shopGoodsListGet.execute(context);
                type = 1;
            }

            @Override
            public void onSales() {

                Log.e("wqq", "onSales: 促销");
                shopGoodsListGet.isForm = false;
                shopGoodsListGet.page = 1;
                // Same as onAll except that promotion is "1".
                shopGoodsListGet.promotion = "1";
                shopGoodsListGet.execute(context);
                type = 1;
            }

            @Override
            public void onNew() {
                shopNewListGet.page = 1;
                shopNewListGet.execute(context);
                type = 2;
            }

            @Override
            public void onMultiple() {
                shopGoodsListGet.page = 1;
                shopGoodsListGet.rank = "";
                shopGoodsListGet.order = "";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onVolume() {
                shopGoodsListGet.page = 1;
                shopGoodsListGet.rank = "";
                shopGoodsListGet.order = "sale_number";
                shopGoodsListGet.high_price = "";
                shopGoodsListGet.low_price = "";
                shopGoodsListGet.rank = "desc";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onBoutique() {
                shopGoodsListGet.page = 1;
                shopGoodsListGet.rank = "";
                shopGoodsListGet.order = "create_time";
                shopGoodsListGet.execute(context);

            }

            @Override
            public void onPrice(int currentSort) {
                shopGoodsListGet.page = 1;
                shopGoodsListGet.order = "price";
                // currentSort 1 gives "asc"; any other value gives "desc".
                shopGoodsListGet.rank = currentSort == 1 ? "asc" : "desc";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onForm(final boolean icon) {
                // Switches the form of the items already loaded without a new request. The flag is
                // also stored on the goods request, and finish() redraws the list.
                BaseArrayList baseArrayList = (BaseArrayList) shopDetailsAdapter.getList();
                shopGoodsListGet.isForm = icon;
                baseArrayList.form(icon, new BaseArrayList.OnForm() {
                    @Override
                    public void finish() {
                        shopDetailsAdapter.notifyDataSetChanged();
                    }
                });
            }

        };

        // A chained assignment copies one intent extra into the adapter and all four requests. The
        // two list requests receive it as user_id.
        shopDetailsAdapter.id = shopTopFindGet.shop_id = shopIndexInfoGet.shop_id = shopGoodsListGet.user_id = shopNewListGet.user_id = getIntent().getStringExtra("shop_id");
        // Only the header is fetched here; list items come once a tab callback fires.
        shopTopFindGet.execute(context, false);
    }

    @Override
    public void onRightClick(View v) {
        // Reuses the current intent, so its shop_id extra goes along, and adds the keyword and an
        // empty id.
        if (getKeyword().length() > 0) {
            context.startActivity(getIntent().setClass(context, ShopClassilyGoodActivity.class).putExtra("keyword", getKeyword()).putExtra("id", ""));
        } else {
            UtilToast.show("请输入搜索关键字");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_details_contact:
                // Confirming asks for CALL_PHONE with request code 89. When it is granted,
                // PermissionGen calls callPhone, which carries the same code.
                new AffirmDialog(context, "是否拨打买家电话") {
                    @Override
                    public void onAffirm() {
                        PermissionGen.with(ShopDetailsActivity.this)
                                .addRequestCode(89)
                                .permissions("android.permission.CALL_PHONE")
                                .request();
                    }
                }.show();
                break;
            case R.id.shop_details_classily:
                startActivity(getIntent().setClass(context, ShopClassilyActivity.class));
                break;
            case R.id.shop_details_intro:
                // The adapter hands its header TitleItem to onItem.
                shopDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ShopDetailsAdapter.TitleItem>(0) {
                    @Override
                    public void onItem(final ShopDetailsAdapter.TitleItem titleItem) {
                        ShopIntroActivity.StartActivity(ShopDetailsActivity.this, titleItem, new ShopIntroActivity.OnCollectCallBack() {
                            @Override
                            public void onCollect(String collect) {
                                // Updates the header locally from the intro screen's result: "1"
                                // adds one to collect_number and any other value subtracts one,
                                // then the list is redrawn.
                                titleItem.collect_state = collect;
                                if (collect.equals("1")) {
                                    titleItem.collect_number++;
                                } else {
                                    titleItem.collect_number--;
                                }
                                shopDetailsAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so PermissionGen can call the method annotated for the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        shopDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ShopDetailsAdapter.TitleItem>(0) {
            @Override
            public void onItem(ShopDetailsAdapter.TitleItem titleItem) {
                UtilApp.call(titleItem.phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the static slot first stops the tab view from calling into this destroyed
        // activity.
        ShopDetailsTabView.OnTabCallBack = null;
        super.onDestroy();
    }

    /**
     * Reloads the home tab only while it is the active tab, using the user id passed in rather
     * than the stored one. type is 0 here, so the flag passed to execute is true.
     */
    public class ShopDetailsCallBack implements AppCallBack {
        public void onRefresh(String userId) {
            if (type == 0) {
                shopIndexInfoGet.page = 1;
                shopIndexInfoGet.user_id = userId;
                shopIndexInfoGet.execute(context, type != -1);
            }
        }
    }

    /**
     * Stores the id in the static field and in the "shop_id" extra that onAsyLayoutInit reads.
     */
    public static void StartActivity(Context context, String id) {
        shop_id = id;
        context.startActivity(new Intent(context, ShopDetailsActivity.class).putExtra("shop_id", id));
    }
}
