package com.privalio.domain.exception;

/**
 * 캐시가 없을 때
 */
public class CacheNotExistException extends RuntimeException {}
