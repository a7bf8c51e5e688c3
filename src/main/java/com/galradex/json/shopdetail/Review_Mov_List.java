/*
 * Holds one video attached to a review: owning review sequence, the video's own sequence, a URL
 * pair, a thumbnail host, path and file triple, a separate video path and file, a status code and
 * like data. Review_Item keeps a list of these. Each member is a bare getter or setter with no
 * checks or derived values.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;

public class Review_Mov_List implements Serializable {
	/**
	 * An int, unlike the String Shop_Review_Seq in Review_Item, so joining the two needs a
	 * conversion.
	 */
	private int    Shop_Review_Seq;
	private String Review_Mov_Seq;
	/**
	 * Host_Url_YouTube and Review_Mov_Url are separate strings; nothing here combines them into a
	 * full address.
	 */
	private String Host_Url_YouTube;
	private String Review_Mov_Url;
	/**
	 * Thumbnail image location, kept apart from the video file's own path and file below.
	 */
	private String Review_Mov_Img_Host;
	private String Review_Mov_Img_Path;
	private String Review_Mov_Img_File;
	private String Review_Mov_Path;
	private String Review_Mov_File;
	/**
	 * Status held as free text; no set of allowed values is enforced.
	 */
	private String Review_Mov_Status_Cd;
	private int    Like_Cnt;
	/**
	 * Like flag as text; defaults to null.
	 */
	private String Like_Yn;
				
	
	public int getShop_Review_Seq() {
		return Shop_Review_Seq;
	}
	public void setShop_Review_Seq(int shop_Review_Seq) {
		Shop_Review_Seq = shop_Review_Seq;
	}
	public String getReview_Mov_Seq() {
		return Review_Mov_Seq;
	}
	public void setReview_Mov_Seq(String review_Mov_Seq) {
		Review_Mov_Seq = review_Mov_Seq;
	}
	public String getHost_Url_YouTube() {
		return Host_Url_YouTube;
	}
	public void setHost_Url_YouTube(String host_Url_YouTube) {
		Host_Url_YouTube = host_Url_YouTube;
	}
	public String getReview_Mov_Url() {
		return Review_Mov_Url;
	}
	public void setReview_Mov_Url(String review_Mov_Url) {
		Review_Mov_Url = review_Mov_Url;
	}
	public String getReview_Mov_Img_Host() {
		return Review_Mov_Img_Host;
	}
	public void setReview_Mov_Img_Host(String review_Mov_Img_Host) {
		Review_Mov_Img_Host = review_Mov_Img_Host;
	}
	public String getReview_Mov_Img_Path() {
		return Review_Mov_Img_Path;
	}
	public void setReview_Mov_Img_Path(String review_Mov_Img_Path) {
		Review_Mov_Img_Path = review_Mov_Img_Path;
	}
	public String getReview_Mov_Img_File() {
		return Review_Mov_Img_File;
	}
	public void setReview_Mov_Img_File(String review_Mov_Img_File) {
		Review_Mov_Img_File = review_Mov_Img_File;
	}
	public String getReview_Mov_Path() {
		return Review_Mov_Path;
	}
	public void setReview_Mov_Path(String review_Mov_Path) {
		Review_Mov_Path = review_Mov_Path;
	}
	public String getReview_Mov_File() {
		return Review_Mov_File;
	}
	public void setReview_Mov_File(String review_Mov_File) {
		Review_Mov_File = review_Mov_File;
	}
	public String getReview_Mov_Status_Cd() {
		return Review_Mov_Status_Cd;
	}
	public void setReview_Mov_Status_Cd(String review_Mov_Status_Cd) {
		Review_Mov_Status_Cd = review_Mov_Status_Cd;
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
