/*
 * Each isConfirm* check tests its fields in a fixed order and stops at the first failure, showing
 * that rule's message through fail(), so the user sees one message at a time. isEmpty treats null
 * and whitespace-only strings as empty, while the length limits count the raw string, spaces
 * included.
 */
package com.galradex.config;

import android.content.Context;

import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.regex.Pattern;

/**
 * 입력값 확인. is* 메서드는 잘못된 입력이면 알림창을 띄우고 false 를 돌려준다
 * (isValid* 는 알림 없이 형식만 확인).
 */
public class Validate {

	public static final int PASSWORD_MIN = 7;
	public static final int PASSWORD_MAX = 15;

	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
	/**
	 * Hyphens are removed before matching. For example, "010-1234-5678" becomes "01012345678": 01,
	 * then 0, then 8 digits, so it passes. 10 or 11 digits in total are accepted.
	 */
	private static final Pattern MOBILE = Pattern.compile("^01[016789]\\d{7,8}$");

	public static boolean isValidEmailAddress(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	public static boolean isValidMobileNumber(String number) {
		return number != null && MOBILE.matcher(number.replace("-", "").trim()).matches();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static boolean fail(Context context, String msg) {
		// Always returns false, so callers can return its result directly.
		Util.showNotiPopup(context, CommonData.getInstance(), null, null, msg, "확인", 0);
		return false;
	}

	public static boolean isConfirmLogin(Context context, String id, String pw) {
		if (isEmpty(id)) return fail(context, "아이디(이메일)를 입력해 주세요.");
		if (isEmpty(pw)) return fail(context, "비밀번호를 입력해 주세요.");
		return true;
	}

	public static boolean isConfirmTerms(Context context, boolean terms, boolean personal, boolean thirdParty) {
		if (!terms || !personal || !thirdParty) return fail(context, "약관에 모두 동의해 주세요.");
		return true;
	}

	public static boolean isConfirmUserReg(Context context, String id, String pw, boolean terms, boolean personal, boolean thirdParty) {
		// An empty id fails here with the email message, before the password is checked.
		if (!isValidEmailAddress(id)) return fail(context, "올바른 이메일 주소를 입력해 주세요.");
		// The bounds are inclusive: 7 and 15 characters pass, 6 or 16 fail.
		if (isEmpty(pw) || pw.length() < PASSWORD_MIN || pw.length() > PASSWORD_MAX)
			return fail(context, "비밀번호를 7~15자 사이로 입력해 주세요.");
		return isConfirmTerms(context, terms, personal, thirdParty);
	}

	public static boolean isConfirmEdit(Context context, String email) {
		// Email is optional: empty passes, and only a non-empty malformed address fails.
		if (!isEmpty(email) && !isValidEmailAddress(email)) return fail(context, "올바른 이메일 주소를 입력해 주세요.");
		return true;
	}

	public static boolean isConfirmPasswordEdit(Context context, String current, String newPwd, String confirm) {
		// The current password is only checked for emptiness, never for length.
		if (isEmpty(current) || isEmpty(newPwd) || isEmpty(confirm)) return fail(context, "모든내용을 입력해주세요.");
		if (newPwd.length() < PASSWORD_MIN || newPwd.length() > PASSWORD_MAX)
			return fail(context, "새로운 암호를 7~15자 사이로 정확히 입력해 주세요.");
		// Compared only after the length check, so a short new password reports the length message
		// even when confirm also differs.
		if (!newPwd.equals(confirm)) return fail(context, "새 비밀번호가 일치하지 않습니다.");
		return true;
	}

	/** nickNameEnabled: 닉네임 입력란이 열려 있으면(비회원) 닉네임도 확인 */
	public static boolean isConfirmReviewWrite(Context context, boolean nickNameEnabled, String nickName, String email, String content) {
		if (nickNameEnabled && isEmpty(nickName)) return fail(context, "닉네임을 입력해 주세요.");
		if (!isEmpty(email) && !isValidEmailAddress(email)) return fail(context, "올바른 이메일 주소를 입력해 주세요.");
		if (isEmpty(content)) return fail(context, "리뷰 내용을 입력해 주세요.");
		return true;
	}
	public static boolean isConfirmShopReg(Context context, String tel, String name, String address) {
		if (isEmpty(tel)) return fail(context, "가게 전화번호를 입력해 주세요.");
		if (isEmpty(name)) return fail(context, "가게 이름을 입력해 주세요.");
		if (isEmpty(address)) return fail(context, "가게 주소를 입력해 주세요.");
		return true;
	}
}
