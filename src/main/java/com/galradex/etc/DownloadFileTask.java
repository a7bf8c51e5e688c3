/*
 * Downloads the popup's file on a background thread and copies it byte by byte into a local file
 * named after the last URL segment. After every 10000 bytes it posts a message to the popup's
 * handler. The download notification is shown once the content length is known. The dialog and
 * notification 2 are always closed when the transfer ends, and when no IOException occurred it
 * opens the file with a package-archive view intent.
 */
package com.galradex.etc;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.galradex.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadFileTask implements Runnable{	
	private final CustPopup.createDownloadFilePopup popup;
	
	DownloadFileTask(final CustPopup.createDownloadFilePopup popup) {
		this.popup = popup;
	}
	@Override
	public void run() {
		URL myFileUrl = null;
		try {
			myFileUrl =  new URL(popup.mFileUrl);
		} catch (MalformedURLException e) {
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			int Loading = 0;
			// getContentLength returns -1 when the server sends no length, and that value becomes
			// the progress bar maximum as is.
			popup.mSize = conn.getContentLength();
			popup.mProgressBar.setMax(popup.mSize);
			// The name keeps its leading slash, e.g. .../app.apk gives /app.apk, which is appended
			// directly to the storage path.
			popup.mFileName = popup.mFileUrl.substring(popup.mFileUrl.lastIndexOf( "/" ));
			Util.QLog(android.util.Log.VERBOSE , "FileName : " + popup.mFileName);

			popup.downloadNotification();
			String mPath = "sdcard"+popup.mFileName;

			File f = new File(mPath);
			// The copy runs when the file is new or already exists as a regular file, and
			// FileOutputStream overwrites an existing file.
			if ( f.createNewFile() || f.isFile() ) {
				FileOutputStream fos = new FileOutputStream(mPath);
				while(true){
					int data = is.read();
					if(data == -1){
						break;  
					} else {
						Loading++;
						// Example: after 30000 bytes three messages have gone out, each moving the
						// bar by 10000 in DownloadFileNotificationHandler.
						if ( Loading%10000 == 0 ) {
							popup.handler.sendEmptyMessage(1);
						}
					}
					fos.write(data);
				}  
				fos.close();
			}
		} catch (IOException e) {
			// On an I/O failure the finally block still closes the dialog and the notification,
			// but the install intent is skipped.
			return;
		}finally {
			popup.mDialog.dismiss();
			popup.mNotiM.cancel(2);
		}
		File apkFile = new File(Environment.getExternalStorageDirectory()+popup.mFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive"); 
		popup.mContext.startActivity(intent);
	}
}
