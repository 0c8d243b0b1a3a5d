/*
 * Shows brand categories in a ListView. The layout is set asynchronously, so views are only
 * touched in onAsyLayoutInit, which creates the adapter and starts the request. The response
 * replaces the adapter's list.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.BrandsAdapter;
import com.lc.dsq.conn.BrandBrandTypeGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/*
品牌街
 */
public class BrandsActivity extends BaseActivity {

    @BoundView(R.id.brands_list_view)
    private ListView listView;
    private BrandsAdapter brandsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_brands);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("品牌街");
        listView.setAdapter(brandsAdapter = new BrandsAdapter(this));
        // The adapter is assigned just above, so the callback can fill it when the list arrives.
        brandBrandTypeGet.execute(this);
    }

    private BrandBrandTypeGet brandBrandTypeGet = new BrandBrandTypeGet(new AsyCallBack<List<BrandBrandTypeGet.Brands>>() {
        @Override
        public void onSuccess(String toast, int what, List<BrandBrandTypeGet.Brands> info) throws Exception {
            brandsAdapter.setList(info);
        }
    });

}
