/*
 * A customer-service chat screen with keyword quick replies. On create it requests keyword data,
 * and that callback fills a horizontal keyword strip, loads earlier messages from the local
 * greenDAO AutoReply table, and appends a welcome message. Each question, typed or tapped, is
 * added as a right-side item and sent to the server with KeyGetContentGet, and the answer is added
 * as a left-side item. Every AutoReplyItem is built from the same growing content and welcoming
 * lists rather than from a single string.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.AutoReplyAdapter;
import com.lc.dsq.adapter.KeyWordAdapter;
import com.lc.dsq.conn.KeyGetContentGet;
import com.lc.dsq.conn.KeyWordGet;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.entity.AutoReplyItem;
import com.lc.dsq.greendao.AutoReply;
import com.lc.dsq.greendao.AutoReplyDao;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class AutoReplyActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.recyclerView)
    private RecyclerView recyclerView;
    private AutoReplyAdapter autoReplyAdapter;
    private List<AutoReplyItem> items;
    private List<String> content;
    private AutoReplyDao autoReplyDao;
    private List<String> welcoming;

    @BoundView(value = R.id.iv_phone, isClick = true)
    private ImageView iv_phone;
    @BoundView(value = R.id.iv_back, isClick = true)
    private ImageView iv_back;
    /**
     * Phone number shown in the call confirmation dialog and dialed when the user confirms.
     */
    private String del = "4000000000";
    @BoundView(R.id.key_recyclerView)
    private RecyclerView key_recyclerView;
    @BoundView(value = R.id.et_content, isClick = true)
    private EditText et_content;
    @BoundView(value = R.id.tv_send, isClick = true)
    private TextView tv_send;

    private KeyWordGet keyWordGet = new KeyWordGet(new AsyCallBack<KeyWordGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, final KeyWordGet.Info info) throws Exception {
                // initData is the first place autoReplyAdapter is created, and leftAutoReply and
                // rightReply both notify that adapter. It has to run before any message is added.
                initData(info);
                KeyWordAdapter adapter = new KeyWordAdapter(info.getData());
                key_recyclerView.setAdapter(adapter);
                key_recyclerView.setLayoutManager(new LinearLayoutManager(AutoReplyActivity.this, LinearLayoutManager.HORIZONTAL, false));
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a keyword sends its text as the user's question.
                        rightReply(info.getData().get(position));
                    }
                });

        }
    });
    private KeyGetContentGet keyGetContentGet = new KeyGetContentGet(new AsyCallBack<KeyGetContentGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, KeyGetContentGet.Info info) throws Exception {
            leftAutoReply(info.content);
            Log.e("reply+content", info.content + "");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autoreplay);
        autoReplyDao = BaseApplication.getDaoSession().getAutoReplyDao();
        items = new ArrayList<>();
        content = new ArrayList<>();
        welcoming = new ArrayList<>();
        keyWordGet.execute();

    }


    private void insert(int type, String content, String welcoming) {
        AutoReply autoReply;
        if (type == 1) {
            autoReply = new AutoReply(null, type, content, welcoming);
        } else {
            //type不为1则是客户想要咨询的问题
            autoReply = new AutoReply(null, 2, content, "");
        }
        autoReplyDao.insert(autoReply);
    }

    /**
     * For each stored row it adds the row's content and welcoming text to the shared lists. It
     * then appends a LEFT item for type 1, with the welcoming list only when that row's welcoming
     * is non-empty, or a RIGHT item for any other type. An empty or null table adds nothing.
     */
    private void query() {
        if (autoReplyDao.loadAll() == null) {
            return;
        }
        for (int i = 0; i < autoReplyDao.loadAll().size(); i++) {
            String content = autoReplyDao.loadAll().get(i).getContent();
            String welcoming = autoReplyDao.loadAll().get(i).getWelcoming();
            int type = autoReplyDao.loadAll().get(i).getType();
            this.content.add(content);

            this.welcoming.add(welcoming);

            if (type == 1) {
                //type=1表示客服默认回复
                if (welcoming.equals("")) {
                    items.add(new AutoReplyItem(AutoReplyItem.LEFT, this.content));
                } else {
                    items.add(new AutoReplyItem(AutoReplyItem.LEFT, this.content, this.welcoming));
                }
            } else {
                //type不为1则是客户想要咨询的问题
                items.add(new AutoReplyItem(AutoReplyItem.RIGHT, this.content));
            }
            // The adapter is rebuilt on each pass, so only the one made for the last row remains,
            // and initData replaces it again right after.
            autoReplyAdapter = new AutoReplyAdapter(items);
            recyclerView.setAdapter(autoReplyAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    private void initData(final KeyWordGet.Info info) {
        // The ju strings enter welcoming before query runs, so stored rows' welcoming texts follow
        // them in the list.
        if (info.getJu()!=null){
            for (int i = 0; i < info.getJu().size(); i++) {
                Log.e("reply++ju",info.getJu().get(i));
                welcoming.add(info.getJu().get(i));
            }
        }
        query();

        // The welcome text is added after the stored history, so it becomes the last item, and
        // scrollToPosition below brings it into view.
        content.add("欢迎咨询，请问有什么可以帮助您的？");
        if (welcoming != null) {
            items.add(new AutoReplyItem(AutoReplyItem.LEFT, content, welcoming));
        } else {
            items.add(new AutoReplyItem(AutoReplyItem.LEFT, content));
        }
        autoReplyAdapter = new AutoReplyAdapter(items);
        recyclerView.setAdapter(autoReplyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.scrollToPosition(autoReplyAdapter.getItemCount() - 1);
        // The clicked position is used as an index into the ju list, so positions are expected to
        // line up with that list.
        autoReplyAdapter.setOnListItemClickListener(new AutoReplyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                rightReply(info.getJu().get(position));
            }
        });
    }

    /**
     * 自动回复消息
     */
    private void leftAutoReply(String reply) {
        // reply must not be null. An empty reply is replaced by a fixed fallback message.
        if (!reply.equals("")) {
            content.add(reply);
        } else {
            content.add("没听懂你什么意思");
        }
        items.add(new AutoReplyItem(AutoReplyItem.LEFT, content));
        // Notifying only the last index after the add binds just the new row instead of redrawing
        // the list.
        autoReplyAdapter.notifyItemInserted(autoReplyAdapter.getItemCount() - 1);
        recyclerView.smoothScrollToPosition(autoReplyAdapter.getItemCount() - 1);
    }

    /**
     * 需要客服做的回复提问
     *
     * @param title 标题
     */
    private void rightReply(String title) {
        // An empty title falls back to the typed text for display, but the request below still
        // sends the original title.
        if (title.equals("")) {
            content.add(et_content.getText().toString());
        } else {
            content.add(title);
        }
        items.add(new AutoReplyItem(AutoReplyItem.RIGHT, content));
        autoReplyAdapter.notifyItemInserted(autoReplyAdapter.getItemCount() - 1);
        // The input is cleared only after its text has already been read above.
        et_content.setText("");
        recyclerView.smoothScrollToPosition(autoReplyAdapter.getItemCount() - 1);

        // The title is set before the request starts. The answer comes back in keyGetContentGet's
        // callback, which passes it to leftAutoReply.
        keyGetContentGet.title = title;
        keyGetContentGet.execute(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                AffirmDialog affirmDialog = new AffirmDialog(context, "是否拨打客服电话\n" + del) {
                    @Override
                    public void onAffirm() {
                        UtilApp.call(del);
                    }
                };
                affirmDialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Empty input shows a toast and sends nothing.
                if (!et_content.getText().toString().equals("")) {
                    rightReply(et_content.getText().toString());
                } else {
                    UtilToast.show("请输入内容！");
                }
                break;
        }
    }
}
