/*
 * Holds app-wide settings in the Config preferences file: measured main button and device sizes,
 * install and favorites-import flags, the three parts of a header image location, and a location
 * radius. Each getter supplies its own default for a missing key, and each setter writes and
 * commits through the base class before returning.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class ConfigSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "Config";

    /**
     * These strings are the stored key names; changing one leaves values saved under the old name
     * in the file, where no getter reads them.
     */
    public final String KEY_NEW_INSTALLED = "NewInstalledYn";
    public final String KEY_MAIN_BUTTON_HEIGHT = "MainButtonHeight";
    public final String KEY_MAIN_BUTTON_WIDTH = "MainButtonWidth";
    public final String KEY_DEVICE_WIDTH = "deviceWidth";

    public final String KEY_IMPORT_FAVORITES_DB = "importFavoritesDB";
    public final String KEY_MAIN_BUTTON_CEOSITE_HEIGHT = "MainButtonCeoSisteHeight";
    public final String KEY_MAIN_BUTTON_CEOSITE_WIDTH = "MainButtonCeoSisteWidth";

    public final String KEY_BARO_HEADER_IMAGE_HOST = "BaroHeaderImageHost";
    public final String KEY_BARO_HEADER_IMAGE_PATH = "BaroHeaderImagePath";
    public final String KEY_BARO_HEADER_IMAGE_FILE = "BaroHeaderImageFile";

    public final String KEY_LOCATION_RADIUS = "Location_Radius";


    public ConfigSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void putMainButtonHeight(int value){
        put(KEY_MAIN_BUTTON_HEIGHT, value);
    }

    public int getMainButtonHeight(){
        // Returns 0 until a height is stored; the width, device width and site button getters
        // below follow the same rule.
        return get(KEY_MAIN_BUTTON_HEIGHT, 0);
    }

    public void putMainButtonWidth(int value){
        put(KEY_MAIN_BUTTON_WIDTH, value);
    }

    public int getMainButtonWidth(){
        return get(KEY_MAIN_BUTTON_WIDTH, 0);
    }

    public void putDeviceWidth(int value) {
        put(KEY_DEVICE_WIDTH, value);
    }

    public int getDeviceWidth() {
        return get(KEY_DEVICE_WIDTH, 0);
    }

    public void putImportFavoritesDB(boolean relocate) {
        put(KEY_IMPORT_FAVORITES_DB, relocate);
    }

    public boolean getImportFavoritesDB() {
        // Defaults to true when the key is missing, as on a fresh install, and reads false only
        // after false is stored.
        return get(KEY_IMPORT_FAVORITES_DB, true);
    }

    public void putNewInstalledYN(boolean isNewInstall){
        put(KEY_NEW_INSTALLED, isNewInstall);
    }

    public boolean getNewInstalledYN(){
        // Also true when absent; only an explicit putNewInstalledYN(false) makes it read false.
        return get(KEY_NEW_INSTALLED, true);
    }

    public void putMainButtonCeoSiteHeight(int height){
        put(KEY_MAIN_BUTTON_CEOSITE_HEIGHT, height);
    }

    public int getMainButtonCeoSiteHeight(){
        return get(KEY_MAIN_BUTTON_CEOSITE_HEIGHT,0);
    }

    public void putMainButtonCeoSiteWidth(int width){
        put(KEY_MAIN_BUTTON_CEOSITE_WIDTH, width);
    }

    public int getMainButtonCeoSiteWidth(){
        return get(KEY_MAIN_BUTTON_CEOSITE_WIDTH, 0);
    }

    public void putBaroHeaderImageHost(String host){
        put(KEY_BARO_HEADER_IMAGE_HOST, host);
    }

    public String getBaroHeaderImageHost(){
        // The three header image parts default to empty strings and are stored and read
        // independently of each other.
        return get(KEY_BARO_HEADER_IMAGE_HOST, "");
    }

    public void putBaroHeaderImagePath(String path){
        put(KEY_BARO_HEADER_IMAGE_PATH, path);
    }

    public String getBaroHeaderImagePath(){
        return get(KEY_BARO_HEADER_IMAGE_PATH, "");
    }

    public void putBaroHeaderImageFile(String File){
        put(KEY_BARO_HEADER_IMAGE_FILE, File);
    }

    public String getBaroHeaderImageFile(){
        return get(KEY_BARO_HEADER_IMAGE_FILE, "");
    }

    public void putRadius(String value) {
        put(KEY_LOCATION_RADIUS, value);
    }

    public String getRadius() {
        // The radius is kept as text, and reading it before any putRadius call gives "3".
        return get(KEY_LOCATION_RADIUS, "3");
    }
}
