/*
 * Wraps one Gson instance to parse server replies into JsonTemplate subclasses and to serialise
 * objects. fromJson turns each failure (null, empty, the word "exception", a parse error, or a
 * reply whose errorMessage is set) into a Handler message whose what is the error code and whose
 * arg1 is 1 when the finish flag is set, else 0. Both setters return this for chaining and must
 * run before parsing to take effect.
 */
package com.galradex.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galradex.json.JsonTemplate;

public class UtilJson<T extends JsonTemplate>
{
    private boolean mFinishFlag = true;
    private Handler mHandler;
    private Gson mGson = null;


    public UtilJson()
    {
        this.mGson = new Gson();
    }

    public UtilJson<T> setExceptionHandler(Handler handler)
    {
        this.mHandler = handler;
        return this;
    }

    public UtilJson<T> setFinishFlag(boolean flag)
    {
        this.mFinishFlag = flag;

        return this;
    }

    /**
     * Reports nothing; any Gson failure just yields null.
     */
    public T fromJsonNoException(String json, Class<T> clazz)
    {
        T theJson = null;

        try
        {
        theJson = this.mGson.fromJson(json, clazz);
        }
        catch (Exception ex) { }

        return theJson;
    }

    public T fromJson(String json, Class<T> clazz)
    {
        T theJson = null;
        if(json == null)
        {
            handleException(11010, null);
        }
        else if(json.length() == 0)
        {
            handleException(11011, null);
        }
        else
        {
            // The comparison ignores case, so any casing of the word counts as this error.
            if (json.equalsIgnoreCase("exception"))
            {
                handleException(11012, null);
            }
            else
            {
                try
                {
                    theJson = this.mGson.fromJson(json, clazz);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    handleException(11014, null);
                    return null;
                }

                // Gson returns null for some inputs, such as whitespace, which is reported as a parse error.
                if (theJson == null)
                {
                    handleException(11014, null);
                }
                else if (theJson.errorMessage != null && theJson.errorMessage.length() > 0)
                {
                    // A parsed reply with a non-empty errorMessage is reported with that message
                    // and then dropped, so the caller gets null.
                    handleException(11013, theJson.errorMessage);
                    theJson = null;
                }

            }
        }

        return theJson;
    }

    public String toJson(Object src)
    {
        return this.mGson.toJson(src);
    }

    /**
     * Without a handler, errors are only logged. arg2 is always -1, and only code 11013 carries a
     * message object.
     */
    private void handleException(int error,
                                 String subMessage) {
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>> handleException : " + error);
        if(this.mHandler != null)
        {
            switch (error)
            {
                case 11013:
                    this.mHandler.sendMessage(Message.obtain(this.mHandler, 11013, (mFinishFlag == true ? 1 : 0), -1, subMessage));
                    break;

                default:
                    this.mHandler.sendMessage(Message.obtain(this.mHandler, error, (mFinishFlag == true ? 1 : 0), -1));
            }
        }

        return;
    }
}
