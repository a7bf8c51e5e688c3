/*
 * Renders a home-list row that holds up to three notices from one NoticeItem, each in its own
 * slot, with a divider line before the second and third slots. The adapter asks isForViewType
 * which items belong here. Then onCreateViewHolder inflates the row, and onBindViewHolder hands
 * the item to bindNotice. For each slot, a present notice makes the slot visible, fills its two
 * texts and sets a click handler. The handler opens the notice URL through DeepLinkRouter and
 * reports the notice id and slot index to the HomeActionHandler. A missing notice hides its slot
 * instead.
 */
package com.privalio.presentation.ui.home.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.util.DebouncedClickListener;
import com.privalio.util.StringUtils;
import com.privalio.util.link.ShareUriBuilder;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.model.NoticeItem;
import com.renrinex.R;

import java.util.List;

public class NoticeListAdapterDelegate extends AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

	/**
	 * Receives each notice click as the notice id in text form plus the slot index 0, 1 or 2.
	 */
	private final HomeActionHandler actionHandler;
	/**
	 * Cast to Activity inside every click handler, so a Context that is not an Activity throws
	 * ClassCastException on the first click.
	 */
	private final Context context;

	public NoticeListAdapterDelegate(HomeActionHandler actionHandler, Context context) {
		this.actionHandler = actionHandler;
		this.context = context;
	}

	@Override
	protected boolean isForViewType(ListItem item,
	                    List<ListItem> items,
	                    int position) {
		// Only NoticeItem rows are claimed here, and the cast in onBindViewHolder depends on that.
		return item instanceof NoticeItem;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateViewHolder(parent);
	}

	protected ViewHolder inflateViewHolder(ViewGroup parent) {
		// Inflated without attaching to the parent, because RecyclerView adds the item view
		// itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_notice, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(ListItem item,
	                 RecyclerView.ViewHolder viewHolder,
	                 List<Object> payloads) {
		// Both casts hold because this runs only for items accepted by isForViewType and holders
		// made by inflateViewHolder. Payloads are passed along but bindNotice never reads them.
		bindNotice((NoticeItem) item, (ViewHolder) viewHolder, payloads);

	}

	/**
	 * Each slot is decided on its own. For example, a notice in slots one and three only shows
	 * noticeLayout1, noticeLayout3 and line2, and hides noticeLayout2 and line1.
	 */
	protected void bindNotice(final NoticeItem notice, final ViewHolder viewHolder, List<Object> payloads) {
		if (notice.getFirstNotice() != null) {
			// Set visible explicitly, because a recycled holder may still be GONE from an earlier
			// item.
			viewHolder.noticeLayout1.setVisibility(View.VISIBLE);
			viewHolder.typeNameTextView1.setText(notice.getFirstNotice().getTypeName());
			viewHolder.titleTextView1.setText(notice.getFirstNotice().getDescription());
			// The handler calls getFirstNotice() again at click time on the captured item rather
			// than keeping a copy made at bind time.
			viewHolder.noticeLayout1.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					String url = notice.getFirstNotice().getUrl();
					String title = StringUtils.getString(R.string.label_web_detail);
					// The label_web_detail string becomes the page title, and ShareUriBuilder
					// packs the URL and title into one Uri for DeepLinkRouter.
					Uri uri = new ShareUriBuilder().build(url, title);
					DeepLinkRouter.with((Activity)context).open(uri);

					// Slot index 0 is reported here, while the other slots report 1 and 2. The id
					// is turned into text by String.valueOf.
					actionHandler.onNoticeClick(String.valueOf(notice.getFirstNotice().getId()), 0);
				}
			});
		} else {
			viewHolder.noticeLayout1.setVisibility(View.GONE);
		}

		if (notice.getSecondNotice() != null) {
			viewHolder.noticeLayout2.setVisibility(View.VISIBLE);
			// line1 belongs to the second slot, so it is shown and hidden together with
			// noticeLayout2.
			viewHolder.line1.setVisibility(View.VISIBLE);
			viewHolder.typeNameTextView2.setText(notice.getSecondNotice().getTypeName());
			viewHolder.titleTextView2.setText(notice.getSecondNotice().getDescription());
			viewHolder.noticeLayout2.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					String url = notice.getSecondNotice().getUrl();
					String title = StringUtils.getString(R.string.label_web_detail);
					Uri uri = new ShareUriBuilder().build(url, title);
					DeepLinkRouter.with((Activity)context).open(uri);

					actionHandler.onNoticeClick(String.valueOf(notice.getSecondNotice().getId()), 1);
				}
			});
		} else {
			viewHolder.noticeLayout2.setVisibility(View.GONE);
			viewHolder.line1.setVisibility(View.GONE);
		}

		if (notice.getThirdNotice() != null) {
			viewHolder.noticeLayout3.setVisibility(View.VISIBLE);
			// line2 follows the third slot in the same way.
			viewHolder.line2.setVisibility(View.VISIBLE);
			viewHolder.typeNameTextView3.setText(notice.getThirdNotice().getTypeName());
			viewHolder.titleTextView3.setText(notice.getThirdNotice().getDescription());
			viewHolder.noticeLayout3.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					String url = notice.getThirdNotice().getUrl();
					String title = StringUtils.getString(R.string.label_web_detail);
					Uri uri = new ShareUriBuilder().build(url, title);
					DeepLinkRouter.with((Activity)context).open(uri);

					actionHandler.onNoticeClick(String.valueOf(notice.getThirdNotice().getId()), 2);

				}
			});
		} else {
			viewHolder.noticeLayout3.setVisibility(View.GONE);
			viewHolder.line2.setVisibility(View.GONE);
		}
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.notice_layout1)
		ViewGroup noticeLayout1;
		@BindView(R.id.title_textview1)
		TextView typeNameTextView1;
		@BindView(R.id.description_textview1)
		TextView titleTextView1;

		@BindView(R.id.notice_layout2)
		ViewGroup noticeLayout2;
		@BindView(R.id.title_textview2)
		TextView typeNameTextView2;
		@BindView(R.id.description_textview2)
		TextView titleTextView2;

		@BindView(R.id.notice_layout3)
		ViewGroup noticeLayout3;
		@BindView(R.id.title_textview3)
		TextView typeNameTextView3;
		@BindView(R.id.description_textview3)
		TextView titleTextView3;

		@BindView(R.id.line1)
		View line1;
		@BindView(R.id.line2)
		View line2;

		public ViewHolder(View view) {
			super(view);
			// Fills the @BindView fields from the row view. Construction fails if the layout lacks
			// any of the ids.
			ButterKnife.bind(this, view);
		}
	}

}
