package com.privalio.ui.user.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appboy.ui.R$style;
import com.renrinex.R;

import app.core.domain.usecase.CertifyPhoneNumberUseCase;
import app.core.ui.user.register.CertifyCertNumberCallback;
import e.m.b.f.g.c.h;

import q6.b.b;
import q6.b.c;

public class UserPhoneCertView_ViewBinding implements Unbinder {
	public UserPhoneCertView_ViewBinding(final UserPhoneCertView target, View source) {
		View view;
		view = c.b(source, R.id.phone_number_1_edittext, "field 'mPhoneNumber1EditText' and method 'onPhoneNumber1EditTextChanged'");
		target.mPhoneNumber1EditText = c.a(view, R.id.phone_number_1_edittext, "field 'mPhoneNumber1EditText'", EditText.class);
		this.phoneNumber1View = view;
		this.phoneNumber1Watcher = new TextWatcher() {
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onPhoneNumber1EditTextChanged(p0);
			}

			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(this.phoneNumber1Watcher);
		view = c.b(source, R.id.phone_number_2_edittext, "field 'mPhoneNumber2EditText' and method 'onPhoneNumber2EditTextChanged'");
		target.mPhoneNumber2EditText = c.a(view, R.id.phone_number_2_edittext, "field 'mPhoneNumber2EditText'", EditText.class);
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
		view = c.b(source, R.id.phone_number_3_edittext, "field 'mPhoneNumber3EditText'");
		target.mPhoneNumber3EditText = c.a(view, R.id.phone_number_3_edittext, "field 'mPhoneNumber3EditText'", EditText.class);
		view = c.b(source, R.id.send_cert_number_button, "field 'mSendCertNumberButton' and method 'clickSendCertNumberButton'");
		target.mSendCertNumberButton = c.a(view, R.id.send_cert_number_button, "field 'mSendCertNumberButton'", Button.class);
		this.sendCertNumberView = view;
		view.setOnClickListener(new b() {
			public void a(View p0) {
				// The SMS retriever client is created on first use and started before each
				// request, so the broadcast for the new code can be caught.
				if (target.smsRetrieverClient == null) {
					target.smsRetrieverClient = new h(target.getContext());
				}
				target.smsRetrieverClient.e();
				target.requestCertNumber();
			}
		});
		view = c.b(source, R.id.resend_cert_number_button, "field 'mResendCertNumberButton' and method 'clickResendCertNumberButton'");
		target.mResendCertNumberButton = c.a(view, R.id.resend_cert_number_button, "field 'mResendCertNumberButton'", Button.class);
		this.resendCertNumberView = view;
		view.setOnClickListener(new b() {
			public void a(View p0) {
				UserPhoneCertView.CertTimeoutTimer timer = target.certTimeoutTimer;
				// 인증번호 발송 후 1분이 지나지 않은 경우
				if (timer != null && !(timer.totalMillis - timer.remainingMillis > 1 * 60 * 1000)) {
					target.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.RETRY_AFTER_1MINUTE);
					return;
				}

				if (target.smsRetrieverClient == null) {
					target.smsRetrieverClient = new h(target.getContext());
				}
				target.smsRetrieverClient.e();
				target.requestCertNumber();
			}
		});
		view = c.b(source, R.id.recertify_phone_number_button, "field 'mRecertifyPhoneNumberButton' and method 'clickRecertifyPhoneNumberButton'");
		target.mRecertifyPhoneNumberButton = c.a(view, R.id.recertify_phone_number_button, "field 'mRecertifyPhoneNumberButton'", Button.class);
		this.recertifyPhoneNumberView = view;
		view.setOnClickListener(new b() {
			public void a(View p0) {
				// Going back to IDLE re-enables the number fields and registers the SMS receiver
				// again.
				target.setStatus(UserPhoneCertView.CertStatus.IDLE);
			}
		});
		view = c.b(source, R.id.cert_number_layout, "field 'mCertNumberLayout'");
		target.mCertNumberLayout = c.a(view, R.id.cert_number_layout, "field 'mCertNumberLayout'", ViewGroup.class);
		view = c.b(source, R.id.cert_number_edittext, "field 'mCertNumberEditText'");
		target.mCertNumberEditText = c.a(view, R.id.cert_number_edittext, "field 'mCertNumberEditText'", EditText.class);
		view = c.b(source, R.id.certify_cert_number, "field 'mCertifyCertNumberButton' and method 'clickCertifyCertNumberButton'");
		Button certifyCertNumberButton;
		certifyCertNumberButton = c.a(view, R.id.certify_cert_number, "field 'mCertifyCertNumberButton'", Button.class);
		this.certifyCertNumberView = view;
		view.setOnClickListener(new b() {
			public void a(View p0) {
				// The number is checked again at submit time because its fields stay editable
				// while waiting for the code.
				if (!R$style.P(target.getPhoneNumber())) {
					target.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.REINPUT_PHONE_NUMBER);
					return;
				}

				// 인증번호를 빈 값으로 입력한 경우
				if (target.mCertNumberEditText.getText().length() <= 0) {
					target.setPhoneCertCautionTextType(UserPhoneCertView.CautionType.INPUT_CERT_NUMBER);
					return;
				}
				target.setPhoneCertCautionTextType(null);

				// The same phone number string is given to both the request and the callback, so
				// the callback refers to the number that was actually certified.
				final String phoneNumber = target.getPhoneNumber();
				CertifyPhoneNumberUseCase.Params request = new CertifyPhoneNumberUseCase.Params(phoneNumber, target.getCertNumber());
				target.certifyService.execute(request, new CertifyCertNumberCallback(target, phoneNumber));
			}
		});
		view = c.b(source, R.id.cert_number_timeout_layout, "field 'mCertNumberTimeoutLayout'");
		target.mCertNumberTimeoutLayout = c.a(view, R.id.cert_number_timeout_layout, "field 'mCertNumberTimeoutLayout'", ViewGroup.class);
		view = c.b(source, R.id.cert_number_timeout_textview, "field 'mCertNumberTimeoutTextView'");
		target.mCertNumberTimeoutTextView = c.a(view, R.id.cert_number_timeout_textview, "field 'mCertNumberTimeoutTextView'", TextView.class);
		view = c.b(source, R.id.phone_cert_caution_textview, "field 'mPhoneCertCautionTextView'");
		target.mPhoneCertCautionTextView = c.a(view, R.id.phone_cert_caution_textview, "field 'mPhoneCertCautionTextView'", TextView.class);
	}

	public View certifyCertNumberView;
	public View recertifyPhoneNumberView;
	public View resendCertNumberView;
	public View sendCertNumberView;
	public TextWatcher phoneNumber2Watcher;
	public View phoneNumber2View;
	public TextWatcher phoneNumber1Watcher;
	public View phoneNumber1View;
}
