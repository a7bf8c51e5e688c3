/*
 * One photo: its URI, a seq string, a local-file flag, and an optional name and decoded Bitmap.
 */
package com.galradex.item;

import android.graphics.Bitmap;

public class PhotoItem {

	public String imagName;

	public boolean isLocalFile;		// 로컬(카메라) 파일
	
	public String imageUri;
	public String seq;
	public Bitmap bitmap;
	
	public PhotoItem() {
	}
	
	public PhotoItem(String uri, String seq, boolean isFile) {
		this.seq = seq;
		this.imageUri = uri;
		this.isLocalFile = isFile;
	}
	
}
