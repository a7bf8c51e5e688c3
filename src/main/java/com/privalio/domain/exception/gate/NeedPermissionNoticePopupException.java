package com.privalio.domain.exception.gate;

/**
 * 권한 안내 팝업을 띄워야할 때 던져지는 예외.
 */
public class NeedPermissionNoticePopupException extends Exception {
}
