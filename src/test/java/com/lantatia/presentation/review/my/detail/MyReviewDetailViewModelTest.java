/*
 * Tests the review detail view model's events on their own, with no server or screen. It reads the
 * private event dispatcher by reflection and consumes its latest event. A delete click yields a
 * DeleteClick event that can be consumed only once. A DeleteRequest sent into the dispatcher comes
 * back as a Delete event carrying the same review id and an empty list.
 */
package com.lantatia.presentation.review.my.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.feature.common.event.model.ConsumableEvent;

import com.lantatia.presentation.review.my.detail.event.ReviewEvent;
import com.lantatia.presentation.review.my.detail.mapper.ReviewDetailMapper;
import com.lantatia.presentation.review.my.detail.usecase.ReviewDetailUseCase;
import com.lantatia.presentation.review.my.detail.viewmodel.BMartMyReviewDetailViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

/** My review detail: the delete button asks first, and a confirmed delete names the review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class MyReviewDetailViewModelTest {

    /**
     * JUnit creates a new test object for each method, so every test starts with a fresh view
     * model and no pending event.
     */
    private final BMartMyReviewDetailViewModel viewModel =
            new BMartMyReviewDetailViewModel(new ReviewDetailMapper(), new ReviewDetailUseCase());

    private com.lantatia.presentation.base.event.EventDispatcher dispatcher() throws Exception {
        Field f = BMartMyReviewDetailViewModel.class.getDeclaredField("eventDispatcher");
        f.setAccessible(true);
        return (com.lantatia.presentation.base.event.EventDispatcher) f.get(viewModel);
    }

    /**
     * Returns null when nothing was posted or the latest event was already consumed.
     */
    private Object next() throws Exception {
        ConsumableEvent<Object> event = dispatcher().getEvent().getValue();
        return event == null ? null : event.getContentIfNotHandled();
    }

    @Test
    public void deleteButtonAsksFirst() throws Exception {
        viewModel.getOnDeleteClick().invoke();

        assertEquals(ReviewEvent.DeleteClick.INSTANCE, next());
        // The second read gets null because the first read consumed the event.
        assertNull("each event is handled once", next());
    }

    @Test
    public void confirmedDeleteNamesTheReview() throws Exception {
        // Sending DeleteRequest through the notifier plays the part of a confirmed dialog; the
        // view model answers with a Delete event for review 77.
        dispatcher().getEventNotifier().send(new ReviewEvent.DeleteRequest(77L));

        assertEquals(new ReviewEvent.Delete(77L, Collections.<String>emptyList()), next());
    }
}
