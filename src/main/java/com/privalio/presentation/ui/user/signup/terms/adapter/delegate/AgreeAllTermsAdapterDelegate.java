/*
 * Provides the list row where the user agrees to all terms at once. It claims any
 * AgreeAllTermsItem, inflates item_agree_all_terms, and sets the row's title and checkbox from
 * that item. Clicks go to an AgreeAllClickListener built from this delegate and the holder. The
 * public listener field is assigned from outside this class.
 */
package com.privalio.presentation.ui.user.signup.terms.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;
import com.dalberio.library.design.widget.MintCheckBox;

import shared.adapter.delegate.AbstractAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import shared.app.presentation.ui.user.signup.terms.adapter.listener.AgreeAllClickListener;
import shared.app.presentation.ui.user.signup.terms.model.AgreeAllTermsItem;
import app.helper.view.layout.GlideLayoutInflater;

import java.util.List;

public class AgreeAllTermsAdapterDelegate extends AbstractAdapterDelegate<AgreeAllTermsItem, ListItem, AgreeAllTermsAdapterDelegate.ViewHolder> {

    public interface AgreeAllTermsListener {
        void onAgreeAllClicked(boolean checked);
    }

    /**
     * Public and never set here; code outside this class must assign it.
     */
    public AgreeAllTermsListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The last argument is false, so the row is returned without being added to parent;
        // RecyclerView attaches it itself.
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_agree_all_terms, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public boolean isForViewType(Object items, List oldList, int position) {
        // The object passed in is tested itself, not an element at position; oldList and position
        // are ignored.
        return items instanceof AgreeAllTermsItem;
    }

    @Override
    public void onBindViewHolder(Object items, RecyclerView.ViewHolder viewHolder, List payloads) {
        AgreeAllTermsItem agreeAllTermsItem = (AgreeAllTermsItem) items;
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.termsTitleTextView.setText(agreeAllTermsItem.title);
        // The checkbox takes its state from the item on each bind, so a recycled row shows the new
        // item's state rather than the old one.
        holder.agreeAllTermsCheckbox.setChecked(agreeAllTermsItem.checked);
        // A new listener is set on every bind, so a recycled holder never keeps the listener from
        // the item it showed before.
        holder.agreeAllTermsCheckbox.setOnClickListener(new AgreeAllClickListener(this, holder));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.termsTitleTextView)
        public TextView termsTitleTextView;

        @BindView(R.id.agreeAllTermsCheckbox)
        public MintCheckBox agreeAllTermsCheckbox;

        public ViewHolder(View view) {
            super(view);
            // Fills both @BindView fields from the inflated row before any bind uses them.
            ButterKnife.bind(this, view);
        }
    }
}
