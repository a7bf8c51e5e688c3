/*
 * Runs the password reset request: the user types an email, the button is enabled only while the
 * field has text, and a valid address starts NetworkAsyncTask, which sends it through
 * Network.requestFindPassword. The JSON reply is read on the main thread. Err_Cd shows Err_Msg in
 * a toast, Rslt_Cd 1 swaps the form for the completion view, and any other code or unreadable
 * reply shows a popup. Popups use the parent tab group as their context when hosted in one.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.Validate;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 비밀번호 찾기 화면
 * 
 * 
 */
public class FindPasswordActivity extends Activity implements View.OnClickListener {

	private View mViewFindPassword;
	private View mViewComplete;
	private EditText mEditEmail;
	private ImageButton mBtnFind;
	private TextView mTextHelp;
	private ProgressBar mProgressBar;
	private Context context;

	private GoogleAnalyticsManager gam;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(getClass().getSimpleName());

		mViewComplete = findViewById(R.id.find_password_complete);
		mViewFindPassword = findViewById(R.id.find_password_layout);
		mBtnFind = (ImageButton) findViewById(R.id.find_password_btn);
		mBtnFind.setOnClickListener(this);
		// Disabled until the text watcher sees at least one character.
		mBtnFind.setEnabled(false);

		mEditEmail = (EditText) findViewById(R.id.find_password_email_edit);
		mEditEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Reads the field itself rather than s; both hold the same text at this point.
				if (mEditEmail.getText().length() <= 0) {
					mBtnFind.setEnabled(false);
				} else {
					mBtnFind.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mTextHelp = (TextView) findViewById(R.id.find_password_help_msg);

		SpannableStringBuilder ssb = new SpannableStringBuilder( getString(R.string.find_password_help));
		// Colours characters 0 to 48 orange, so the help string resource must be at least 48
		// characters long or setSpan throws.
		ssb.setSpan( new ForegroundColorSpan(Color.rgb(255, 66, 0)), 0, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appends, so any text the layout already put in the view stays in front of it.
        mTextHelp.append(ssb);
        
		mProgressBar = (ProgressBar) findViewById(R.id.find_password_dialog);

		// Popups need the parent activity when this screen runs inside a tab group.
		if (getParent() instanceof TabGroupActivity) {
			context = (TabGroupActivity) getParent();
		} else {
			context = this;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_password_btn:
			String email = mEditEmail.getText().toString();

			// An invalid address only shows a popup and makes no request.
			if (Validate.isValidEmailAddress(email)) {
				// The button stays enabled while the request runs, so each tap starts another
				// task.
				new NetworkAsyncTask().execute();
			} else {
				Util.showNotiPopup(
						context,
						CommonData.getInstance(),
						null,
						getString(R.string.app_name),
						getString(R.string.find_password_email_validate_failed),
						getString(R.string.close), 0);
			}

			break;
		default:
			break;
		}
	}

	private class NetworkAsyncTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			mProgressBar.setVisibility(ProgressBar.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread and returns the raw reply text for onPostExecute to parse.
			Network network = new Network(getBaseContext());
			return network.requestFindPassword(mEditEmail.getText().toString());
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressBar.setVisibility(ProgressBar.GONE);

			try {
				JSONObject jsonData = new JSONObject(result);
				// A reply with Err_Cd is treated as an error whatever its value, and a missing
				// Err_Msg makes getString throw into the catch below.
				if (jsonData.has("Err_Cd")) {
					String errMessage = jsonData.getString("Err_Msg");
					View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
					TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
					tv.setText(errMessage);
					Util.showToast(FindPasswordActivity.this, layout, 0, Gravity.CENTER, 0, 0);
					 
				} else {
					// A missing or non-numeric Rslt_Cd throws and lands in the catch, which shows
					// the load failure popup.
					int result_Code = jsonData.getInt("Rslt_Cd");
					if (result_Code == 1) {
						mViewFindPassword.setVisibility(View.GONE);
						mViewComplete.setVisibility(View.VISIBLE);
					} else {
						Util.showNotiPopup(
								context,
								CommonData.getInstance(),
								null,
								getString(R.string.app_name),
								getString(R.string.user_registration_mobile_cert_failed),
								getString(R.string.close), 0);
					}
				}

			} catch (JSONException e) {
				Util.showNotiPopup(context, CommonData.getInstance(), null,
						getString(R.string.app_name), getString(R.string.exception_load),
						getString(R.string.close), 0);
			}
		}
	}
}
