package com.galradex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UtilDate {

	public static String convertTimeFormat(long times, String templates) {

		SimpleDateFormat formatter = new SimpleDateFormat(templates, Locale.KOREA);

		Date currentTime = new Date();
		currentTime.setTime(times);

		return formatter.format(currentTime);
	}

	/**
	 *
	 * 기능 : 7일 전 날짜를 기준으로 화요일 수를 이용해서 주차정보를 계산해서 보여준다.
	 *
	 * 해당 날짜까지 화요일이 속한 달의 주(week)를 표시
	 * 예)8월 2주
	 *
	 */
	public static String getCurrentWeekNo(){
		String weeknm = "";

		Calendar cal = Calendar.getInstance();

		// Counting starts from the date one week ago, not from today.
		cal.add(Calendar.DATE, -7);

		// 년.
		int year = cal.get(Calendar.YEAR);
		//월
		int month = cal.get(Calendar.MONTH);
		//일
		int day = cal.get(Calendar.DATE);
		int tuesdaycnt = 0;


		// The week number is the count of Tuesdays from day 1 up to that date. For example, a date
		// of the 15th in a month whose Tuesdays fall on the 4th and 11th gives "2주".
		for (int i = 1; i <= day; i++) {
			cal.set(year, month, i);
			int num = cal.get(cal.DAY_OF_WEEK);
			//1.일(1) 2.월(2) 3.화(3) 4.수(4) 5.목(5) 6.금(6) 7.토(7)
			if (num == 3) {
				tuesdaycnt++;
			}
		}

		// 해당 날짜까지 화요일이 없으면
		if(tuesdaycnt == 0){
			// 지난달로 처리..

			cal.add(Calendar.DATE, -7);		// 바로 이전 달로 설정

			// 지난달 년.
			year = cal.get(Calendar.YEAR);

			//지난달월
			month = cal.get(Calendar.MONTH);

			//지난달의 마지막날
			day = cal.getActualMaximum(Calendar.DATE);	// 해당 월 마지막 날짜


			for (int i = 1; i <= day; i++) {
				cal.set(year, month, i);
				int num = cal.get(cal.DAY_OF_WEEK);
				//1.일(1) 2.월(2) 3.화(3) 4.수(4) 5.목(5) 6.금(6) 7.토(7)
				if (num == 3) {
					tuesdaycnt++;
				}
			}
		}


		weeknm = year + "년 " + (month+1) + "월 " + tuesdaycnt + "주 ";

		return weeknm;
	}



	/**
	 * 기준시간과 현재 기기시간의 차이를 계산 한다.
	 * @param serverTimeStamp 기준 시간 (Timestamp)
	 * @return 단위 : 초 (Second)
	 */
	public static long getElapsedTime(long serverTimeStamp){

		long currentTiem = System.currentTimeMillis();
		// The result is in whole seconds, truncated, and negative if the timestamp is in the
		// future.
		long elapseTime = (currentTiem - serverTimeStamp) / 1000;

		return elapseTime;
	}

	/**
	 * 오늘 날짜를 기준으로 지나간 날자를 반환한다.
	 * @param elapsedDateNum 계산하고 싶은 지나간 시간
	 * @return 년월일 8자리 문자열 = 결과예  20150103
	 */
	public static String getElapsedDate(int elapsedDateNum){

		Calendar cal = Calendar.getInstance();
		StringBuffer sbDate = new StringBuffer();

		cal.add(Calendar.DATE, elapsedDateNum); // 지나간 시간.(음수 일경우)
		int nYear = cal.get(Calendar.YEAR);
		int nMonth = (cal.get(Calendar.MONTH) + 1);	 // 1JAN/0 , 2FEB/1, 3MAR/2, 4APR/3, 5MAY/4, 6JUN/5, 7JUL/6, 8AUG/7, 9SEP/8, 10OCT/9, 11NOV/10, 12DEC/11
		int nDay = cal.get(Calendar.DAY_OF_MONTH);

		sbDate.append(nYear);
		// Month and day are zero-padded, so 2015-1-3 becomes "20150103".
		if(nMonth < 10){
			sbDate.append("0");
		}
		sbDate.append(nMonth);
		if(nDay < 10){
			sbDate.append("0");
		}
		sbDate.append(nDay);

		return sbDate.toString();
	}

	/**
	 * 월의 마지막날
	 * 예)4월=30, 1월 =31
	 * @param month
	 * @return
	 */
	public static int getLastDayOfMonth(int month) {
		Calendar cal = Calendar.getInstance();
		// The month is 1-based and the day is set to 1 before the month is changed; the year stays
		// the current one, so February follows this year's leap status.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, month - 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 요일을 반환한다.( 현재 월 기준)
	 * @param day
	 * @return
	 */
	public static String getDayOfWeek(int day)
	{
		return getDayOfWeek(0, day);
	}

	/**
	 * 요일을 반환한다.
	 * @param month
	 * @param day
	 * @return
	 */
	public static String getDayOfWeek(int month,int day)
	{
		return getDayOfWeek(0, month, day);
	}

	/**
	 * 달력에서 고른 날짜를 통해 요일을 반환한다.
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String getDayOfWeek(int year,int month,int day)
	{
		Calendar calendar = Calendar.getInstance();

		// A value of 0 keeps the current year or month.
		if(year != 0)
			calendar.set(Calendar.YEAR,year);
		if(month != 0)
			calendar.set(Calendar.MONTH, month-1);

		calendar.set(Calendar.DATE,day);

		String dayOfWeek = null;

		int temp = calendar.get(Calendar.DAY_OF_WEEK);

		switch (temp) {
		case Calendar.MONDAY:
			dayOfWeek = "월요일";
			break;
		case Calendar.TUESDAY:
			dayOfWeek ="화요일";
			break;
		case Calendar.WEDNESDAY:
			dayOfWeek = "수요일";
			break;
		case Calendar.THURSDAY:
			dayOfWeek = "목요일";
			break;
		case Calendar.FRIDAY:
			dayOfWeek = "금요일";
			break;
		case Calendar.SATURDAY:
			dayOfWeek = "토요일";
			break;
		case Calendar.SUNDAY:
			dayOfWeek = "일요일";
			break;

		default:
			break;
		}

		return dayOfWeek;
	}

	/**
	 * 매장 Open / Close 시간으로 현재 영업중인지 판단
	 * @param openTime				Open 시간
	 * @param openMinute		Open 분
	 * @param closeTime				Close 시간 (24 이상이면 다음날)
	 * @param closeMinute		Close 분
	 */
	public static boolean isBizOn(int openTime, int openMinute, int closeTime, int closeMinute) {

		// 오픈시간, 마감시간

		// 1. 현재시간 가져오기
		boolean isBizOn = false;
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);

		// 2. 시작시간 검증
		if(currentHour > openTime) {
			isBizOn = true;
		}
		else if (currentHour == openTime) {
			if (currentMinute >= openMinute) {
				isBizOn = true;
			}
		}

		// 3. 종료 시간 검증
		if(closeTime < 24) {
			if(closeTime < currentHour) {
				isBizOn = false;
			}
			else if (closeTime == currentHour) {
				if (closeMinute < currentMinute) {
					isBizOn = false;
				}
			}
		}
		else if (closeTime >= 24) {
			// A closeTime of 24 or more means the shop closes after midnight. With close 26:30,
			// the hours 00:00–02:30 count as open even though they come before openTime.
			if (currentHour < (closeTime - 24)) {
	    		isBizOn = true;
			}
	    	else if (currentHour == (closeTime - 24)) {
	    		if (currentMinute <= closeMinute) {
	    				isBizOn = true;
	    		}
	    	}
		}


		return isBizOn;
	}

}
