/*
 * Screen for rating and reviewing a used coupon order, identified by the order number passed in
 * the intent. On create it fetches the order's detail and shows its image, title and use time, and
 * keeps the result in curGetInfo. The star bar writes the grade, and the picture grid lets the
 * user add up to six photos. Tapping the title-right view copies the detail, the typed text and
 * the picked image paths into the submit request and sends it; a successful submit closes the
 * screen. Submitting does nothing until the detail request has succeeded.
 */
package com.lc.dsq.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.PictureAdapter;
import com.lc.dsq.conn.ShenghuoquanCouponEvaluateFrom;
import com.lc.dsq.conn.ShenghuoquanEvaluateCouponDetailGet;
import com.lc.dsq.utils.XPermission;
import com.lc.dsq.view.CustomRoundAngleImageView;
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
 * 生活圈-评价晒单
 */
public class LifeCircleEvaluationActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read from the intent extra of the same name in onCreate; it keys both the detail fetch and
     * the submit.
     */
    public String order_number;

    @BoundView(R.id.good_evaluate_content)
    private EditText et_content;

    @BoundView(R.id.good_evaluate_phones)
    private AppAdaptRecycler recycler;

    @BoundView(R.id.iv_img)
    private CustomRoundAngleImageView iv_img;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_time)
    private TextView tv_time;

    @BoundView(R.id.good_evaluate_start)
    private EvaluateStartSetView evaluateStartSetView;

    @BoundView(value = R.id.title_right,isClick = true)
    private TextView title_right;

    /**
     * Set only when the detail request succeeds; onClick ignores taps while it is null.
     */
    public ShenghuoquanEvaluateCouponDetailGet.Info curGetInfo;

    private static final int REQUEST_IMAGE = 200;

    private PictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_evaluation);
        setTitleName("评价晒单");

        order_number = getIntent().getStringExtra("order_number");

        // The bar starts showing five stars, but the submit request's grade is written only when
        // the user picks a star, as position plus one, so the third star gives "3".
        evaluateStartSetView.setSelect(5);
        evaluateStartSetView.setOnItemSelectListener(new AppStart.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                shenghuoquanCouponEvaluateFrom.grade = "" + (position + 1);
            }
        });
        // The order number must be set before execute because the request object is a field shared
        // for the whole life of the screen.
        shenghuoquanEvaluateCouponDetailGet.order_number = order_number;
        shenghuoquanEvaluateCouponDetailGet.execute();

        recycler.setAdapter(pictureAdapter = new PictureAdapter(context){
            @Override
            public void onPhone() {
                // Reads the current photo items so the picker limit is the remaining room: with
                // two photos chosen, max_select_count is 6 - 2 = 4.
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(final List<PictureAdapter.PhoneItem> list) {
                        // Camera permission is asked first because the picker opens with
                        // show_camera; on denial only a tips dialog appears and no picker starts.
                        XPermission.requestPermissions(LifeCircleEvaluationActivity.this, 250,
                                new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                                        intent.putExtra("show_camera", true);
                                        intent.putExtra("max_select_count", 6 - list.size());
                                        intent.putExtra("select_count_mode", 1);
                                        startActivityForResult(intent, REQUEST_IMAGE);
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        XPermission.showTipsDialog(LifeCircleEvaluationActivity.this);
                                    }
                                });

                    }
                });
            }

            @Override
            public int getItemCount() {
                int item = super.getItemCount();
                // Caps the visible cells at six: with six photos plus the trailing add button,
                // super returns 7 and this returns 6, so the button is hidden once six photos are
                // held.
                return item > 6 ? 6 : item;
            }
        });
        // Four cells per row.
        recycler.setLayoutManager(pictureAdapter.gridLayoutManager(context, 4));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Paths of the images chosen in the selector, under the select_result extra.
            final List<String> path = data.getStringArrayListExtra("select_result");
            pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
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

                @Override
                public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                    // PhoneItem is the only type listed to keep when the new list is merged into
                    // the grid.
                    Class<? extends AppRecyclerAdapter.Item>[] keep = new Class[1];
                    keep[0] = PictureAdapter.PhoneItem.class;
                    return keep;
                }
            });
            // The delete listener is attached only after a successful pick; it removes the item at
            // the given position and redraws the whole grid.
            pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    pictureAdapter.getList().remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right:
                    if (curGetInfo == null) {
                        break;
                    }
                    shenghuoquanCouponEvaluateFrom.shop_id = curGetInfo.shop_id;
                    shenghuoquanCouponEvaluateFrom.order_number = order_number;
                    shenghuoquanCouponEvaluateFrom.goods_id = curGetInfo.goods_id;
                    shenghuoquanCouponEvaluateFrom.content = et_content.getText().toString();
                    shenghuoquanCouponEvaluateFrom.title = curGetInfo.title;
                    shenghuoquanCouponEvaluateFrom.thumb_img = curGetInfo.thumb_img;
                    pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                        @Override
                        public void onItemList(List<PictureAdapter.PhoneItem> list) {
                            // Cleared before refilling so a second tap does not send the same
                            // files twice; each photo path becomes a File.
                            shenghuoquanCouponEvaluateFrom.picArr.clear();
                            for (int i = 0; i < list.size(); i++){
                                shenghuoquanCouponEvaluateFrom.picArr.add(new File(list.get(i).path));
                            }
                            // Sent only inside the callback, after picArr holds every current
                            // photo.
                            shenghuoquanCouponEvaluateFrom.execute(context);
                        }
                    });
                break;
        }
    }

    public ShenghuoquanEvaluateCouponDetailGet shenghuoquanEvaluateCouponDetailGet = new ShenghuoquanEvaluateCouponDetailGet(new AsyCallBack<ShenghuoquanEvaluateCouponDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShenghuoquanEvaluateCouponDetailGet.Info info) throws Exception {
            // Storing the info here is what enables submit; the image URL is a fixed host prefix
            // followed by the returned thumb_img path.
            curGetInfo = info;
            GlideLoader.getInstance().get("http://www.lifecircle.example/" + info.thumb_img,iv_img);
            tv_title.setText(info.title);
            tv_time.setText("使用时间:" + info.verify_time);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    public ShenghuoquanCouponEvaluateFrom shenghuoquanCouponEvaluateFrom = new ShenghuoquanCouponEvaluateFrom(new AsyCallBack<ShenghuoquanCouponEvaluateFrom.Info>() {

        @Override
        public void onSuccess(String toast, int type, ShenghuoquanCouponEvaluateFrom.Info info) throws Exception {
            // On success a fixed message is shown in place of the server toast, and the screen
            // finishes.
            UtilToast.show("评论成功");
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
}
