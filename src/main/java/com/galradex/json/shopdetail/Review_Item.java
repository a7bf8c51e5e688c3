/*
 * Holds one review as a flat bean: author and device identifiers, photo host, path and file,
 * rating, text, like data, shop fields and reply-position fields, plus three child lists of
 * Review_Comment_List, ReviewImageItem and Review_Mov_List entries. My_review wraps one of these.
 * Nothing is computed; each accessor reads or writes exactly one field.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;
import java.util.List;

public class Review_Item implements Serializable {

	/**
	 * A String here, while the image and video items hold the same-named value as an int; comment
	 * rows keep it as a String too.
	 */
	private String         Shop_Review_Seq;
	private String         Dvc_Id;
	private String         Photo_Path;
	private String         Photo_File;
	private String         Status_Cd;
	private String         Email;
	private String         Photo_Host;
	private String         Reg_Id;
	private String         Reg_Dt;
	private int            Star_Pnt;
	private String         Mem_Auth_Cd;
	private String         Like_Yn;
	private String         Nick_Nm;
	private String         Review_Cont;
	private int            Like_Cnt;
	private String         Review_Trace;
	/**
	 * The field shares its name with its element type; in expressions the name resolves to the
	 * field, in type positions to the class.
	 */
	private List<Review_Comment_List>   Review_Comment_List;
	private List<ReviewImageItem> Review_Img_List;	
	private List<Review_Mov_List> Review_Mov_List;
						  
	private String         Shop_No;
	private String         Shop_Nm;
	
	/**
	 * Depth is text while Parents_seq is an int, so comparing depth with numbers needs a
	 * conversion; Parents_seq reads 0 when never set.
	 */
	private String         Depth;	
	private int            Parents_seq;
	/**
	 * Ceo_Reg_Yn, like Like_Yn and Status_Chg_Req_Yn, is a String flag; nothing here limits the
	 * values it may hold.
	 */
	private String         Ceo_Reg_Yn;
	private String         Ord_Method_Cd;
	private String         Status_Chg_Req_Yn;


	public String getStatus_Chg_Req_Yn() {
		return Status_Chg_Req_Yn;
	}
	public void setStatus_Chg_Req_Yn(String status_Chg_Req_Yn) {
		Status_Chg_Req_Yn = status_Chg_Req_Yn;
	}


	public String getDepth() {
		return Depth;
	}
	public void setDepth(String depth) {
		Depth = depth;
	}
	public int getParents_seq() {
		return Parents_seq;
	}
	public void setParents_seq(int parents_seq) {
		Parents_seq = parents_seq;
	}
	public String getCeo_Reg_Yn() {
		return Ceo_Reg_Yn;
	}
	public void setCeo_Reg_Yn(String ceo_Reg_Yn) {
		Ceo_Reg_Yn = ceo_Reg_Yn;
	}
	public String getShop_No() {
		return Shop_No;
	}
	public void setShop_No(String shop_No) {
		Shop_No = shop_No;
	}
	public String getShop_Nm() {
		return Shop_Nm;
	}
	public void setShop_Nm(String shop_Nm) {
		Shop_Nm = shop_Nm;
	}
	/**
	 * Writes the same field as setRev below; either setter replaces the whole list reference.
	 */
	public void setReview_Comment_List(
			List<Review_Comment_List> review_Comment_List) {
		Review_Comment_List = review_Comment_List;
	}
				
	
	public String getShop_Review_Seq() {
		return Shop_Review_Seq;
	}
	
	public String getDvc_Id() {
		return Dvc_Id;
	}
	
	public String getPhoto_Path() {
		return Photo_Path;
	}
	
	public String getPhoto_File() {
		return Photo_File;
	}
	
	public String getStatus_Cd() {
		return Status_Cd;
	}
	
	public String getEmail() {
		return Email;
	}
	
	public String getPhoto_Host() {
		return Photo_Host;
	}
	
	public String getReg_Id() {
		return Reg_Id;
	}
	
	public String getReg_Dt() {
		return Reg_Dt;
	}
	
	public int getStar_Pnt() {
		return Star_Pnt;
	}

	public String getMem_Auth_Cd() {
		return Mem_Auth_Cd;
	}
	
	public String getLike_Yn() {
		return Like_Yn;
	}
	
	public String getNick_Nm() {
		return Nick_Nm;
	}
	
	public String getReview_Cont() {
		return Review_Cont;
	}
	
	public int getLike_Cnt() {
		return Like_Cnt;
	}

	public String getReview_Trace() {
		return Review_Trace;
	}

	

	
	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this item; the
	 * result is null unless a list was assigned.
	 */
	public List<Review_Comment_List> getReview_Comment_List() {
		return Review_Comment_List;
	}
	
	/**
	 * Also returns the live list rather than a copy; getReview_Mov_List below behaves the same
	 * way.
	 */
	public List<ReviewImageItem> getReview_Img_List() {
		return Review_Img_List;
	}

	public List<Review_Mov_List> getReview_Mov_List() {
		return Review_Mov_List;
	}

	public void setShop_Review_Seq(String Shop_Review_Seq) {
		this.Shop_Review_Seq = Shop_Review_Seq;
	}
	
	public void setDvc_Id(String Dvc_Id) {
		this.Dvc_Id = Dvc_Id;
	}
	
	public void setPhoto_Path(String Photo_Path) {
		this.Photo_Path = Photo_Path;
	}
	
	public void setPhoto_File(String Photo_File) {
		this.Photo_File = Photo_File;
	}
	
	public void setStatus_Cd(String Status_Cd) {
		this.Status_Cd = Status_Cd;
	}
	
	public void setEmail(String Email) {
		this.Email = Email;
	}
	
	public void setPhoto_Host(String Photo_Host) {
		this.Photo_Host = Photo_Host;
	}
	
	public void setReg_Id(String Reg_Id) {
		this.Reg_Id = Reg_Id;
	}
	
	public void setReg_Dt(String Reg_Dt) {
		this.Reg_Dt = Reg_Dt;
	}
	
	/**
	 * No range check: any int is stored as the rating.
	 */
	public void setStar_Pnt(int Star_Pnt) {
		this.Star_Pnt = Star_Pnt;
	}
	
	public void setMem_Auth_Cd(String Mem_Auth_Cd) {
		this.Mem_Auth_Cd = Mem_Auth_Cd;
	}
	
	public void setLike_Yn(String Like_Yn) {
		this.Like_Yn = Like_Yn;
	}
	
	public void setNick_Nm(String Nick_Nm) {
		this.Nick_Nm = Nick_Nm;
	}
	
	public void setReview_Cont(String Review_Cont) {
		this.Review_Cont = Review_Cont;
	}
	
	/**
	 * Stored exactly as given, negative values included.
	 */
	public void setLike_Cnt(int Like_Cnt) {
		this.Like_Cnt = Like_Cnt;
	}
	
	public void setReview_Trace(String Review_Trace) {
		this.Review_Trace= Review_Trace;
	}

	
	
	
	/**
	 * Second setter for Review_Comment_List, identical in effect to setReview_Comment_List.
	 */
	public void setRev(List<Review_Comment_List> Review_Comment_List) {
		this.Review_Comment_List = Review_Comment_List;
	}
	
	public void setReview_Img_List(List<ReviewImageItem> Review_Img_List) {
		this.Review_Img_List = Review_Img_List;
	}
	
	/**
	 * Stores the caller's list reference, so later edits to that list show through this item.
	 */
	public void setReview_Mov_List(List<Review_Mov_List> Review_Mov_List) {
		this.Review_Mov_List = Review_Mov_List;
	}


	public String getOrd_Method_Cd() {
		return Ord_Method_Cd;
	}
	public void setOrd_Method_Cd(String ord_Method_Cd) {
		Ord_Method_Cd = ord_Method_Cd;
	}


}
