/*
 * Keeps one boolean filter flag per category code and a single change timestamp in the
 * BaroFilterInfo preferences file, each setter committing at once through the base class.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class BaroFilterInfoSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "BaroFilterInfo";

    public final String PREFIX_KEY_BARO_FILTER = "BaroFilter_";
    public final String KEY_BARO_FILTER_TIME = "BaroFilterTime";

    public BaroFilterInfoSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    /**
     * 바로 필터 셋팅
     */
    public void setBaroFileter(String mCategoryCode, boolean value){
        // The key is the prefix plus the code, so code A01 is stored under BaroFilter_A01, giving
        // each category its own entry.
        put(PREFIX_KEY_BARO_FILTER + mCategoryCode, value);
    }

    /**
     * 바로 필터 값 가져오기
     */
    public boolean getBaroFileter(String mCategoryCode){
        return get(PREFIX_KEY_BARO_FILTER + mCategoryCode, false);
    }

    /**
     * 바로 필터 변경 시간 셋팅
     */
    public void setBaroFilterTime(long value){
        put(KEY_BARO_FILTER_TIME, value);
    }

    /**
     * 바로 필터 변경 시간 가져오기
     */
    public long getBaroFilterTime(){
        // Zero means no change time has been stored yet.
        return get(KEY_BARO_FILTER_TIME, 0L);
    }
}
