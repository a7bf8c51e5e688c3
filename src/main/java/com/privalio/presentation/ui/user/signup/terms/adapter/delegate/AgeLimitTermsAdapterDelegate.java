/*
 * Renders TermsLink entries of a terms list as rows that show an underlined link. A tap on the
 * link passes the row's TermsLink to an optional listener. The adapter asks isForViewType which
 * delegate owns a position. This delegate then inflates the row layout and binds the link text.
 */
package com.privalio.presentation.ui.user.signup.terms.adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;
import com.privalio.presentation.ui.user.signup.terms.model.TermsLink;
import com.renrinex.R;

import java.util.List;

public class AgeLimitTermsAdapterDelegate extends AdapterDelegate<List<TermsItem>> {

    /**
     * The listener may stay null, and clicks are then ignored. It is read at click time, so
     * setting it after rows are bound still takes effect.
     */
    private OnTermLinkClickListener listener;
    public void setListener(OnTermLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(List<TermsItem> items, int position) {
        // Every TermsLink item is claimed, so the casts in onBindViewHolder hold for each position
        // this delegate is given.
        return items.get(position) instanceof TermsLink;
    }

    @Override protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_age_limit_terms, parent, false);
        return new ViewHolder(itemView);
    }

    @Override protected void onBindViewHolder(List<TermsItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        bindTermLink((TermsLink) items.get(position), (ViewHolder) holder);
    }

    // Underlines the link text and forwards clicks to the listener.
    private void bindTermLink(final TermsLink termsLink, ViewHolder holder) {
        // The text is taken from the view itself, as the layout left it, and not from termsLink.
        // The span then covers it from index 0 to its length, so the whole text is underlined.
        final CharSequence text = holder.termLinkTextView.getText();
        final SpannableStringBuilder spannableLink = new SpannableStringBuilder(text);
        spannableLink.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        holder.termLinkTextView.setText(spannableLink);
        // A new listener is set on each bind, so a recycled row reports the TermsLink it shows
        // now.
        holder.termLinkTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onTermLinkClicked(termsLink);
                }
            }
        });
    }

    /**
     * ButterKnife fills both text views through the generated binding as soon as the holder is
     * built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.terms_title_textview) TextView termTitleTextView;
        @BindView(R.id.terms_link_textview) TextView termLinkTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTermLinkClickListener {
        void onTermLinkClicked(TermsLink termsLink);
    }
}
