/*
 * Renders review items in a RecyclerView list through the adapterdelegates library. isForViewType
 * claims ReviewPhotoData items, and onCreateViewHolder inflates the row. The ViewHolder binds its
 * views and attaches its own CeoReplyAdapter. onBindViewHolder then fills each section of the row
 * from the item. Holders are recycled, so on every bind each section either rewrites its views or
 * hides them. Clicks go to public listener fields that callers assign after construction. Only
 * photoClickListener and boundListener are null-checked, so the others that an item's flags can
 * reach must be assigned before binding.
 */
package com.privalio.presentation.ui.review.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.widget.FlexBoxLayout;
import com.renrinex.R;
import com.dalberio.library.design.widget.PrivalioImageView;
import com.dalberio.library.design.widget.ReviewRatingBar;

import com.privalio.presentation.model.ListItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.ui.review.model.ReviewMenu;
import app.core.presentation.ui.review.model.ReviewPhotoData;
import app.core.widget.ThrottleClickListener;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ReviewAdapterDelegate extends AbsListItemAdapterDelegate<ReviewPhotoData, ListItem, ReviewAdapterDelegate.ViewHolder> {

	/**
	 * Glide request manager used to load the circular profile image; supplied by the caller and
	 * never replaced.
	 */
	public final RequestManager requestManager;
	public PhotoClickListener photoClickListener;
	public ReviewClickListener reviewClickListener;
	public ReviewSelectListener modifyListener;
	public ReviewSelectListener deleteListener;
	public ReviewLoginListener loginListener;
	public ReviewRefreshListener refreshListener;
	public ReviewIdListener reviewIdListener;
	public ReviewMenuListener menuListener;
	public ReviewBoundListener boundListener;

	public ReviewAdapterDelegate(RequestManager requestManager) {
		this.requestManager = requestManager;
	}

	@Override
	public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
		// Any ListItem of another class is left to the other delegates of the same adapter.
		return item instanceof ReviewPhotoData;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		// Passing parent with attachToRoot false gives the row layout params from the RecyclerView
		// without attaching it, since RecyclerView adds the row itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false));
	}

	@Override
	public void onBindViewHolder(ReviewPhotoData item, ViewHolder holder, List<Object> payloads) {
		// 프로필 이미지 및 프레임 설정
		if (item.showProfile) {
			// 프로필 클릭 리스너 추가
			if (item.clickable) {
				// Listeners are set here and cleared when clickable is false, so a
				// recycled holder does not keep a click handler from an earlier item.
				holder.profileImageView.setOnClickListener(v ->
					reviewClickListener.onReviewClicked(item)
				);
			} else {
				holder.profileImageView.setOnClickListener(null);
			}

			// The same drawable serves as placeholder and error image, so a slow or failed load
			// looks the same. CircleCrop crops the loaded bitmap to a circle.
			RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_user_thumbnail_placeholder_36dp)
				.error(R.drawable.ic_user_thumbnail_placeholder_36dp)
				.transform(new CircleCrop());

			requestManager
				.load(item.profileImageUrl)
				.apply(options)
				.into(holder.profileImageView);

			holder.profileImageView.setVisibility(View.VISIBLE);
			holder.profileFrameImageView.setVisibility(View.VISIBLE);
		} else {
			holder.profileImageView.setVisibility(View.GONE);
			holder.profileFrameImageView.setVisibility(View.GONE);
		}

		// 타이틀 설정
		holder.titleTextView.setText(item.title);
		// The title is substituted into the string resource with String.format to build the
		// accessibility description.
		holder.titleTextView.setContentDescription(String.format(ViewUtils.getString(R.string.review_title_description), item.title));
		if (item.clickable) {
			holder.titleTextView.setOnClickListener(v ->
				reviewClickListener.onReviewClicked(item)
			);
		} else {
			holder.titleTextView.setOnClickListener(null);
		}

		// 화살표 및 클릭 설정 (item.clickable == true일 때만 클릭 가능)
		if (item.showArrow) {
			// The arrow only accepts clicks when the item is clickable; otherwise it may be
			// visible but inert.
			if (item.clickable) {
				holder.titleRightArrowImageView.setOnClickListener(v ->
					reviewClickListener.onReviewClicked(item)
				);
			} else {
				holder.titleRightArrowImageView.setOnClickListener(null);
			}
			holder.titleRightArrowImageView.setVisibility(View.VISIBLE);
		} else {
			holder.titleRightArrowImageView.setVisibility(View.GONE);
		}

		// 별점 설정
		if (item.rating > 0) {
			holder.ratingBar.setRating(item.rating);
			holder.ratingBar.setContentDescription(String.format(ViewUtils.getString(R.string.review_star_rating_description), (int)item.rating));
			holder.ratingBar.setVisibility(View.VISIBLE);
		} else {
			holder.ratingBar.setVisibility(View.GONE);
		}

		// 작성시각 설정
		if (ViewUtils.isEmpty(item.date)) {
			holder.dateTextView.setVisibility(View.GONE);
		} else {
			holder.dateTextView.setText(item.date);
			holder.dateTextView.setContentDescription(String.format(ViewUtils.getString(R.string.review_date_description), item.date));
			holder.dateTextView.setVisibility(View.VISIBLE);
		}

		// 수정 설정
		if (item.canModify) {
			// Unlike the profile listener, a holder whose item later has canModify false keeps
			// this listener but the button is hidden, so it cannot fire.
			holder.modifyButton.setOnClickListener(v ->
				modifyListener.onReviewAction(item)
			);
			holder.modifyButton.setVisibility(View.VISIBLE);
		} else {
			holder.modifyButton.setVisibility(View.GONE);
		}

		// 삭제 설정
		if (item.canDelete) {
			// Same pattern as the modify button: the listener is kept on a hidden button when a
			// recycled holder's item has canDelete false.
			holder.deleteButton.setOnClickListener(v ->
				deleteListener.onReviewAction(item)
			);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		// 상태 안내 표시
		holder.stateNoticeLayout.setVisibility(item.hasStateNotice() ? View.VISIBLE : View.GONE);

		// 사장님 전용 리뷰 안내
		if (ViewUtils.isNullOrEmpty(item.displayToCeoOnlyText)) {
			holder.displayToCeoOnlyLayout.setVisibility(View.GONE);
		} else {
			holder.displayToCeoOnlyTextView.setText(item.displayToCeoOnlyText);
			holder.displayToCeoOnlyLayout.setVisibility(View.VISIBLE);
		}

		// 게시차단 안내 (blockReason)
		if (ViewUtils.isEmpty(item.blockReason)) {
			holder.blockReasonLayout.setVisibility(View.GONE);
		} else {
			holder.blockReasonTextView.setText(item.blockReason);

			// 물음표 버튼 클릭 리스너 추가
			holder.blockReasonQuestionMarkImageView.setOnClickListener(v ->
				refreshListener.onRefresh()
			);

			holder.blockReasonLayout.setVisibility(View.VISIBLE);
		}

		// 어뷰징 리뷰 의심 (reportDescription)
		if (ViewUtils.isEmpty(item.reportDescription)) {
			holder.displayToReviewAbusingSuspectedLayout.setVisibility(View.GONE);
		} else {
			holder.reviewReportDescriptionTextView.setText(item.reportDescription);

			// 팝업 보기 버튼 클릭 리스너 추가
			holder.reviewReportShowPopupButton.setOnClickListener(v ->
				refreshListener.onRefresh()
			);

			holder.displayToReviewAbusingSuspectedLayout.setVisibility(View.VISIBLE);
		}

		// 사진 영역 설정
		holder.reviewPhotoLayout.removeAllViews();
		// Either no photos or a layout resource id of zero or less hides the section. Both must be
		// present to inflate item.photoLayoutRes.
		if (item.photos.isEmpty() || item.photoLayoutRes <= 0) {
			holder.reviewPhotoLayout.setVisibility(View.GONE);
		} else {
			View reviewPhotoView = LayoutInflater.from(holder.itemView.getContext()).inflate(item.photoLayoutRes, holder.reviewPhotoLayout, false);
			holder.reviewPhotoLayout.addView(reviewPhotoView);

			// Indices 0 to 4 map to thumbnail views 1 to 5, and later indices hit no case, so at
			// most five photos are bound. With 7 photos, photos 0 to 4 are shown. If the inflated
			// layout has only three thumbnail ids, findViewById returns null for the fourth and
			// bindPhoto skips it.
			for (int i = 0; i < item.photos.size(); i++) {
				switch (i) {
					case 0:
						bindPhoto(i, reviewPhotoView.findViewById(R.id.reviewPhotoThumbnailView1), item);
						break;
					case 1:
						bindPhoto(i, reviewPhotoView.findViewById(R.id.reviewPhotoThumbnailView2), item);
						break;
					case 2:
						bindPhoto(i, reviewPhotoView.findViewById(R.id.reviewPhotoThumbnailView3), item);
						break;
					case 3:
						bindPhoto(i, reviewPhotoView.findViewById(R.id.reviewPhotoThumbnailView4), item);
						break;
					case 4:
						bindPhoto(i, reviewPhotoView.findViewById(R.id.reviewPhotoThumbnailView5), item);
						break;
				}
			}

			holder.reviewPhotoLayout.setVisibility(View.VISIBLE);
		}

		// 리뷰 본문 설정
		boolean hasContentText = item.content.length() > 0;
		if (hasContentText) {
			// Space above the text appears only if something can sit above it. With no state
			// notice and 2 photos, it is visible; with neither, it is gone. This checks the photo
			// list, not whether the photo layout was actually shown.
			boolean topSpaceNeeded = (item.hasStateNotice() || !item.photos.isEmpty());

			holder.contentTextTopSpace.setVisibility(topSpaceNeeded ? View.VISIBLE : View.GONE);
			holder.contentTextView.setText(item.content);
			holder.contentTextView.setVisibility(View.VISIBLE);
		} else {
			holder.contentTextTopSpace.setVisibility(View.GONE);
			holder.contentTextView.setVisibility(View.GONE);
		}

		// 나만 보기 메뉴 영역 설정
		if (item.menuDisplayToMeOnly) {
			// Same rule as the content space, with content text also counting as something above
			// the menu.
			boolean topSpaceNeeded = (item.hasStateNotice() || !item.photos.isEmpty() || hasContentText);

			holder.menuDisplayToMeOnlyTopSpace.setVisibility(topSpaceNeeded ? View.VISIBLE : View.GONE);
			holder.menuDisplayToMeOnlyLayout.setVisibility(View.VISIBLE);
		} else {
			holder.menuDisplayToMeOnlyTopSpace.setVisibility(View.GONE);
			holder.menuDisplayToMeOnlyLayout.setVisibility(View.GONE);
		}

		// 메뉴 추천 설정
		holder.menuRecommendGoodLayout.removeAllViews();
		holder.menuRecommendNoneFlexBoxLayout.removeAllViews();
		holder.menuRecommendGoodLayout.setVisibility(View.GONE);
		holder.menuRecommendNoneFlexBoxLayout.setVisibility(View.GONE);

		if (!item.menus.isEmpty()) {
			for (ReviewMenu menu : item.menus) {
				if (menu.isGood) {
					holder.menuRecommendGoodLayout.setVisibility(View.VISIBLE);

					final LinearLayout goodLayout = holder.menuRecommendGoodLayout;
					View goodView = LayoutInflater.
						from(holder.itemView.getContext()).
						inflate(R.layout.item_review_menu_recommend_good, goodLayout, false);

					TextView menuNameView = goodView.findViewById(R.id.menuNameTextView);
					View menuLayoutView = goodView.findViewById(R.id.menuLayout);
					menuNameView.setText(menu.name);
					menuLayoutView.setContentDescription(ViewUtils.getString(R.string.review_writer_recommend_menu, menu.name));
					menuLayoutView.setOnClickListener(v ->
						menuListener.onMenuSelected(item, menu));

					TextView commentTextView = goodView.findViewById(R.id.menuCommentTextView);
					if (ViewUtils.isEmpty(menu.comment)){
						commentTextView.setVisibility(View.GONE);
					} else {
						commentTextView.setText(menu.comment);
						commentTextView.setContentDescription(ViewUtils.getString(R.string.review_writer_recommend_menu_comment, menu.name, menu.comment));
						commentTextView.setVisibility(View.VISIBLE);
					}

					// Only the second and later good menus get a 12 dp top margin, so the first
					// sits flush. The cast holds because inflating with goodLayout as root gives
					// LinearLayout params, which are MarginLayoutParams.
					if (goodLayout.getChildCount() > 0) {
						ViewGroup.MarginLayoutParams childParms = (ViewGroup.MarginLayoutParams)goodView.getLayoutParams();
						childParms.topMargin = ViewUtils.dpToPx(12.0F);
						goodView.setLayoutParams(childParms);
					}

					goodLayout.addView(goodView);
				} else {
					holder.menuRecommendNoneFlexBoxLayout.setVisibility(View.VISIBLE);

					final FlexBoxLayout noneLayout = holder.menuRecommendNoneFlexBoxLayout;
					TextView menuNameView = (TextView)LayoutInflater
						.from(noneLayout.getContext())
						.inflate(R.layout.item_review_menu_recommend_none, noneLayout, false);

					menuNameView.setText(menu.name);
					menuNameView.setContentDescription(String.format(ViewUtils.getString(R.string.review_writer_order_menu), menu.name));
					menuNameView.setOnClickListener(v ->
						menuListener.onMenuSelected(item, menu));

					// These settings are reapplied on every non-good menu with the same values.
					// Max lines equals the total menu count, for example 3 menus gives 3 lines,
					// which is enough for each chip to take its own line.
					noneLayout.setLayoutGravity(Gravity.START);
					noneLayout.setHorizontalSpace(ViewUtils.dpToPx(8.0F));
					noneLayout.setVerticalSpace(ViewUtils.dpToPx(12.0F));
					noneLayout.setMaxLines(item.menus.size());
					noneLayout.addView(menuNameView);
				}
			}
		}

		// The holder's adapter is reused. Its replies and click listener are replaced, and
		// notifyDataSetChanged redraws the list. When there are no replies, the old list stays in
		// the adapter but the RecyclerView is hidden.
		if (!item.ceoReplies.isEmpty()) {
			CeoReplyAdapter ceoReplyAdapter = holder.ceoReplyAdapter;
			ceoReplyAdapter.replyListener = ceoReply ->
				reviewIdListener.onReviewIdSelected(ceoReply.reviewId);
			ceoReplyAdapter.replies = item.ceoReplies;
			ceoReplyAdapter.notifyDataSetChanged();
			holder.ceoReplyRecyclerView.setVisibility(View.VISIBLE);
		} else {
			holder.ceoReplyRecyclerView.setVisibility(View.GONE);
		}

		// Called last, after every section of the row has been filled for this item.
		ReviewBoundListener listener = boundListener;
		if (listener != null) {
			listener.onBound(item);
		}
	}

	/**
	 * Loads photo index of item into thumbnailView and routes clicks to photoClickListener with
	 * that index. A null view means the current photo layout has no slot for the index, and the
	 * photo is skipped.
	 */
	public final void bindPhoto(int index, PrivalioImageView thumbnailView, ReviewPhotoData item) {
		if (thumbnailView == null) {
			return;
		}

		thumbnailView.loadUrl(item.photos.get(index).url);
		// photoClickListener is read at click time, so it may be assigned or cleared after
		// binding; a null listener makes the click do nothing.
		thumbnailView.setOnClickListener(new ThrottleClickListener(1000, 0) {
			@Override
			public void onThrottleClick(View v) {
				if (photoClickListener != null) {
					photoClickListener.onPhotoClicked(item, index);
				}
			}
		});
	}

	/**
	 * Holds the row's bound views plus one CeoReplyAdapter; the adapter is created per holder and
	 * kept across rebinds.
	 */
	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.profileImageView)
		public ImageView profileImageView;
		@BindView(R.id.profileFrameImageView)
		public ImageView profileFrameImageView;
		@BindView(R.id.titleTextView)
		public TextView titleTextView;
		@BindView(R.id.titleRightArrowImageView)
		public ImageView titleRightArrowImageView;
		@BindView(R.id.ratingBar)
		public ReviewRatingBar ratingBar;
		@BindView(R.id.dateTextView)
		public TextView dateTextView;
		@BindView(R.id.modifyButton)
		public Button modifyButton;
		@BindView(R.id.deleteButton)
		public Button deleteButton;
		@BindView(R.id.stateNoticeLayout)
		public ViewGroup stateNoticeLayout;
		@BindView(R.id.displayToCeoOnlyLayout)
		public ViewGroup displayToCeoOnlyLayout;
		@BindView(R.id.displayToCeoOnlyTextView)
		public TextView displayToCeoOnlyTextView;
		@BindView(R.id.blockReasonLayout)
		public ViewGroup blockReasonLayout;
		@BindView(R.id.blockReasonTextView)
		public TextView blockReasonTextView;
		@BindView(R.id.blockReasonQuestionMarkImageView)
		public ImageView blockReasonQuestionMarkImageView;
		@BindView(R.id.displayToReviewAbusingSuspectedLayout)
		public FrameLayout displayToReviewAbusingSuspectedLayout;
		@BindView(R.id.reviewReportDescriptionTextView)
		public TextView reviewReportDescriptionTextView;
		@BindView(R.id.reviewReportShowPopupButton)
		public Button reviewReportShowPopupButton;
		@BindView(R.id.photo_container_layout)
		public FrameLayout reviewPhotoLayout;
		@BindView(R.id.contentTextTopSpace)
		public Space contentTextTopSpace;
		@BindView(R.id.contentTextView)
		public TextView contentTextView;
		@BindView(R.id.menuDisplayToMeOnlyTopSpace)
		public Space menuDisplayToMeOnlyTopSpace;
		@BindView(R.id.menuDisplayToMeOnlyLayout)
		public ViewGroup menuDisplayToMeOnlyLayout;
		@BindView(R.id.menuRecommendGoodLayout)
		public LinearLayout menuRecommendGoodLayout;
		@BindView(R.id.menuRecommendNoneFlexBoxLayout)
		public FlexBoxLayout menuRecommendNoneFlexBoxLayout;
		@BindView(R.id.ceoReplyRecyclerView)
		public RecyclerView ceoReplyRecyclerView;

		public final CeoReplyAdapter ceoReplyAdapter;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);

			// Must come after ButterKnife.bind, which assigns ceoReplyRecyclerView; before it the
			// field is still null.
			ceoReplyAdapter = new CeoReplyAdapter();
			ceoReplyRecyclerView.setAdapter(ceoReplyAdapter);
		}
	}

	public interface ReviewClickListener {
		void onReviewClicked(ReviewPhotoData item);
	}

	public interface ReviewSelectListener {
		void onReviewAction(ReviewPhotoData item);
	}

	public interface PhotoClickListener {
		void onPhotoClicked(ReviewPhotoData item, int photoPosition);
	}

	public interface ReviewLoginListener {
		void onLoginRequired();
	}

	/**
	 * Fired by both the block-reason question mark and the report popup button; it carries no
	 * argument to tell them apart.
	 */
	public interface ReviewRefreshListener {
		void onRefresh();
	}

	/**
	 * Receives the reviewId taken from the CEO reply the user tapped.
	 */
	public interface ReviewIdListener {
		void onReviewIdSelected(long reviewId);
	}

	/**
	 * Receives both the review and the tapped menu, for good and non-good menus alike.
	 */
	public interface ReviewMenuListener {
		void onMenuSelected(ReviewPhotoData reviewData, ReviewMenu menu);
	}

	/**
	 * Notified once per bind, after all views of the row reflect item.
	 */
	public interface ReviewBoundListener {
		void onBound(ReviewPhotoData item);
	}
}
