/*
 * Advances download progress on the handler's thread: each message with what 1 adds 10000 to both
 * the progress bar and the popup's counter, then reposts notification 2 with the bar measured
 * against mSize.
 */
package com.galradex.etc;

import android.os.Handler;
import android.os.Message;

import com.renrinex.R;

class DownloadFileNotificationHandler extends Handler{
	private final CustPopup.createDownloadFilePopup popup;
	
	DownloadFileNotificationHandler(final CustPopup.createDownloadFilePopup popup) {
		this.popup = popup;
	}
	@Override
	public void handleMessage(Message msg){
		// Any message code other than 1 is ignored.
		switch(msg.what){
		case 1:
			popup.mProgressBar.incrementProgressBy(10000);
			popup.mProgress += 10000;
			popup.mNoti.contentView.setProgressBar(R.id.notiProgressBar, popup.mSize , popup.mProgress , false);
			popup.mNotiM.notify(2, popup.mNoti);
			break;
		}
	}
}
