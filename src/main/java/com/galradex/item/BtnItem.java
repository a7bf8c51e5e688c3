/*
 * Pairs a button name with the btnEvent_cbf string, both set by the constructor.
 */
package com.galradex.item;

public class BtnItem {
	
	public String btnName = "";
	public String btnEvent_cbf = "";

	public BtnItem(String _btnName, String _btnEvent_cbf) {
		this.btnName = _btnName;
		this.btnEvent_cbf = _btnEvent_cbf;
	}
	
}
