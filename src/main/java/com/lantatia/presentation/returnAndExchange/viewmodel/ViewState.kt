/*
 * LiveData the return-and-exchange screen observes. The flags start false, so nothing loads, fails
 * or shows before the first write; the lists and the message start with no value.
 */
package com.lantatia.presentation.returnAndExchange.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.DisplayModel
import com.lantatia.presentation.returnAndExchange.model.ReturnOptionItem

/** What the return-and-exchange screen shows. */
class ViewState {
    val loading = MutableLiveData(false)
    val hasError = MutableLiveData(false)
    val contentVisible = MutableLiveData(false)
    val options = MutableLiveData<List<ReturnOptionItem>>()
    val products = MutableLiveData<List<DisplayModel>>()
    val showSubmit = MutableLiveData(false)
    val message = MutableLiveData<String>()
}
