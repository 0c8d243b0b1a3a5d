// Replacement for com.zcx.helper.fragment.navigation.NavigationManager (the app's helper framework, not
// served by any registry): switches between fragments, one shown at a time. Made by
// NavigationManagerFactory, in a container view or in a ViewPager.
package com.zcx.helper.fragment.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationManager {

    protected final FragmentActivity activity;
    protected final FragmentManager manager;
    protected final List<Class<?>> classes = new ArrayList<Class<?>>();
    protected final List<Fragment> fragments = new ArrayList<Fragment>();
    private OnNavigationChangeCallBack callBack;

    NavigationManager(FragmentActivity activity) {
        this.activity = activity;
        this.manager = activity.getSupportFragmentManager();
    }

    public void setOnNavigationChangeCallBack(OnNavigationChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /** Adds the fragment classes in order; a class added again gets a new fragment on its next show. */
    public void addFragment(Class<?>... fragmentClasses) {
        for (Class<?> c : fragmentClasses) {
            int index = classes.indexOf(c);
            if (index < 0) {
                classes.add(c);
                fragments.add(null);
            } else {
                drop(fragments.get(index));
                fragments.set(index, null);
            }
        }
        changed();
    }

    /** Shows the fragment of an added class (made when first shown). */
    public void show(Class<?> fragmentClass) {
        int index = classes.indexOf(fragmentClass);
        if (index < 0) {
            addFragment(fragmentClass);
            index = classes.indexOf(fragmentClass);
        }
        Fragment fragment = fragment(index);
        if (fragment != null) {
            display(fragment, index);
        }
    }

    /** Shows a fragment made by the caller. */
    public void show(Fragment fragment) {
        int index = fragments.indexOf(fragment);
        if (index < 0) {
            classes.add(fragment.getClass());
            fragments.add(fragment);
            index = fragments.size() - 1;
            changed();
        }
        display(fragment, index);
    }

    /** Shows again the fragment shown before the activity was re-created; false if there is none. */
    public boolean show(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        for (int i = 0; i < classes.size(); i++) {
            Fragment restored = manager.findFragmentByTag(classes.get(i).getName());
            if (restored != null && !restored.isHidden()) {
                fragments.set(i, restored);
                show(classes.get(i));
                return true;
            }
        }
        return false;
    }

    protected Fragment fragment(int index) {
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = manager.findFragmentByTag(classes.get(index).getName());
        }
        if (fragment == null) {
            try {
                fragment = (Fragment) classes.get(index).newInstance();
            } catch (Exception e) {
                Log.e("Navigation", classes.get(index).getName(), e);
                return null;
            }
        }
        fragments.set(index, fragment);
        return fragment;
    }

    void changed(Fragment fragment, int index) {
        if (callBack != null) {
            callBack.onNavigationChange(fragment, index);
        }
    }

    protected void execute() {
        try {
            manager.executePendingTransactions();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /** The list of classes changed. */
    protected abstract void changed();

    protected abstract void drop(Fragment fragment);

    /** Shows the fragment and, once it is shown, tells the callback through changed(fragment, index). */
    protected abstract void display(Fragment fragment, int index);
}
