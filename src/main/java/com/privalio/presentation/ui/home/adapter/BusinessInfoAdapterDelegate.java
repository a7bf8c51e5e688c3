/*
 * Supplies the list row for BusinessInfoItem entries in a delegate-based RecyclerView adapter.
 * isForViewType claims those items, onCreateViewHolder inflates the row, and onBindViewHolder
 * wires four links that open pages through Navigator. It also sets up a company-info panel that
 * expands and collapses. After a link opens its page, notifyListener passes the action on to a
 * BusinessInfoListener when one is set.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.privalio.ui.Navigator;
import com.privalio.util.DebouncedClickListener;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.renrinex.R;

import java.util.List;

public class BusinessInfoAdapterDelegate
        extends AbsListItemAdapterDelegate<BusinessInfoItem, ListItem, BusinessInfoAdapterDelegate.ViewHolder> {

    /**
     * Callback that runs after any of the four links has opened its page, never before.
     */
    public interface BusinessInfoListener {
        void onAction();
    }

    /**
     * May be null; notifyListener checks it before each call.
     */
    private BusinessInfoListener listener;

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof BusinessInfoItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.viewholder_business_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The item is not read; every bind installs fresh listeners, so a recycled holder carries no
     * callbacks from the row it showed before.
     */
    @Override
    protected void onBindViewHolder(final BusinessInfoItem item,
                                    final ViewHolder holder, List<Object> payloads) {
        holder.useTerms.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Navigator.openUseTerms(v.getContext());
                // Runs after the page opens, so the listener sees the action only once navigation
                // has been started.
                notifyListener();
            }
        });

        holder.financeUseTerms.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Navigator.openFinanceUseTerms(v.getContext());
                notifyListener();
            }
        });

        holder.privacyTerms.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Navigator.openPrivacyTerms(v.getContext());
                notifyListener();
            }
        });

        holder.showCompanyInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Navigator.openCompanyInfo(v.getContext());
                notifyListener();
            }
        });

        bindCompanyInfo(holder);
    }

    /**
     * Registers the panel's state callbacks and the toggle tap. Both are replaced on every bind,
     * so each holder keeps exactly one of each.
     */
    private void bindCompanyInfo(final ViewHolder viewHolder) {
        viewHolder.companyInfoLayout.setInRecyclerView(true);
        // Only onOpened and onClosed act, keeping the toggle label's text and selected state in
        // step with the panel; the other four callbacks are empty.
        viewHolder.companyInfoLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onPreOpen() {
            }

            @Override
            public void onPreClose() {
            }

            // Runs once the panel has fully opened. The scroll that follows uses
            // getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while the adapter has
            // pending updates.
            @Override
            public void onOpened() {
                viewHolder.companyInfoExpansionTextView.setSelected(true);
                viewHolder.companyInfoExpansionTextView.setText(R.string.close);
                // Inside a RecyclerView, hand it this item's position after expanding.
                if (viewHolder.itemView.getParent() instanceof RecyclerView) {
                    ((RecyclerView) viewHolder.itemView.getParent()).smoothScrollToPosition(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onClosed() {
                viewHolder.companyInfoExpansionTextView.setSelected(false);
                viewHolder.companyInfoExpansionTextView.setText(R.string.view_more);
            }
        });

        // A tap only toggles the panel; the label changes later, in onOpened or onClosed, once the
        // panel reaches its new state.
        viewHolder.companyInfoExpansionTextView.setOnClickListener(view -> {
            viewHolder.companyInfoLayout.toggle();
        });
    }

    /**
     * Shared by all four link handlers; a null listener makes this a no-op.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onAction();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.use_terms)
        TextView useTerms;
        @BindView(R.id.e_finance_transaction_use_terms)
        TextView financeUseTerms;
        @BindView(R.id.privacy_terms)
        TextView privacyTerms;
        @BindView(R.id.show_company_info_textview)
        TextView showCompanyInfo;
        @BindView(R.id.company_info_expansion_textview)
        TextView companyInfoExpansionTextView;
        @BindView(R.id.company_info_expandable_layout)
        ExpandableLinearLayout companyInfoLayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
