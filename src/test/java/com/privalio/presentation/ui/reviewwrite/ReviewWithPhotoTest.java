/*
 * Robolectric tests of writing a shop review: a photo picked in GalleryActivity goes back through
 * ImagePicker, EatoutTracker posts the review to StubServer, and UserReviewActivity lists it as
 * the member's own. setUp logs a member in through SharedPreferences, writes a small photo file
 * and registers the Media provider under the "media" authority, which returns that one file.
 * presenter builds EatoutTracker for SHOP and reports into a Screen that records what it was told,
 * and waitFor polls the looper until a condition holds. The other tests cover input checks made
 * before anything is sent, a refusal from the server, the five-photo limit of the photo row and
 * the add tap on the camera tile.
 */
package com.privalio.presentation.ui.reviewwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.data.dto.ReviewListDto;
import com.privalio.data.dto.UserReviewListDto;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.ReviewApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.ReviewImage;
import com.privalio.domain.locator.ServiceLocator;
import com.privalio.domain.review.ReviewRegisterUseCase;
import com.privalio.domain.review.ReviewWriteUseCase;
import com.privalio.presentation.ui.grallery.GalleryActivity;
import com.privalio.presentation.ui.grallery.GalleryFragment;
import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.review.user.UserReviewActivity;
import com.privalio.presentation.ui.reviewwrite.adapter.PhotoThumbnailAdapter;
import com.privalio.presentation.ui.reviewwrite.model.CameraPhotoItem;
import com.privalio.presentation.ui.reviewwrite.register.EatoutTracker;
import com.privalio.presentation.ui.reviewwrite.register.ReviewCreateContract;
import com.privalio.user.UserInfo;
import com.privalio.util.picker.ImagePicker;
import com.privalio.util.picker.ImagePickerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** A review with a photo picked in the app's gallery is posted to the stand-in and listed as the member's. */
@RunWith(RobolectricTestRunner.class)
public class ReviewWithPhotoTest {

    /**
     * The shop used in every review; it is also parsed to a long for ReviewArgs.
     */
    static final String SHOP = "1000003";
    private StubServer server;
    private Application app;
    private File photo;

