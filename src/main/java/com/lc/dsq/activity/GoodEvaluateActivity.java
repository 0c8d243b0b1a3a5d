/*
 * Lets the user rate and review one purchased item. The launcher stores a static completion
 * callback and passes the order item. Layout setup then copies the order, shop and goods fields
 * into one shared post request and sets up the star picker and a photo grid capped at six entries.
 * Photos are added through a camera permission check and a multi-image selector. Submitting
 * gathers the photo files and text into the request. On success it notifies the order list and
 * my-page callbacks, then the static callback, and finishes; every end shows the server's toast.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.adapter.PictureAdapter;
import com.lc.dsq.conn.ShopGoodsEvaluateGoodsEvaluatePost;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.XPermission;
import com.lc.dsq.view.CheckView;
import com.lc.dsq.view.EvaluateStartSetView;
import com.module.selector.MultiImageSelectorActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptRecycler;
import com.zcx.helper.view.AppStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论
 */
public class GoodEvaluateActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.good_evaluate_content)
    private EditText content;
    @BoundView(R.id.good_evaluate_anonymity)
    private CheckView anonymity;
    @BoundView(isClick = true, value = R.id.good_evaluate_evaluate)
    private TextView good_evaluate_evaluate;
    @BoundView(R.id.good_evaluate_start)
    private EvaluateStartSetView evaluateStartSetView;
    @BoundView(R.id.good_evaluate_phones)
    private AppAdaptRecycler recycler;
    @BoundView(R.id.good_evaluate_image)
    private ImageView image;
    @BoundView(R.id.good_evaluate)
    private TextView evaluate;
    /**
     * Read from the intent in onAsyLayoutInit and used there to fill the request's order and goods
     * fields.
     */
    private OrderGoodItem orderGoodItem;
    private static final int REQUEST_IMAGE = 200;
    private PictureAdapter pictureAdapter;
    /**
     * Built when the activity is constructed; its fields are filled in onAsyLayoutInit and onClick
     * before execute is called.
     */
    private ShopGoodsEvaluateGoodsEvaluatePost shopGoodsEvaluateGoodsEvaluatePost = new ShopGoodsEvaluateGoodsEvaluatePost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object info) throws Exception {
            // Each notification has its own try, so an unregistered or mismatched callback is
            // skipped without blocking the other notice, the caller's callback or finish.
            try {
                ((MyOrderActivity.CallBakc) getAppCallBack(MyOrderActivity.class)).onDateChange();
            } catch (Exception e) {
            }
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {

            }
            if (OnEvaluateCallBack != null) {
                OnEvaluateCallBack.onSuccess();
            }
            // The screen closes only on success, so after a failure the user can edit and submit
            // again.
            finish();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after success and failure alike, so the server message is always shown.
            UtilToast.show(toast);
        }
    });

    /**
     * 启动方法
     *
     * @param context          上下文
     */
    public static void StartActivity(Context context, OrderGoodItem orderGoodItem, OnEvaluateCallBack onEvaluateCallBack) {
        // The callback is kept in a static field rather than the intent; only the latest launch's
        // callback is held, and onDestroy clears it.
        GoodEvaluateActivity.OnEvaluateCallBack = onEvaluateCallBack;
        context.startActivity(new Intent(context, GoodEvaluateActivity.class)
                .putExtra("OrderGoodItem", orderGoodItem));
    }

    private static OnEvaluateCallBack OnEvaluateCallBack;

    public interface OnEvaluateCallBack {
        void onSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_good_evaluate);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发表评论");
        orderGoodItem = (OrderGoodItem) getIntent().getSerializableExtra("OrderGoodItem");
        // Two shop item types are handled, with the shop name read from shop_title or from title.
        // For any other type, order number, shop id and title are not set here.
        if (orderGoodItem.shopItem instanceof MyOrderAdapter.OrderShopItem) {
            MyOrderAdapter.OrderShopItem orderShopItem = (MyOrderAdapter.OrderShopItem) orderGoodItem.shopItem;
            shopGoodsEvaluateGoodsEvaluatePost.order_number = orderShopItem.shop_order_number;
            shopGoodsEvaluateGoodsEvaluatePost.shop_id = orderShopItem.shop_id;
            shopGoodsEvaluateGoodsEvaluatePost.title = orderShopItem.shop_title;
        } else if (orderGoodItem.shopItem instanceof OrderShopItem) {
            OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
            shopGoodsEvaluateGoodsEvaluatePost.order_number = orderShopItem.shop_order_number;
            shopGoodsEvaluateGoodsEvaluatePost.shop_id = orderShopItem.shop_id;
            shopGoodsEvaluateGoodsEvaluatePost.title = orderShopItem.title;
        }

        shopGoodsEvaluateGoodsEvaluatePost.goods_id = orderGoodItem.goods_id;
        shopGoodsEvaluateGoodsEvaluatePost.attr = orderGoodItem.attr;
        // The site prefix is removed so the request carries a path relative to that host, while
        // the full URL is still used to load the preview below.
        shopGoodsEvaluateGoodsEvaluatePost.thumb_img = orderGoodItem.thumb_img.replace("http://www.shop.example/", "");
        GlideLoader.getInstance().get(content, orderGoodItem.thumb_img, image);
        // The view starts at five stars, and grade starts at "5" so an untouched rating submits as
        // the five stars shown.
        evaluateStartSetView.setSelect(5);
        shopGoodsEvaluateGoodsEvaluatePost.grade = "" + 5;
        evaluateStartSetView.setOnItemSelectListener(new AppStart.OnItemSelectListener() {
            @Override
            public void onItemSelect(int i) {
                // i counts from 0, so the third star gives i = 2, grade "3" and the middle label.
                shopGoodsEvaluateGoodsEvaluatePost.grade = "" + (i + 1);
                switch (i) {
                    case 0:
                        evaluate.setText("非常差");
                        break;
                    case 1:
                        evaluate.setText("差");
                        break;
                    case 2:
                        evaluate.setText("一般");
                        break;
                    case 3:
                        evaluate.setText("好");
                        break;
                    case 4:
                        evaluate.setText("非常好");
                        break;
                }
            }
        });
        recycler.setAdapter(pictureAdapter = new PictureAdapter(context) {
            @Override
            public int getItemCount() {
                // The grid shows at most six entries. The add button is the last item, so with six
                // photos plus the button the seventh entry, the button, is hidden.
                int count = super.getItemCount();
                if (count > 6) {
                    count = 6;
                }
                return count;
            }

            @Override
            public void onPhone() {
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(final List<PictureAdapter.PhoneItem> list) {
                        // The selector is opened only after camera permission is granted, because
                        // the selector offers to take a photo.
                        XPermission.requestPermissions(GoodEvaluateActivity.this, 250, new String[]{"android.permission.CAMERA"}, new XPermission.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                                //是否显示拍摄图片
                                intent.putExtra("show_camera", true);
                                //最大图片选择数量
                                intent.putExtra("max_select_count", 6 - list.size());
                                //设置选择模式
                                intent.putExtra("select_count_mode", 1);
                                //开始
                                startActivityForResult(intent, REQUEST_IMAGE);
                            }

                            @Override
                            public void onPermissionDenied() {
                                XPermission.showTipsDialog(GoodEvaluateActivity.this);
                            }
                        });
                    }
                });
            }
        });
        recycler.setLayoutManager(pictureAdapter.gridLayoutManager(context, 4));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    final List<String> path = data.getStringArrayListExtra("select_result");
                    // The adapter is told to keep its PhoneItem entries and is given the newly
                    // picked photos followed by an add button, so the button stays last.
                    pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                        @Override
                        public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                            return new Class[]{PictureAdapter.PhoneItem.class};
                        }

                        @Override
                        public List<AppRecyclerAdapter.Item> getNewList() {
                            List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                            for (int i = 0; i < path.size(); i++) {
                                PictureAdapter.PhoneItem item = new PictureAdapter.PhoneItem();
                                item.path = path.get(i);
                                list.add(item);
                            }
                            list.add(new PictureAdapter.ButtonItem());
                            return list;
                        }
                    });
                    // The delete listener is set only after the first successful pick. It removes
                    // the item at the tapped position and redraws the whole grid.
                    pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                        @Override
                        public void onItemDelete(int position) {
                            pictureAdapter.getList().remove(position);
                            pictureAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_evaluate_evaluate:
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        // The list is cleared before refilling, so tapping submit again after a
                        // failure does not send the same files twice.
                        shopGoodsEvaluateGoodsEvaluatePost.picArr.clear();
                        for (int i = 0; i < list.size(); i++) {
                            shopGoodsEvaluateGoodsEvaluatePost.picArr.add(new File(list.get(i).path));
                        }
                        // The text is read at submit time, so any edits up to the tap are
                        // included.
                        shopGoodsEvaluateGoodsEvaluatePost.content = content.getText().toString();
                        shopGoodsEvaluateGoodsEvaluatePost.execute(context);
                    }
                });
                break;
            case R.id.good_evaluate_anonymity_layout:
                anonymity.setCheck(!anonymity.isCheck());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static callback is cleared so it is not kept after this screen is gone.
        OnEvaluateCallBack = null;
        super.onDestroy();
    }
}
