// Replacement for com.zcx.helper.fragment.navigation.NavigationManagerFactory (the app's helper
// framework, not served by any registry): makes the fragment switchers.
package com.zcx.helper.fragment.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.HashSet;
import java.util.Set;

public class NavigationManagerFactory {

    /**
     * Fragments added to the container view; the shown one is visible, the others hidden. A switch is
     * an ordinary commit: it runs on a later turn of the main looper, and the callback is told then.
     */
    public static NavigationManager createV4(FragmentActivity activity, final int containerViewId) {
        return new NavigationManager(activity) {
            /** Fragments this manager has added, including those whose add has not run yet. */
            private final Set<Fragment> added = new HashSet<Fragment>();

            @Override
            protected void changed() {
            }

            @Override
            protected void drop(Fragment fragment) {
                if (fragment != null && (fragment.isAdded() || added.contains(fragment))) {
                    added.remove(fragment);
                    manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    // Runs the removal now, so the class's next show makes a new fragment instead
                    // of finding this one by its tag.
                    execute();
                }
            }

            @Override
            protected void display(final Fragment fragment, final int index) {
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment other : fragments) {
                    if (other != null && other != fragment && (other.isAdded() || added.contains(other))) {
                        transaction.hide(other);
                    }
                }
                if (!fragment.isAdded() && added.add(fragment)) {
                    transaction.add(containerViewId, fragment, fragment.getClass().getName());
                }
                transaction.show(fragment).runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        changed(fragment, index);
                    }
                }).commitAllowingStateLoss();
            }
        };
    }

    /** Fragments as the pages of the ViewPager; showing one turns the pager to it. */
    public static NavigationManager createV4Pager(FragmentActivity activity, final ViewPager pager) {
        final NavigationManager[] self = new NavigationManager[1];
        final boolean[] showing = new boolean[1];
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return self[0].fragment(position);
            }

            @Override
            public int getCount() {
                return self[0].classes.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return self[0].fragments.contains(object) ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
            }
        };
        self[0] = new NavigationManager(activity) {
            @Override
            protected void changed() {
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void drop(Fragment fragment) {
            }

            @Override
            protected void display(Fragment fragment, int index) {
                showing[0] = true;
                pager.setCurrentItem(index);
                showing[0] = false;
                changed(fragment, index);
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!showing[0]) {
                    self[0].changed(self[0].fragment(position), position);
                }
            }
        });
        return self[0];
    }
}
