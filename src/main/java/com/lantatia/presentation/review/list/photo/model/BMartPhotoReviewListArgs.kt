/*
 * Serializable argument that carries the product whose photo reviews are listed.
 */
package com.lantatia.presentation.review.list.photo.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartPhotoReviewListArgs(val productId: Long) : Serializable {

}
