package com.renrinex.group5.bbs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.AsyncTaskLoader;

import com.galradex.config.Config;
import com.galradex.json.bbs.EventAllInfoData;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;

/**
 * Loads one page of the event list: current events plus up to a page of expired events.
 */
public class BbsImageAsynTaskLoader extends AsyncTaskLoader<EventAllInfoData> {

	/* Id of this loader */
	public static final int LOADER_CODE = 0;
	
	private Handler exceptionHandler;
	private Context context;
	
	/**
	 *  Loader pagination condition properties
	 *  offset is used to control each tab pagination and set by adapter list size
	 *  sortType is used to sorting the list
	 **/
	private int offset = 0;
	private boolean isMoreListAvailable;
	private String sortType;
	
	public BbsImageAsynTaskLoader(Bundle bundle, Context context, Handler handler) {
		super(context);
		this.context = context;
		this.exceptionHandler = handler;
		
		if(bundle == null) {
			offset = 0;
		} else {
			offset = bundle.getInt("offset", 0);
			sortType = bundle.getString(Config.PopupEventMoaSortType.class.getSimpleName());
			Util.QLog(Util.LOG_DEBUG, "BbsImageAsynTaskLoader : constructor + " + offset);
		}
	}
	
	@Override
	public EventAllInfoData loadInBackground() {
		Util.QLog(Util.LOG_DEBUG, "BbsImageAsynTaskLoader : loadInBackground() start..");
		Network network = new Network(context);
		String response;
		UtilJson util = new UtilJson<>().setExceptionHandler(exceptionHandler);
		
		// Page size is 5 rows from offset; sortType stays null when no bundle was given.
		response = network.requestEventAllInfo(offset, 5, sortType);
		
		EventAllInfoData result = (EventAllInfoData) util.fromJson(response, EventAllInfoData.class);
		
		if(result != null) {
			/* A full page (5 rows) of expired events means more items may follow */
			isMoreListAvailable = result.getExpiredEventItems().size() > 4 ? true : false;
		}
		
		// May be null when parsing fails; isMoreListAvailable is then left unchanged.
		return result;
	}

	public boolean isMoreListAvailable() {
		return isMoreListAvailable;
	}
}
