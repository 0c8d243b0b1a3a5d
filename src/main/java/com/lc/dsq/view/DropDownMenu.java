/*
 * Stacks a row of equal-width tabs, a 1px grey line and a frame whose children are, from bottom to
 * top, the content, a translucent mask and a frame of panels. Tab i and panel i are paired by
 * position. current_tab_position records the open tab; switchMenu opens or toggles a panel by tab
 * index, and closeMenu hides the mask and panels and resets the tab colour.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Filter tabs over a list. A tab opens its own panel over the list with a dimmed mask below it;
 * tapping the same tab or the mask closes it. setTabText renames the tab of the open panel (the
 * choice made in it).
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Index of the tab whose panel is open, or -1 when none is; setTabText and closeMenu do
     * nothing at -1.
     */
    private int current_tab_position = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e7e8e9"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(tab);
                }
            });
            // Weight 1 with zero width gives all tabs the same width.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        containerView.removeAllViews();
        // Indexes 0, 1 and 2 fix the drawing order: later children draw over earlier ones, so open
        // panels sit above the mask, which covers the content.
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        // Alpha 0x88 makes the grey mask about half transparent, so the list shows through.
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // popupViews needs a panel for every tab at the same index, because switchMenu reaches
        // panel i through popupMenuViews.getChildAt(i).
        for (View view : popupViews) {
            view.setBackgroundColor(Color.WHITE);
            popupMenuViews.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            view.setVisibility(GONE);
        }
    }

    /**
     * Call while a panel is open, before closeMenu, or the text is dropped.
     */
    public void setTabText(String text) {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    public void closeMenu() {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(Color.parseColor("#333333"));
            // Only the panel frame is hidden; the open panel stays visible inside it until the
            // next switchMenu to another tab hides it.
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }


    /**
     * Walks every tab: the tapped one opens its panel, or closes the menu if it was already open,
     * and every other tab goes back to grey with its panel hidden. Example: with tab 0 open,
     * tapping tab 2 hides panel 0, shows panel 2 and turns tab 2 orange.
     */
    private void switchMenu(View target) {
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            TextView tab = (TextView) tabMenuView.getChildAt(i);
            if (tab == target) {
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    popupMenuViews.setVisibility(VISIBLE);
                    maskView.setVisibility(VISIBLE);
                    popupMenuViews.getChildAt(i).setVisibility(VISIBLE);
                    tab.setTextColor(Color.parseColor("#ff8a00"));
                    current_tab_position = i;
                }
            } else {
                tab.setTextColor(Color.parseColor("#333333"));
                popupMenuViews.getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
