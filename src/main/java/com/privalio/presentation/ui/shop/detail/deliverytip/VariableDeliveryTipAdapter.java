/*
 * A RecyclerView adapter that shows one row per DeliveryTipItem, with the formatted amount and the
 * section text. onCreateViewHolder and onBindViewHolder only forward to the public
 * createTipViewHolder and bindViewHolder. For each position, bindViewHolder reads the item at that
 * index and writes both texts into the holder's bound views. The row count always equals the size
 * of the list given to the constructor.
 */
package com.privalio.presentation.ui.shop.detail.deliverytip;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.domain.model.shop.detail.deliverytip.DeliveryTipItem;
import com.privalio.util.StringUtils;
import com.renrinex.R;

import java.util.List;

public class VariableDeliveryTipAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the reference it was given, with no copy; the list must be non-null, because
     * getItemCount calls size() on it.
     */
    private List<DeliveryTipItem> tips;

    public VariableDeliveryTipAdapter(List<DeliveryTipItem> tips) {
        this.tips = tips;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTipViewHolder(parent, viewType);
    }

    public ViewHolder createTipViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_variable_tip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        DeliveryTipItem tip = tips.get(position);
        // The amount is passed as the format argument of the won_with_comma string resource.
        String tipString = StringUtils.format(R.string.won_with_comma, tip.getAmount());
        String tipSection = tip.getSection();
        holder.variableDeliveryTipTextView.setText(tipString);
        // Section text is set as given; a null section leaves the TextView empty.
        holder.variableDeliveryTipSectionTextView.setText(tipSection);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so bindViewHolder is never called.
        return tips.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.variable_delivery_tip_textview)
        TextView variableDeliveryTipTextView;
        @BindView(R.id.variable_delivery_tip_section_textview)
        TextView variableDeliveryTipSectionTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
