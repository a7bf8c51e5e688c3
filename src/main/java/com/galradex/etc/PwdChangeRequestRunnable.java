/*
 * Performs the password change request and reports every outcome through the parent handler. It
 * sends the user id, the entered current and new passwords, and the device id. It then parses the
 * JSON reply and saves the new password locally on success. It always finishes by posting message
 * 1013 with the password the user now has.
 */
package com.galradex.etc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.renrinex.R;
import com.galradex.network.Network;
import com.galradex.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/*****************************************************************************
 *	class명	: createPwdChangePopup.PwdChangeRequestRunnable
 *	기능		: 비밀번호 수정 처리
 *****************************************************************************/
class PwdChangeRequestRunnable implements Runnable {

	final CustPopup.createPwdChangePopup owner;

	PwdChangeRequestRunnable(CustPopup.createPwdChangePopup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Network network = new Network(owner.mActivity);
		int result = 0;

		// The reply comes back as a string; the literal "exception", compared without regard to
		// case, stands for a failed request.
		String post_result = network.User_PwdEdit(owner.mId, owner.mCurrentPwd.getText().toString(), owner.mNewPwd.getText().toString(), owner.mCommon.configData.getDeviceID());
		
		// This starts as the current password, so every failure path reports the unchanged
		// password in the final message.
		String user_pw = owner.mCurPwd;
		
		//예외가 아닐 경우 결과 파싱
		if(!post_result.equalsIgnoreCase("exception"))
		{
			try {
				JSONObject jObject = new JSONObject(post_result);
				// A reply containing errCode is a server-side error; its errMessage text is passed
				// on as a Util.EXCEPTION message.
				if (jObject.has("errCode"))	{	//에러일경우
					String errMessage = jObject.getString("errMessage");
					owner.mParentHandler.sendMessage(owner.mParentHandler.obtainMessage(Util.EXCEPTION, errMessage));
				} else								//정상처리일 경우
				{
					result = Integer.parseInt(jObject.getString("i_result"));
					// Only i_result 1 counts as success. For example, a reply of {"i_result":"0"}
					// sends no error message and leaves user_pw as the current password.
					if(result == 1) { //정상
						Util.QLog(Util.LOG_INFO,"result == 1");

						SharedPreferences preInfo = owner.mActivity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = preInfo.edit();
						edit.putString("Key_userpw", owner.mNewPwd.getText().toString());
						// commit() writes before returning, so the stored Key_userpw already
						// matches the new password when 1013 is posted.
						edit.commit();
						
						user_pw = owner.mNewPwd.getText().toString();
					}
				}
			} catch (JSONException e) {	//실패일 경우 에러 메시지
				owner.mParentHandler.sendMessage(owner.mParentHandler.obtainMessage(Util.EXCEPTION, owner.mActivity.getString(R.string.exception_load)));
			}
		}	
		else
		{//실패일 경우 토스트메시지 리턴
			owner.mParentHandler.sendMessage(owner.mParentHandler.obtainMessage(Util.EXCEPTION, owner.mActivity.getString(R.string.exception_load)));
		}
		
		//user_pw 리턴
		owner.mParentHandler.sendMessage(Message.obtain(owner.mParentHandler, 1013, user_pw));
		
	}

	
}
