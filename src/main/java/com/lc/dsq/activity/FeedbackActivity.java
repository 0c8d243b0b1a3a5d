/*
 * Loads the feedback types into a four-column grid, and tapping a type stores its id in type.
 * Submitting, from either tv_commit or the title-right action, checks that a type is chosen and
 * that the trimmed content is non-empty, then posts both values. The activity closes only when the
 * response code is 200.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.FeedbackListAdapter;
import com.lc.dsq.conn.FeedbackCreateAsyPost;
import com.lc.dsq.conn.FeedbackListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class FeedbackActivity extends BaseActivity {
    @BoundView(value = R.id.feedback_contenttype,isClick = true)
    private EditText contenttype;
    @BoundView(value = R.id.feedback_content,isClick = true)
    private EditText content;
    @BoundView(value = R.id.tv_commit,isClick = true)
    private TextView tv_commit;
    private FeedbackListAdapter feedbackListAdapter;
    /**
     * An empty string means no type has been picked, and submission is blocked until one is.
     */
    private String type="";

    @BoundView(value = R.id.feedback_rec,isClick = true)
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_feedback);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("意见反馈");
        feedbackListAdapter = new FeedbackListAdapter(this, new FeedbackListAdapter.FeedbackListItemClick() {
            @Override
            public void onItemClick(String feedbackId) {
                // The last tapped id wins and stays selected until another item is tapped.
                type=feedbackId;
            }
        });
        recyclerView.setLayoutManager(feedbackListAdapter.gridLayoutManager(this.context, 4));
        recyclerView.setAdapter(feedbackListAdapter);
        feedbackListAsyGet.execute(this);
        // The commit button reuses onRightClick, so both entry points share the same validation.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }
    /**
     * A failure to load the types only shows a network warning, which leaves the grid empty.
     */
    FeedbackListAsyGet feedbackListAsyGet = new FeedbackListAsyGet(new AsyCallBack<FeedbackListAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object object, FeedbackListAsyGet.Info info) throws Exception {
            feedbackListAdapter.setList(info.list);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    public void onRightClick(View v) {
        // The checks run in order: type first, then content. The first one that fails shows its
        // toast and stops the submission.
        if(TextUtils.isEmpty(type)){
            UtilToast.show("请选择反馈类型");
            return;
        }
        // Trimming rejects content that is only whitespace. The same trimmed text is what gets
        // sent.
        if(TextUtils.isEmpty(content.getText().toString().trim())){
            UtilToast.show("请输入反馈内容");
            return;
        }
        // The request object is shared and its fields are overwritten before each execute.
        feedbackCreateAsyPost.type=type;
        feedbackCreateAsyPost.content=content.getText().toString().trim();
        feedbackCreateAsyPost.execute(this);
    }

    FeedbackCreateAsyPost feedbackCreateAsyPost = new FeedbackCreateAsyPost(new AsyCallBack<FeedbackCreateAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, FeedbackCreateAsyPost.Info info) throws Exception {

            // The server's toast is always shown, but only code 200 closes the screen; any other
            // code leaves the input in place for editing.
            UtilToast.show(toast);
            if(info.code==200){
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
}
