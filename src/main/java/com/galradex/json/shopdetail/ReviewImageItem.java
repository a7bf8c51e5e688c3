/*
 * Holds one image attached to a review: the owning review's sequence, the image's own sequence, a
 * host, path and file triple, a status code and like data. Review_Item keeps a list of these.
 * Every member is a plain accessor pair with no validation or derived value.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;

public class ReviewImageItem implements Serializable {
	/**
	 * An int here, whereas Review_Item stores its Shop_Review_Seq as a String, so matching an
	 * image to its review needs a conversion.
	 */
	private int    Shop_Review_Seq;
	private String Review_Img_Seq;
	private String Review_Img_Host;
	private String Review_Img_Path;
	private String Review_Img_File;
	private String Status_Cd;
	private int    Like_Cnt;
	/**
	 * Kept as a String rather than a boolean; nothing here checks its value, and it stays null
	 * until set.
	 */
	private String Like_Yn;
		
	public int getShop_Review_Seq() {
		return Shop_Review_Seq;
	}
	public void setShop_Review_Seq(int shop_Review_Seq) {
		Shop_Review_Seq = shop_Review_Seq;
	}
	public String getReview_Img_Seq() {
		return Review_Img_Seq;
	}
	public void setReview_Img_Seq(String review_Img_Seq) {
		Review_Img_Seq = review_Img_Seq;
	}
	public String getReview_Img_Host() {
		return Review_Img_Host;
	}
	public void setReview_Img_Host(String review_Img_Host) {
		Review_Img_Host = review_Img_Host;
	}
	public String getReview_Img_Path() {
		return Review_Img_Path;
	}
	public void setReview_Img_Path(String review_Img_Path) {
		Review_Img_Path = review_Img_Path;
	}
	public String getReview_Img_File() {
		return Review_Img_File;
	}
	public void setReview_Img_File(String review_Img_File) {
		Review_Img_File = review_Img_File;
	}
	public String getStatus_Cd() {
		return Status_Cd;
	}
	public void setStatus_Cd(String status_Cd) {
		Status_Cd = status_Cd;
	}
	public int getLike_Cnt() {
		return Like_Cnt;
	}
	public void setLike_Cnt(int like_Cnt) {
		Like_Cnt = like_Cnt;
	}
	public String getLike_Yn() {
		return Like_Yn;
	}
	public void setLike_Yn(String like_Yn) {
		Like_Yn = like_Yn;
	}


}
