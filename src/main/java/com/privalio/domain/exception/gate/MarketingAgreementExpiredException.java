package com.privalio.domain.exception.gate;

/**
 * 고객의 마케팅 정보 수신 만료기간이 지났을 때 사용.
 */
public class MarketingAgreementExpiredException extends RuntimeException{}
