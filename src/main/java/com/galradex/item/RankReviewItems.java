package com.galradex.item;

/**
 * Ranked review row; all values come from the constructor.
 */
public class RankReviewItems {
	 
	public int rank; //: 순위 리스트 순서
	public int shop_no; //: 맛집 번호 
	public String shop_name; //: 맛집 이름
	public String shop_addr; //; 맛집 주소
	public int shop_category; //; 맛집 카테고리 순번
	public double review_grade; //; 맛집 평균 평점
	public double shop_distance; //: 맛집 위치, 현재 위치로부터의 거리
	public int review_seq; //: 맛집 리뷰 번호 
	/**
	 * Kept as the date text it arrived as, not parsed.
	 */
	public String reg_date; //; 맛집 리뷰 등록날짜 String 형태로 ( EX)"2014-04-17" )
	public String nickname; //: 리뷰 작성자 닉네임
	public String user_id; //: 리뷰 작성자 아이디
	public String user_auth_cd;
	public String user_image_url;
	public String ord_Method_Cd;
	public double review_starpnt; // 리뷰 등급 
	public String review_contents; //: 리뷰 내용
	public int review_cnt; //: 리뷰 카운트
	public String reviewimage_url; //: 딸린 이미지 경로
	public String reviewimage_key; // 이미지 키
	/**
	 * Image keys and paths as parallel arrays; an index in one is meant to match the same index in
	 * the other.
	 */
	public String[] reviewimage_keylist;
	public String[] reviewimage_pathlist;
	public int like_cnt; //: 리뷰 좋아요 개수
	public boolean like_Yn; //: 평가 리뷰 좋아요 여부
	public int	reviewTrace; // 예정자료 체크
	public String Ceo_Review_Cont;		// 사장님 리뷰 내용
	public int Ceo_Review_Cnt;			// 사장님 리뷰 수
	public int reviewStatus;        // 리뷰 내용 상태
	public String userDvcId;        // 리뷰 작성자 기기 아이디
	


	/**
	 * Twenty-eight positional arguments; many share a type, so a swapped pair compiles without
	 * error.
	 */
	public RankReviewItems(int _rank, 
						   int _shop_no,
						   String _shop_name,
						   String _shop_addr,
						   int _shop_category,
						   double _review_grade,
						   double _shop_distance,
						   int _review_seq, 
						   String _reg_date,
						   String _nickname,
						   String _user_id,
						   String _user_auth_cd,
						   String _user_image_url,
						   String _ord_Method_Cd,
						   double _review_startpnt,
						   String _review_contents,
						   int _review_cnt, 
						   String _reviewimage_url,
						   String _reviewimage_keys,
						   String[] _reviewimage_keylist,
						   String[] _reviewimage_pathlist,
						   int _like_cnt,
						   boolean _like_Yn,
						   int _reviewTrace,
						   String Ceo_Review_Cont,
						   int Ceo_Review_Cnt,
							int reviewStatus,
							String userDvcId){


			rank = _rank;
			shop_no = _shop_no;
			shop_name = _shop_name;
			shop_addr	= _shop_addr;
			shop_category = _shop_category;
			review_grade = _review_grade;
			shop_distance = _shop_distance;
			review_seq = _review_seq;
			reg_date = _reg_date;
			nickname = _nickname;
			user_id = _user_id;
			user_auth_cd = _user_auth_cd;
			user_image_url = _user_image_url;
			ord_Method_Cd = _ord_Method_Cd;
			// Reads the parameter spelled _review_startpnt into review_starpnt.
			review_starpnt = _review_startpnt;
			review_contents = _review_contents;
			review_cnt = _review_cnt; 
			reviewimage_url = _reviewimage_url;
			reviewimage_key = _reviewimage_keys;
			reviewimage_keylist = _reviewimage_keylist;
			reviewimage_pathlist = _reviewimage_pathlist;
			like_cnt = _like_cnt;
			like_Yn = _like_Yn;
			reviewTrace = _reviewTrace;
			this.Ceo_Review_Cont = Ceo_Review_Cont;
			this.Ceo_Review_Cnt = Ceo_Review_Cnt;
			this.reviewStatus = reviewStatus;
        this.userDvcId = userDvcId;
		}

}
