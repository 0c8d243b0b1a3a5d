/*
 * A category tab strip, horizontal or vertical, chosen by the layout's orientation attribute.
 * Items show in a RecyclerView through ClassilyOneAdapter. In horizontal mode, a more button
 * toggles a ClassilyTabPopup drop-down filled from the adapter's list. Taps in the strip or the
 * popup go to the onItemClickCallBack of the loaded ClassilyTabItem. The scroll state is written
 * into that item's lastPosition and lastOffset on every scroll and restored on attach or on a
 * visibility change, so the position travels with the item object. load picks the selected entry
 * in a UtilAsyHandler and then installs the list.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lc.dsq.R;
import com.lc.dsq.activity.BaseActivity;
import com.lc.dsq.adapter.ClassilyOneAdapter;
import com.lc.dsq.popup.ClassilyTabPopup;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilAsyHandler;

/**
 * 说明：分类标题
 */
public class ClassilyTabView extends LinearLayout {

    /**
     * Set only in load's doComplete. Before that, the item callbacks and the sync methods hit
     * null, and their exceptions are swallowed.
     */
    private ClassilyTabItem classilyTabItem;
    private int orientation_type = c_horizontal;
    public static final int c_horizontal = 0;
    public static final int c_vertical = 1;

    private ImageView arrow;
    private View more;

    private ClassilyTabPopup classilyTabPopup;

