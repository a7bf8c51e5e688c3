/*
 * Gathers the properties of one analytics event into a string map and then merges them with the
 * user, device and region data shared by every event into a JSONObject. Callers first fill the map
 * through the setters or the shop and payment converters, then read the result with getJsonData.
 * setNewMem and setFranchiseNo add keys to the map already held, while setBanner, setShopInfo and
 * the payment converter replace the whole map. The payment converter also reports revenue, either
 * to Kontagent or to Mixpanel. Biz_On is worked out by comparing the device clock with a shop's
 * opening and closing times.
 */
package com.galradex.analytics;

import android.content.Context;

import com.kontagent.Kontagent;
import com.renrinex.BDApplication;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.Config;
import com.galradex.item.FranchiseShopItem;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.TrackingBaroPayData;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventProperties {
	
	/**
	 * Used only by getJsonData, to read login preferences and to get the application version
	 * through BDApplication.
	 */
	private Context mContext = null;
	
	/**
	 * Holds the pending event properties between the setter calls and getJsonData. It stays null
	 * until a setter runs, and the getter returns this same map.
	 */
	private Map<String, String> mTempJsonData;
	public Map<String, String> getTempJsonData(){ return mTempJsonData; }
	
	/**
	 * Category name used when no Config.CategoryInfo code matches.
	 */
	private final String NONE = "";
	
	public EventProperties(Context context){
		this.mContext = context;
	}
	
	/*****************************************************************************
	 *
	 *    처리 순서. 
	 *  1. Setter로 필요 항목의 값을 입력한다. ( 항목이 여러개일때 여러번 호출) 
	 * 	2. getJsonData 로 json data 값을 가져간다. 
	 *    
	*****************************************************************************/
	
	public void setNewMem(String memNo, String signUpType){
		// The map is created lazily, so setNewMem and setFranchiseNo can be called in any order
		// and their keys build up together.
		if(this.mTempJsonData == null){
			this.mTempJsonData = new HashMap<String, String>();
		}
		this.mTempJsonData.put("Mem_No", memNo);
		// When signUpType is null, any Registered_By value already in the map stays as it is.
		if(signUpType != null){
			this.mTempJsonData.put("Registered_By", signUpType);
		}
	}
	
	public void setFranchiseNo(String franNo){
		if(this.mTempJsonData == null){
			this.mTempJsonData = new HashMap<String, String>();
		}
		// A null franNo leaves any earlier Fr_No in place.
		if(franNo != null){
			this.mTempJsonData.put("Fr_No", franNo);
		}
	}
	
	public void setBanner(String categoryCode){
		// Always starts a new map, so properties set earlier are dropped even when categoryCode is
		// null.
		this.mTempJsonData = new HashMap<String, String>();
		if( categoryCode != null){
			this.mTempJsonData.put("Ct_Cd", categoryCode);
		}
	}
	
	/**
	 * Chooses a converter by the runtime type. A null argument or any other type fails every
	 * instanceof test and leaves the current map unchanged.
	 */
	public void setShopInfo(ShopInfoInterface shopInfo){
		if(shopInfo instanceof Shop_info){
			this.mTempJsonData = makeKontJsonData((Shop_info)shopInfo);
		}else if(shopInfo instanceof ShopListDataItem){
			this.mTempJsonData = makeKontJsonData((ShopListDataItem)shopInfo);
		}else if(shopInfo instanceof FranchiseShopItem){
			this.mTempJsonData = makeKontJsonData((FranchiseShopItem)shopInfo);
		}
	}
	
	private String getCategoryName(String categoryCode){
		String categoryName = NONE;
		// Checks every category, and the last match wins. Integer.valueOf throws
		// NumberFormatException on a null or non-numeric code. For example, "3" gives the name of
		// the category with code 3, and a code with no match gives NONE.
		for(Config.CategoryInfo item : Config.CategoryInfo.values()){
			if(item.code == Integer.valueOf(categoryCode)) categoryName = item.name;
		}
		return categoryName;
	}
	
	/**
	 * A null shopInfo gives an empty map, which still replaces the current properties in
	 * setShopInfo.
	 */
	private Map<String, String> makeKontJsonData(Shop_info shopInfo){
		Map<String, String> tempJsonData = new HashMap<String, String>();
		
		if(shopInfo != null){
			List<String> svcList = shopInfo.getSvc_Shop_Ad_List();
			// Svc_No is overwritten on each pass, so only the last entry's text before its first
			// '^' is kept. For example, ["11^a","22^b"] gives "22", and an empty list leaves
			// Svc_No out.
			for(String s : svcList){
				tempJsonData.put("Svc_No", s.split("\\^")[0]);
			}
			
			tempJsonData.put("Ct_Cd", shopInfo.getCt_Cd());
			tempJsonData.put("Ct_Nm", getCategoryName(shopInfo.getCt_Cd()));
			tempJsonData.put("Ord", shopInfo.getUse_Yn_Ord());
			tempJsonData.put("Ord_On", shopInfo.getLive_Yn_Ord()); // 지금주문 가능여부.
			// An empty minute string counts as 0, but the hour strings must parse as integers. For
			// example, hours "9" and "22" with empty minutes call isBizOn(9, 0, 22, 0).
			tempJsonData.put("Biz_On", isBizOn(Integer.valueOf(shopInfo.getDlvry_Tm_B()), 
					Integer.valueOf(shopInfo.getDlvry_Mi_B().equals("") ? "0" : shopInfo.getDlvry_Mi_B()), 
					Integer.valueOf(shopInfo.getDlvry_Tm_E()),
					Integer.valueOf(shopInfo.getDlvry_Mi_E().equals("") ? "0" : shopInfo.getDlvry_Mi_E())) ? "Y" : "N");
			tempJsonData.put("Fr_No", shopInfo.getFr_No());
		}
		return tempJsonData;
	}
	
	/**
	 * Unlike the other shop converters, this one sets neither Svc_No nor Fr_No.
	 */
	private Map<String, String> makeKontJsonData(FranchiseShopItem shopInfo){
		Map<String, String> tempJsonData = new HashMap<String, String>();
		
		if(shopInfo != null){
			tempJsonData.put("Ct_Cd",  shopInfo.category);
			tempJsonData.put("Ct_Nm", getCategoryName(shopInfo.category));
			tempJsonData.put("Ord", shopInfo.immediateOrderYn);
			tempJsonData.put("Ord_On", shopInfo.liveYnOrder);
			tempJsonData.put("Biz_On", isBizOn(Integer.valueOf(shopInfo.deliveryOpenHour), 
					Integer.valueOf(shopInfo.deliveryOpenMinute.equals("") ? "0" : shopInfo.deliveryOpenMinute),
					Integer.valueOf(shopInfo.deliveryCloseHour),
					Integer.valueOf(shopInfo.deliveryCloseMinute.equals("") ? "0" : shopInfo.deliveryCloseMinute)) ? "Y" : "N");
		}
		return tempJsonData;
	}
	
	/**
	 * Compared with the Shop_info converter, this one takes Svc_No directly from shopAd and adds
	 * BaroPay_Excel from a boolean flag.
	 */
	private Map<String, String> makeKontJsonData(ShopListDataItem shopInfo){
		Map<String, String> tempJsonData = new HashMap<String, String>();
		
		if(shopInfo != null){
			tempJsonData.put("Svc_No",  shopInfo.shopAd);
			tempJsonData.put("Ct_Cd",  shopInfo.category);
			tempJsonData.put("Ct_Nm", getCategoryName(shopInfo.category));
			tempJsonData.put("Ord", shopInfo.immediateOrderYn);
			tempJsonData.put("Ord_On", shopInfo.liveYnOrder);
			tempJsonData.put("Biz_On", isBizOn(Integer.valueOf(shopInfo.deliveryStartHour), 
					Integer.valueOf(shopInfo.deliveryStartMinute.equals("") ? "0" : shopInfo.deliveryStartMinute),
					Integer.valueOf(shopInfo.deliveryCloseHour),					
					Integer.valueOf(shopInfo.deliveryCloseMinute.equals("") ? "0" : shopInfo.deliveryCloseMinute)) ? "Y" : "N");
			tempJsonData.put("Fr_No", shopInfo.frNo);
			
			// 주문 전용.
			tempJsonData.put("BaroPay_Excel", shopInfo.iconBaroPayBest ? "Y" : "N");
		}
		return tempJsonData;
	}
	
	/**
	 * 결제 정보로 매출을 전송하고 이벤트 데이터를 만든다.
	 */
	public void makeKontJsonData(TrackingBaroPayData baroPayData, boolean isKont){
		// A new map is built and assigned at the end, so a null baroPayData leaves an empty
		// property set. Revenue is sent before any property is copied.
		Map<String, String> tempJsonData = new HashMap<String, String>();
		
		if(baroPayData != null){
			
			sendRevenue(baroPayData, isKont);
			
			if(baroPayData.Svc_No != null) 				tempJsonData.put("Svc_No", baroPayData.Svc_No);
			if(baroPayData.Ct_Cd != null) 				tempJsonData.put("Ct_Cd", baroPayData.Ct_Cd);
			if(baroPayData.Ct_Nm != null) 				tempJsonData.put("Ct_Nm", baroPayData.Ct_Nm);
			// Payment events always report ordering as used and available.
			tempJsonData.put("Ord", "Y");
			tempJsonData.put("Ord_On", "Y");			// 항상 Y
			// Biz_On is computed only when both hours are present. The minute fields are then read
			// with equals, so they must be non-null.
			if(baroPayData.Dlvry_Tm_B != null && baroPayData.Dlvry_Tm_E != null){
				tempJsonData.put("Biz_On", isBizOn(Integer.valueOf(baroPayData.Dlvry_Tm_B), 
						Integer.valueOf(baroPayData.Dlvry_Mi_B.equals("") ? "0" : baroPayData.Dlvry_Mi_B),
						Integer.valueOf(baroPayData.Dlvry_Tm_E),
						Integer.valueOf(baroPayData.Dlvry_Mi_E.equals("") ? "0" : baroPayData.Dlvry_Mi_E)) ? "Y" : "N");
			}
			if(baroPayData.Fr_No != null) 				tempJsonData.put("Fr_No", baroPayData.Fr_No);
			if(baroPayData.BaroPay_Excel != null) 		tempJsonData.put("BaroPay_Excel", baroPayData.BaroPay_Excel);
			
			// 주문 전용.
			if(baroPayData.ordprice != null)   tempJsonData.put("Ord_Price", baroPayData.ordprice);
			if(baroPayData.ptamt != null)      tempJsonData.put("Mem_Pt_Amt", baroPayData.ptamt);
			if(baroPayData.ocbamt != null)     tempJsonData.put("Ocb_Amt", baroPayData.ocbamt);
			if(baroPayData.Culture_Amt != null)     tempJsonData.put("Culture_Amt", baroPayData.Culture_Amt);
			
			
			if(baroPayData.cpnnm != null){
				String[] name = {"Cpn_Nm_1", "Cpn_Nm_2", "Cpn_Nm_3"};
				String[] no   = {"Cpn_No_1", "Cpn_No_2", "Cpn_No_3"};
				if(baroPayData.cpnnm.length() > 0){
					// 쿠폰 사용했을 때
					String[] temp_nm = baroPayData.cpnnm.split("\\|\\^\\|");
					String[] temp_no = baroPayData.cpnno.split("\\|\\^\\|");
					if(temp_nm.length > 0){
						for(int i = 0; i < temp_nm.length; i++){
							tempJsonData.put(name[i], temp_nm[i]);
							tempJsonData.put(no[i], temp_no[i]);
						}
					}else{
						for(int i = 0; i < temp_nm.length; i++){
							tempJsonData.put(name[i], "");
							tempJsonData.put(no[i], "");
						}
					}
				}
			}
			if(baroPayData.disamt != null)          tempJsonData.put("Discount_Amt", baroPayData.disamt);
			if(baroPayData.firstyn != null)         tempJsonData.put("Discount_First", baroPayData.firstyn);
			if(baroPayData.evtnm != null)           tempJsonData.put("Evt_Name", baroPayData.evtnm);
		}
		// The payment map becomes the only pending property set, replacing anything set before.
		mTempJsonData = tempJsonData;
	}
	
	/**
	 * With isKont, revenue goes to Kontagent only when revyn is "Y", using field v divided by 10.
	 * Otherwise Mixpanel is charged ordprice divided by 1000, with integer division in both cases.
	 * For example, 15500 gives 1550 for Kontagent and 15 for Mixpanel.
	 */
	private void sendRevenue(TrackingBaroPayData baroPayData, boolean isKont){
		if(isKont == true){
			if(baroPayData.revyn != null && baroPayData.revyn.equalsIgnoreCase("Y")){
				int price = Integer.valueOf(baroPayData.v);
				Kontagent.revenueTracking(price/10, null);
				Util.QLog(Util.LOG_INFO, ">>> kont - revenue price : " + price);
			}
		}else{
			if(baroPayData.ordprice != null && !baroPayData.ordprice.equals("")){
				int price = Integer.valueOf(baroPayData.ordprice);
				JSONObject obj = new JSONObject();
				
				if(baroPayData.Ct_Cd != null){
					try {
						// Category code and name go under two keys written as Unicode escapes. If
						// putting them throws JSONException, the object is dropped and the charge
						// is sent with null properties.
						obj.put("\uce74\ud14c\uace0\ub9ac", baroPayData.Ct_Cd);
						obj.put("\uce74\ud14c\uace0\ub9ac_\uc774\ub984", baroPayData.Ct_Nm);
					} catch (JSONException e) {
						obj = null;
					}
				}
				MixpanelManager.getInstance().getPeople().trackCharge(price/1000, obj);
				Util.QLog(Util.LOG_INFO, ">>> mixpanel - revenue price : " + price);
			}
		}
	}
	
	/**
	 * The shop counts as open once the current time reaches the open time. A close hour under 24
	 * then switches it off after the close time, and the close minute itself still counts as open.
	 * A close hour of 24 or more means closing after midnight, so times before the wrapped close
	 * time are forced on. For example, with open 10:00 and close 26:30, 01:15 gives true (1 < 2),
	 * 23:00 gives true from the open check, and 03:00 gives false.
	 */
	private boolean isBizOn(int openH, int openM, int closeH, int closeM ){
		Util.QLog(Util.LOG_ERROR, "kont >> openH : " + openH + "/ openM : " + openM + "/ closeH : " + closeH + "/ closeM : " + closeM);
		boolean isBizOn = false;
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);
		
		if(currentHour > openH){ isBizOn = true; }
		else if(currentHour == openH && currentMinute >= openM){isBizOn = true;}
		
		// 24시 이상이면 다음날 새벽까지 영업
		if(closeH < 24){
			if(closeH < currentHour){ isBizOn = false; }
			else if(closeH == currentHour && closeM < currentMinute){isBizOn = false;}
		}else if(closeH >= 24){
			int temp = closeH - 24;
			if(currentHour < temp){ isBizOn = true; }
			else if(currentHour == temp && currentMinute <=closeM){isBizOn = true;}
		}
		return isBizOn;
	}
	
	/** 공통 데이터와 입력된 항목으로 json data를 만든다. */
	public JSONObject getJsonData(){
		JSONObject data = new JSONObject();
		try{
			// Login state and member number are read fresh from preferences on each call.
			UserInfoSharedPreferences sp = new UserInfoSharedPreferences(mContext, Context.MODE_PRIVATE);
			// A null map is treated as empty, so getJsonData works even when no setter was called.
			this.mTempJsonData = this.mTempJsonData == null ? new HashMap<String, String>() : this.mTempJsonData;
			CommonData commonData = CommonData.getInstance();
			// 여기서 공통 데이터를 넣는다. 
			String login = sp.getLoginState() ? "Y" : "N";
			
			String Mem_No = "";
			// When logged in, the stored member number takes precedence. A Mem_No from setNewMem
			// is used only while logged out, and otherwise the field is "".
			if(login.equalsIgnoreCase("Y")){
				Mem_No = sp.getMemNo().toString().trim();
			}else{
				if(mTempJsonData.get("Mem_No") != null){
					Mem_No = mTempJsonData.get("Mem_No");
				}
			}
			
			// These common fields are written for every event, and a null region name becomes "".
			data.put("User_Agent", ((BDApplication)mContext.getApplicationContext()).getApplicationVer());
			data.put("Login", login);
			data.put("Mem_No", Mem_No);			
			data.put("Dvc_Id", commonData.configData.getDeviceID());
			data.put("Rgn1", commonData.locationData.getRgn1EngName() == null ? "" : commonData.locationData.getRgn1EngName());
			data.put("Rgn2", commonData.locationData.getRgn2EngName() == null ? "" : commonData.locationData.getRgn2EngName());
			data.put("Rgn3", commonData.locationData.getRgn3EngName() == null ? "" : commonData.locationData.getRgn3EngName());
			data.put("OS_Cd", "2");  // 2-android
			
			// Only keys present in the map are copied, so a missing property is left out of the
			// JSON instead of appearing as null.
			if(mTempJsonData.get("Ct_Cd") != null){
				data.put("Ct_Cd", mTempJsonData.get("Ct_Cd"));
			}
			if(mTempJsonData.get("Ct_Nm") != null){
				data.put("Ct_Nm", mTempJsonData.get("Ct_Nm"));
			}
			if(mTempJsonData.get("Svc_No") != null){
				data.put("Svc_No", mTempJsonData.get("Svc_No"));
			}
			if(mTempJsonData.get("Fr_No") != null){
				data.put("Fr_No", mTempJsonData.get("Fr_No"));
			}
			if(mTempJsonData.get("Ord") != null){
				data.put("Ord", mTempJsonData.get("Ord"));
			}
			if(mTempJsonData.get("Ord_On") != null){
				data.put("Ord_On", mTempJsonData.get("Ord_On"));
			}
			if(mTempJsonData.get("Biz_On") != null){
				data.put("Biz_On", mTempJsonData.get("Biz_On"));
			}
			if(mTempJsonData.get("BaroPay_Excel") != null){
				data.put("BaroPay_Excel", mTempJsonData.get("BaroPay_Excel"));
			}
			if(mTempJsonData.get("Ord_Price") != null){
				data.put("Ord_Price", mTempJsonData.get("Ord_Price"));
			}
			if(mTempJsonData.get("Mem_Pt_Amt") != null){
				data.put("Mem_Pt_Amt", mTempJsonData.get("Mem_Pt_Amt"));
			}
			if(mTempJsonData.get("Ocb_Amt") != null){
				data.put("Ocb_Amt", mTempJsonData.get("Ocb_Amt"));
			}
			if(mTempJsonData.get("Culture_Amt") != null){
				data.put("Culture_Amt", mTempJsonData.get("Culture_Amt"));
			}
			if(mTempJsonData.get("Cpn_Nm_1") != null){
				data.put("Cpn_Nm_1", mTempJsonData.get("Cpn_Nm_1"));
			}
			if(mTempJsonData.get("Cpn_No_1") != null){
				data.put("Cpn_No_1", mTempJsonData.get("Cpn_No_1"));
			}
			if(mTempJsonData.get("Cpn_Nm_2") != null){
				data.put("Cpn_Nm_2", mTempJsonData.get("Cpn_Nm_2"));
			}
			if(mTempJsonData.get("Cpn_No_2") != null){
				data.put("Cpn_No_2", mTempJsonData.get("Cpn_No_2"));
			}
			if(mTempJsonData.get("Cpn_Nm_3") != null){
				data.put("Cpn_Nm_3", mTempJsonData.get("Cpn_Nm_3"));
			}
			if(mTempJsonData.get("Cpn_No_3") != null){
				data.put("Cpn_No_3", mTempJsonData.get("Cpn_No_3"));
			}
			if(mTempJsonData.get("Discount_Amt") != null){
				data.put("Discount_Amt", mTempJsonData.get("Discount_Amt"));
			}
			if(mTempJsonData.get("Discount_First") != null){
				data.put("Discount_First", mTempJsonData.get("Discount_First"));
			}
			if(mTempJsonData.get("Evt_Name") != null){
				data.put("Evt_Name", mTempJsonData.get("Evt_Name"));
			}
			if(mTempJsonData.get("Registered_By") != null){
				data.put("Registered_By", mTempJsonData.get("Registered_By"));
			}
     	}catch(JSONException e){
   	 	}catch(Exception e){
   	 	}
		// Logs the full payload before returning it.
		Util.QLog(Util.LOG_INFO, ">>> kont||mixpanel - json str : " +data.toString());

       return data;
	}
	
	/**
	 * Marker interface with no members. setShopInfo relies on instanceof checks against its
	 * concrete implementations.
	 */
	public interface ShopInfoInterface{}
}
