/*
 * Binds invitation reviews from info.dataBeans to rows. It reports Integer.MAX_VALUE rows whenever
 * at least one review exists, so the list never reaches an end. Each position wraps back onto the
 * real reviews with a modulo.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.InvitationAssessGet;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.glide.GlideLoader;

/**
 * What invited members say, rolling on the invitation screen: avatar, name, stars and text. The
 * rows repeat without end so the list can keep rolling.
 */
public class InvitationAssessAdapter extends RecyclerView.Adapter<InvitationAssessAdapter.AssessHolder> {

    private final Context context;
    /**
     * Read on every bind and count, so the info's review list is used live rather than copied.
     */
    private final InvitationAssessGet.Info info;

    public InvitationAssessAdapter(Context context, InvitationAssessGet.Info info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public AssessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssessHolder(LayoutInflater.from(context).inflate(R.layout.item_invitation_assess, parent, false));
    }

    @Override
    public void onBindViewHolder(AssessHolder holder, int position) {
        // Maps the position onto the real list; e.g. with 3 reviews, position 7 shows review 7 % 3
        // = 1.
        InvitationAssessGet.DataBean item = info.dataBeans.get(position % info.dataBeans.size());
        GlideLoader.getInstance().get(item.avatar, holder.iv_avatar);
        holder.tv_username.setText(item.username);
        // grade is shifted down by one before it is passed, e.g. grade 5 passes 4.
        holder.star.setSelect(item.grade - 1);
        holder.tv_content.setText(item.content);
    }

    @Override
    public int getItemCount() {
        // An empty review list gives zero rows, which also keeps onBindViewHolder from taking a
        // modulo by zero.
        return info.dataBeans.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class AssessHolder extends RecyclerView.ViewHolder {
        final ImageView iv_avatar;
        final TextView tv_username, tv_content;
        final EvaluateStartView star;

        AssessHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            star = (EvaluateStartView) itemView.findViewById(R.id.star);
        }
    }
}
