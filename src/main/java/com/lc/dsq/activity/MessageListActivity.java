/*
 * Lists the user's messages with pull-to-refresh, paging and deletion from a dialog. The layout is
 * set through setContentViewAsy, so the views are wired in onAsyLayoutInit rather than in
 * onCreate. The list request reuses one object whose page string is set before each call; a type 0
 * response replaces the adapter list, later pages append, and every request ends by stopping both
 * indicators. Deletion goes through a dialog that records the row's position in del_pos, then a
 * delete request whose callback removes that row locally.
 */
package com.lc.dsq.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MessageListAdapter;
import com.lc.dsq.conn.MessageDelGet;
import com.lc.dsq.conn.MessageListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * 消息
 */

public class MessageListActivity extends BaseActivity {
    @BoundView(R.id.message_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private MessageListAdapter messageListAdapter;
    /**
     * Paging numbers of the last response; null before the first one, which turns load-more into a
     * plain stop.
     */
    private MessageListAsyGet.Info currentInfo;
    /**
     * Position picked in the delete dialog and read back by the delete callback; -1 means none has
     * been picked.
     */
    private int del_pos = -1;
    private MessageListAsyGet messageListAsyGet = new MessageListAsyGet(new AsyCallBack<MessageListAsyGet.Info>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onSuccess(String toast, int type, Object data, MessageListAsyGet.Info info) throws Exception {
            currentInfo = info;
            // The title shows the server's total count, not the number of rows loaded so far.
            setTitleName("消息(" + info.total + ")");
            if (type == 0) {
                messageListAdapter.setList(info.list);
            } else {
                messageListAdapter.addList(info.list);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_message_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        xRecyclerView.setAdapter(messageListAdapter = new MessageListAdapter(this));
        xRecyclerView.setLayoutManager(messageListAdapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                messageListAsyGet.page = "1";
                messageListAsyGet.execute(MessageListActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Example: total 15, current_page 1, per_page 10 gives 15 > 10, so the page string
                // becomes "2"; total 10 stops.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    messageListAsyGet.page = currentInfo.current_page + 1 + "";
                    messageListAsyGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        messageListAsyGet.page = "1";
        messageListAsyGet.execute(this);
    }


    /**
     * Opens a one-item dialog for the row at position; choosing the item starts deleting that
     * message.
     */
    public void setOnLongClickListener(final int position) {
        String[] itemName = {"删除消息"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(itemName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface builder, int index) {
                del_pos = position;
                List list = messageListAdapter.getList();
                // An empty list or a position past the end of the current list sends no request,
                // although del_pos has already been set.
                if (list != null && list.size() > 0 && position < list.size()) {
                    String message_id=((MessageListAdapter.MessageBeanItem)list.get(position)).id;
                    int msg_id=0;
                    try {
                        // A non-numeric id leaves msg_id at 0, and only ids above 0 are sent.
                        // Example: "12" deletes message 12, while "abc" sends nothing.
                        msg_id = Integer.valueOf(message_id);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    if (msg_id>0){
                        messageDelGet.message_id=msg_id;
                        messageDelGet.execute();
                    }

                }
            }
        });
        builder.show();

    }

    private MessageDelGet messageDelGet=new MessageDelGet(new AsyCallBack<MessageDelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MessageDelGet.Info info) throws Exception {
            // Removes the row only on code 200 and only while del_pos still falls inside the list;
            // any other outcome shows the server's message instead.
            if (info.code==200 && del_pos>-1 && del_pos<messageListAdapter.getList().size()){
                messageListAdapter.getList().remove(del_pos);
                messageListAdapter.notifyDataSetChanged();
            }else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            
        }
    });
}
