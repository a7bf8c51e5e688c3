/*
 * Two sealed families of ClickEvent: what the list reports (the screen was shown, a running
 * exhibition was tapped, an upcoming one was tapped) and what the screen does in answer. Because
 * both are sealed, a when over either can cover every case without an else branch.
 */
package com.lantatia.presentation.exhibition.list.event

import androidx.annotation.StringRes
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.exhibition.list.mapper.ExhibitionItem

/** The exhibition list's clicks. */
sealed class ExhibitionClickEvent : ClickEvent {
    /** The screen was shown. */
    object ScreenStart : ExhibitionClickEvent()

    /** An exhibition running now ([progress]), at [position] of the list. */
    class ProgressClick(val id: Long, val title: String, val position: Int, val progress: ExhibitionItem) : ExhibitionClickEvent()

    /** An exhibition still to come. */
    class ScheduleClick(val id: Long, val title: String, val position: Int) : ExhibitionClickEvent()
}

/** What the screen does for a click. */
sealed class ExhibitionClickResult : ClickEvent {
    /**
     * The click needs no action.
     */
    object Ignored : ExhibitionClickResult()

    /** Open the running exhibition. */
    class ShowDialog(val progress: ExhibitionItem) : ExhibitionClickResult()

    /**
     * message is a string resource id, not text.
     */
    class ShowToast(@StringRes val message: Int) : ExhibitionClickResult()
}
