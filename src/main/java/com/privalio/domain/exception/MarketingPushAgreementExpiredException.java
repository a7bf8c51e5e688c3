package com.privalio.domain.exception;

/**
 * 마케팅 알림 수신동의가 만료 되었을 때 던지는 예외입니다.
 */
public class MarketingPushAgreementExpiredException extends RuntimeException {}
