package com.privalio.domain.exception;

/**
 * 주류 메뉴 보여줘야할 때 던지는 예외.
 */
public class NeedShowLiquorMenuPopupException  extends RuntimeException{}
