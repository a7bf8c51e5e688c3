package com.dalberio.livecommerce.chat.data.parser.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

/**
 * [Timestamp] annotation을 이용하여 Moshi @ToJson @FromJson메소드로 long과 Date 사이의 변환 2가지 기능을 정의해줍니다.
 * - [fromJson] long 값을 Date 타입으로 변환해주는 메소드입니다.
 * - [toJson] Date 값을 long 타입으로 변환해주는 메소드입니다.
 */
class TimestampAdapter {
    /**
     * Treats the number as epoch milliseconds, e.g. 1000 becomes one second after the epoch.
     */
    @Timestamp
    @FromJson
    fun fromJson(timestamp: Long): Date {
        return Date(timestamp)
    }

    /**
     * Writes milliseconds back, so a round trip through this adapter keeps the same value.
     */
    @ToJson
    fun toJson(@Timestamp date: Date): Long {
        return date.time
    }
}
