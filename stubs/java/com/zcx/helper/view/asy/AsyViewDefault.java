// Replacement for com.zcx.helper.view.asy.AsyViewDefault (the app's helper framework, not served by
// any registry): an AsyViewLayout whose subclass supplies the error, loading and no-data views.
package com.zcx.helper.view.asy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AsyViewDefault extends AsyViewLayout {

    public AsyViewDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ViewGroup onCreateRefresh(LayoutInflater layoutInflater);

    protected abstract ViewGroup onCreateUpload(LayoutInflater layoutInflater);

    protected abstract ViewGroup onCreateNothing(LayoutInflater layoutInflater);

    @Override
    ViewGroup create(int state, LayoutInflater inflater) {
        return state == REFRESH ? onCreateRefresh(inflater) : state == UPLOAD ? onCreateUpload(inflater) : onCreateNothing(inflater);
    }
}
