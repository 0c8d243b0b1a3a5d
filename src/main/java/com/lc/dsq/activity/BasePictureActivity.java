/*
 * Base for screens built on AppV4PictureActivity, adding a title setter that ignores layouts
 * without a title view.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.activity.AppV4PictureActivity;

public abstract class BasePictureActivity extends AppV4PictureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setTitleName(String pageName){
        try{
            TextView textView = findViewById(R.id.title_name);
            textView.setText(pageName);
        }catch(Exception e){
        }
    }

    /**
     * Finishes directly, without the keyboard and popup cleanup that BaseActivity's back path
     * performs.
     */
    public void onBack(View view) {
        finish();
    }

}
