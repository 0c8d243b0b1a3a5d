package com.lc.dsq.view;

import com.lc.dsq.activity.BaseActivity;

/**
 * Base of the screens that only need the plain title bar of BaseActivity (back on the left, the
 * name set by setTitleName in the middle).
 */
public class CustomTitleView extends BaseActivity {
}
