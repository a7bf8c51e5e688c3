package com.privalio.presentation.ui.shop.detail.header.eatout.images;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.util.DisplayUtils;
import com.privalio.widget.recyclerview.decoration.DividerItemDecoration;
import com.renrinex.R;

import java.util.ArrayList;

/**
 * Full-screen list of the shop images with a close button at the top.
 */
public class EatoutShopImagesFragment extends BaseFragment {

	public interface OnImageScaleListener {
		void onEnterChanged(boolean entered);
	}

	public static EatoutShopImagesFragment newInstance(ArrayList<String> imageUrls) {
		EatoutShopImagesFragment fragment = new EatoutShopImagesFragment();
		Bundle args = new Bundle();
		// The caller's list is stored as is, not copied.
		args.putStringArrayList("IMAGE_URLS", imageUrls);
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	@BindView(R.id.close_wrapper)
	View mCloseWrapper;

	private ArrayList<String> imageUrls;

	private EatoutShopImagesAdapter adapter;
	private OnImageScaleListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes creation through newInstance; without arguments this throws.
		imageUrls = getArguments().getStringArrayList("IMAGE_URLS");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_eatout_shop_images, container, false);
		ButterKnife.bind(this, view);

		// Must follow ButterKnife.bind because it reads mCloseWrapper.
		applyStatusBarMargin();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = new EatoutShopImagesAdapter(imageUrls);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.a(new DividerItemDecoration(getActivity(), R.drawable.list_divider_eatout_shop_image, 1));
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		if (listener != null) {
			// Called for both enter and exit transitions; the listener must be set before the
			// transaction to see the enter call.
			listener.onEnterChanged(enter);
		}

		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void applyStatusBarMargin() {
		// Below Lollipop no margin is added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The cast requires close_wrapper's parent to be a FrameLayout. The params are changed
			// in place before the first layout, so no setLayoutParams call follows.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCloseWrapper.getLayoutParams();
			params.topMargin = DisplayUtils.getStatusBarHeight(getResources());
		}
	}

	@OnClick(R.id.close_wrapper)
	void onCloseClicked() {
		// Closing goes through the activity's back handling rather than removing this fragment
		// directly.
		getActivity().onBackPressed();
	}

	public void setAnimationListener(OnImageScaleListener listener) {
		this.listener = listener;
	}
}
