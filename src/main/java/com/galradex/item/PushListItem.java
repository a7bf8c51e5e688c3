/*
 * One row of the push list: an integer key, a title, a registration date, a landing URL and a
 * read-flag string, all set by the constructor.
 */
package com.galradex.item;

public class PushListItem {

	public int i_key = 0;
	public String s_title = "";
	public String s_dateReg = "";
	public String s_landUrl = "";
	public String s_rcptYn = "";
	
	public PushListItem(int key, String title, String date, String url, String rcptYn) {
		this.i_key = key;
		this.s_title = title;
		this.s_dateReg = date;
		this.s_landUrl = url;
		this.s_rcptYn = rcptYn;
	}

}
