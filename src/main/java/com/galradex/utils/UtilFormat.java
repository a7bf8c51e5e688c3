/*
 * Formats values as display strings: amounts with thousands separators, doubles to a set number of
 * decimals, string arrays joined by a delimiter, and phone numbers split with dashes by prefix.
 * Every method is static and keeps no state.
 */
package com.galradex.utils;

import java.text.DecimalFormat;

public class UtilFormat {


	/**
	 * 금액 형식 0,000 으로 리턴.
	 * @param pay
	 * @return
	 */
	public static String returnAmountFormat(Object pay) {

		double pt;
		// Both branches parse text, so a null pay (valueOf gives "null") or a non-numeric value
		// throws NumberFormatException.
		if(pay instanceof String){
			pt = Double.parseDouble((String) pay);
		}else{
			pt = Double.parseDouble(String.valueOf(pay));
		}

		// The pattern rounds to a whole number using DecimalFormat's default HALF_EVEN: 1234.5
		// gives "1,234".
		DecimalFormat df = new DecimalFormat("#,##0");
		String dd = df.format(pt);
		return dd;

	}

	public static String returnDecimalPointCut(int positionalNumber, double decimalNumber ) {

		String format = "%." +positionalNumber +"f";
		return String.format(format, decimalNumber);
	}

	//배열을 문자열로 합치기
	public static String joinStrings(String[] strArr, String delimiter) {
		String result = "";
		for(int i = 0; i < strArr.length; i++) {
			if(i != 0) {
				result += delimiter;
			}
			String str = strArr[i];
			result += str ;
		}
		return result;
	}


	public static String alignPhoneNumber(String telNo)
	{		
		telNo = telNo.replaceAll("-", "");
		String fir="", sec="", third="";
		String resString;
		
		
		// 서울(02)처럼 일관되지 않는 전화번호에 대해 길이를 맞추기 위해 '#' 추가 처리
		int strSize = telNo.length();
		
		// Short numbers are padded with '#' to 10 characters so the prefix substrings cannot run
		// past the end. Example: "15881234" becomes "15881234##", so fir is "1588" and sec is
		// "1234", giving "1588-1234".
		if(strSize < 10)
		{
			for(int i = 0; i < 10-strSize; i++)
			{
				telNo = telNo+"#";
			}
		}
		
	   
		if(telNo.substring(0,2).equalsIgnoreCase("01")){    // 핸드폰
			fir = telNo.substring(0,3);			
		}
		else if(telNo.substring(0,2).equalsIgnoreCase("02")){  // 특수(서울)
			fir = telNo.substring(0,2);
		}
		else if(telNo.substring(0,1).equalsIgnoreCase("0")){  // 이외 지역
			fir =telNo.substring(0,3);
		}
		else{
			fir = telNo.substring(0,4); 
		}
		
		telNo = telNo.replaceAll("#", "");
		fir = fir.replace("#", "");
		
		if(telNo.length() > fir.length()){
			sec = telNo.substring(fir.length(), telNo.length());
		}
		
		// Only a remainder longer than 4 is split, keeping its last 4 digits: "0212345678" gives
		// "02-1234-5678".
		if(sec.length() > 4){			
			third = sec.substring(sec.length()-4);
			sec = sec.substring(0, sec.length()-4);		
		}
		
		resString = fir;
		
		if(sec.length() > 0){
			resString += "-"+ sec;
		}
		
		if(third.length() > 0){
			resString += "-" +third;
		}
		
		
		
		return resString;
	}
	
	

}
