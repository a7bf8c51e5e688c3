package com.galradex.item;

/**
 * Ranked shop row with its total score and the parts it is built from.
 */
public class RankShopItems {
	
	public int rank; //; 순위 리스트 순서
	public int shop_no; // 맛집 번호 
	public String shop_name; //: 맛집 이름
	public String shop_addr; //; 맛집 주소
	public double shop_distance; //: 맛집 위치, 현재 위치로부터의 거리
	public double score; //: 맛집 점수
	public double score_star_point; //: 맛집 평균평점
	public double score_review; //: 맛집 리뷰점수
	public double score_call; //: 맛집 전화점수
	public double score_recall; //: 맛집 재배달점수
	public double score_valid_call; //: 맛집 실전화점수 
	public int category_no; //: 카테고리 번호
	
	/**
	 * Seven double arguments follow each other, so order errors compile silently.
	 */
	public RankShopItems(int _rank,
						 int _shop_no,
						 String _shop_name,
						 String _shop_addr,
						 double _shop_distance,
						 double _score,
						 double _score_star_point,
						 double _score_review,
						 double _score_call,
						 double _score_recall,
						 double _score_valid_call,
						 int _category_no){
		
		rank = _rank;
		shop_no = _shop_no;
		shop_name = _shop_name;
		shop_addr	= _shop_addr;
		shop_distance = _shop_distance;
		score = _score;
		score_star_point = _score_star_point;
		score_review = _score_review;
		score_call = _score_call;
		score_recall = _score_recall;
		score_valid_call = _score_valid_call;
		category_no = _category_no;
		
	}

}
