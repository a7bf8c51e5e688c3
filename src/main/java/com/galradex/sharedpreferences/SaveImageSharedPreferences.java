/*
 * Records, per file name, whether a saved image exists and one string tied to that name, all in
 * the SaveImage preferences file.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class SaveImageSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "SaveImage";

    public final String PREFIX_KEY_HAS_FILE = "has_";

    public SaveImageSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    /**
     * 파일 존재 여부 업데이트
     */
    public void setHasFile(String fileName, boolean value){
        // Flags use the key has_ plus the name, so photo.png is stored under has_photo.png.
        put(PREFIX_KEY_HAS_FILE + fileName, value);
    }

    /**
     * 파일 존재 여부
     */
    public boolean getHasFile(String fileName){
        return get(PREFIX_KEY_HAS_FILE + fileName, false);
    }

    /**
     * 파일명이 키인 데이터 설정
     */
    public void setByFileName(String fileName, String value){
        // The bare file name is the key here, alongside the prefixed flags in the same file.
        put(fileName, value);
    }

    /**
     * 파일명이 키인 데이터 가져오기
     */
    public String getByFileName(String fileName){
        return get(fileName, "");
    }
}
