/*
 * Holds four event values, which setKontEvent reads as st1, st2, st3 and n in the order first,
 * second, third, n; only the constructor sets the fields.
 */
package com.galradex.analytics.kontagent;

public class MainCategoryButtonFromServer {
	private String first;
	private String second;
	private String third;
	private String n;
	
	public MainCategoryButtonFromServer(String first, String second,String third, String n){
		this.first = first;
		this.second = second;
		this.third = third;
		this.n = n;
	}
	
	public String getFirst() {
		return first;
	}
	public String getSecond() {
		return second;
	}
	public String getThird() {
		return third;
	}
	public String getN() {
		return n;
	}
}
