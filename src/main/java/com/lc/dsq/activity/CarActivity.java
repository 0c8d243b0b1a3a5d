/*
 * Full-screen host for the cart: it applies an immersive status bar and shows a CarFragment in the
 * content container through a v4 navigation manager.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.R;
import com.lc.dsq.fragment.CarFragment;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;

public class CarActivity extends BaseActivity {

    public NavigationManager navigationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ImmersionBar.with(this)
                .init();

        navigationManager = NavigationManagerFactory.createV4(this, R.id.content);
        CarFragment carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        // Arguments are set before show, so the fragment receives "vis" with the value "1".
        bundle.putString("vis","1");
        carFragment.setArguments(bundle);
        navigationManager.show(carFragment);

    }
}
