/*
 * Pairs a count with a single Review_Item; both are plain get/set fields with no checks.
 */
package com.galradex.json.shopdetail;

public class My_review {
	private int Cnt;
	private Review_Item Review;
	public int getCnt() {
		return Cnt;
	}


	public void setCnt(int cnt) {
		Cnt = cnt;
	}


	public Review_Item getReview() {
		return Review;
	}


	public void setReview(Review_Item review) {
		Review = review;
	}


}
