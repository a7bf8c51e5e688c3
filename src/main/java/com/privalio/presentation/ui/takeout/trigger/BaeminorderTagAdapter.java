/*
 * Shows a list of tags as clickable text chips in a RecyclerView. Items come in through the
 * constructor, and the listener may be set afterwards. Each bind writes the tag text. When a
 * listener is present, the bind also wires a click handler and tells the presenter the tag was
 * shown. The listener is read at bind time, so it must be set before rows are bound to take
 * effect.
 */
package com.privalio.presentation.ui.takeout.trigger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import core.app.ui.feature.takeout.listener.TakeoutTagListener;
import core.app.ui.feature.takeout.trigger.TagClickListener;
import core.app.ui.feature.takeout.trigger.TagItem;
import app.main.util.ProviderUtils;
import app.helper.view.layout.GlideLayoutInflater;

import java.util.List;

public class BaeminorderTagAdapter extends RecyclerView.Adapter {

    public List<TagItem> items;
    public TagListener listener;

    public BaeminorderTagAdapter(List<TagItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, since RecyclerView attaches the row itself.
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_baeminorder_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TagItem tag = this.items.get(position);
        TagListener listener = this.listener;
        holder.textView.setText(tag.text);
        // The click handler and the shown report both depend on the listener, which must be a
        // TakeoutTagListener or the cast throws. Rebinding a row reports its tag again.
        if (ProviderUtils.isNotNull(listener)) {
            holder.textView.setOnClickListener(new TagClickListener(listener, tag));
            // Reports the bound tag to the presenter behind the listener.
            ((TakeoutTagListener) listener).fragment.presenter.onTagShown(tag);
        }
    }

    public interface TagListener {

    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView) public TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
