/*
 * Shows a horizontal list of second-level category items and passes a tapped item to a listener
 * set by the owner. Construction inflates the layout, binds the annotated recycler field, and
 * attaches an adapter whose item callback calls the stored listener. load() then supplies the
 * data. The listener field is shared between that adapter callback and setOnItemClickCallBack, so
 * the listener can be set at any time after construction.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ClassilyTwoAdapter;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

/*二级分类 菜单*/
public class ClassilyTwoTabView extends LinearLayout {
    @BoundView(R.id.classily_two_tab_recycler_view)
    private RecyclerView recyclerView;
    private ClassilyTwoAdapter classilyTwoAdapter;

    public ClassilyTwoTabView(Context context) {
        super(context);
        initView(context);
    }

    public ClassilyTwoTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context){
        // Inflating attaches the layout to this view, and the bind call is what fills
        // recyclerView, so it must run before the next line uses that field.
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_classily_two_tab, this)));
        recyclerView.setAdapter(classilyTwoAdapter = new ClassilyTwoAdapter(context) {
            @Override
            public void onItemCallBack(ClassilyItem classilyItem) {
                // If no listener has been set, this call throws and the empty catch drops the tap.
                try {
                    onItemClickCallBack.onItemClick(classilyItem);
                }catch (Exception e){}

            }
        });
        recyclerView.setLayoutManager(classilyTwoAdapter.horizontalLayoutManager(context));
    }

    public void load(List<ClassilyItem> classilies){
        // Every item's isSelect is cleared in place on the caller's own list before display; a
        // null list throws here.
        for (int i = 0; i < classilies.size();i ++){
            classilies.get(i).isSelect = false;
        }

        classilyTwoAdapter.setList((List) classilies);
        // An empty list hides the recycler, and a later non-empty list shows it again.
        recyclerView.setVisibility(classilies.size()<=0?GONE:VISIBLE);
    }

    private OnItemClickCallBack onItemClickCallBack;
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack){
        this.onItemClickCallBack=onItemClickCallBack;
    }
    public interface OnItemClickCallBack{
        void onItemClick(ClassilyItem classilyItem);
    }
}
