/*
 * Saves the five UTM campaign parameters in referral_prefs, each read with an empty-string
 * default, and can wipe them all with clear.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

/**
 * UTM 값을 저장하는 객체
 */
public class ReferrerSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "referral_prefs";

    /**
     * These keys are private, so other classes reach the values only through the setters and
     * getters.
     */
    private final String UTM_CAMPAIGN = "utm_campaign";
    private final String UTM_CONTENT = "utm_content";
    private final String UTM_MEDIUM = "utm_medium";
    private final String UTM_SOURCE = "utm_source";
    private final String UTM_TERM = "utm_term";

    public ReferrerSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void setUTMCampaign(String campaign){
        put(UTM_CAMPAIGN, campaign);
    }

    public String getUTMCampaign(){
        // An empty string means the parameter was never stored; the other UTM getters behave the
        // same way.
        return get(UTM_CAMPAIGN, "");
    }

    public void setUTMContent(String content){
        put(UTM_CONTENT, content);
    }

    public String getUTMContent(){
        return get(UTM_CONTENT, "");
    }

    public void setUTMMedium(String medium){
        put(UTM_MEDIUM, medium);
    }

    public String getUTMMedium(){
        return get(UTM_MEDIUM, "");
    }

    public void setUTMSource(String source){
        put(UTM_SOURCE, source);
    }

    public String getUTMSource(){
        return get(UTM_SOURCE, "");
    }

    public void setUTMTerm(String term){
        put(UTM_TERM, term);
    }

    public String getUTMTerm(){
        return get(UTM_TERM, "");
    }

    public void clear(){
        // Delegates to the base clear, which removes every key in this file and commits right
        // away.
        clear(FILE_NAME);
    }

}
