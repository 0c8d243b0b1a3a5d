/*
 * Builds the rows of a filter popup from two item kinds: a titled grid of toggle buttons, and a
 * numeric range section with two draggable thumbs. Button rows nest a ScreenPopItemAdapter. Its
 * clicks are relabelled with the row heading and passed on to the listener given to the
 * constructor. Range rows measure the track width after layout, turn each thumb drag into list
 * indices, update the range text and report "low,high" through that same listener. The
 * constructor's listener therefore receives every selection from both row kinds.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.entity.ScreenTermModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

/**
 * The constructor pairs each item class with the holder class that renders it, through
 * addItemHolder.
 */
public class ScreenPopAdapter extends AppRecyclerAdapter {
    /**
     * Shared sink for both row kinds; holders reach it by casting their adapter back to
     * ScreenPopAdapter.
     */
    public OnClickListenInRecyclerView onClickListenInRecyclerView;

    public ScreenPopAdapter(Object object, OnClickListenInRecyclerView onClickListenInRecyclerView) {
        super(object);
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        addItemHolder(ScreenBtnItem.class, ScreenBtnView.class);
        addItemHolder(ScreenSectionItem.class, ScreenSectionView.class);
    }

    /**
     * Data for a button-grid row: tex is the heading that is shown and compared with the colour
     * literal, and list holds the toggleable entries.
     */
    public static class ScreenBtnItem extends Item {
        public String tex;
        public ArrayList<ScreenTermModel.Motorcycle> list = new ArrayList<>();
    }

    /**
     * Data for a range row: list holds the step labels in slider order, and its size sets both the
     * grid column count and the step width.
     */
    public static class ScreenSectionItem extends Item {
        public String section_name;
        public ArrayList<String> list = new ArrayList<>();
        public String section_company;
        public String section_range;
    }

    public static class ScreenBtnView extends ViewHolder<ScreenBtnItem> {

        @BoundView(R.id.screen_item_btn_gv)
        private RecyclerView screen_item_btn_gv;

        @BoundView(R.id.screen_item_btn_tex)
        private TextView screen_item_btn_tex;


        /**
         * Chosen on each bind from the heading; true makes the nested adapter show each entry's
         * image.
         */
        private boolean type;

        public ScreenBtnView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.screen_item_btn_layout;
        }

        @Override
        public void load(int position, ScreenBtnItem item) {
            screen_item_btn_tex.setText(item.tex);

            // A new three-column layout manager and nested adapter are built on every bind, so the
            // nested adapter's selection list starts empty each time the row is bound.
            GridLayoutManager gridMan = new GridLayoutManager(context, 3);
            screen_item_btn_gv.setLayoutManager(gridMan);

            // Only the exact heading "颜色" switches the nested grid to show images; any other
            // heading shows text only.
            if (item.tex.equals("颜色")) {
                type = true;
            } else {
                type = false;
            }
            screen_item_btn_gv.setAdapter(new ScreenPopItemAdapter(context, item.list, type, new onClickInItemBtn()));
        }

        /**
         * Wraps the nested callback so the outer listener gets this row's trimmed heading as the
         * title instead of the clicked entry's title; position and the comma-joined id value pass
         * through unchanged.
         */
        public class onClickInItemBtn implements OnClickListenInRecyclerView {

