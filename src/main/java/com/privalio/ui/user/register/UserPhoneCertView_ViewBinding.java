/*
 * Binds UserPhoneCertView's fields to views in the inflated layout by id and wires up its input
 * handlers. Text watchers pass edits in the first two number fields to the view's auto-advance
 * methods. Click listeners run send, resend, re-certify and certify. Send and resend start the SMS
 * Retriever before requesting a code, so the receiver that setStatus registers can fill in the
 * digits. Each view that gets a listener is kept in a field so unbind can detach it.
 */
package com.privalio.ui.user.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import app.core.domain.usecase.CertifyPhoneNumberUseCase;
import app.core.ui.user.register.CertifyCertNumberCallback;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserPhoneCertView_ViewBinding implements Unbinder {
	public UserPhoneCertView_ViewBinding(final UserPhoneCertView target, View source) {
		View view;
		// Each required lookup fails at once if the id is absent from the layout, and the message
		// names the field and handler.
		view = Utils.findRequiredView(source, R.id.phone_number_1_edittext, "field 'mPhoneNumber1EditText' and method 'onPhoneNumber1EditTextChanged'");
		target.mPhoneNumber1EditText = Utils.castView(view, R.id.phone_number_1_edittext, "field 'mPhoneNumber1EditText'", EditText.class);
		this.phoneNumber1View = view;
		this.phoneNumber1Watcher = new TextWatcher() {
			// Only onTextChanged is forwarded; the before and after callbacks do nothing.
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onPhoneNumber1EditTextChanged(p0);
			}

			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(this.phoneNumber1Watcher);
		view = Utils.findRequiredView(source, R.id.phone_number_2_edittext, "field 'mPhoneNumber2EditText' and method 'onPhoneNumber2EditTextChanged'");
		target.mPhoneNumber2EditText = Utils.castView(view, R.id.phone_number_2_edittext, "field 'mPhoneNumber2EditText'", EditText.class);
		this.phoneNumber2View = view;
		this.phoneNumber2Watcher = new TextWatcher() {
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onPhoneNumber2EditTextChanged(p0);
			}

			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(this.phoneNumber2Watcher);
		view = Utils.findRequiredView(source, R.id.phone_number_3_edittext, "field 'mPhoneNumber3EditText'");
		target.mPhoneNumber3EditText = Utils.castView(view, R.id.phone_number_3_edittext, "field 'mPhoneNumber3EditText'", EditText.class);
		view = Utils.findRequiredView(source, R.id.send_cert_number_button, "field 'mSendCertNumberButton' and method 'clickSendCertNumberButton'");
		target.mSendCertNumberButton = Utils.castView(view, R.id.send_cert_number_button, "field 'mSendCertNumberButton'", Button.class);
		this.sendCertNumberView = view;
		// The debouncing listener ignores rapid repeat taps, so a double tap issues one request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The client is created on the first tap and reused afterwards.
				if (target.smsRetrieverClient == null) {
					target.smsRetrieverClient = SmsRetriever.getClient(target.getContext());
				}
				// Retrieval starts before the request, so listening is already active when the SMS
				// arrives.
				target.smsRetrieverClient.startSmsRetriever();
				target.requestCertNumber();
			}
		});
		view = Utils.findRequiredView(source, R.id.resend_cert_number_button, "field 'mResendCertNumberButton' and method 'clickResendCertNumberButton'");
		target.mResendCertNumberButton = Utils.castView(view, R.id.resend_cert_number_button, "field 'mResendCertNumberButton'", Button.class);
		this.resendCertNumberView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Null until a code request has succeeded, in which case the request goes ahead.
				UserPhoneCertView.CertTimeoutTimer timer = target.certTimeoutTimer;
				// 인증번호 발송 후 1분이 지나지 않은 경우
				if (timer != null && !(timer.totalMillis - timer.remainingMillis > 1 * 60 * 1000)) {
					target.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.RETRY_AFTER_1MINUTE);
					return;
				}

				if (target.smsRetrieverClient == null) {
					target.smsRetrieverClient = SmsRetriever.getClient(target.getContext());
				}
				target.smsRetrieverClient.startSmsRetriever();
				target.requestCertNumber();
			}
		});
		view = Utils.findRequiredView(source, R.id.recertify_phone_number_button, "field 'mRecertifyPhoneNumberButton' and method 'clickRecertifyPhoneNumberButton'");
		target.mRecertifyPhoneNumberButton = Utils.castView(view, R.id.recertify_phone_number_button, "field 'mRecertifyPhoneNumberButton'", Button.class);
		this.recertifyPhoneNumberView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Returning to IDLE re-enables the number fields, shows send again and registers a
				// new SMS receiver if the old one was removed.
				target.setStatus(UserPhoneCertView.CertStatus.IDLE);
			}
		});
		view = Utils.findRequiredView(source, R.id.cert_number_layout, "field 'mCertNumberLayout'");
		target.mCertNumberLayout = Utils.castView(view, R.id.cert_number_layout, "field 'mCertNumberLayout'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.cert_number_edittext, "field 'mCertNumberEditText'");
		target.mCertNumberEditText = Utils.castView(view, R.id.cert_number_edittext, "field 'mCertNumberEditText'", EditText.class);
		view = Utils.findRequiredView(source, R.id.certify_cert_number, "field 'mCertifyCertNumberButton' and method 'clickCertifyCertNumberButton'");
		// This button is held only locally and the view keeps no field for it; only its listener
		// is tracked for unbinding.
		Button certifyCertNumberButton;
		certifyCertNumberButton = Utils.castView(view, R.id.certify_cert_number, "field 'mCertifyCertNumberButton'", Button.class);
		this.certifyCertNumberView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Same check as requestCertNumber, repeated so a number edited after the code was
				// sent is caught before certifying.
				if (!UserPhoneCertView.PHONE_NUMBER_PATTERN.matcher(target.getPhoneNumber()).matches()) {
					target.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.REINPUT_PHONE_NUMBER);
					return;
				}

				// 인증번호를 빈 값으로 입력한 경우
				if (target.mCertNumberEditText.getText().length() <= 0) {
					target.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.INPUT_CERT_NUMBER);
					return;
				}
				target.setPhoneCertCautionTextType(null);

				// The number is read once and passed to both the request and the callback, so both
				// use the same value.
				final String phoneNumber = target.getPhoneNumber();
				CertifyPhoneNumberUseCase.Params request = new CertifyPhoneNumberUseCase.Params(phoneNumber, target.getCertNumber());
				target.certifyService.execute(request, new CertifyCertNumberCallback(target, phoneNumber));
			}
		});
		view = Utils.findRequiredView(source, R.id.cert_number_timeout_layout, "field 'mCertNumberTimeoutLayout'");
		target.mCertNumberTimeoutLayout = Utils.castView(view, R.id.cert_number_timeout_layout, "field 'mCertNumberTimeoutLayout'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.cert_number_timeout_textview, "field 'mCertNumberTimeoutTextView'");
		target.mCertNumberTimeoutTextView = Utils.castView(view, R.id.cert_number_timeout_textview, "field 'mCertNumberTimeoutTextView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.phone_cert_caution_textview, "field 'mPhoneCertCautionTextView'");
		target.mPhoneCertCautionTextView = Utils.castView(view, R.id.phone_cert_caution_textview, "field 'mPhoneCertCautionTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		((TextView) phoneNumber1View).removeTextChangedListener(phoneNumber1Watcher);
		phoneNumber1Watcher = null;
		phoneNumber1View = null;
		((TextView) phoneNumber2View).removeTextChangedListener(phoneNumber2Watcher);
		phoneNumber2Watcher = null;
		phoneNumber2View = null;
		sendCertNumberView.setOnClickListener(null);
		sendCertNumberView = null;
		resendCertNumberView.setOnClickListener(null);
		resendCertNumberView = null;
		recertifyPhoneNumberView.setOnClickListener(null);
		recertifyPhoneNumberView = null;
		certifyCertNumberView.setOnClickListener(null);
		certifyCertNumberView = null;
	}

	/**
	 * Views that have listeners attached, kept only so unbind can remove them.
	 */
	public View certifyCertNumberView;
	public View recertifyPhoneNumberView;
	public View resendCertNumberView;
	public View sendCertNumberView;
	public TextWatcher phoneNumber2Watcher;
	public View phoneNumber2View;
	public TextWatcher phoneNumber1Watcher;
	public View phoneNumber1View;
}
