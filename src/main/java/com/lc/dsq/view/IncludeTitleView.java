/*
 * A title bar that inflates a secondary title layout and forwards taps on its back, search,
 * message and location areas to one OnTitleCallBack. The host registers the callback with
 * setOnTitleCallBack. It may also pass a LinearLayoutManager so that onScroll can set the bar
 * background from the list's first visible item. showText swaps the logo for a text title, and
 * hideLocation removes the location area.
 */
package com.lc.dsq.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

@TargetApi(Build.VERSION_CODES.M)
public class IncludeTitleView extends RelativeLayout implements View.OnClickListener{

    private View layout;
    private final TextView tv_title;
    private final ImageView logo;
    private OnTitleCallBack onTitleCallBack;
    private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(440);
    private LinearLayoutManager layoutManager;

    public IncludeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_secondary_title,this);
        layout = findViewById(R.id.home_title_layout);
        // The root view gets this listener too. Unless its id is one of the four cases in onClick,
        // taps on it fall to the default branch and are ignored.
        this.setOnClickListener(this);
        findViewById(R.id.home_title_back).setOnClickListener(this);
        findViewById(R.id.home_title_search).setOnClickListener(this);
        findViewById(R.id.home_title_message).setOnClickListener(this);
        findViewById(R.id.rl_location).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        logo = (ImageView) findViewById(R.id.logo);
    }

    public void showText(String text){
        tv_title.setText(text);
        tv_title.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the logo's space in the layout while the text title
        // shows.
        logo.setVisibility(View.INVISIBLE);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Meant to be called as the list scrolls. If setLayoutManager was never called, the null
     * layoutManager throws, the empty catch swallows it, and the background stays unchanged.
     */
    public void onScroll(){
        try {
            // Positions are zero-based, so this branch applies once the third item or a later one
            // is the first visible.
            if(layoutManager.findFirstVisibleItemPosition()>1){
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e){
        }
    }

    @Override
    public void onClick(View view) {
        // With no callback set, each branch throws a NullPointerException that the catch discards,
        // so taps before setOnTitleCallBack do nothing.
        try {
            switch (view.getId()){
                case R.id.home_title_back:
                    this.onTitleCallBack.onBack();
                    break;
                case R.id.home_title_search:
                    this.onTitleCallBack.onOther();
                    break;
                case R.id.home_title_message:
                    this.onTitleCallBack.onMessage();
                    break;
                case R.id.rl_location:
                    this.onTitleCallBack.onChoose();
                    break;
                default:
                    break;
            }
        } catch (Exception e){
        }
    }

    public void setOnTitleCallBack(OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }

    public void hideLocation(){
        findViewById(R.id.rl_location).setVisibility(View.GONE);
    }

    public interface OnTitleCallBack{
        void onBack();
        void onMessage();
        void onOther();
        void onChoose();
    }
}
