/*
 * Wraps one review's display data as the detail screen's Serializable argument.
 */
package com.lantatia.presentation.review.my.detail.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class BMartMyReviewDetailArgs(val data: BMartMyReviewDetailDisplayDto) : Serializable
