package com.galradex.item;

/**
 * Push message record; the table above lists the source key of each field.
 */
public class PushAlarmItem {

    // App_Alm_Seq	고유번호
    // App_Alm_Title	푸시 메시지 제목
    // App_Alm_Msg	푸시 메시지 내용
    // App_Alm_Msg_Short	푸시 메시지 내용
    // App_Alm_Msg_Cd	푸시 메시지 종류코드
    // Show_Dt	노출할 날짜
    // Show_Tm	노출 시간
    // Land_Url	노출할 링크 주소
    // Bar_Img_Host	리스트상단 띠배너 이미지 주소
    // Bar_Img_Path	리스트상단 띠배너 이미지 path
    // Bar_Img_File	리스트상단 띠배너 이미지 file
    // Popup_Img_Host	팝업용 큰 이미지 주소
    // Popup_Img_Path	팝업용 큰 이미지 path
    // Popup_Img_File	팝업용 큰 이미지 file
    // Use_Yn_Popup	팝업 노출 여부(Y/N)
    // App_Alm_Ty_Cd	푸시 메시지 타입ID
    // App_Alm_Snd_Cd	푸시 메시지 발송상태
    // Show_Wating_Day	노출 가능 일수
	public String App_Alm_Seq = "0";
	public String App_Alm_Title	= "";
    public String App_Alm_Msg = "";
	public String App_Alm_Msg_Short = "";
	public int App_Alm_Msg_Cd = 0;
	public String Show_Dt = "";
    public String Show_Tm = "";
    public String Land_Url = "";
    public String Bar_Img_Host = "";
    public String Bar_Img_Path = "";
    public String Bar_Img_File = "";
    public String Popup_Img_Host = "";
    public String Popup_Img_Path = "";
    public String Popup_Img_File = "";
    public String Use_Yn_Popup = "";
    public String App_Alm_Ty_Cd = "";
    public String App_Alm_Snd_Cd = "";
    public String Show_Wating_Day = "";
	
	/**
	 * Argument order follows the field list; most arguments are Strings, so a swap still compiles.
	 */
	public PushAlarmItem(
			int _App_Alm_Seq, 
			String _App_Alm_Title, 
			String _App_Alm_Msg, 
			String _App_Alm_Msg_Short, 
			int _App_Alm_Msg_Cd, 
			String _Show_Dt, 
			String _Show_Tm, 
			String _Land_Url, 
			String _Bar_Img_Host, 
			String _Bar_Img_Path, 
			String _Bar_Img_File, 
			String _Popup_Img_Host, 
			String _Popup_Img_Path,
			String _Popup_Img_File, 
			String _Use_Yn_Popup, 
			String _App_Alm_Ty_Cd, 
			String _App_Alm_Snd_Cd, 
			String _Show_Wating_Day
		){
		// Stores the number as text, for example 42 becomes "42".
		App_Alm_Seq = String.valueOf(_App_Alm_Seq);
		App_Alm_Title = _App_Alm_Title;
		App_Alm_Msg = _App_Alm_Msg;
		App_Alm_Msg_Short = _App_Alm_Msg_Short;
		App_Alm_Msg_Cd = _App_Alm_Msg_Cd;
		Show_Dt = _Show_Dt;
		Show_Tm = _Show_Tm;
		Land_Url = _Land_Url; 
		Bar_Img_Host = _Bar_Img_Host; 
		Bar_Img_Path = _Bar_Img_Path; 
		Bar_Img_File = _Bar_Img_File;
	    Popup_Img_Host = _Popup_Img_Host; 
	    Popup_Img_Path = _Popup_Img_Path; 
	    Popup_Img_File = _Popup_Img_File;
	    Use_Yn_Popup = _Use_Yn_Popup; 
	    App_Alm_Ty_Cd = _App_Alm_Ty_Cd; 
	    App_Alm_Snd_Cd = _App_Alm_Snd_Cd; 
	    Show_Wating_Day = _Show_Wating_Day;
	}

	/**
	 * Throws NumberFormatException if App_Alm_Seq was set to non-numeric text; the default "0"
	 * gives 0.
	 */
	public int getSeq() {
		return Integer.valueOf(App_Alm_Seq);
	}

}