    private RecyclerView recycler;
    private ClassilyOneAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    public ClassilyTabView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ClassilyTabView);
        // Reads index 0 of the ClassilyTabView styleable. Only the exact string "vertical"
        // switches the orientation; a missing or other value keeps horizontal.
        String orientation = styledAttributes.getString(0);

        if(null!=orientation&&!orientation.isEmpty()){
            if(orientation.equals("vertical")){
                orientation_type = c_vertical;
            }
        }

        if (orientation_type == c_vertical) {
            LayoutInflater.from(context).inflate(R.layout.view_classily_vertical_tab_view, this);
        }else {
            LayoutInflater.from(context).inflate(R.layout.view_classily_tab_view, this);
        }
        // The popup is built before the arrow is looked up, which works because the arrow is used
        // only inside later callbacks.
        classilyTabPopup = new ClassilyTabPopup(context, new ClassilyTabPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem classilyItem) {
                try {
                    classilyTabItem.onItemClickCallBack.onItemClick(classilyItem);
                }catch (Exception e){

                }
                // Runs even when the item callback throws, so the strip still redraws after a pick
                // in the popup.
                adapter.notifyChanged();
            }
        });
        classilyTabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down-arrow icon however the popup closes, matching the icon switch
                // in the more button's handler.
                arrow.setImageResource(R.mipmap.sy_ddxl_03);
            }
        });

        arrow = (ImageView) findViewById(R.id.classily_tab_arrow);
        more = findViewById(R.id.classily_tab_more);
        recycler = (RecyclerView) findViewById(R.id.classily_tab_one_recycler_view);
        // The adapter gets the orientation as well, so its rows can match the inflated layout.
        adapter = new ClassilyOneAdapter(getContext(), orientation_type) {
            @Override
            public void onItemCallBack(ClassilyItem item) {
                try {
                    classilyTabItem.onItemClickCallBack.onItemClick(item);
                }catch (Exception e){
                }
            }
        };
        recycler.setAdapter(adapter);
        if (orientation_type == c_vertical) {
            // Keeps the adapter's layout manager, cast to LinearLayoutManager, because the two
            // sync methods read positions and scroll through it.
            recycler.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        }else {
            recycler.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.horizontalLayoutManager(context));
        }

        // View.setOnScrollChangeListener exists from API 23. Older devices use RecyclerView's
        // scroll listener instead, and both just save the scroll state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    synchronizationData();
                }
            });
        } else {
            recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                    synchronizationData();
                }
            });
        }

        // The vertical layout has no popup, so the more button is hidden and gets no listener.
        if (orientation_type == c_vertical) {
            more.setVisibility(GONE);
        }else {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same button opens and closes the popup.
                    if (classilyTabPopup.isShowing()) {
                        classilyTabPopup.dismiss();
                    } else {
                        arrow.setImageResource(R.mipmap.view_classily_top);
                        // Refills the popup with the adapter's current list on every open and
                        // registers it with the host. The cast requires the context to be a
                        // BaseActivity.
                        classilyTabPopup.load(adapter.getList());
                        ((BaseActivity) context).setPopupWindow(classilyTabPopup);
                        // Anchored to this view, so the drop-down opens directly below the whole
                        // strip.
                        classilyTabPopup.showAsDropDown(ClassilyTabView.this);
                    }
                }
            });
        }
    }

    /**
     * 显示或隐藏
     */
    public void showPopup(boolean show) {
        // The recycler width follows the more button: the helper gets 645 when it is shown and 0
        // when it is hidden, with 0 for the height in both cases.
        more.setVisibility(show ? VISIBLE : GONE);
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(recycler, show ? 645 : 0, 0);
    }

    /**
     * 加载，不指定选中项
     *
     * @param classilyTabItem
     */
    public void load(ClassilyTabItem classilyTabItem) {
        // A null id takes the no-selection branch of the two-argument load.
        load(classilyTabItem, null);
    }

    /**
     * 加载定位到指定tab
     *
     * @param classilyTabItem
     */
    public void load(final ClassilyTabItem classilyTabItem, final String id) {
        // doHandler chooses the item to report, and doComplete installs the list and reports that
        // item.
        new UtilAsyHandler<ClassilyItem>() {

            @Override
            protected ClassilyItem doHandler() {
                // In this branch the isSelect flags are left untouched. The loop returns the first
                // item whose id equals the given value, which only an empty-string id can match; a
                // null id gives null.
                if (null == id || id.equals("")) {
                    for (int i = 0; i < classilyTabItem.list.size(); i++) {
                        ClassilyItem classilyItem = classilyTabItem.list.get(i);
                        if (classilyItem.id.equals(id)) {
                            return classilyItem;
                        }
                    }
                    return null;
                } else {
                    // Marks every item whose id matches as selected and clears the rest. With
                    // duplicate ids, all matches are marked and the last match is returned.
                    ClassilyItem seleItem = null;
                    for (int i = 0; i < classilyTabItem.list.size(); i++) {
                        ClassilyItem classilyItem = classilyTabItem.list.get(i);
                        if (classilyItem.id.equals(id)) {
                            classilyItem.isSelect = true;
                            seleItem = classilyItem;
                        } else {
                            classilyItem.isSelect = false;
                        }
                    }
                    return seleItem;
                }
            }

            @Override
            protected void doComplete(ClassilyItem classilyItem) {
                try {
                    // The list is stored and shown before the callback runs. If the callback is
                    // missing, the exception is swallowed with the list already visible, and the
                    // selected item may be null.
                    ClassilyTabView.this.classilyTabItem = classilyTabItem;
                    adapter.setList(classilyTabItem.list);
                    adapter.notifyChanged();
                    classilyTabItem.onItemClickCallBack.onItemClick(classilyItem);
                }catch (Exception e){

                }
            }
        };
    }

    /**
     * Saves the first visible child's adapter position and left edge (top edge when vertical). A child scrolled 20px past
     * the start saves offset -20. With no child or no loaded item, the exception is swallowed and
     * nothing is saved.
     */
    public synchronized void synchronizationData(){

        // getChildAt(0) returns null when no rows are laid out, and the following call then throws
        // into the empty catch.
        try {
            View topView = linearLayoutManager.getChildAt(0);//获取可视的第一个view
            classilyTabItem.lastPosition = linearLayoutManager.getPosition(topView);
            classilyTabItem.lastOffset = orientation_type == c_vertical ? topView.getTop() : topView.getLeft();
            Log.e("synchronizationTab: ", " classilyTabItem.lastPosition"+classilyTabItem.lastPosition+classilyTabItem.lastOffset);
        }catch (Exception ex){

        }
    }

    /**
     * Scrolls back to the position saved on the loaded item and redraws every row. For example,
     * lastPosition 3 with lastOffset -20 puts item 3's leading edge 20px before the start. With no
     * item loaded, the exception is swallowed.
     */
    public synchronized void synchronizationTab() {
        try {
            linearLayoutManager.scrollToPositionWithOffset(classilyTabItem.lastPosition, classilyTabItem.lastOffset);
            adapter.notifyDataSetChanged();
            Log.e("synchronizationTab: ", " classilyTabItem.lastPosition");
        }catch (Exception e){

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the saved scroll on reattachment, since a freshly attached RecyclerView does
        // not hold the previous position.
        synchronizationTab();
    }

    @Override
    public void setVisibility(int visibility) {
        // Restores only when the visibility actually changes, and does so before the new value is
        // applied; setting the same value again costs nothing.
        if(getVisibility()!=visibility){
            synchronizationTab();
        }
        super.setVisibility(visibility);
    }

    /**
     * 接口：分类点开接口
     */
    public interface OnItemClickCallBack {
        /**
         * 功能：点击条目
         */
        void onItemClick(ClassilyItem classilyItem);
    }

}
