/*
 * Shows a full-screen brand list that is fetched once when the popup is built, and forwards a
 * tapped row to the caller's click listener before closing. The request callback flattens the
 * response into adapter rows: a hot-brands block, an unlimited row, then the brands with a letter
 * header each time the letter changes. A tap on the backdrop closes the popup, and every close
 * also resets the caller-owned type flag.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BrandPopupAdapter;
import com.lc.dsq.conn.BrandPostAsy;
import com.lc.dsq.entity.BrandModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand filter of the car list: hot brands on top, then "unlimited", then every brand under its
 * initial letter. A pick goes to the caller with the tag "itemClick" and closes the popup.
 */
public class BrandPopup extends BasePopup {

    /**
     * Filled by the BasePopup constructor, so both views are ready before this constructor's body
     * runs.
     */
    @BoundView(R.id.brand_list)
    private RecyclerView brand_list;
    @BoundView(R.id.brand_root)
    private View brand_root;

    private final OnClickListenInRecyclerView onClickListenInRecyclerView;
    private final BrandPopupAdapter brandPopupAdapter;
    private boolean type;

    /**
     * Field initialisers run after super() returns and before the constructor body, so the request
     * already exists when execute() is called.
     */
    private BrandPostAsy brandPostAsy = new BrandPostAsy(new AsyCallBack<BrandModel>() {
        @Override
        public void onSuccess(String toast, int what, BrandModel model) throws Exception {
            List<AppRecyclerAdapter.Item> list = new ArrayList<>();
            BrandPopupAdapter.HotBrandsItem hotBrandsItem = new BrandPopupAdapter.HotBrandsItem();
            if (model.getRecommend() != null) hotBrandsItem.list.addAll(model.getRecommend());
            list.add(hotBrandsItem);
            list.add(new BrandPopupAdapter.UnlimitedBrandItem());
            // Headers follow changes between neighbouring brands, so the data must arrive grouped
            // by letter: A, A, B yields [hot, unlimited, A, brand, brand, B, brand]. A brand
            // without a letter gets no header and leaves the current letter unchanged.
            String letter = null;
            if (model.getData() != null) {
                for (BrandPopupAdapter.Recommend brand : model.getData()) {
                    if (brand.getLetter() != null && !brand.getLetter().equals(letter)) {
                        letter = brand.getLetter();
                        BrandPopupAdapter.LetterSearchItem letterItem = new BrandPopupAdapter.LetterSearchItem();
                        letterItem.letter = letter;
                        list.add(letterItem);
                    }
                    list.add(brand);
                }
            }
            brandPopupAdapter.setList(list);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    public BrandPopup(Context context, final OnClickListenInRecyclerView onClickListenInRecyclerView) {
        super(context, R.layout.popup_brand);
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        // Turns off the base class's close on outside touch; the brand_root click below closes the
        // popup instead.
        setOutsideTouchable(false);
        brandPopupAdapter = new BrandPopupAdapter(context, new OnClickListenInRecyclerView() {
            @Override
            public void getPostionType(int position, String text, Object object) {
                // The caller sees the pick first, then the popup closes.
                onClickListenInRecyclerView.getPostionType(position, text, object);
                dismiss();
            }
        }, 0);
        brand_list.setLayoutManager(new LinearLayoutManager(context));
        brand_list.setAdapter(brandPopupAdapter);
        brand_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        brandPostAsy.execute();
    }

    /**
     * The type flag is set by the caller and cleared on every dismiss.
     */
    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    @Override
    public void dismiss() {
        // Overridden so that every close, including the pick and backdrop handlers above, clears
        // type after the window is gone.
        super.dismiss();
        type = false;
    }
}
