/*
 * A board post or comment that can be passed between Android components as a Parcelable; it
 * carries the author, text, images, linked review, like state and video fields. The full
 * constructor fills every field. writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds an object by reading that same order back into an instance made by the empty
 * constructor. A field added later must be written and read at the same position in both methods,
 * or every later value lands in the wrong field.
 */
package com.galradex.item;

import android.os.Parcel;
import android.os.Parcelable;

public class BoardItem implements Parcelable {
	public String i_key = ""; // 키
	public int i_depth = 0;	// 원댓:0 대댓:1~
	public int i_parnetK = 0;	// 부모키
	public String s_id	= "";	// 회원 ID
	public String s_nickName = ""; // 회원 닉네임
	public String s_content = ""; // 내용
	public String s_dateReg = ""; // 등록일자
	public String s_level = ""; // 회원 레벨
	public String s_img_keys = ""; // 이미지 key 리스트
	public String[] s_img_url; // 이미지 url 리스트

	public int i_grade = 0; // 등급
	
	public String s_userPic = ""; // 회원 사진

	public String i_rkey = ""; // 리뷰 주키
	public String s_rtitle = ""; // 상 게 명
	public String s_raddress = ""; // 위 치

	public int i_reviewtrace = 0; // 예정자료 체크

	// 좋아요 여부
	public int Like_Count = 0;
	public String LikeYn = "";
	public boolean Like_BlindYn = false;	// 블라인드 여부

	public String mov_key = "";			// 동영상 고유키
	public String mov_id = "";			// 동영상 아이디
	public String mov_url	= "";		// 동영상url
	public String mov_stat = "";		// 동영상 유무

	public int reviewStatus = 0; // 리뷰 내용 상태

	/**
	 * CREATOR uses this constructor and then overwrites every field from the parcel, so the ""
	 * defaults here do not survive unmarshalling.
	 */
	public BoardItem(){
		super();
	}

	public BoardItem(String key
			, int depth
			, int pkey
			, String id
			, String nick
			, String con
			, String date
			, String level
			, String img_keys
			, String[] img_urls
			, int grade
			, String userPic
			, String rKey
			, String rtitle
			, String raddress
			, int reviewTrace		// 예정자료 체크
			, int LikeCount			// 좋아요 개수
			, String likeYn			// 좋아요 여부
			, boolean BlindYn			// 블라인드 여부
			, String key_id			// 동영상 키
			, String in_id			// 동영상 아이디
			, String surl				// 동영상 주소
			, String uYn				// 동영상 유무
			, int reviewStatus				// 리뷰 내용 상태
			){
		super();
		i_key = key;
		i_depth = depth;
		i_parnetK = pkey;
		s_id = id;
		s_nickName = nick;
		s_content = con;
		s_dateReg = date;
		s_level = level;
		s_img_keys = img_keys;
		s_img_url = img_urls;
		i_grade = grade;
		s_userPic = userPic;
		i_rkey = rKey;
		
		s_rtitle = rtitle;
		s_raddress = raddress;
		i_reviewtrace = reviewTrace;
		
		Like_Count = LikeCount;
		LikeYn = likeYn;
		Like_BlindYn = BlindYn;
		
		mov_key = key_id;
		mov_id = in_id;
		mov_url= surl;
		mov_stat = uYn;
		this.reviewStatus = reviewStatus ;
		
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(i_key);
		dest.writeInt(i_depth);
		dest.writeInt(i_parnetK);
		dest.writeString(s_id);
		dest.writeString(s_nickName);
		dest.writeString(s_content);
		dest.writeString(s_dateReg);
		dest.writeString(s_level);
		dest.writeString(s_img_keys);
		// The image URL array is written together with its length, so createStringArray below can
		// rebuild it at any size.
		dest.writeStringArray(s_img_url);
		dest.writeInt(i_grade);
		dest.writeString(s_userPic);
		
		dest.writeString(i_rkey);
		dest.writeString(s_rtitle);
		dest.writeString(s_raddress);
		
		dest.writeInt(i_reviewtrace);
		
		// LikeYn is written before Like_Count, the reverse of the constructor's parameter order,
		// and createFromParcel reads them in this same order.
		dest.writeString(LikeYn);
		dest.writeInt(Like_Count);
		// The blindness flag is written as 1 or 0 and read back as "not 0", so true becomes 1 and
		// returns as true.
		dest.writeInt(Like_BlindYn ? 1 : 0);
		
		dest.writeString(mov_key);
		dest.writeString(mov_id);
		dest.writeString(mov_url);
		dest.writeString(mov_stat);
		
		dest.writeInt(reviewStatus);

	}

	public	static	final	Parcelable.Creator<BoardItem> CREATOR = new Parcelable.Creator<BoardItem>() {

		@Override
		public BoardItem createFromParcel(Parcel source) {
			BoardItem obj = new BoardItem();
			obj.i_key = source.readString();
			obj.i_depth = source.readInt();
			obj.i_parnetK = source.readInt();
			obj.s_id = source.readString();
			obj.s_nickName = source.readString();
			obj.s_content = source.readString();
			obj.s_dateReg = source.readString();
			obj.s_level = source.readString();
			obj.s_img_keys = source.readString();
			obj.s_img_url = source.createStringArray();
			obj.i_grade = source.readInt();
			obj.s_userPic = source.readString();
			
			obj.i_rkey = source.readString();
			obj.s_rtitle = source.readString();
			obj.s_raddress = source.readString();

			obj.i_reviewtrace = source.readInt();

			obj.LikeYn = source.readString();
			obj.Like_Count = source.readInt();
			obj.Like_BlindYn = source.readInt() != 0;
			
			obj.mov_key = source.readString();
			obj.mov_id = source.readString();
			obj.mov_url = source.readString();
			obj.mov_stat = source.readString();

			obj.reviewStatus = source.readInt();

			return obj;
		}
		@Override
		public	BoardItem[]	newArray(int	size)	{
			return	new	BoardItem[size];
		}
	};

}
