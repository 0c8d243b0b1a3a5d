package com.lc.dsq.fragment;

import android.content.Context;

import com.zcx.helper.fragment.AppV4Fragment;

/**
 * Base of the app's fragments: keeps the host context for the subclasses.
 */
public class BaseFragment extends AppV4Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
