/*
 * One notification entry with an index, a sequence, a title, a message, a link, a date and a read
 * flag. The short constructor makes a new unread entry dated today. The full constructor restores
 * a stored entry with its baseId, date and read flag exactly as given.
 */
package com.galradex.item;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MenuAlarmItem {

    private int baseId;			// 알림 인덱스
	private int seq; // 알림 sequence(고유 seq)
	private String title; // 알림 제목
	private String msg; // 알림 내용
	private String url; // 링크 주소
	private String dateReg; // 알림 날짜
	private String rcptYn; // 읽음,안읽음

	/**
	 * baseId stays 0 here until setBaseId assigns it, and rcptYn starts as "N".
	 */
	public MenuAlarmItem(int seq, String title, String msg, String url){
		this.seq = seq;
		this.title = title;
		this.msg = msg;
		this.url = url;
		this.rcptYn = "N";

		// dateReg becomes a ten-character year-month-day text with dashes, taken from the device
		// clock at construction in the default time zone.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		this.dateReg = sdfDate.format(now);
	}
	
	public MenuAlarmItem(int baseId, int seq, String title, String msg, String url, String dateReg, String rcptYn){
		this.baseId = baseId;
		this.seq = seq;
		this.title = title;
		this.msg = msg;
		this.url = url;
		this.dateReg = dateReg;
		this.rcptYn = rcptYn;
	}

	public int getBaseId() {
		return baseId;
	}

	public void setBaseId(int baseId) {
		this.baseId = baseId;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDateReg() {
		return dateReg;
	}

	public void setDateReg(String dateReg) {
		this.dateReg = dateReg;
	}

	public String getRcptYn() {
		return rcptYn;
	}

	public void setRcptYn(String rcptYn) {
		this.rcptYn = rcptYn;
	}

}
