/*
 * Backs the all-events list: setListData merges current and expired events into one flat list, and
 * getView draws each row with a section header, a background chosen by whether the row is current,
 * and a banner fetched asynchronously through the shared ImageLoader. Bound banner views are
 * remembered weakly in recycleList so their bitmaps can be freed, all at once by recycle or the
 * older half by recycleHalf, which getView uses before retrying a row that hit an
 * OutOfMemoryError.
 */
package com.renrinex.group5.bbs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.galradex.json.bbs.BbsItem;
import com.galradex.json.bbs.EventAllInfoData;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.UtilScreen;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BbsImageListAdapter extends BaseAdapter {

	private EventAllInfoData eventAllInfoData;
	private List<BbsItem> bbsItems;
	private Activity activity;
	
	/** Post banner Image properties. */
	public ImageLoader imageLoader;
	
	/** Banner views kept for recycling their bitmaps */
	private final List<WeakReference<View>> recycleList;
	
	public BbsImageListAdapter(Activity _activity) {
		activity = _activity;
		bbsItems = new ArrayList<BbsItem>();
		// Replaced wholesale by each setListData call; getView reads its current-event count to
		// place headers and backgrounds.
		eventAllInfoData = new EventAllInfoData();

		imageLoader = ImageLoader.getInstance();
		
		// Weak references keep remembered banner views from being held alive; one entry is added
		// per bound banner, so the list grows with scrolling until recycled.
		recycleList = new ArrayList<WeakReference<View>>();
		
	}

	/** Appends items for pagination; current events only on first load, null clears the list. */
	public void setListData(EventAllInfoData items, boolean isFirstLoadedFlag) {
		if(items == null) {
			eventAllInfoData = new EventAllInfoData();
			bbsItems.clear();
		} else {
			eventAllInfoData = items;
			// Current events are added only on the first load, ahead of expired ones, so they fill
			// positions 0 to n-1; later pages append expired events only. E.g. 3 current plus 5
			// expired gives 8 rows, and the next page adds its 5 expired rows after them.
			if(isFirstLoadedFlag) {
				bbsItems.addAll(eventAllInfoData.getCurrentEventItems());
			}
			bbsItems.addAll(eventAllInfoData.getExpiredEventItems());
		}
	}
	
	private String getString(int resId){
		return activity.getResources().getString(resId);
	}
	
	@Override
	public int getCount() {
		return bbsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return bbsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public static class ViewHolder {
		RelativeLayout heaer_rl;
		ImageView topLine_iv;
		TextView header_tv;
		ImageView bottomLine_iv;
		
		RelativeLayout item_rl;
		RelativeLayout eventall_banner_rl;
		ImageView banner_iv;
		TextView name_tv;
		TextView term_tv;
		
	}
	
	public int getRecycleListSize(){
		return recycleList.size();
	}
	
	/**
	 * Frees every remembered banner view through Util.doRecycle and forgets them all.
	 */
	public void recycle(){
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>> recycle()");
		for(WeakReference<View> i : recycleList){
			Util.doRecycle(i.get());
		}
		recycleList.clear();
	}
	
	public void recycleHalf(){
		// Takes the oldest half, rounded down; with 7 entries the first 3 are recycled and removed
		// from the front, leaving the newest 4.
		int cnt = recycleList.size()/2;
		List<WeakReference<View>> list = recycleList.subList(0, cnt);

		Util.doRecycle(list);
		
		for(int i=0;i<cnt;i++){
			recycleList.remove(0);
		}
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			/* set default view */
			v = vi.inflate(R.layout.row_tab5_bbs_eventall, parent, false);
			/* set ViewHolder */
			holder = new ViewHolder();
			
			holder.heaer_rl = (RelativeLayout) v.findViewById(R.id.eventall_header_rl);
			holder.topLine_iv = (ImageView) v.findViewById(R.id.eventall_header_topline_iv);
			holder.header_tv = (TextView) v.findViewById(R.id.eventall_header_tv);
			holder.bottomLine_iv = (ImageView) v.findViewById(R.id.eventall_header_bottomline_iv);
			
			holder.item_rl = (RelativeLayout) v.findViewById(R.id.eventall_item_rl);
			holder.name_tv = (TextView) v.findViewById(R.id.eventall_title_tv);
			holder.term_tv = (TextView) v.findViewById(R.id.eventall_term_tv);
			holder.banner_iv = (ImageView) v.findViewById(R.id.eventall_banner_iv);
			holder.eventall_banner_rl = (RelativeLayout) v.findViewById(R.id.eventall_banner_rl);
			
			// Banner height is a quarter of the device width, e.g. 270 px on a 1080 px wide
			// screen; set once per inflated row.
			final int eventallImagePading = (UtilScreen.getDeviceWidth(activity)/4);
			/* setting imageview attrs */
			RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, eventallImagePading);
			holder.banner_iv.setLayoutParams(tvparams);
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		/* set menu value into LayoutInflater view */
		final BbsItem tempData = bbsItems.get(position);
		
		// With no current events every row is expired, so only position 0 shows the expired
		// header.
		if(eventAllInfoData != null && eventAllInfoData.getCurrentEventItems().size() == 0){
			if(position == 0){
				holder.topLine_iv.setVisibility(View.GONE);
				holder.heaer_rl.setBackgroundResource(R.color.eventall_list_item_bg_expired_off);
				holder.header_tv.setText(getString(R.string.eventall_expired_header_title));
				holder.heaer_rl.setVisibility(View.VISIBLE);
			} else {
				holder.heaer_rl.setVisibility(View.GONE);
			}
		} else if(eventAllInfoData != null && eventAllInfoData.getCurrentEventItems().size() > 0){
			// Position 0 heads the current section and the position equal to the current count
			// heads the expired one; with 3 current events the expired header sits on row 3. Every
			// branch sets the header's visibility so recycled rows never keep a stale header.
			if (position == 0) {
				/* Current Event Header */
				holder.topLine_iv.setVisibility(View.GONE);
				holder.heaer_rl.setBackgroundResource(R.color.eventall_list_item_bg_current_off);
				holder.header_tv.setText(getString(R.string.eventall_current_header_title));
				holder.heaer_rl.setVisibility(View.VISIBLE);
			} else if (eventAllInfoData != null && position == eventAllInfoData.getCurrentEventItems().size()) {
				/* Expire Event Header */
				holder.topLine_iv.setVisibility(View.VISIBLE);
				holder.heaer_rl.setBackgroundResource(R.color.eventall_list_item_bg_expired_off);
				holder.header_tv.setText(getString(R.string.eventall_expired_header_title));
				holder.heaer_rl.setVisibility(View.VISIBLE);
			} else {
				holder.heaer_rl.setVisibility(View.GONE);
			}
		}
		
		if(eventAllInfoData != null && position < eventAllInfoData.getCurrentEventItems().size()){
			holder.item_rl.setBackgroundResource(R.drawable.eventall_list_item_bg_current);
		} else {
			holder.item_rl.setBackgroundResource(R.drawable.eventall_list_item_bg_expired);
		}
		
		holder.name_tv.setText(tempData.getTitle());
		holder.term_tv.setText(tempData.getRegDate());
	
		/* set menu banner image */
		StringBuilder builder = new StringBuilder();
		builder.append(tempData.getAttributeHost()).append("/");
		builder.append(tempData.getAttributePath()).append("/");
		builder.append(tempData.getAttributeFile());
		// The URL is host/path/file; an empty file name means no banner, so the image view is
		// hidden and no load starts.
		final String logoUrl = tempData.getAttributeFile().length() > 0 ? builder.toString() : "";
		
		holder.banner_iv.setVisibility(tempData.getAttributeFile().length() > 0 ? View.VISIBLE : View.GONE);
		holder.banner_iv.setTag(logoUrl);
		
		if (imageLoader != null && logoUrl.length() > 0) {
			try {
				final ImageView imageView = holder.banner_iv;
				final RelativeLayout layout = holder.eventall_banner_rl;
				ImageSize targetImageSize = new ImageSize(672, 164);

				// Tagging with the URL lets the callback detect a row rebound to another item;
				// clearing the drawable stops a recycled row from showing its old banner
				// meanwhile.
				holder.eventall_banner_rl.setTag(logoUrl);
				holder.banner_iv.setTag(logoUrl);
				holder.banner_iv.setImageDrawable(null);
				
				imageLoader.loadImage(logoUrl, targetImageSize, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// A failed or cancelled load hides the whole banner container.
						layout.setVisibility(View.GONE);
					}
					@Override
					public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
						/* Only apply if the view has not been reused for another url */
						Object tag = imageView.getTag();
						if (tag != null && ((String)tag).equals(logoUrl)) {
							imageView.setImageBitmap(loadedImage);
							// Re-shows the container that an earlier failure on this recycled row
							// may have hidden.
							layout.setVisibility(View.VISIBLE);
							imageView.setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						layout.setVisibility(View.GONE);
					}
				});
			}catch(OutOfMemoryError e){
				// Retries only while more banner views are remembered than the list currently
				// shows, so recycleHalf can free off-screen bitmaps; otherwise the error is
				// rethrown. E.g. 20 remembered with 6 visible children frees 10, then rebinds the
				// same row.
				if(recycleList.size() > parent.getChildCount()){
					Util.QLog(Util.LOG_INFO, e.toString());
					recycleHalf();
					System.gc();
					
					return getView(position, convertView, parent);
				}else{
					Util.QLog(Util.LOG_INFO, "size:" + recycleList.size());
					throw e;
				}
			}
			// Reached only after a load started without error, so only banner views with a URL are
			// remembered.
			recycleList.add(new WeakReference<View>(holder.banner_iv));
		}

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity instanceof TabGroupActivity){
					Util.landingUrl(tempData.getDetailUrl(), "event", activity, null, null, null, null);
				} else {
					Util.landingUrl(tempData.getDetailUrl(), "event", activity.getParent(), null, null, null, null);
				}
			}
		});
		return v;
	}

}
