package com.galradex.banner;

/**
 * 용도: BannerData Item 정보
 */
public class BannerData {

	public String Code; 	// 배너 코드
	public String Title; 	// 배너 이름
	public String Type; 	// 배너 종류
	public String Value; 	// 랜딩 페이지
	public String ImgUrl; 	// 노출 이미지
	public int Time; 		// 롤링 시간
	public int Order; 		// 배너순서
	/**
	 * Start and end days are kept as strings; no parsing happens here.
	 */
	public String DayStart;
	public String DayEnd;
	public String AddrCode1; // 지역 코드 1
	public String AddrCode2; // 지역 코드 2
	public String AddrCode3; // 지역 코드 3
	
	
	/**
	 * The second parameter is the rolling time in seconds and is stored in Time.
	 */
	public BannerData(String code, String title, String type, String value, String imgUrl, int second, int order, String dayStart, String dayEnd, String addr1, String addr2, String addr3) {
		Code = code;
		Title = title;
		Type = type;
		Value = value;
		ImgUrl = imgUrl;
		Time = second;
		Order = order;
		DayStart = dayStart;
		DayEnd = dayEnd;
		AddrCode1 = addr1;
		AddrCode2 = addr2;
		AddrCode3 = addr3;
	}
}
