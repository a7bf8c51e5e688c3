/*
 * Two LiveData flags the list screen observes, both false at first.
 */
package com.lantatia.presentation.review.my.list.state

import androidx.lifecycle.MutableLiveData

/** The my-review list's load state: a failed load (retry shown) and a member with no reviews. */
class LoadingState {
    val error = MutableLiveData(false)
    val empty = MutableLiveData(false)
}
