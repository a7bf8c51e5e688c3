/*
 * Reads screen size and density from an Activity's window manager and converts between dp and px.
 * Screen width, height and ratio go into static fields on the first call, and nothing shown resets
 * them. getScreenHeight also subtracts a fixed top-bar height chosen by density bucket. The public
 * displayWidth and displayHeight are set by SetDisplaySize from a measured View, from the screen,
 * or from given numbers.
 */
package com.galradex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class UtilScreen {
	/**
	 * A value of -1 means not yet read. The first getScreenWidth call fills it, and later calls
	 * reuse it even if the display changes.
	 */
	private static int screenWidth = -1;
	private static int screenHeight = -1;
	
	public static int displayHeight = 0;
	public static int displayWidth = 0;
	
	private static float displayRatio = -1f;

	public static float getDensity(Context con){
		float density = con.getResources().getDisplayMetrics().density;
		Util.QLog(Util.LOG_DEBUG, "density = " + density );
		
		return density;
		
	}
	
	public static int getDensityDpi(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.densityDpi;
	}
	public static int getDpFromPx(Context con, int px) {
		float density = con.getResources().getDisplayMetrics().density;
		Util.QLog(Util.LOG_DEBUG, "density = " + density );
		// Divides by density and truncates, so 100 px at density 1.5 gives 66.
		return (int)(px / density);
	}
	public static int getPxFromDp(Context context, float dp) {
	    // applyDimension multiplies dp by density and the cast truncates, so 10.5 dp at density
	    // 1.5 gives 15.75, which becomes 15.
	    int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	    return px; 
	}
	
	@SuppressLint("NewApi")
	public static int getScreenWidth(Activity activity) {
		if(screenWidth < 0){
			// Below HONEYCOMB_MR2 the older getWidth call is used; newer systems fill a Point
			// through getSize.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)  {
				screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
			}
			else{
			Point outSize = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(outSize);

			screenWidth = outSize.x;
		    }
		}
		
		return screenWidth;
	}
	public static int getScreenWidth(Context context) {
		// Throws ClassCastException when the context is not an Activity.
		Activity activity = (Activity)context;
		return getScreenWidth(activity);
	}
	
	/**
	 * Unlike getScreenHeight, it reads the height fresh on each call, skips the cache and
	 * subtracts no top bar.
	 */
	public static int getScreenHeightWithNotiBar(Activity activity){
		int screenHeight;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)  {
			screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		}
		else{
		Point outSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(outSize);

		screenHeight = outSize.y;
	    }
		
		return screenHeight;
	}
	
	public static int getScreenHeight(Activity activity) {
		
		// Only the raw height is cached, so the top-bar deduction below is applied again on every
		// call.
		if(screenHeight < 0){
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)  {
				screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
			}
			else{
			Point outSize = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(outSize);

			screenHeight = outSize.y;
		    }
		}
		
		// Densities other than the four listed keep a deduction of 0. At DENSITY_HIGH, 800 px
		// returns 752.
		int topBar = 0;
		// 밀도별 상단 바 높이를 제외한 높이를 반환
		switch(getDensityDpi(activity)){
		case DisplayMetrics.DENSITY_LOW:
			topBar = 24;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			topBar = 32;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			topBar = 48;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			topBar = 50;
			break;
		}

		return screenHeight - topBar;
	}
	
	public static int getScreenHeight(Context context) {
		Activity activity = (Activity)context;
		return getScreenHeight(activity);
	}
	
	public static int getDisplayWidth(){
		return displayWidth;
	}
	public static int getDisplayHeight(){
		return displayHeight;
	}
	
	/**
	 * Both sizes are 0 until the view has been measured.
	 */
	public static void SetDisplaySize(View v){
		displayHeight = v.getMeasuredHeight();
		displayWidth = v.getMeasuredWidth();
	}
	
	public static void SetDisplaySize(Context activity){
		displayHeight = getScreenHeight(activity);
		displayWidth = getScreenWidth(activity);
	}
	
	public static void SetDisplaySize(int height, int width){
		displayHeight = height;
		displayWidth = width;
	}
	
	public static int intPixel(float p){
		// Any positive value below 1 becomes 1, so 0.3 gives 1; 0 and negatives go through
		// Math.round.
		return p > 0 && p < 1 ? 1 : Math.round(p);
	}
	// 밀도가 2.0 이상이면 1 미만의 값은 2, 그 외의 값은 반올림 후 1을 더함
	public static int intPixel(Context ctx, float p){
		 float density = ctx.getResources().getDisplayMetrics().density;
		 // At density 2.0 or more, 0.3 gives 2 and 2.4 gives round(3.4), which is 3.
		 if (density >= 2.0)
			 return p > 0 && p < 1 ? 2 : Math.round(p + 1);
		 else
			 return p > 0 && p < 1 ? 1 : Math.round(p);
	}
	// 비율
	public static float getDisplayRatio(Activity activity) {
		if(displayRatio < 0){
			 // Width divided by 720, so a width of 1080 gives 1.5. It is cached after the first
			 // call.
			 displayRatio = getScreenWidth(activity)/(float)720 ;
		}
		
		 return displayRatio;
	}
	
	//실제 가로 길이.. (디바이스 길이)
	public static int getDeviceWidth(Activity activity){
		// Reads fresh metrics on each call instead of using the cached screenWidth.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		return metrics.widthPixels;
	}
	
	
	//실제 세로 길이..(디바이스 길이)
	public static int getDeviceHeight(Activity activity){
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		return metrics.heightPixels;
	}
}
