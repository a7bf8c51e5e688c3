/*
 * Renders one tutorial page: the image chosen by the adapter and, on the last page only, a finish
 * button that closes the host activity. Position and image travel in the arguments Bundle, which
 * the framework keeps when it recreates the fragment.
 */
package com.renrinex.group1.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renrinex.R;

public class TutorialPageFragment extends Fragment {

	/**
	 * Create a new tutorial page with the given page position and image resource.
	 */
	public final static TutorialPageFragment newInstance(int position, int imageRes) {
		TutorialPageFragment f = new TutorialPageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putInt("imageRes", imageRes);
		// Arguments are used instead of fields because the framework recreates fragments through
		// the no-argument constructor and restores only the Bundle.
		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the pager adds the returned view itself.
		View view = inflater.inflate(R.layout.tutorial_page, container, false);

		/** 배경 이미지 **/
		ImageView iv = (ImageView) view.findViewById(R.id.tutorial_page_image);
		iv.setImageResource(getArguments().getInt("imageRes"));

		/** 마지막 페이지 설정 **/
		if (getArguments().getInt("position") == 4) {
			// Position 4 is the fifth and last page, given the adapter's count of 5.
			ImageButton ib = (ImageButton) view.findViewById(R.id.tutorial_page_finish_button);
			ib.setVisibility(View.VISIBLE);
			ib.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This path calls finish() directly, so unlike TutorialActivity's back
					// handling it sets no result code.
					getActivity().finish();
				}
			});
		}
		
		return view;
	}
}
