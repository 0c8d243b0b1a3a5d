/*
 * Sends a TestPost request on creation with fixed arguments and shows the returned field d in
 * tv_info, which @BoundView binds. The failure and end callbacks do nothing.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.TestPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class TestActivity extends BaseActivity {
	
	@BoundView(R.id.tv_info)
	private TextView tv_info;
	
	private TestPost testPost = new TestPost(new AsyCallBack<TestPost.Info>() {
		@Override
		public void onSuccess(String s, int i, TestPost.Info info) throws Exception {
			String text = info.d;
			int count = info.e;
			
			tv_info.setText(text);
			
		}
		
		@Override
		public void onFail(String s, int i) throws Exception {
			
		}
		
		@Override
		public void onEnd(String s, int i) throws Exception {
			
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// The request fields must be filled in before execute, which sends them.
		testPost.a = "a";
		testPost.b = "b";
		testPost.c = 1;
		
		testPost.execute();
		
	}
}
