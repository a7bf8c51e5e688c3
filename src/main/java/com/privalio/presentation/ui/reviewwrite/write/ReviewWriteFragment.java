/*
 * Runs the review-writing screen. newInstance packs the starting state into the argument Bundle,
 * and onViewCreated uses it to fill the title, header, rating, text and photo strip. Only then
 * does it build the presenter and start it. The presenter reports back through the View methods,
 * which update the thumbnail adapter or pass a submitted review to the hosting activity through
 * ReviewWriteCallback. Images the user picks are decoded with Glide, written to a temporary JPEG
 * and handed to the presenter. Pressing back sends the current rating, text and photos to the host
 * as a draft.
 */
package com.privalio.presentation.ui.reviewwrite.write;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.domain.ReviewImage;
import com.privalio.util.ImageUtils;
import com.privalio.util.ObjectUtils;
import com.privalio.util.StorageUtils;
import com.privalio.util.TextViewUtils;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.util.picker.ImagePicker;
import com.privalio.util.picker.ImagePickerListener;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.presentation.util.KeyboardUtils;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.reviewwrite.adapter.PhotoThumbnailAdapter;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.ExpandableTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrinex.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewWriteFragment extends BaseFragment implements ReviewWriteContract.View {

    @BindView(R.id.content_edittext) EditText contentEditText;
    @BindView(R.id.photo_thumbnail_recyclerview) RecyclerView photoThumbnailRecyclerView;
    @BindView(R.id.rating_bar) RatingBar ratingBar;
    @BindView(R.id.review_create_title_textview) TextView reviewCreateTitleTextView;
    @BindView(R.id.review_write_alert_expandabletextview) ExpandableTextView reviewWriteAlertExpandable;
    @BindView(R.id.header_background_view) View headerBackgroundView;

    private ReviewWriteFragment.ReviewWriteCallback callback;
    private ReviewWriteContract.Presenter presenter;
    private ImagePicker imagePicker;
    private PhotoThumbnailAdapter photoAdapter;

    /**
     * Every key stored here is read back later: "status" by updateHeaderAlpha, backAreaClick and
     * onViewCreated, "shop_name" by setupTitle, "review_number" as the presenter's order number,
     * and "rating", "content" and "photo_items" by the setup code. The photo list is cast to
     * Serializable, so it must be a serializable List implementation such as ArrayList, or the
     * cast throws; a null list passes the cast.
     */
    public static ReviewWriteFragment newInstance(ReviewWriteFragment.WriteStatus status, String shopName, int orderNum, int rating, String content, List<ReviewPhoto> thumbnailItems) {
        Bundle args = new Bundle();
        args.putSerializable("status", status);
        args.putString("shop_name", shopName);
        args.putInt("review_number", orderNum);
        args.putInt("rating", rating);
        args.putString("content", content);
        args.putSerializable("photo_items", (Serializable) thumbnailItems);
        ReviewWriteFragment fragment = new ReviewWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ReviewWriteContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ReviewWriteCallback, or this cast throws
        // ClassCastException during attach.
        callback = (ReviewWriteFragment.ReviewWriteCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review_write, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These names let a shared-element transition pair the title and rating bar with views
        // that carry the same transition names.
        ViewCompat.setTransitionName(reviewCreateTitleTextView, "review_create_title_transition");
        ViewCompat.setTransitionName(ratingBar, "rating_bar_transition");

        setupRootClick();
        updateHeaderAlpha();
        setupTitle();
        animateToolbarTitle();
        setupRating();
        setupContent();
        setupPhotoList();
        setupImagePicker();
        setupAlertText();

        // The presenter is created last, after setupPhotoList has made photoAdapter, so any View
        // callback the presenter makes from start() finds the adapter ready.
        List<ReviewPhoto> photoItems = (List<ReviewPhoto>) getArguments().getSerializable("photo_items");
        WriteStatus status = (WriteStatus) getArguments().getSerializable("status");
        int orderNumber = getArguments().getInt("review_number");
        presenter = new ReviewWritePresenterImpl(ObjectUtils.defaultIfNull(photoItems, new ArrayList()), new ReviewWriteModel(), status, orderNumber, this);
        presenter.start();
    }

    private void setupRootClick() {
        // Tapping empty space in the root view hides the soft keyboard.
        getView().setOnClickListener(view -> KeyboardUtils.hideKeyboard(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        contentEditText.clearFocus();
    }

    /**
     * On tablets with a non-blank shop name, the title is made visible and formatted with the shop
     * name; in every other case it stays in the layout at alpha 0.
     */
    private void setupTitle() {
        String shopName = getArguments().getString("shop_name");

        if (DeviceUtils.isTablet() && !StringUtils.isAllBlank(new String[]{shopName})) {
            reviewCreateTitleTextView.setAlpha(1.0f);

            String titleText = StringUtils.format(R.string.review_create_title, new Object[]{shopName});
            TextViewUtils.setText(reviewCreateTitleTextView, titleText);
        } else {
            reviewCreateTitleTextView.setAlpha(0.0f);
        }
    }

    // 태블릿이 아닐 때만 툴바 애니메이션 처리
    private void animateToolbarTitle() {
        // The toolbar title and menu button fade from alpha 0 to 1 over 200 ms; with no callback
        // there is no toolbar to animate.
        if (!DeviceUtils.isTablet() && callback != null) {
            PrivalioToolbar toolbar = callback.getToolbar();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                toolbar.getTitleTextView().setAlpha(value);
                toolbar.getMenuTextButton().setAlpha(value);
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }

    private void updateHeaderAlpha() {
        WriteStatus status = (WriteStatus) getArguments().getSerializable("status");
        // Only a tablet in CREATE mode starts with a transparent header, which fadeInHeader can
        // later raise to 1. A phone, or a tablet in MODIFY mode, gets an opaque header at once.
        boolean hasImageHeader = DeviceUtils.isTablet() && ObjectUtils.equals(status, WriteStatus.CREATE);
        headerBackgroundView.setAlpha(hasImageHeader ? 0f : 1f);
    }

    private void setupRating() {
        ratingBar.setRating(getArguments().getInt("rating"));
        // Only changes made by the user are clamped, so a user can't drag below one star. A rating
        // of 0 set here from the arguments stays 0 because fromUser is false for it.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (fromUser && rating < 1) {
                ratingBar.setRating(1);
            }
        });
    }

    private void setupContent() {
        // Bundle.getString with a default returns "" both when the key is absent and when null was
        // stored, so setText never receives null.
        String content = getArguments().getString("content", "");
        contentEditText.setText(content);
        // Moves the cursor to the end of the restored text, so typing continues the draft.
        contentEditText.setSelection(contentEditText.getText().length());

        if (!DeviceUtils.isTablet()) {
            showKeyboard();
        }
    }

    private void setupPhotoList() {
        photoAdapter = new PhotoThumbnailAdapter();
        // imagePicker is assigned later in onViewCreated, but the lambda reads the field only when
        // clicked, by which point it is set.
        photoAdapter.setAddClickListener(view -> imagePicker.open());
        photoAdapter.setDeleteListener(photo -> showDeleteDialog(photo));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL);
        // A spacer drawable is used as the divider, so it adds a gap between thumbnails instead of
        // drawing a line.
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.decor_space_7dp));
        photoThumbnailRecyclerView.setLayoutManager(layoutManager);
        photoThumbnailRecyclerView.addItemDecoration(itemDecoration);
        photoThumbnailRecyclerView.setAdapter(photoAdapter);
    }

    private void showDeleteDialog(ReviewPhoto photo) {
        // The photo goes to presenter.deletePhoto only on the positive button; cancel closes the
        // dialog and changes nothing.
        runSafely(() -> new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.review_write_imageDelete_msg))
                .setPositiveButton(R.string.confirm, (dialogInterface, i) -> presenter.deletePhoto(photo))
                .setNegativeButton(R.string.cancel, null)
                .show());
    }

    private void setupImagePicker() {
        imagePicker = new ImagePicker(getActivity(), new ImagePickerListener() {

            @Override
            public void onImageSelected(Uri uri) {
                // Glide decodes the picked Uri into a Bitmap and skips the disk cache. The bitmap
                // is then written under the temp directory as "tmp_<current millis>.jpg", and the
                // file reaches the presenter only if saveBitmap returns true.
                Glide.with(getContext())
                        .asBitmap()
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                String directory = StorageUtils.getTempDirectory(getActivity()).getPath();
                                String fileName = "tmp_" + System.currentTimeMillis() + ".jpg";
                                File image = new File(directory, fileName);
                                if (ImageUtils.saveBitmap(resource, image)) {
                                    presenter.addPhoto(image);
                                }
                            }
                        });
            }

            @Override
            public void onPickCancelled() { }

            @Override
            public void onError() { }

            @Override
            public void onPermissionNeeded() {
                // The request goes out with this fragment, and its answer comes back in
                // onRequestPermissionsResult, which hands it to PermissionHelper.onResult.
                runSafely(() -> PermissionHelper.requestPermission(ReviewWriteFragment.this));
            }
        });
    }

    private void setupAlertText() {
        reviewWriteAlertExpandable.setText(getString(R.string.review_write_alert_message));
        reviewWriteAlertExpandable.setOnExpandStateChangeListener((textView, isExpanded, byClick) -> {
            // The label and its right-hand icon follow the expand state: expanded shows the close
            // text and close icon, collapsed shows the open text and open icon.
            TextView tvFragment = (TextView) reviewWriteAlertExpandable.findViewById(R.id.review_write_alert_open);
            tvFragment.setText(isExpanded ?
                    getString(R.string.review_alert_close) :
                    getString(R.string.review_alert_open));

            Drawable img = ContextCompat.getDrawable(getContext(),
                    isExpanded ? R.drawable.close_mint : R.drawable.open_mint);
            tvFragment.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        });
    }

    public void closeImagePicker() {
        // imagePicker exists only once onViewCreated has run, so a call before that does nothing.
        if (imagePicker != null) {
            imagePicker.close();
        }
    }

    /* package */
    void showPermissionDenied() {
        runSafely(() -> ToastUtils.show(getContext(), getString(R.string.external_storage_permission_denied_message)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the picker, which needs it to receive the chosen
        // image; imagePicker must already be set by onViewCreated.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    // View interface
    @Override
    public void showPhotos(List<ListItem> items) {
        // Replaces the whole list and refreshes every row, unlike addPhoto and removePhoto, which
        // change one item.
        photoAdapter.setItems(items);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void addPhoto(ReviewPhoto item) {
        photoAdapter.addItem(item);
    }

    @Override
    public void removePhoto(ReviewPhoto photo) {
        photoAdapter.removeItem(photo);
    }

    @Override
    public void notifyReviewRegistered(int rating, String content, List<String> tags, List<ReviewImage> photos) {
        // Passes the registered review, with its tags and uploaded images, up to the host; nothing
        // is sent before attach.
        if (callback != null) {
            callback.onReviewSubmitted(rating, content, tags, photos);
        }
    }

    public void submitReview() {
        // The float rating is truncated, so 3.5 stars is submitted as 3.
        int rating = (int) ratingBar.getRating();
        String content = contentEditText.getText().toString();
        // The adapter's items are cast to a ReviewPhoto list without a check, and the presenter
        // receives that list as is.
        List<ReviewPhoto> photos = (List) photoAdapter.getItems();
        presenter.submitReview(rating, content, photos);
    }

    @Override
    protected boolean handleBackPressed() {
        // Before the default back handling, the current rating, text and photos are sent to the
        // host as a draft. The value from super decides whether the back press is consumed.
        if (callback != null) {
            int rating = (int) ratingBar.getRating();
            String content = contentEditText.getText().toString();
            List<ReviewPhoto> reviewPhotos = photoAdapter.getPhotos();
            callback.onDraftChanged(rating, content, reviewPhotos);
        }

        return super.handleBackPressed();
    }

    public void showKeyboard() {
        // post queues the focus and keyboard request on the EditText's message queue, so it runs
        // after the current layout pass rather than during view setup.
        runSafely(() -> contentEditText.post(() -> {
            contentEditText.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), contentEditText);
        }));
    }

    public void fadeInHeader() {
        if (headerBackgroundView != null) {
            // The header fades from 0 to 1 over 350 ms after a 350 ms delay, so it is fully opaque
            // 700 ms after the call.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(headerBackgroundView, View.ALPHA, 0, 1);
            alpha.setDuration(350);
            alpha.setStartDelay(350);
            alpha.start();
        }
    }

    /**
     * A quick 100 ms fade to transparent. The null check covers calls made after unbind has
     * cleared the view.
     */
    public void fadeOutHeader() {
        if (headerBackgroundView != null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(headerBackgroundView, View.ALPHA, 1, 0);
            alpha.setDuration(100);
            alpha.start();
        }
    }

    // 새 리뷰 작성이면 화면 클릭을 했을 때 이전화면으로 돌려보냄
    @OnClick(R.id.header_background_view)
    void backAreaClick() {
        // The status is read from the arguments on each tap; in MODIFY mode the tap does nothing.
        runSafely(() -> {
            WriteStatus status = (WriteStatus) getArguments().getSerializable("status");
            if (ObjectUtils.equals(status, WriteStatus.CREATE)) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    /**
     * The hosting activity implements this to receive submitted reviews and back-press drafts, and
     * to supply the toolbar that animateToolbarTitle fades in.
     */
    public interface ReviewWriteCallback {
        void onReviewSubmitted(int rating, String content, List<String> tags, List<ReviewImage> photos);
        void onDraftChanged(int rating, String content, List<ReviewPhoto> reviewPhotos);
        PrivalioToolbar getToolbar();
    }

    /**
     * Whether the screen writes a new review or edits one. Each value carries a short string
     * returned by getLogParam.
     */
    public enum WriteStatus {
        CREATE("New"), MODIFY("Modify");

        private String logParam;

        WriteStatus(String logParam) {
            this.logParam = logParam;
        }

        public String getLogParam() {
            return logParam;
        }
    }
}
