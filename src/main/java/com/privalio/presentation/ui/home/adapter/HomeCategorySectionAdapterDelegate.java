/*
 * Delegate for the home section that holds a three-column category grid. One HomeCategoryAdapter
 * is created per delegate and shared by every holder the delegate creates, so all such rows show
 * the same categories. Categories load only while that adapter is empty; reset empties it so the
 * next bind loads again. The adapter's entrance-finished signal is passed on to the refresh
 * listener.
 */
package com.privalio.presentation.ui.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.list.DottedLineDecoration;
import com.privalio.presentation.ui.home.list.HomeCategorySectionItem;
import com.renrinex.R;

import java.util.List;

public class HomeCategorySectionAdapterDelegate extends com.b.a.b_2 {
	/**
	 * Outlives holders; each new holder attaches this same instance to its RecyclerView.
	 */
	private HomeCategoryAdapter adapter;
	private RefreshListener refreshListener;

	public HomeCategorySectionAdapterDelegate(Context context, boolean animate) {
		// Span count 3 matches the three grid columns set in ViewHolder, so each square cell is a
		// third of the screen width.
		adapter = new HomeCategoryAdapter(HomeActionHandler.getInstance(), context, 3, animate);
	}

	@Override
	protected void a(Object item, RecyclerView.ViewHolder holder, List payloads) {
		bindItem((HomeCategorySectionItem) item, (ViewHolder) holder, payloads);
	}

	@Override
	protected boolean a(Object item, List items, int position) {
		return matches((ListItem) item, items, position);
	}

	@Override
	protected RecyclerView.ViewHolder b(ViewGroup parent) {
		return createViewHolder(parent);
	}

	protected boolean matches(ListItem item, List<ListItem> items, int position) {
		return item instanceof HomeCategorySectionItem;
	}

	protected ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.viewholder_home_category_section, parent, false);

		return new ViewHolder(view, adapter);
	}

	protected void bindItem(HomeCategorySectionItem item, ViewHolder holder, List<Object> payloads) {
		// Loads only while the adapter is empty, so rebinding neither replaces categories nor
		// replays animation; new data needs reset first.
		if (adapter.getItemCount() <= 0) {
			adapter.setCategories(item.getCategories());
			// The method reference reads refreshListener now, so setRefreshListener must run
			// before the first load: a null listener throws NullPointerException here, and a
			// listener set later is not picked up.
			adapter.setEntranceListener(refreshListener::onRefresh);
			adapter.notifyDataSetChanged();
		}
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * animate true also clears the played positions, so the grid animates again on the next load.
	 */
	public void reset(boolean animate) {
		adapter.reset(animate);
	}

	public interface RefreshListener {
		void onRefresh();
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.home_categories_recyclerview)
		public RecyclerView homeCategoryRecyclerView;

		public ViewHolder(View itemView, HomeCategoryAdapter adapter) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Three columns, matching the span count given to the adapter.
			GridLayoutManager gridlm = new GridLayoutManager(itemView.getContext(), 3);
			gridlm.c(true);

			homeCategoryRecyclerView.setLayoutManager(gridlm);
			homeCategoryRecyclerView.setAdapter(adapter);

			DottedLineDecoration divider = new DottedLineDecoration(itemView.getContext(),
					R.drawable.doted_line_ver, R.drawable.doted_line_hor);

			// Added once per holder at creation, so rebinding never stacks decorations.
			homeCategoryRecyclerView.addItemDecoration(divider);
		}
	}
}
