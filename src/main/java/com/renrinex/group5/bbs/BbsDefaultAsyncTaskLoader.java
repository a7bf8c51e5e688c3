package com.renrinex.group5.bbs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.AsyncTaskLoader;

import com.galradex.config.Config;
import com.galradex.json.bbs.BbsItem;
import com.galradex.json.bbs.EventResultInfoData;
import com.galradex.json.bbs.NoticeInfoData;
import com.galradex.network.Network;
import com.galradex.utils.UtilJson;

import java.util.List;

/**
 * Loads one page of list rows for either the notice board or the event result tab, chosen by the
 * client string in the bundle.
 */
public class BbsDefaultAsyncTaskLoader extends AsyncTaskLoader<List<BbsItem>> {

	/* Id of this loader */
	public static final int LOADER_CODE = 1;
	
	private Handler exceptionHandler;
	private Context context;
	
	/**
	 *  Loader pagination condition properties
	 *  offset is used to control each tab pagination and set by adapter list size
	 *  client is used to request different url by this var
	 *  sortType is used to sorting the list
	 * */
	private int offset = 0;
	private String client;
	private boolean isMoreListAvailable;
	private String sortType;
	
	/**
	 * A null bundle leaves client null, so loadInBackground would fail on its first comparison;
	 * callers must pass a bundle with client_class.
	 */
	public BbsDefaultAsyncTaskLoader(Bundle bundle, Context context, Handler handler) {
		super(context);
		this.context = context;
		this.exceptionHandler = handler;
		
		if(bundle != null) {
			offset = bundle.getInt("offset", 0);
			client = bundle.getString("client_class");
			sortType = bundle.getString(Config.PopupEventMoaSortType.class.getSimpleName());
		}
	}
	
	@Override
	public List<BbsItem> loadInBackground() {
		String response;
		Network network = new Network(context);
		UtilJson util = new UtilJson<>().setExceptionHandler(exceptionHandler); /* Set exception handler */
		
		/* differentiate client by constance */
		if(client.equals(NoticeActivity.class.getSimpleName())) {
			
			// Page size is 25 rows starting at offset; offset is the number of rows already shown.
			response = network.requestNoticeInfo(offset, 25);
			
			NoticeInfoData result = (NoticeInfoData) util.fromJson(response, NoticeInfoData.class);
			
			if(result != null) {
				
				/* A full page (25 rows) means more items may follow */
				isMoreListAvailable = result.getBbsItems().size() > 24 ? true : false;
				
				return result.getBbsItems();
			}
			
		} else if (client.equals(Config.EventMoa.EVENT_RESULT.name())) {
			
			response = network.requestEventResultInfo(offset, 25, sortType);
			
			EventResultInfoData result = (EventResultInfoData) util.fromJson(response, EventResultInfoData.class);
			
			if(result != null) {
				
				/* A full page (25 rows) means more items may follow */
				isMoreListAvailable = result.getBbsItems().size() > 24 ? true : false;
				
				return result.getBbsItems();
			}
		}
			
		// Null is returned when the client matches neither branch or the JSON could not be parsed;
		// isMoreListAvailable then keeps its previous value.
		return null;
	}

	/**
	 * Only meaningful after loadInBackground has returned a non-null list.
	 */
	public boolean isMoreListAvailable() {
		return isMoreListAvailable;
	}
}
