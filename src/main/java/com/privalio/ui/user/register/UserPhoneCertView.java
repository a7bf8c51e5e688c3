/*
 * Shows a mobile number split over three fields, plus a verification-code step, and moves the UI
 * through three states. Tapping send validates the joined number and asks a use case to send a
 * code. On success it starts a five-minute countdown and switches to WAITING_CERT_NUMBER.
 * setStatus is the one place that sets field enablement, button and layout visibility, the caution
 * margin and the SMS receiver, and it then notifies the status listener. A receiver registered on
 * entering IDLE fills in the code from an incoming SMS, but only while the view is waiting for
 * one.
 */
package com.privalio.ui.user.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrinex.BDApplication;
import com.lantatia.domain.exception.LogicFailureException;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.renrinex.R;

import app.core.presentation.di.component.AppComponent;
import app.core.common.error.ErrorHandler;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.domain.usecase.CertifyPhoneNumberUseCase;
import app.core.domain.usecase.RequestCertNumberUseCase;
import app.core.domain.usecase.UseCaseCallback;
import app.core.ui.user.register.RequestCertNumberErrorCallback;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserPhoneCertView extends FrameLayout {
	/**
	 * Holds the application context; the SMS receiver is registered and unregistered on this same
	 * context, as registerReceiver and unregisterReceiver must be paired.
	 */
	public final Context context;
	public RequestCertNumberUseCase certNumberService;
	public CertifyPhoneNumberUseCase certifyService;
	public ErrorHandler errorHandler;
	
	// Phone Number
	public boolean phoneNumberLocked = false;
	
	// Cert Number
	public CertTimeoutTimer certTimeoutTimer;

	/**
	 * One params object reused by updateCautionMargin for the caution TextView; only its top
	 * margin is changed.
	 */
	public LinearLayout.LayoutParams cautionLayoutParams;
	/**
	 * Created by the send and resend click handlers on first use and kept for later taps.
	 */
	public SmsRetrieverClient smsRetrieverClient;

	@BindView(R.id.phone_number_1_edittext)
	public EditText mPhoneNumber1EditText;
	@BindView(R.id.phone_number_2_edittext)
	public EditText mPhoneNumber2EditText;
	@BindView(R.id.phone_number_3_edittext)
	public EditText mPhoneNumber3EditText;
	@BindView(R.id.cert_number_edittext)
	public EditText mCertNumberEditText;

	@BindView(R.id.send_cert_number_button)
	public Button mSendCertNumberButton;
	@BindView(R.id.resend_cert_number_button)
	public Button mResendCertNumberButton;
	@BindView(R.id.recertify_phone_number_button)
	public Button mRecertifyPhoneNumberButton;

	@BindView(R.id.cert_number_layout)
	public ViewGroup mCertNumberLayout;
	@BindView(R.id.cert_number_timeout_layout)
	public ViewGroup mCertNumberTimeoutLayout;
	@BindView(R.id.cert_number_timeout_textview)
	public TextView mCertNumberTimeoutTextView;
	
	@BindView(R.id.phone_cert_caution_textview)
	public TextView mPhoneCertCautionTextView;

	/**
	 * Non-null exactly while registered: set and registered in IDLE, unregistered and cleared in
	 * CERTIFIED.
	 */
	public SmsReceiver smsReceiver;
	
	public static class SmsReceiver extends BroadcastReceiver {
		/**
		 * The lazy prefix makes group 1 the first run of digits in the message, e.g. "code 482913
		 * valid" yields "482913"; DOTALL lets the match span line breaks.
		 */
		public static final Pattern CODE_PATTERN = Pattern.compile("^.*?([0-9]+).*$", Pattern.DOTALL | Pattern.MULTILINE);
		public OnSmsRetrievedListener listener;

		public interface OnSmsRetrievedListener {
			void onSmsRetrieved(String certNumber);
		}

		public SmsReceiver(OnSmsRetrievedListener listener) {
			this.listener = listener;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
				Bundle extras = intent.getExtras();
				Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

				// Only the success and timeout codes are handled; any other status falls through
				// with no action.
				switch (status.getStatusCode()) {
				case 0: // CommonStatusCodes.SUCCESS
					String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
					if (message != null) {
						Matcher matcher = CODE_PATTERN.matcher(message);
						// A message without digits produces no callback, and so does a receiver
						// built without a listener.
						if (matcher.find() && listener != null) {
							String certNumber = matcher.group(1);
							listener.onSmsRetrieved(certNumber);
						}
					}
					ViewUtils.log(1, "SmsReceiver is received the CommonStatusCodes.SUCCESS");
					break;
				case 15: // CommonStatusCodes.TIMEOUT
					ViewUtils.log(1, "SmsReceiver is received the CommonStatusCodes.TIMEOUT.");
					break;
				}
			}
		}
	}

	/**
	 * Accepts 010, 011 or 016–019, then a 3- or 4-digit middle and a 4-digit end, each optionally
	 * hyphen-separated; "010-1234-5678" and "01012345678" both give "010", "1234", "5678", and
	 * "0161234567" gives "016", "123", "4567".
	 */
	public static final Pattern PHONE_NUMBER_PATTERN =
			Pattern.compile("^(01(?:0|1|[6-9]))(?:-?)(\\d{3}|\\d{4})(?:-?)(\\d{4})$");

	/**
	 * Records remaining time itself so the resend handler can compute elapsed = totalMillis -
	 * remainingMillis; remainingMillis changes only on ticks, so it can lag by up to one interval.
	 */
	public class CertTimeoutTimer extends CountDownTimer {
		public long totalMillis;
		public long remainingMillis;
		/**
		 * Set before cancel() when a newer timer replaces this one, so a late tick or finish from
		 * the old timer cannot overwrite the new countdown text.
		 */
		public boolean cancelled = false;

		public CertTimeoutTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			totalMillis = remainingMillis = millisInFuture;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			remainingMillis = millisUntilFinished;
			if (!this.cancelled) setCertNumberTimeout(millisUntilFinished / 1000);
		}

		@Override
		public void onFinish() {
			remainingMillis = 0;
			if (!this.cancelled) setCertNumberTimeout(0);
		}
	}

	/**
	 * onChangedStatus has an empty default, so an implementer only has to supply onShowMessage.
	 */
	public interface OnStatusListener {
		default void onChangedStatus(CertStatus status) {
		}

		void onShowMessage(String message);
	}

	public UserPhoneCertView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		this.context = context.getApplicationContext();
		// The layout is inflated without attaching and then added explicitly, so its root becomes
		// this FrameLayout's child before views are bound from it.
		View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_user_phone_cert, this, false);
		addView(rootView);
		ButterKnife.bind(this, rootView);
		cautionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Both use cases are built from the same component providers for repository, worker
		// executor and post-execution thread.
		AppComponent component = BDApplication.instance.component;
		certNumberService = new RequestCertNumberUseCase(component.userRepositoryProvider.get(),
				component.threadExecutorProvider.get(), component.postExecutionThreadProvider.get());
		component = BDApplication.instance.component;
		certifyService = new CertifyPhoneNumberUseCase(component.userRepositoryProvider.get(),
				component.threadExecutorProvider.get(), component.postExecutionThreadProvider.get());
		errorHandler = BDApplication.instance.component.errorHandlerProvider.get();
	}

	public OnStatusListener statusListener;
	public CertStatus status = CertStatus.IDLE;

	public enum CertStatus {
		IDLE, // 휴대폰 번호 인증 전
		WAITING_CERT_NUMBER, // 인증번호 재발송 후 요청 대기중
		CERTIFIED // 인증번호 인증 완료
	}

	/**
	 * Moves focus once the first part reaches 3 digits, the length of every allowed prefix.
	 */
	@OnTextChanged(R.id.phone_number_1_edittext)
	public void onPhoneNumber1EditTextChanged(CharSequence text) {
		if (text.length() >= 3) {
			mPhoneNumber2EditText.requestFocus();
		}
	}

	/**
	 * Advances only at 4 digits; a 3-digit middle part does not move focus by itself.
	 */
	@OnTextChanged(R.id.phone_number_2_edittext)
	public void onPhoneNumber2EditTextChanged(CharSequence text) {
		if (text.length() >= 4) {
			mPhoneNumber3EditText.requestFocus();
		}
	}

	/**
	 * Turns whole seconds into m:ss: 299 gives minutes 4 and seconds 59, shown as "4:59". Zero or
	 * negative input shows "0:00".
	 */
	private void setCertNumberTimeout(long seconds) {
		long minutes = seconds > 0 ? (seconds / 60) : 0;
		seconds = seconds > 0 ? (seconds % 60) : 0;
		mCertNumberTimeoutTextView.setText(String.format("%d:%02d", minutes, seconds));
	}

	public EditText getPhoneNumber1EditText() {
		return this.mPhoneNumber1EditText;
	}

	public EditText getPhoneNumber2EditText() {
		return this.mPhoneNumber2EditText;
	}

	public EditText getPhoneNumber3EditText() {
		return this.mPhoneNumber3EditText;
	}

	/**
	 * Joins the three parts with no separator, e.g. "010", "1234", "5678" gives "01012345678";
	 * this joined form is what gets validated and sent.
	 */
	public String getPhoneNumber() {
		return this.mPhoneNumber1EditText.getText().toString() +
				this.mPhoneNumber2EditText.getText().toString() +
				this.mPhoneNumber3EditText.getText().toString();
	}

	/**
	 * The pattern is anchored, so find succeeds only when the whole string matches. Any other
	 * input leaves matches empty and the fields untouched. On a match the cursor ends up after the
	 * last field's text.
	 */
	public void setPhoneNumber(String phoneNumber) {
		String matches[] = {};
		Matcher matcher = PHONE_NUMBER_PATTERN.matcher(phoneNumber);
		
		// 정규식 그룹이 01O 전화번호 그룹인 경우 해당 그룹만 추출하도록 제공 
		int groupCount = 3;
		while (matcher.find()) {
			if (matcher.groupCount() >= groupCount) {
				matches = new String[] { matcher.group(1), matcher.group(2), matcher.group(3) };
				break;
			}
		}

		// 01O 전화번호 양식이 아닌 경우엔 빈 값이 들어옴
		if (matches.length >= groupCount) {
			String phoneNumber1 = matches[0];
			String phoneNumber2 = matches[1];
			String phoneNumber3 = matches[2];
			this.mPhoneNumber1EditText.setText(phoneNumber1);
			this.mPhoneNumber2EditText.setText(phoneNumber2);
			this.mPhoneNumber3EditText.setText(phoneNumber3);
			this.mPhoneNumber3EditText.setSelection(phoneNumber3.length());
		}
	}

	public void setOnStatusListener(OnStatusListener listener) {
		this.statusListener = listener;
	}

	/**
	 * Every branch sets each field, button and layout, so the result does not depend on the
	 * previous state. The caution is hidden first, so a caller that wants a message must set it
	 * after this call.
	 */
	public void setStatus(CertStatus status) {
		this.status = status;
		mPhoneCertCautionTextView.setVisibility(View.GONE);

		switch (status) {
		case IDLE:
			this.phoneNumberLocked = false;
			this.mPhoneNumber1EditText.setEnabled(true);
			this.mPhoneNumber2EditText.setEnabled(true);
			this.mPhoneNumber3EditText.setEnabled(true);
			this.mSendCertNumberButton.setVisibility(View.VISIBLE);
			this.mResendCertNumberButton.setVisibility(View.GONE);
			this.mRecertifyPhoneNumberButton.setVisibility(View.GONE);
			this.mCertNumberLayout.setVisibility(View.GONE);
			this.mCertNumberTimeoutLayout.setVisibility(View.GONE);

			// Must follow the visibility changes above, because it reads the timeout layout's
			// visibility.
			updateCautionMargin();
			
			// The null check keeps repeated IDLE transitions from registering a second receiver.
			if (this.smsReceiver == null) {
				// 인증번호 입력 대기 중일 때만 수신한 인증번호를 채움
				this.smsReceiver = new SmsReceiver(certNumber -> {
					if (this.status == CertStatus.WAITING_CERT_NUMBER) {
						this.mCertNumberEditText.setText(certNumber);
					}
				});
				// With this permission argument, only broadcasts from senders holding the Play
				// services SEND permission are delivered to the receiver.
				this.context.registerReceiver(this.smsReceiver,
						new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
						"com.google.android.gms.auth.api.phone.permission.SEND", null);
			}
			break;
		case WAITING_CERT_NUMBER:
			this.phoneNumberLocked = false;
			this.mPhoneNumber1EditText.setEnabled(true);
			this.mPhoneNumber2EditText.setEnabled(true);
			this.mPhoneNumber3EditText.setEnabled(true);
			this.mSendCertNumberButton.setVisibility(View.GONE);
			this.mResendCertNumberButton.setVisibility(View.VISIBLE);
			this.mRecertifyPhoneNumberButton.setVisibility(View.GONE);
			this.mCertNumberLayout.setVisibility(View.VISIBLE);
			// Clears any earlier code so a resent code starts from an empty field, whether typed
			// or autofilled.
			this.mCertNumberEditText.setText("");
			this.mCertNumberTimeoutLayout.setVisibility(View.VISIBLE);

			updateCautionMargin();
			break;
		case CERTIFIED:
			this.phoneNumberLocked = true;
			this.mPhoneNumber1EditText.setEnabled(false);
			this.mPhoneNumber2EditText.setEnabled(false);
			this.mPhoneNumber3EditText.setEnabled(false);
			this.mSendCertNumberButton.setVisibility(View.GONE);
			this.mResendCertNumberButton.setVisibility(View.GONE);
			this.mRecertifyPhoneNumberButton.setVisibility(View.VISIBLE);
			this.mCertNumberLayout.setVisibility(View.GONE);
			this.mCertNumberTimeoutLayout.setVisibility(View.GONE);

			updateCautionMargin();
			
			// Clearing the field after unregistering lets a later return to IDLE register a fresh
			// receiver.
			if (this.smsReceiver != null) {
				context.unregisterReceiver(this.smsReceiver);
				this.smsReceiver = null;
			}
			break;
		}
		// The listener is notified only after the UI reflects the new state.
		this.onChangedStatus(status);
	}
	
	private void updateCautionMargin() {
		Resources resources = getResources();
		// The smaller margin is used while the countdown row is visible and the larger one
		// otherwise.
		cautionLayoutParams.topMargin = resources.getDimensionPixelSize(
				this.mCertNumberTimeoutLayout.getVisibility() == View.VISIBLE ?
						R.dimen.common_margin_14px : R.dimen.common_margin_20px);
		mPhoneCertCautionTextView.setLayoutParams(cautionLayoutParams);
	}

	public final void requestCertNumber() {
		// An invalid number only shows the re-input caution; no request is made.
		if (!PHONE_NUMBER_PATTERN.matcher(this.getPhoneNumber()).matches()) {
			setPhoneCertCautionTextType(com.privalio.ui.user.register.UserPhoneCertView.CautionType.REINPUT_PHONE_NUMBER);
			return;
		}
		setPhoneCertCautionTextType(null);

		// TODO API 요청중 Spinner와 같은 프로그레스바 화면을 보여줄 필요가 있음

		RequestCertNumberUseCase.Params request = new RequestCertNumberUseCase.Params(this.getPhoneNumber());
		this.certNumberService.execute(request, new UseCaseCallback<Void>() {
			@Override
			public void onSuccess() {
				// Stops the previous countdown so only one timer drives the text.
				if (certTimeoutTimer != null) {
					certTimeoutTimer.cancelled = true;
					certTimeoutTimer.cancel();
				}
				// Five minutes, ticking every second.
				certTimeoutTimer = new CertTimeoutTimer(TimeUnit.MINUTES.toMillis(5), TimeUnit.SECONDS.toMillis(1));
				certTimeoutTimer.start();
				// Entering WAITING_CERT_NUMBER clears the code field, so focus and keyboard come
				// after it.
				setStatus(CertStatus.WAITING_CERT_NUMBER);
				mCertNumberEditText.requestFocus();
				ViewUtils.showKeyboard(context, mCertNumberEditText);
			}

			@Override
			public void onError(Throwable e) {
				// Business failures show their message in the caution text. Other errors reach the
				// error handler only when a status listener is set, and are otherwise dropped.
				if (e instanceof LogicFailureException) {
					setPhoneCertCautionText(e.getMessage());
				} else if (statusListener != null) {
					errorHandler.handle(e, new RequestCertNumberErrorCallback(UserPhoneCertView.this));
				}
			}
		});
	}

	public enum CautionType {
		REINPUT_PHONE_NUMBER,
		RETRY_AFTER_1MINUTE,
		INPUT_CERT_NUMBER,
		INCORRECT_CERT_NUMBER,
		CERTIFY_PHONE_NUMBER
	}

	public void setPhoneCertCautionTextType(CautionType type) {
		// null clears and hides the caution; each type shows its own string resource.
		if (type != null) {
			switch (type) {
				case REINPUT_PHONE_NUMBER:
					setPhoneCertCautionText(context.getString(R.string.caution_reinput_phone_number));
					break;
				case RETRY_AFTER_1MINUTE:
					setPhoneCertCautionText(context.getString(R.string.caution_retry_after_1minute));
					break;
				case INPUT_CERT_NUMBER:
					setPhoneCertCautionText(context.getString(R.string.caution_input_cert_number));
					break;
				case INCORRECT_CERT_NUMBER:
					setPhoneCertCautionText(context.getString(R.string.caution_incorrect_cert_number));
					break;
				case CERTIFY_PHONE_NUMBER:
					setPhoneCertCautionText(context.getString(R.string.caution_certify_phone_number));
					break;
				default:
					setPhoneCertCautionText("");
					this.mPhoneCertCautionTextView.setVisibility(View.GONE);
			}
		}
		else {
			setPhoneCertCautionText("");
			this.mPhoneCertCautionTextView.setVisibility(View.GONE);
		}
	}

	private void setPhoneCertCautionText(String text) {
		// Always makes the caution visible, even for empty text; callers that want it hidden hide
		// it afterwards.
		this.mPhoneCertCautionTextView.setVisibility(View.VISIBLE);
		this.mPhoneCertCautionTextView.setText(text);
	}

	/**
	 * 상태 변경시 이벤트 처리를 위해 사용 가능
	 * @param status 바뀐 상태값
	 */
	private void onChangedStatus(CertStatus status) {
		if (this.statusListener != null) {
			this.statusListener.onChangedStatus(status);
		}
	}

	public String getCertNumber() {
		// Raw field text, possibly empty; the certify handler checks for emptiness before using
		// it.
		return this.mCertNumberEditText.getText().toString();
	}
}
