package com.galradex.item;

/**
 * Row in the ranked review image list.
 */
public class RankImageItems {

	public int shop_no; //: 맛집 번호
	public String shop_name = ""; //: 맛집 메뉴
	
	public int shop_review_seq; //: 맛집 리뷰 번호 
	public String shop_regDate = ""; // 맛집 리뷰 등록날짜
	 
	public String nickname = ""; // 리뷰 작성자 닉네임
	
	public int reviewimage_seq; //: 딸린 이미지 번호
	public String reviewimage_url = ""; //: 딸린 이미지 경로
	 
	public int like_no; //: 리뷰 좋아요 개수
	public boolean like_whether = false; //: 평가 리뷰 좋아요 여부
	 
	public int rank; //: 순위 리스트 순서
	
	public String address = ""; // 주소
	public float distance = 0; // 거리

	// 세로길이 넓이기
	private int sizeUpHeight; // 늘린 리스트 높이
	private boolean isSizeUpMode; // 높이 늘리기 적용 여부

	public int getSizeUpHeight() {
		return sizeUpHeight;
	}

	public void setSizeUpHeight(int sizeUpHeight) {
		this.sizeUpHeight = sizeUpHeight;
	}

	public boolean isSizeUpMode() {
		return isSizeUpMode;
	}

	public void setSizeUpMode(boolean isSizeUpMode) {
		this.isSizeUpMode = isSizeUpMode;
	}

	/**
	 * Every new row starts with size-up mode on and a height of 0 until setSizeUpHeight is called.
	 */
	public RankImageItems(int _rank,
						  int _shop_no,
						  String _shop_name,
						  int _shop_review_seq,
						  String _shop_regDate,
						  String _nickname,
						  int _reviewimage_seq, 
						  String _reviewimage_url,
						  int _like_no,
						  boolean _like_whether,
						  String _address,
						  float _distance){
		rank = _rank;
		shop_no = _shop_no;
		shop_name = _shop_name;
		shop_review_seq = _shop_review_seq;
		shop_regDate = _shop_regDate;
		nickname = _nickname;
		reviewimage_seq = _reviewimage_seq;
		reviewimage_url = _reviewimage_url;
		like_no = _like_no;
		like_whether = _like_whether;

		isSizeUpMode = true;
		address = _address;
		distance = _distance;
	}
}
