/*
 * Shows one row per CheckableTerm in the signup terms list. It picks the row by the element's type
 * and fills it from that term: divider, title, checked state, whether the row can be clicked, a
 * detail icon shown only when the term has a detail url, and an optional description. Toggle
 * clicks and detail clicks go to separate listener objects built from this delegate and the term.
 * Every view's visibility is set on each bind, so a recycled row never keeps an earlier term's
 * layout.
 */
package com.privalio.presentation.ui.user.signup.terms.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;
import com.dalberio.library.design.widget.MintCheckBox;

import shared.adapter.delegate.BaseAdapterDelegate;
import shared.app.presentation.ui.user.signup.terms.adapter.listener.CheckableTermsClickListener;
import shared.app.presentation.ui.user.signup.terms.adapter.listener.CheckableTermsDetailClickListener;
import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.helper.view.layout.GlideLayoutInflater;

import java.util.List;

public class CheckableTermsAdapterDelegate extends BaseAdapterDelegate {

    public CheckableTermsListener listener;
    /**
     * bind reads its term from the list at position, not from this field; the local variable in
     * onBindViewHolder hides it.
     */
    public CheckableTermsItem item;

    public interface CheckableTermsListener {
        void onTermToggled(CheckableTerm term, boolean checked);
        void onTermDetailClicked(CheckableTerm term);
    }

    public interface CheckableTermsItem {
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // Unlike the agree-all delegate, this one treats items as a List and tests the element at
        // position. A non-List argument or an out-of-range position throws.
        return ((List) items).get(position) instanceof CheckableTerm;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        CheckableTerm item = (CheckableTerm) ((List) items).get(position);
        ViewHolder vh = (ViewHolder) holder;

        // GONE rather than INVISIBLE, so a row without a divider takes up no space for it.
        vh.dividerView.setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
        vh.termAgreementCheckbox.setText(item.title);

        vh.termAgreementCheckbox.setCheckedAnnounced(item.checked, false);
        // Android's setOnClickListener makes the view clickable again. So a recycled row that
        // showed a non-clickable term becomes clickable when a clickable term is bound.
        if (item.clickable) {
            vh.termAgreementCheckbox.setOnClickListener(new CheckableTermsClickListener(this, vh, item));
        }

        else {
            // The listener from an earlier bind stays attached, but the checkbox no longer takes
            // clicks.
            vh.termAgreementCheckbox.setClickable(false);
        }

        // item.detail must not be null, because only its url is tested. An empty url hides the
        // icon and leaves any old listener unused.
        if (ViewUtils.isEmpty(item.detail.url)) {
            vh.termsDetailImageView.setVisibility(View.GONE);
        }

        else {
            vh.termsDetailImageView.setVisibility(View.VISIBLE);
            vh.termsDetailImageView.setOnClickListener(new CheckableTermsDetailClickListener(this, item));
        }

        // Both branches set visibility, so a recycled row that had a description hides it when the
        // new term has none.
        if (!ViewUtils.isEmpty(item.description)) {
            vh.termsDescriptionTextView.setVisibility(View.VISIBLE);
            vh.termsDescriptionTextView.setText(item.description);
        }

        else {
            vh.termsDescriptionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching; RecyclerView adds the row to parent.
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_checkable_terms, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dividerView)
        public View dividerView;

        @BindView(R.id.termsAgreementCheckbox)
        public MintCheckBox termAgreementCheckbox;

        @BindView(R.id.termsDetailImageView)
        public ImageView termsDetailImageView;

        @BindView(R.id.termsDescriptionTextView)
        public TextView termsDescriptionTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
