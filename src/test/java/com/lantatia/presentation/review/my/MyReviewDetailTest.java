/*
 * Fetches the member's first review straight from the API, maps it into detail args and opens the
 * detail activity with them, then checks the shown text. It deletes the review through the
 * confirmation dialog and counts the reviews again through the API, expecting one fewer. The
 * activity then finishes with the Delete result code.
 */
package com.lantatia.presentation.review.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatia.data.dto.BMartMyReviewsDto;
import com.lantatia.data.entity.BMartMyReviewEntity;
import com.lantatia.data.remote.BMartApi;
import com.lantatia.domain.usecase.UseCases;
import com.lantatia.presentation.review.my.detail.model.BMartMyReviewDetailArgs;
import com.lantatia.presentation.review.my.detail.view.BMartMyReviewDetailActivity;
import com.lantatia.presentation.review.my.list.mapper.ReviewListMapper;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** The member's review opens on its detail screen with the stand-in's data; deleting it (after asking) removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyReviewDetailTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        MartBackend.current.reload();
        UseCases.executor = Runnable::run;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts only the first page of 20, which covers all reviews while the member has 20 or fewer.
     */
    private static int myReviewCount() {
        return BMartApi.INSTANCE.get("/v1/reviews/my?page=0&size=20", BMartMyReviewsDto.class).getResult().getContent().size();
    }

    @Test
    public void myReviewShowsAndIsDeleted() {
        BMartMyReviewEntity review = BMartApi.INSTANCE.get("/v1/reviews/my?page=0&size=20", BMartMyReviewsDto.class).getResult().getContent().get(0);
        int before = myReviewCount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BMartMyReviewDetailActivity.class)
                .putExtra("KEY_ARGS", new BMartMyReviewDetailArgs(new ReviewListMapper().toDetail(0, review, "")));
        BMartMyReviewDetailActivity activity = Robolectric.buildActivity(BMartMyReviewDetailActivity.class, intent).setup().get();
        idle();

        RecyclerView list = activity.findViewById(R.id.list);
        // Measuring and laying out the list makes the RecyclerView create its row views so they
        // can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first child of row 1 holds the review text.
        String review1 = ((TextView) ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString();
        assertTrue(review1, review1.contains("Cold and fresh."));

        activity.findViewById(R.id.deleteButton).performClick();
        idle();
        // The delete button only opens this dialog; nothing is deleted until its positive button
        // is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The count is read from the server again, so it proves the delete reached the server, not
        // only the screen.
        assertEquals(before - 1, myReviewCount());
        assertTrue(activity.isFinishing());
        assertEquals(BMartMyReviewDetailActivity.ResultCode.Delete.getCode(), shadowOf(activity).getResultCode());
    }
}
