/*
 * Single-line search box with no background; getTextString returns the typed query.
 */
package com.lc.dsq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

/**
 * 搜索条
 */
@SuppressLint({"NewApi", "AppCompatCustomView"})
public class SearchView extends EditText {
    private Context context;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackground((Drawable) null);
        setSingleLine(true);
    }

    // An empty query shows a toast asking for search text and throws, so callers abort in one
    // catch; otherwise the raw text is returned unchanged.
    public String getTextString() throws Exception {
        String string = super.getText().toString();
        if (string.length() == 0) {
            UtilToast.show("请输入搜索内容");
            throw new Exception("");
        }
        return string;
    }
}
