/*
 * Requests a mobile verification code and then checks the code the user types, each as a server
 * call on a background AsyncTask that reports back through OnResponseListener. getMobileCertNumber
 * starts MobileNumberAsyncTask and certificateMobileNumber starts MobileNumberCertAsyncTask, and
 * both tasks send the device id from CommonData with their request. Each task reads the JSON reply
 * the same way: an errCode key is passed through to onFailed, i_result 1 calls onSuccess with the
 * mobile number, any other i_result gives a fixed MobileCertificationError, and unparseable JSON
 * gives UNKNOWN_ERROR. A null reply produces no callback at all.
 */
package com.galradex.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.galradex.network.Network;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileCertificationController {
    /**
     * Kept only so each task constructor can build its own Network.
     */
    private Context mContext;

    /**
     * onSuccess receives the mobile number that was sent, not a server message.
     */
    public interface OnResponseListener{
        public void onSuccess(String message);
        public void onFailed(String code, String message);
    }

    /**
     * Local failure codes, used only when the reply has no errCode of its own.
     */
    public enum MobileCertificationError{

        /**
         * Reported when the send request answers with an i_result other than 1.
         */
        CERTIFICATION_FAILED("1000", "회원 인증에 실패했습니다."),

        /**
         * Reported when the code check answers with an i_result other than 1.
         */
        CERTIFICATION_NUMBER_CHECK("1001", "인증번호를 확인하고 다시 입력해주세요."),

        /**
         * Reported when the reply cannot be parsed or lacks errMessage or i_result, since those
         * reads throw JSONException.
         */
        UNKNOWN_ERROR("9999", "데이타 로드에 실패했습니다.\n다시 시도해 주세요.");




        MobileCertificationError(String code, String message) {
            this.code = code;
            this.message = message;
        }

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 휴대폰 인증
     */
    public MobileCertificationController(Context context) {
        this.mContext = context;
    }


    /**
     * 휴대폰 인증번호 호출
     * @param mobileNumber
     * @param listener
     */
    public void getMobileCertNumber(String mobileNumber, String memberId, OnResponseListener listener){
        // Turns null into "" so the task's null check on its second argument passes and the
        // request is still sent.
        if(memberId==null){
            memberId="";
        }
        // A new task is built per call because an AsyncTask instance can be executed only once.
        MobileNumberAsyncTask task = new MobileNumberAsyncTask(listener);
        // The task reads the second argument through INDEX_IS_AGREED, so the member id travels in
        // that slot to requestMemCertSend.
        task.execute(mobileNumber, memberId);
    }

    /**
     * 전화번호 인증
     * @param moblieNumber
     * @param certNumber
     * @param listener
     */
    public void certificateMobileNumber(String moblieNumber, String certNumber, String memberId, boolean isAgree, OnResponseListener listener){
        if(memberId==null){
            memberId="";
        }
        // Agreement is sent as "Y" when true and "" when false, never null, so the task's four-way
        // null check still passes.
        String strIsAgreed = "";
       if(isAgree){
           strIsAgreed = "Y";
       }
        MobileNumberCertAsyncTask task = new MobileNumberCertAsyncTask(listener);
        task.execute(moblieNumber, certNumber, memberId, strIsAgreed);
    }

    /**
     *     휴대폰번호 인증번호 호출
     */
    private class MobileNumberAsyncTask extends AsyncTask<String, Void, String>{
        private Network network;
        /**
         * Set in doInBackground and read in onPostExecute to hand back to onSuccess.
         */
        private String moblieNumber;
        private OnResponseListener listener;
        private final int INDEX_MOBILE_NUMBER = 0;
        private final int INDEX_IS_AGREED = 1;

        public MobileNumberAsyncTask(OnResponseListener listener) {
            this.network = new Network(mContext);
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // If either argument is null the result stays null and onPostExecute makes no
            // callback.
            if (params[INDEX_MOBILE_NUMBER] != null && params[INDEX_IS_AGREED] != null) {
                moblieNumber = params[INDEX_MOBILE_NUMBER];
                result = network.requestMemCertSend("1", CommonData.getInstance().configData.getDeviceID(), params[INDEX_MOBILE_NUMBER], params[INDEX_IS_AGREED]);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result, from skipped input or from the network call, ends here with no
            // listener call.
            if(result != null) {

                try {
                    JSONObject jsonData = new JSONObject(result);
                    // A server errCode takes precedence over i_result.
                    if (jsonData.has("errCode")) {
                        String errCode = jsonData.getString("errCode");
                        String errMessage = jsonData.getString("errMessage");
                        if(listener!=null){
                            listener.onFailed(errCode, errMessage);
                        }
                    } else {
                        // Throws JSONException when i_result is missing, which is reported as
                        // UNKNOWN_ERROR.
                        int iResult = jsonData.getInt("i_result");
                        if (iResult == 1) {
                            if(listener!=null){
                                listener.onSuccess(moblieNumber);
                            }

                        } else {
                            if(listener!=null){
                                listener.onFailed(MobileCertificationError.CERTIFICATION_FAILED.getCode(),
                                        MobileCertificationError.CERTIFICATION_FAILED.getMessage());
                            }

                        }
                    }
                } catch (JSONException e) {
                    if(listener!=null){
                        listener.onFailed(MobileCertificationError.UNKNOWN_ERROR.getCode(),
                                MobileCertificationError.UNKNOWN_ERROR.getMessage());
                    }

                }
            }
        }
    }

    /**
     * 인증번호 입력
     */
    private class MobileNumberCertAsyncTask extends AsyncTask<String, Void, String>{
        private Network network;
        private String moblieNumber;
        private OnResponseListener listener;

        private final int INDEX_MOBILE_NUMBER = 0;
        private final int INDEX_CERTIFICATION_NUMBER = 1;
        private final int INDEX_MEMBER_ID = 2;
        private final int INDEX_IS_AGREED = 3;


        public MobileNumberCertAsyncTask(OnResponseListener listener) {
            this.network = new Network(mContext);
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            // All four must be non-null. certificateMobileNumber turns a null memberId into "",
            // so the id does not block the request.
            if (params[INDEX_MOBILE_NUMBER] != null && params[INDEX_CERTIFICATION_NUMBER] != null
                    && params[INDEX_MEMBER_ID] != null && params[INDEX_IS_AGREED] != null) {
                moblieNumber = params[INDEX_MOBILE_NUMBER];
                // The argument order differs from the params order: mobile number, member id, then
                // certification number, then the agree flag.
                result = network.requestMemCertCheck("1", CommonData.getInstance().configData.getDeviceID(),
                        params[INDEX_MOBILE_NUMBER], params[INDEX_MEMBER_ID], params[INDEX_CERTIFICATION_NUMBER], params[INDEX_IS_AGREED]);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Returns with no callback, so the caller gets no answer for a skipped or failed
            // request.
            if(result == null) {
                return;
            }
            try {
                JSONObject jsonData = new JSONObject(result);

                if(jsonData.has("errCode")){
                    String errCode = jsonData.getString("errCode");
                    String errMessage = jsonData.getString("errMessage");
                    if(listener!=null){
                        listener.onFailed(errCode, errMessage);
                    }
                }
                else{
                    // Example: {"i_result":1} calls onSuccess with the number; {"i_result":0}
                    // gives code 1001.
                    int iResult = jsonData.getInt("i_result");
                    if(iResult == 1){
                        if(listener!=null){
                            listener.onSuccess(moblieNumber);
                        }

                    }else{
                        if(listener!=null){
                            listener.onFailed(MobileCertificationError.CERTIFICATION_NUMBER_CHECK.getCode(),
                                    MobileCertificationError.CERTIFICATION_NUMBER_CHECK.getMessage());
                        }

                    }
                }

            } catch (JSONException e) {
                // Covers both bad JSON and a missing errMessage or i_result key.
                if(listener!=null){
                    listener.onFailed(MobileCertificationError.UNKNOWN_ERROR.getCode(),
                            MobileCertificationError.UNKNOWN_ERROR.getMessage());
                }
            }

        }


    }



}
