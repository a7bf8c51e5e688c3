package com.privalio.domain.exception;

/**
 * 전체 사진 리뷰 리스트가 0건일 때 던지는 예외입니다.
 */
public class EmptyPhotoReviewListException extends RuntimeException {}