            @Override
            public void getPostionType(int position, String title, Object value) {
                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(position, screen_item_btn_tex.getText().toString().trim(), value);
            }
        }


    }

    public static class ScreenSectionView extends ViewHolder<ScreenSectionItem> {


        @BoundView(R.id.section_name)
        private TextView section_name;

        @BoundView(R.id.section_company)
        private TextView section_company;

        @BoundView(R.id.section_range)
        private TextView section_range;

        @BoundView(R.id.screen_gv)
        private GridView screen_gv;
        @BoundView(R.id.change_ll)
        private TextView change_ll;
        @BoundView(R.id.left_iv)
        private ImageView left_iv;
        @BoundView(R.id.right_iv)
        private ImageView right_iv;

        public ScreenSectionView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.screen_item_section_layout;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        /**
         * Slider state in pixels along the track: left and right are thumb positions, change is
         * the measured track width, interval is one step's width, btnWidth is a thumb's width, and
         * y1 is the vertical offset reused as top and bottom margin.
         */
        float left = 0;
        private float change;
        float right = 0;
        private float btnWidth;
        public float y1;
        private RelativeLayout.LayoutParams layoutParamChange;
        public float interval = 0;


        @Override
        public void load(int position, ScreenSectionItem item) {
            section_name.setText(item.section_name);
            section_company.setText(item.section_company);
            section_range.setText(item.section_range);

            // One column per label, so each label sits under one step of the track.
            screen_gv.setNumColumns(item.list.size());
            screen_gv.setAdapter(new ScreenSectionTexAdapter(context, item.list));
            ViewTreeObserver observer = screen_gv.getViewTreeObserver();
            // Measure the slider once the layout has real widths
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs before each draw until the track has a non-zero width; returning false
                    // while it is still zero cancels that draw pass. Once measured, right starts
                    // at the full width, so the range begins as the whole list. interval works out
                    // to change divided by the label count, e.g. a 300 px track with 5 labels
                    // gives 60 px steps.
                    btnWidth = left_iv.getWidth();

                    change = change_ll.getWidth();
                    right = change;
                    interval = change / (item.list.size() * 2) * 2;

                    // Removing the listener once measured means later resizing of change_ll by
                    // scrollView does not change the stored change width.
                    if (right > 0) {
                        screen_gv.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return right > 0;
                }
            });
            // Left thumb: every event ends with scrollView repositioning the thumb and the
            // highlighted bar. Returning true keeps the gesture's later MOVE and UP events coming
            // to this listener.
            left_iv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // Moves only while the thumb centre stays right of the track start and
                            // at least one step left of the right thumb; outside that band left
                            // keeps its last value.
                            if (event.getRawX() - (btnWidth / 2) > 0 && (event.getRawX() - (btnWidth / 2)) < (right-interval)) {
                                // left subtracts the whole thumb width here, while the right thumb
                                // subtracts only half.
                                left = event.getRawX() - btnWidth;

                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // Snap to the nearest step
                            if (left%interval<interval/2){
                              // Example with 60 px steps: left 130 leaves remainder 10, under half
                              // a step, so it rounds down to 120 before the scaled 15 offset is
                              // subtracted; left 150 leaves 30 and rounds up to 180.
                              left = left - (left%interval) - ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
                            }else if (left%interval>=interval/2){
                              left = left+interval - (left%interval) - ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
                            }
                            // A thumb at step 0 reports "0" as the lower bound; otherwise step k
                            // maps to list index k-1, so left near 120 with 60 px steps gives step
                            // 2 and the label at index 1. The upper bound uses
                            // round(right/interval)-1 the same way, e.g. right 300 gives index 4,
                            // the fifth label.
                            if (Math.round(left/interval)==0){

                                // Updates the visible text and reports value as "low,high", with
                                // position 0 and the section name as title.
                                section_range.setText("0" + '-' + item.list.get(Math.round(right / interval) - 1));
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,"0"+","+item.list.get(Math.round(right / interval) - 1));
                            }else {
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,item.list.get(Math.round(left / interval) - 1)+","+item.list.get(Math.round(right / interval) - 1));
                                section_range.setText(item.list.get(Math.round(left / interval) - 1) + '-' + item.list.get(Math.round(right / interval) - 1));
                            }

                            break;
                        case MotionEvent.ACTION_DOWN:
                            // Records the thumb's current Y so scrollView keeps it on the same
                            // vertical line while it moves.
                            y1 = left_iv.getY();

                            break;
                        // Cancel snaps like release, but without the scaled offset on the left
                        // thumb.
                        case MotionEvent.ACTION_CANCEL:
                            if (left%interval<interval/2){
                                left = left - (left%interval);
                            }else if (left%interval>=interval/2){
                                left = left+interval - (left%interval);
                            }
                            if (Math.round(left/interval)==0){
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,"0"+","+item.list.get(Math.round(right / interval) - 1));
                                section_range.setText("0" + '-' + item.list.get(Math.round(right / interval) - 1));
                            }else {
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,item.list.get(Math.round(left / interval) - 1)+","+item.list.get(Math.round(right / interval) - 1));
                                section_range.setText(item.list.get(Math.round(left / interval) - 1) + '-' + item.list.get(Math.round(right / interval) - 1));
                            }

                            break;

                    }

                    // Runs for every action, DOWN included, using the latest left and right.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_iv.getLayoutParams();
                    scrollView(left_iv, layoutParams, left, right);
                    return true;
                }
            });
            // The right thumb mirrors the left one; its drag band runs from one step past left up
            // to the track width.
            right_iv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            if ((event.getRawX() - btnWidth/2)<change && (event.getRawX()-(btnWidth/2)> (left+interval))){
                                // right tracks the thumb centre: raw X minus half the thumb width.
                                right = event.getRawX() - (btnWidth/2);

                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Snap to the nearest step
                            if (right%interval<interval/2){
                                // Snapping here adds the scaled 15 offset instead of subtracting
                                // it, on both release and cancel.
                                right = right-(right%interval) + ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
                            }else if (right%interval>=interval/2){
                                right = right+interval - (right%interval) + ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
                            }
                            if (Math.round(left/interval)==0){
                                section_range.setText("0" + '-' + item.list.get(Math.round(right / interval) - 1));
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,"0"+","+item.list.get(Math.round(right / interval) - 1));
                            }else {
                                section_range.setText(item.list.get(Math.round(left / interval) - 1) + '-' + item.list.get(Math.round(right / interval) - 1));
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,item.list.get(Math.round(left / interval) - 1)+","+item.list.get(Math.round(right / interval) - 1));
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            y1 = right_iv.getY();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            if (right%interval<interval/2){
                                right = right-(right%interval) + ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
                            }else if (right%interval>=interval/2){
                                right = right+interval - (right%interval) + ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
                            }
                            if (Math.round(left/interval)==0){
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,"0"+","+item.list.get(Math.round(right / interval) - 1));
                                section_range.setText("0" + '-' + item.list.get(Math.round(right / interval) - 1));
                            }else {
                                ((ScreenPopAdapter) adapter).onClickListenInRecyclerView.getPostionType(0,item.section_name,item.list.get(Math.round(left / interval) - 1)+","+item.list.get(Math.round(right / interval) - 1));
                                section_range.setText(item.list.get(Math.round(left / interval) - 1) + '-' + item.list.get(Math.round(right / interval) - 1));
                            }
                            break;

                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) right_iv.getLayoutParams();
                    scrollView(right_iv, layoutParams, left, right);
                    return true;
                }
            });
            // The initial text spans "0" to the last label, matching right starting at the full
            // track width.
            section_range.setText("0" + '-' + item.list.get(item.list.size() - 1));

        }

       /**
        * Positions a thumb through its side margins. The left margin is left plus a scaled 40, the
        * right margin is the distance from right to the track end plus a scaled 40, and y1 serves
        * as both vertical margins.
        */
       public void scrollView(ImageView imgv, RelativeLayout.LayoutParams layoutParam, float left, float right) {
            layoutParam.setMargins(Math.round(left)+ScaleScreenHelperFactory.getInstance().getWidthHeight(40), Math.round(y1), Math.round(change - right)+ScaleScreenHelperFactory.getInstance().getWidthHeight(40), Math.round(y1));
            imgv.setLayoutParams(layoutParam);
            layoutParamChange = (RelativeLayout.LayoutParams) change_ll.getLayoutParams();
            // The highlighted bar spans left to right plus half a thumb and is offset from the
            // start by half a thumb plus a scaled 55; this resizes change_ll, while change keeps
            // its first measured width.
            layoutParamChange.width = (Math.round(right - left + btnWidth / 2));
            layoutParamChange.setMargins(Math.round(left + btnWidth/2)+ScaleScreenHelperFactory.getInstance().getWidthHeight(55), Math.round(y1), Math.round(change - right + btnWidth/2), Math.round(y1));
            change_ll.setLayoutParams(layoutParamChange);
        }

    }

}
