/*
 * Wraps each notice in a ConsumableEvent so that an observer which resubscribes does not show it
 * again.
 */
package app.mart.presentation.store.operation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import com.lantatia.data.entity.BMartNoticeEntity

/** The shop's operation notices for the screens that show them, each shown once. */
class OperationNoticeEventNotifier {
    private val notices = MutableLiveData<ConsumableEvent<BMartNoticeEntity>>()

    val notice: LiveData<ConsumableEvent<BMartNoticeEntity>> get() = notices

    fun notify(notice: BMartNoticeEntity) {
        // Setting value must happen on the main thread; notifying the same notice twice makes two
        // separate events.
        notices.value = ConsumableEvent(notice)
    }
}
