/*
 * Shows a list of CEO replies in a RecyclerView. Rows come from the public replies list, and each
 * holder inflates one reply layout. onBindViewHolder loads the profile picture with Glide and
 * shows or hides the nickname, date, lock icon and block-reason icon according to the reply's
 * fields. Callers that change replies must notify the adapter themselves, because no method here
 * does so.
 */
package com.privalio.presentation.ui.review.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.app.client.ui.review.listeners.BlockReasonClickListener;
import com.app.client.ui.review.reply.CeoReplyItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class CeoReplyAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so no rows appear until items are added; getItemCount follows its size.
     */
    public List<CeoReplyItem> replies = new ArrayList<>();
    /**
     * Stays null until the owner assigns a callback that receives a CeoReplyItem.
     */
    public CeoReplyAdapter.OnBlockReasonClickListener replyListener;

    @Override
    public int getItemCount() {
        return this.replies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        CeoReplyAdapter.ViewHolder holder = (CeoReplyAdapter.ViewHolder)vh;
        CeoReplyItem reply = this.replies.get(position);
        // The same placeholder drawable is shown while the picture loads and when it fails, and
        // CircleCrop trims the picture to a circle.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_user_thumbnail_placeholder_36dp).error(R.drawable.ic_user_thumbnail_placeholder_36dp).transform(new CircleCrop());
        // Loading into the holder's own ImageView lets Glide cancel the earlier request when a
        // recycled row is rebound, so a stale picture does not land in the new row.
        Glide.with(holder.profileImageView).load(ViewUtils.toImageUrl(reply.profileImageUrl)).apply(requestOptions).into(holder.profileImageView);
        // Every branch sets visibility explicitly because holders are recycled, and a view hidden
        // for an earlier row would otherwise stay hidden.
        if (ViewUtils.isNullOrEmpty(reply.nickname)) {
            holder.nicknameTextView.setVisibility(View.GONE);
        } else {
            holder.nicknameTextView.setVisibility(View.VISIBLE);
            holder.nicknameTextView.setText(reply.nickname);
        }

        if (ViewUtils.isNullOrEmpty(reply.date)) {
            holder.dateTextView.setVisibility(View.GONE);
        } else {
            holder.dateTextView.setText(reply.date);
            holder.dateTextView.setVisibility(View.VISIBLE);
        }

        // Locked replies are shown dimmed and in a smaller font.
        holder.lockerImageView.setVisibility(reply.locked ? View.VISIBLE : View.GONE);
        // Both branches set the colour and the size, so a recycled holder never keeps the style of
        // the previous reply; sizes are 14 and 16 in dp units.
        if (reply.locked) {
            holder.contentTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray4));
            holder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        } else {
            holder.contentTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray1));
            holder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        }

        holder.contentTextView.setText(reply.content);
        // A new listener is attached on each bind. A row without a block reason may keep an old
        // listener, but its icon is GONE and cannot be tapped.
        if (reply.hasBlockReason) {
            holder.blockReasonQuestionMarkImageView.setVisibility(View.VISIBLE);
            holder.blockReasonQuestionMarkImageView.setOnClickListener(new BlockReasonClickListener(this));
        } else {
            holder.blockReasonQuestionMarkImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ceo_reply, parent, false);
        return new CeoReplyAdapter.ViewHolder(view);
    }

    public interface OnBlockReasonClickListener {
        void onBlockReasonClick(CeoReplyItem reply);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields once per holder, so every
     * later bind reuses the same view references.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blockReasonQuestionMarkImageView)
        public ImageView blockReasonQuestionMarkImageView;
        @BindView(R.id.contentTextView)
        public TextView contentTextView;
        @BindView(R.id.dateTextView)
        public TextView dateTextView;
        @BindView(R.id.lockerImageView)
        public ImageView lockerImageView;
        @BindView(R.id.nicknameTextView)
        public TextView nicknameTextView;
        @BindView(R.id.profileImageView)
        public ImageView profileImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
