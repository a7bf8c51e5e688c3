package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.ColorUtils;
import com.privalio.util.DisplayUtils;
import com.privalio.presentation.ui.shop.detail.contents.info.model.BasicInfoItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

/**
 * Renders a BasicInfoItem as title, content, two descriptions and a remark, each hidden when the
 * item has none, so a recycled holder never shows stale text.
 */
public class BasicInfoAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {
    private InfoClickListener clickListener;

    /**
     * The listener is read at click time, not bind time, so setting or replacing it after binding
     * still takes effect; a null listener makes content clicks do nothing.
     */
    public void setClickListener(InfoClickListener callback) {
        this.clickListener = callback;
    }

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof BasicInfoItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_info_basic, parent, false);

        return new BasicInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        BasicInfoItem item = (BasicInfoItem) items.get(position);
        BasicInfoViewHolder holder = (BasicInfoViewHolder) viewHolder;

        // Every bind step sets both the shown and hidden state, because RecyclerView reuses
        // holders and any view left untouched keeps the previous item's state.
        bindBottomMargin(items, position, holder);
        bindTitle(item, holder);
        bindContent(item, holder);
        bindDescription1(item, holder);
        bindDescription2(item, holder);
        bindRemark(item, holder);
    }

    // The last item in the list gets a larger bottom margin
    private void bindBottomMargin(List<RecyclerItem> items, int position, BasicInfoViewHolder holder) {
        // The cast assumes the parent RecyclerView hands out MarginLayoutParams for item views.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        boolean hasNext = position + 1 < items.size();
        // Values are dp, converted below: 5 between items, 33 under the last one, e.g. on a 3-item
        // list position 2 gets 33.
        int pixels = hasNext ? 5 : 33;

        params.bottomMargin = DisplayUtils.dpToPx(holder.itemView.getContext(), pixels);
        holder.itemView.setLayoutParams(params);
    }

    private void bindTitle(BasicInfoItem item, BasicInfoViewHolder holder) {
        // The title shows if either title is present; the primary title wins when both exist.
        holder.titleTextView.setVisibility(item.hasTitle() || item.hasAlternativeTitle() ? View.VISIBLE : View.GONE);
        if(item.hasTitle()) {
            holder.titleTextView.setText(item.getTitle());
        } else if(item.hasAlternativeTitle()){
            holder.titleTextView.setText(item.getAlternativeTitle());
        }
    }

    private void bindContent(BasicInfoItem item, BasicInfoViewHolder holder) {
        if(item.hasContent()) {
            holder.contentTextView.setVisibility(View.VISIBLE);
            // HTML content takes precedence over the underline flag, so an item flagged as both is
            // never underlined.
            if(item.isHtmlContent()) {
                holder.contentTextView.setText(Html.fromHtml(item.getContent()));
            } else if(item.isUnderlined()) {
                SpannableString spannableString = new SpannableString(item.getContent());
                // The span covers the whole text; flags 0 keep its default inclusive/exclusive
                // behaviour.
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                holder.contentTextView.setText(spannableString);
            } else {
                holder.contentTextView.setText(item.getContent());
            }

            // A colour resource id of 0 or below means none was set and falls back to gray_77;
            // resetting it each time keeps recycled holders from keeping a previous colour.
            if(item.getContentColorRes() > 0) {
                holder.contentTextView.setTextColor(ColorUtils.getColor(holder.contentTextView.getContext(), item.getContentColorRes()));
            } else {
                holder.contentTextView.setTextColor(ColorUtils.getColor(holder.contentTextView.getContext(), R.color.gray_77));
            }

            if(item.isContentClickable()) {
                holder.contentTextView.setOnClickListener(view -> {
                    if(clickListener != null) {
                        clickListener.onContentClick(item);
                    }
                });
            } else {
                // Clearing the listener stops a recycled holder from still firing a click for an
                // earlier item.
                holder.contentTextView.setOnClickListener(null);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentTextView.getLayoutParams();
            if(item.isContentCenterVertical()) {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                // Passing 0 removes the rule, needed because a recycled holder may still carry it
                // from a previous bind.
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            }
        } else {
            holder.contentTextView.setVisibility(View.GONE);
        }
    }

    private void bindDescription1(BasicInfoItem item, BasicInfoViewHolder holder) {
        if(item.hasDescription1()) {
            holder.description1TextView.setVisibility(View.VISIBLE);
            holder.description1TextView.setText(item.getDescription1());
        } else {
            holder.description1TextView.setVisibility(View.GONE);
        }
    }

    private void bindDescription2(BasicInfoItem item, BasicInfoViewHolder holder) {
        if(item.hasDescription2()) {
            holder.description2TextView.setVisibility(View.VISIBLE);
            holder.description2TextView.setText(item.getDescription2());
        } else {
            holder.description2TextView.setVisibility(View.GONE);
        }
    }

    private void bindRemark(BasicInfoItem item, BasicInfoViewHolder holder) {
        if(item.hasRemark()) {
            holder.remarkTextView.setVisibility(View.VISIBLE);
            holder.remarkTextView.setText(item.getRemark());
        } else {
            holder.remarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are filled by the generated ViewBinding through ButterKnife.bind.
     */
    public static class BasicInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview) public TextView titleTextView;
        @BindView(R.id.content_textview) public TextView contentTextView;
        @BindView(R.id.description1_textview) public TextView description1TextView;
        @BindView(R.id.description2_textview) public TextView description2TextView;
        @BindView(R.id.remark_textview) public TextView remarkTextView;

        public BasicInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
