package com.privalio.domain.exception;

/**
 * 배민 서비스 등록을 하지 않았을 때 던지는 예외입니다.
 */
public class NoPrivalioServiceRegistrationException extends Exception {}