    /** The device's media store: one photo. */
    public static class Media extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the path set in setUp.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The first column is the photo's path and the last is the current time.
            cursor.addRow(new Object[]{path, "camera", "Camera", System.currentTimeMillis()});
            return cursor;
        }

        /**
         * The write operations do nothing and report that nothing changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** What the review screen is told by its presenter. */
    static class Screen implements ReviewCreateContract.EatoutShopsView {
        String title, alert;
        int alertRes, successRating = -1;
        public void applyTitle(String title) { this.title = title; }
        public void showLoading() { }
        public void hideLoading() { }
        public void showToast(String message) { }
        public void showAlert(String message) { alert = message; }
        public void showAlertResource(int resId) { alertRes = resId; }
        public void showFinishAlert(String message) { alert = message; }
        public void showFinishAlertResource(int resId) { alertRes = resId; }
        public void finishWithSuccess(int rating) { successRating = rating; }
        public void moveToShopDetail(String shopNumber, String impId, int rating) { }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app); // the member is read through ViewUtils' context
        // commit writes synchronously, so the member is stored before any presenter reads it; the
        // user id is the one newestReviewOfKim asks for.
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().clear()
                .putBoolean("Key_loginstate", true).putString("Mem_No", "9001").putString("Token", "token-9001")
                .putString("Key_usernick", "kim").putString("userId", "kim@example.com").putString("securityKey", "sk-9001").commit();
        // Seven bytes, the size that the review request is later expected to carry.
        photo = new File(app.getCacheDir(), "dinner.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        Media.path = photo.getPath();
        // Registers Media under the "media" authority, after the path is set.
        Robolectric.setupContentProvider(Media.class, "media");
        // The permission is granted in advance, so picking never stops to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Up to 200 rounds of idle and a 25 ms sleep, stopping early once the condition holds; it
     * idles once more and returns the condition's last value instead of throwing, so callers
     * assert on the result.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Each call builds new use cases that share the ServiceLocator instance and DataProvider's API
     * and cache; the second and third arguments are null and false.
     */
    static EatoutTracker presenter(Screen screen) {
        return new EatoutTracker(SHOP, null, false,
                new ReviewWriteUseCase(ServiceLocator.getInstance(), DataProvider.provideApi(), DataProvider.provideCache()),
                new ReviewRegisterUseCase(ServiceLocator.getInstance(), DataProvider.provideApi(), DataProvider.provideCache()), screen);
    }

    /**
     * A down event and an up event 50 ms apart at (1, 1), for views that react to touches rather
     * than to performClick.
     */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void photoPickedInTheGalleryGoesWithTheReviewAndShowsInTheMembersReviews() throws Exception {
        // the write step's picker opens the gallery, as ReviewWriteFragment's add tile does
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Uri> picked = new ArrayList<>();
        ImagePicker picker = new ImagePicker(host, new ImagePickerListener() {
            public void onImageSelected(Uri uri) { picked.add(uri); }
            public void onPickCancelled() { }
            public void onError() { }
            public void onPermissionNeeded() { }
        });
        // open starts the gallery for a result, and the request records both the intent and the
        // request code.
        picker.open();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), request.intent.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager().findFragmentByTag(GalleryFragment.TAG);
        RecyclerView grid = fragment.galleryImageListRecyclerView;
        // measure(0, 0) passes UNSPECIFIED specs, then the grid is laid out at 1080 × 1920 so that
        // its view holders exist.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount()); // the camera tile and the photo
        // Position 1 is the photo; position 0 is the camera tile.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.renrinex.R.id.imageView).performClick();
        assertEquals("1", fragment.previewCountTextView.getText().toString());
        touch(fragment.attachTextView);
        assertTrue(gallery.isFinishing());

        // The gallery's result code and intent are handed to the picker as the system would
        // deliver them, using the request code from the start.
        picker.onActivityResult(request.requestCode, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(Collections.singletonList(Uri.fromFile(photo)), picked);

        // the screen's presenter: the shop's name as title, then the review with the photo
        Screen screen = new Screen();
        EatoutTracker presenter = presenter(screen);
        // start loads the shop and reports its name as the title.
        presenter.start();
        // On failure the message shows whatever alert the screen got instead of a title.
        assertTrue("told " + screen.alertRes + " " + screen.alert, waitFor(() -> screen.title != null));
        assertEquals("Han River Jokbal", screen.title);
        presenter.submitReview(4, "Hot and fresh, came quickly.",
                Collections.singletonList(new ReviewImage(picked.get(0).getPath())));
        assertTrue(waitFor(() -> screen.successRating == 4));
        // The recorded request carries the photo as img1, seen as a file of the seven bytes
        // written in setUp.
        assertEquals("<file 7 bytes>", server.requests("shop/review_reg").get(0).param("img1"));

        // the writer's reviews, opened from the new review
        long reviewNo = newestReviewOfKim();
        Intent intent = new Intent(app, UserReviewActivity.class)
                .putExtra(UserReviewActivity.EXTRA_ARGS, new UserReviewActivity.ReviewArgs(reviewNo, "kim", false, Long.parseLong(SHOP)));
        UserReviewActivity reviews = Robolectric.buildActivity(UserReviewActivity.class, intent).setup().get();
        // More than one item means the list holds more than its first item.
        assertTrue(waitFor(() -> reviews.adapter.getItemCount() > 1));
        reviews.recyclerView.measure(0, 0);
        // A 4000-pixel-tall layout so that more rows get bound and can be read.
        reviews.recyclerView.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(reviews.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Hot and fresh, came quickly."));
        assertTrue(texts.contains("Han River Jokbal"));
        // Position 1 is read as the review row, which shows the photo and the edit button for the
        // member's own review.
        ReviewAdapterDelegate.ViewHolder row = (ReviewAdapterDelegate.ViewHolder) reviews.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.reviewPhotoLayout.getVisibility());       // the review's photo
        assertEquals(View.VISIBLE, row.modifyButton.getVisibility());            // the member's own review
    }

    /**
     * Asks the server for the member's reviews and returns the highest review number, or 0 if
     * there are none; blockingGet waits for the response.
     */
    private long newestReviewOfKim() {
        UserReviewListDto mine = ApiClient.create(ReviewApi.class)
                .getUserReviewList("kim@example.com", "", "", 0, 20, "Y", 0, 0).blockingGet();
        long newest = 0;
        for (ReviewListDto.Review review : mine.getReviews()) newest = Math.max(newest, review.getReviewNo());
        return newest;
    }

    /**
     * Walks the tree depth-first and collects the text of every TextView whose own visibility is
     * VISIBLE; a parent's visibility is not checked, so a visible TextView inside a GONE parent is
     * still collected.
     */
    static void collect(View v, List<String> out) {
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void reviewOutsideTheRulesIsNotSent() throws Exception {
        Screen screen = new Screen();
        EatoutTracker presenter = presenter(screen);
        // Each invalid submit overwrites alertRes, so each assertion reads the alert of the submit
        // just before it: content too short, six photos, then rating 0.
        presenter.submitReview(5, " ok  ", Collections.<ReviewImage>emptyList());
        assertEquals(com.renrinex.R.string.review_write_content_too_short, screen.alertRes);
        List<ReviewImage> six = new ArrayList<>();
        for (int i = 0; i < 6; i++) six.add(new ReviewImage(photo.getPath()));
        presenter.submitReview(5, "Good portions for the price.", six);
        assertEquals(com.renrinex.R.string.review_write_photo_limit, screen.alertRes);
        presenter.submitReview(0, "Good portions for the price.", Collections.<ReviewImage>emptyList());
        assertEquals(com.renrinex.R.string.review_write_rating_required, screen.alertRes);
        // None of the three reached the server.
        assertTrue(server.requests("shop/review_reg").isEmpty());
    }

    @Test
    public void secondReviewOfTheDayIsRefusedWithTheServersMessage() throws Exception {
        Screen first = new Screen();
        // The first review is sent without start(), and the test waits for the rating it reports.
        presenter(first).submitReview(3, "Fine, a bit salty.", Collections.<ReviewImage>emptyList());
        assertTrue("told " + first.alertRes + " " + first.alert, waitFor(() -> first.successRating == 3));

        Screen again = new Screen();
        EatoutTracker presenter = presenter(again);
        // For the second presenter, start already reports that writing is not allowed on the same
        // day.
        presenter.start();
        assertTrue(waitFor(() -> again.alertRes != 0));
        assertEquals(com.renrinex.R.string.review_write_not_allowed, again.alertRes);
        // A submit made anyway reaches the server, and the server's refusal text arrives as a
        // plain alert.
        presenter.submitReview(3, "Fine, a bit salty again.", Collections.<ReviewImage>emptyList());
        assertTrue(waitFor(() -> again.alert != null));
        assertEquals("One review a shop a day.", again.alert);
    }

    @Test
    public void photoRowStopsAtFivePhotos() {
        // An array element and a list, because the anonymous View below can only capture variables
        // that are effectively final.
        final boolean[] closed = {false};
        final List<Integer> shown = new ArrayList<>();
        com.privalio.presentation.ui.reviewwrite.write.ReviewWritePresenterImpl presenter =
                new com.privalio.presentation.ui.reviewwrite.write.ReviewWritePresenterImpl(
                        new ArrayList<>(), new com.privalio.presentation.ui.reviewwrite.write.ReviewWriteModel(),
                        com.privalio.presentation.ui.reviewwrite.write.ReviewWriteFragment.WriteStatus.CREATE, 0,
                        new com.privalio.presentation.ui.reviewwrite.write.ReviewWriteContract.View() {
                            public void showPhotos(List<com.privalio.presentation.model.ListItem> items) { shown.add(items.size()); }
                            public void addPhoto(com.privalio.presentation.ui.review.model.ReviewPhoto item) { }
                            public void removePhoto(com.privalio.presentation.ui.review.model.ReviewPhoto photo) { }
                            public void notifyReviewRegistered(int rating, String content, List<String> tags, List<ReviewImage> photos) { }
                            public void closeImagePicker() { closed[0] = true; }
                        });
        presenter.start();
        // Six adds: the first five are kept, and reaching five closes the image picker.
        for (int i = 0; i < 6; i++) presenter.addPhoto(new File(photo.getParent(), "p" + i + ".jpg"));
        assertEquals(5, presenter.getPhotos().size());
        assertTrue(closed[0]);
        assertEquals(Integer.valueOf(5), shown.get(shown.size() - 1)); // five photos, no add tile
        assertEquals(Integer.valueOf(1), shown.get(0));                // the add tile alone
    }

    @Test
    public void cameraTileOfThePhotoRowTakesTheAddTap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoThumbnailAdapter adapter = new PhotoThumbnailAdapter();
        List<View> taps = new ArrayList<>();
        adapter.setAddClickListener(taps::add);
        adapter.getItems().add(new CameraPhotoItem());
        // The holder is created for the view type of the camera item at position 0 and bound at
        // that position.
        RecyclerView.ViewHolder tile = adapter.createViewHolder(new android.widget.FrameLayout(host), adapter.getItemViewType(0));
        adapter.bindViewHolder(tile, 0);
        // A tap on the tile's image reaches the add listener exactly once.
        tile.itemView.findViewById(com.renrinex.R.id.image_view).performClick();
        assertEquals(1, taps.size());
    }
}
