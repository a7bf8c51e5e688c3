/*
 * Shows home category buttons as square cells in a grid of spanCount columns. Each cell loads its
 * icon with Glide or falls back to one of two blank icons, and on click opens the category's deep
 * link and reports the click. With animation on, each position slides up and fades in once, lower
 * rows from farther away and later. Positions that have already played are remembered until
 * reset(true). The entrance listener is called as each animation set ends, if the check against
 * its start position passes. A clickEnabled lock shared by all cells ignores further opens for 300
 * ms.
 */
package com.privalio.presentation.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.animation.SimpleAnimatorListener;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.list.HomeCategoryItem;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.widget.ScalableImageView;
import com.privalio.util.DebouncedClickListener;
import com.privalio.util.DisplayUtils;
import com.privalio.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 홈의 카테고리 버튼 목록 리사이클러 어댑터
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder> {
	/**
	 * Used for inflation, Glide and strings, and cast to Activity for the screen width and deep
	 * links, so it must be an Activity.
	 */
	private final Context context;
	private final HomeActionHandler tracker;
	/**
	 * Column count; 0 becomes 1 in the constructor, so cell width and row division never divide by
	 * zero.
	 */
	private final int spanCount;
	/**
	 * Positions whose entrance has already started; missing keys read false.
	 */
	private final SparseBooleanArray animatedPositions;
	private List<HomeCategoryItem> categories;
	private boolean animateEnabled;
	/**
	 * Shared by every cell: false for 300 ms after a link opens.
	 */
	private boolean clickEnabled = true;
	private EntranceListener entranceListener;

	public HomeCategoryAdapter(HomeActionHandler tracker, Context context, int spanCount, boolean animate) {
		this.tracker = tracker;
		this.context = context;
		this.spanCount = spanCount == 0 ? 1 : spanCount;
		this.categories = new ArrayList<>();
		this.animatedPositions = new SparseBooleanArray();

		this.animateEnabled = animate;
	}

	public void setCategories(List<HomeCategoryItem> categories) {
		// The list is kept as passed, not copied. reset later drops it for an empty one.
		this.categories = categories;
	}

	public void setEntranceListener(EntranceListener entranceListener) {
		this.entranceListener = entranceListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.viewholder_home_category_button, parent, false);

		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Cells are square, each one spanCount-th of the screen width; for example a 1080 px
		// screen with 3 columns gives 360 x 360 px.
		params.height = params.width = DisplayUtils.getScreenWidth((Activity) context) / spanCount;

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		prepareEntranceAnimation(holder, position);

		HomeCategoryItem category = categories.get(position);
		bindCategory(holder, position, category);
		bindClickListener(holder, position, category);
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	private void prepareEntranceAnimation(ViewHolder holder, int position) {
		// Only positions not yet played are hidden and animated, so rebinding or scrolling back
		// shows them in place.
		if (animateEnabled && !animatedPositions.get(position, false)) {
			holder.itemView.setAlpha(0);

			// 두 번째 줄부터는 더 멀리서, 더 늦게 들어온다
			int row = position / spanCount + 1;
			// Example with 3 columns: positions 0 to 2 give row 1, a 40dp offset and a 30 ms
			// delay; positions 3 to 5 give row 2, doubled to 4, so 160dp and 120 ms; positions 6
			// to 8 give 3, doubled to 6, so 240dp and 180 ms.
			if (row > 1) {
				row *= 2;
			}
			holder.itemView.setTranslationY((float) DensityUtils.dpToPx(40) * row);
			playEntranceAnimation(holder, row * 30L, position);
			// Marked when the animation starts, not when it ends.
			animatedPositions.put(position, true);
		}
	}

	private void bindCategory(ViewHolder holder, int position, HomeCategoryItem category) {
		// Consecutive positions alternate between the two blank icons.
		final int defaultIcon = (position % 2 == 0) ? R.drawable.ic_home_category_blank : R.drawable.ic_home_category_blank2;

		// 이미지 url이 있으면 불러오고, 없으면 기본 아이콘을 보여준다.
		if (!StringUtils.isEmpty(category.getImageUrl())) {
			String url = category.getImageUrl();
			// The blank icon shows as placeholder while loading and as fallback for a null model;
			// the disk cache keeps both source and transformed images.
			RequestOptions glideOptions = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(defaultIcon)
					.fallback(defaultIcon);

			Glide.with(context)
					.load(url)
					.apply(glideOptions)
					.into(holder.iconImageView);

			holder.iconImageView.setScaleRange(1f, .93f);
			holder.iconImageView.setContentDescription(category.getName());
		} else {
			holder.iconImageView.setImageResource(defaultIcon);
			// With no image URL, the content description is the empty_space string resource
			// instead of the category name.
			holder.iconImageView.setContentDescription(context.getString(R.string.empty_space));
		}
	}

	private void bindClickListener(ViewHolder holder, int position, HomeCategoryItem category) {
		// category and position are captured at bind time, so the click reports the position this
		// holder was bound at.
		holder.itemView.setOnClickListener(new DebouncedClickListener(1000, 300) {
			@Override
			public void onDebouncedClick(View v) {
				onCategoryClicked(category, position, v);
			}
		});
	}

	private void onCategoryClicked(HomeCategoryItem category, int position, View itemView) {
		String linkUrl = category.getLinkUrl();
		// Ignored when the link is empty or when another cell opened a link less than 300 ms ago.
		if (!StringUtils.isEmpty(linkUrl) && clickEnabled) {
			clickEnabled = false;
			DeepLinkRouter.with((Activity) context).open(Uri.parse(linkUrl));
			// Eatout is a substring match on the lowercased link, so a URL containing EatOut
			// anywhere counts.
			final boolean isEatout = linkUrl.toLowerCase().contains("eatout");
			tracker.trackCategoryClick(category.getName(), position, isEatout, category.getTrackingId());
			// Re-enabled 300 ms later through the clicked view's message queue.
			itemView.postDelayed(() -> clickEnabled = true, 300);
		}
	}

	private void playEntranceAnimation(final RecyclerView.ViewHolder holder, final long delay, int position) {
		ObjectAnimator translationAnim = createTranslationAnimator(holder, delay);
		ObjectAnimator alphaAnim = createAlphaAnimator(holder);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(translationAnim, alphaAnim);
		animatorSet.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				// Runs once per finished set that passes this check, so a grid of several animated
				// cells can call onEntranceFinished several times.
				if (holder.e() == position && entranceListener != null) {
					entranceListener.onEntranceFinished();
				}
			}
		});

		animatorSet.start();
	}

	private ObjectAnimator createTranslationAnimator(RecyclerView.ViewHolder holder, long delay) {
		// Moves from the offset set in prepareEntranceAnimation back to 0 over 800 ms, after the
		// row delay.
		ObjectAnimator translationAnim = ObjectAnimator.ofFloat(holder.itemView, "translationY", 0f);
		translationAnim.setInterpolator(new com.a.a.b_2(com.a.a.a_2.QUINT_OUT));
		translationAnim.setStartDelay(delay);
		translationAnim.setDuration(800);

		return translationAnim;
	}

	private ObjectAnimator createAlphaAnimator(RecyclerView.ViewHolder holder) {
		// Fades from 0 to 1 in 600 ms with no start delay, so later rows become visible while they
		// are still offset and waiting to move.
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(holder.itemView, "alpha", 1f);
		alphaAnim.setDuration(600);
		return alphaAnim;
	}

	/**
	 * Emptying the list makes getItemCount 0, which lets HomeCategorySectionAdapterDelegate load
	 * new categories on its next bind. With animate false, played positions stay marked, so those
	 * positions show the next categories without animation; animateEnabled is never switched off
	 * here.
	 */
	public void reset(boolean animate) {
		if (animate) {
			animateEnabled = true;
			animatedPositions.clear();
		}
		categories = new ArrayList<>();
		notifyDataSetChanged();
	}

	public interface EntranceListener {
		void onEntranceFinished();
	}

	static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.category_icon_imageview)
		ScalableImageView iconImageView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
