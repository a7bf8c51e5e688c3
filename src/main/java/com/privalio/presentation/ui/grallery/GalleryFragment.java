/*
 * Photo picker screen with three lists: an image grid that also holds a camera item, an album
 * list, and a preview strip of selected images. Each list has its own `GalleryAdapter` whose
 * delegates send events to listeners holding this fragment. The presenter owns the data and calls
 * back through the `GalleryView` methods, which replace adapter items or notify changes. Storage
 * permission (request 5) gates loading images, camera permission (request 6) gates the camera, and
 * request 7 reloads through an action. After a successful capture `resumeFromCamera` skips the
 * reload in `onResume` until the presenter calls `resetResumeFlag`. Releasing a touch on the
 * attach area sends the selected images.
 */
package com.privalio.presentation.ui.grallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;

import app.di.android.support.InjectionHelper;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.ui.common.view.util.ViewUtils;
import core.main.presentation.feature.gallery.AlbumListener;
import core.main.presentation.feature.gallery.AnimationEndListener;
import core.main.presentation.feature.gallery.CameraErrorAction;
import core.main.presentation.feature.gallery.CameraListener;
import core.main.presentation.feature.gallery.CameraRequestAction;
import core.main.presentation.feature.gallery.CameraResultAction;
import core.main.presentation.feature.gallery.GalleryPermissions;
import core.main.presentation.feature.gallery.GalleryPresenter;
import core.main.presentation.feature.gallery.GalleryView;
import core.main.presentation.feature.gallery.HideAnimationAction;
import core.main.presentation.feature.gallery.ImageListener;
import core.main.presentation.feature.gallery.ImagesSelectedAction;
import core.main.presentation.feature.gallery.PermissionDeniedAction;
import core.main.presentation.feature.gallery.PreviewListener;
import core.main.presentation.feature.gallery.ReloadAction;
import core.main.presentation.feature.gallery.RemovePreviewAction;
import core.main.presentation.feature.gallery.ShowAnimationAction;
import core.main.presentation.feature.gallery.adapter.AlbumItemDecoration;
import core.main.presentation.feature.gallery.adapter.GalleryAdapter;
import core.main.presentation.feature.gallery.adapter.ImageItemDecoration;
import core.main.presentation.feature.gallery.adapter.PreviewItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import permissions.dispatcher.PermissionUtils;

public class GalleryFragment extends BaseFragment implements GalleryView {

    public static final String TAG = GalleryFragment.class.getName();

    @Inject
    public GalleryPresenter presenter;

    @BindView(R.id.galleryImageListRecyclerView)
    public RecyclerView galleryImageListRecyclerView;
    @BindView(R.id.galleryAlbumListRecyclerView)
    public RecyclerView galleryAlbumListRecyclerView;
    @BindView(R.id.arrowImageView)
    public ImageView arrowImageView;
    @BindView(R.id.albumNameTextView)
    public TextView albumNameTextView;
    @BindView(R.id.previewRecyclerView)
    public RecyclerView previewRecyclerView;
    @BindView(R.id.attachTextView)
    public TextView attachTextView;
    @BindView(R.id.previewCountTextView)
    public TextView previewCountTextView;

    /**
     * Drives the image grid, `galleryImageListRecyclerView`.
     */
    public GalleryAdapter selectedAdapter;
    public GalleryAdapter albumAdapter;
    /**
     * `onImageAdded` and `onPreviewRemoved` notify by index without replacing `items`, so they
     * rely on the list set by `showSelectedAlbum` having already changed in place.
     */
    public GalleryAdapter previewAdapter;

    /**
     * Where the camera was asked to write the capture; it is set just before the camera starts.
     */
    public Uri cameraImageUri;

    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    /**
     * True from a successful capture until `resetResumeFlag`; while true, `onResume` skips the
     * reload.
     */
    public boolean resumeFromCamera = false;

    public String attachButtonTitle;

    @Override
    public void onAttach(Context context) {
        // Injection runs before `onCreate`, which already uses the presenter.
        InjectionHelper.injectFragment(this);
        super.onAttach(context);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments are required; a fragment created without a bundle fails here with
        // `NullPointerException`.
        Objects.requireNonNull(bundle);

        int selectionLimit = bundle.getInt("selection_limit", 5);
        // A missing key and an explicit 0 both become 5. For example, `GalleryActivity`'s fallback
        // limit of 0 gives 5, and any other value passes unchanged.
        selectionLimit = selectionLimit == 0 ? 5 : selectionLimit;
        presenter.setSelectionLimit(selectionLimit);
        presenter.setSelectedImagePaths(bundle.getStringArrayList("match_image_paths"));
        // The default text is used when the key is missing or holds null.
        attachButtonTitle = bundle.getString("header_attach_button_title", getString(R.string.gallery_add_text));

        // Both animations are loaded once and reused by `updatePreviewVisibility`.
        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_slide_up_for_gallery_preview);
        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_slide_down_for_gallery_preview);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedAdapter = new GalleryAdapter();
        selectedAdapter.imageDelegate.eventListener = new ImageListener(this);
        selectedAdapter.cameraDelegate.eventListener = new CameraListener(this);
        galleryImageListRecyclerView.addItemDecoration(new ImageItemDecoration(3, ViewUtils.dpToPx(1.0f)));
        galleryImageListRecyclerView.setAdapter(selectedAdapter);

        albumAdapter = new GalleryAdapter();
        albumAdapter.albumDelegate.eventListener = new AlbumListener(this);
        galleryAlbumListRecyclerView.addItemDecoration(new AlbumItemDecoration());
        galleryAlbumListRecyclerView.setAdapter(albumAdapter);
        // The album list starts hidden; `onBackPressed` and `hideAlbumList` hide it again.
        galleryAlbumListRecyclerView.setVisibility(View.GONE);

        previewAdapter = new GalleryAdapter();
        previewAdapter.previewDelegate.eventListener = new PreviewListener(this);
        previewRecyclerView.addItemDecoration(new PreviewItemDecoration());
        previewRecyclerView.setAdapter(previewAdapter);

        attachTextView.setText(attachButtonTitle);

        // `init` runs before any load. Without storage permission, request 5 is made and
        // `onRequestPermissionsResult` loads on grant; a denial leaves the grid empty.
        presenter.init();
        FragmentActivity activity = requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, GalleryPermissions.STORAGE_PERMISSIONS)) {
            presenter.loadImages();
        } else {
            requestPermissions(GalleryPermissions.STORAGE_PERMISSIONS, 5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // `onResume` also runs right after the first `onViewCreated`, so `reloadImages` follows
        // `loadImages` on first display.
        if (!resumeFromCamera) {
            // 카메라 이후엔 onResume을 통해 다시 리스트를 로드하는 루틴을 타지 않도록 처리
            presenter.reloadImages();
            // 앨범 리스트가 떠 있는 경우에는 유지
            if (galleryAlbumListRecyclerView.getVisibility() == View.VISIBLE) {
                presenter.reloadAlbums();
            }
        }
    }

    @OnTouch({R.id.previewCountTextView, R.id.attachTextView})
    public boolean onTouchAttachArea(MotionEvent event) {
        // Pressing marks both views pressed so they behave as one button. Release attaches the
        // images and then clears the pressed state; a cancel only clears it. Returning true keeps
        // the rest of the gesture on these views.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                attachTextView.setPressed(true);
                previewCountTextView.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                presenter.attachSelectedImages();
                // falls through to release the pressed state
            case MotionEvent.ACTION_CANCEL:
                attachTextView.setPressed(false);
                previewCountTextView.setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public void requestGalleryPermission() {
        FragmentActivity activity = requireActivity();
        // With camera permission the camera opens now; otherwise request 6 opens it on grant.
        if (PermissionUtils.hasSelfPermissions(activity, GalleryPermissions.CAMERA_PERMISSIONS)) {
            openCamera();
        } else {
            requestPermissions(GalleryPermissions.CAMERA_PERMISSIONS, 6);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 5 and 6 match this fragment's permission requests. A denied 5 or 7 does nothing,
        // while a denied 6 runs `PermissionDeniedAction`.
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    presenter.loadImages();
                }
                break;
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    openCamera();
                } else {
                    runSafeAction(new PermissionDeniedAction(this));
                }
                break;
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    runPresenterAction(new ReloadAction(this));
                }
                break;
            default:
                break;
        }
    }

    public void openCamera() {
        try {
            // The target URI is created first so the capture intent can carry it as
            // `EXTRA_OUTPUT`. If no activity can capture, `CameraErrorAction` runs instead.
            cameraImageUri = createCameraImageUri();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            runSafeAction(new CameraErrorAction(this));
        }
    }

    public final Uri createCameraImageUri() {
        StringBuilder builder = new StringBuilder();
        // The file name is "tmp_" followed by the current milliseconds and ".jpg", placed in the
        // app's image directory.
        builder.append("tmp_")
                .append(System.currentTimeMillis())
                .append(".jpg");
        File photoDir = ViewUtils.getImageDir(getContext());
        File photoFile = new File(photoDir, builder.toString());
        return ViewUtils.getUriForFile(getContext(), photoFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 100 is handled; a cancel leaves `resumeFromCamera`
        // false, so the next `onResume` reloads as usual.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            resumeFromCamera = true;
            runPresenterAction(new CameraResultAction(this));
        }
    }

    @Override
    public void updateOrderNumber(int order) {
        // "OrderNumber" goes to the adapter as a change payload, so the item can be rebound in
        // part instead of fully.
        selectedAdapter.notifyItemChanged(order, "OrderNumber");
    }

    @Override
    public void refreshAlbum() {
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAlbumList(List<ListItem> items) {
        // Both `showAlbumList` and `showImageList` replace the list and redraw everything.
        albumAdapter.items = items;
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void showImageList(List<ListItem> items) {
        selectedAdapter.items = items;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedAlbum(List<ListItem> items) {
        previewAdapter.items = items;
        previewAdapter.notifyDataSetChanged();
        // The preview strip's visibility follows whether the new list is empty.
        updatePreviewVisibility();
    }

    @Override
    public void onImagesSelected(ArrayList<String> imageUrls) {
        runSafeAction(new ImagesSelectedAction(this, imageUrls));
    }

    @Override
    public void showPreviewCount(int count) {
        // Shows the count, enables attaching and updates the spoken description with the same
        // count.
        previewCountTextView.setVisibility(View.VISIBLE);
        previewCountTextView.setText(String.valueOf(count));
        attachTextView.setContentDescription(ViewUtils.formatString(R.string.gallery_photo_attach_available, count));
        attachTextView.setEnabled(true);
    }

    @Override
    public void hidePreviewCount() {
        previewCountTextView.setVisibility(View.GONE);
        // The count text resets to "0", and attaching is disabled until `showPreviewCount` runs
        // again.
        previewCountTextView.setText("0");
        attachTextView.setContentDescription(ViewUtils.getString(R.string.gallery_photo_attach_disable));
        attachTextView.setEnabled(false);
    }

    @Override
    public void onPreviewRemoved(int order) {
        // An order of -1 or below means nothing was removed, so nothing is notified.
        if (order > -1) {
            previewAdapter.notifyItemRangeRemoved(order, 1);
            updatePreviewVisibility();
        }
    }

    @Override
    public void onPreviewRemoveRequested(int position) {
        runSafeAction(new RemovePreviewAction(this, position));
    }

    @Override
    public void announceSelected(String imageUrl) {
        AccessibilityUtil.announce(ViewUtils.formatString(R.string.gallery_photo_selected, imageUrl));
    }

    @Override
    public void announceDeselected(String imageUrl) {
        AccessibilityUtil.announce(ViewUtils.formatString(R.string.gallery_photo_deselected, imageUrl));
    }

    @Override
    public void onImageAdded() {
        // The new preview is taken to be the last item in the list.
        previewAdapter.notifyItemInserted(previewAdapter.items.size() - 1);
        updatePreviewVisibility();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open album list and consumes the press; otherwise it returns false
        // for the caller to handle.
        if (galleryAlbumListRecyclerView.getVisibility() == View.VISIBLE) {
            hideAlbumList();
            return true;
        }
        return false;
    }

    public final void updatePreviewVisibility() {
        // The visibility is not set here. An animation starts only when the item state and the
        // current visibility disagree, and its end action runs the change. The early returns keep
        // a repeated call from restarting an animation.
        if (ViewUtils.isNotEmpty(previewAdapter.items)) {
            if (previewRecyclerView.getVisibility() != View.GONE) {
                return;
            }

            slideDownAnimation.setAnimationListener(new AnimationEndListener(this, new HideAnimationAction(this)));
            previewRecyclerView.startAnimation(slideDownAnimation);
        } else {
            if (previewRecyclerView.getVisibility() != View.VISIBLE) {
                return;
            }

            slideUpAnimation.setAnimationListener(new AnimationEndListener(this, new ShowAnimationAction(this)));
            previewRecyclerView.startAnimation(slideUpAnimation);
        }
    }

    @Override
    public void resetResumeFlag() {
        resumeFromCamera = false;
    }

    public final void hideAlbumList() {
        // Resets the arrow to 0 degrees.
        rotateArrow(0);
        galleryAlbumListRecyclerView.setVisibility(View.GONE);
    }

    public final void rotateArrow(int degree) {
        // Each rotation runs for 200 ms.
        arrowImageView.animate()
                .setDuration(200L)
                .rotation(degree)
                .start();
    }

    @Override
    public void requestCamera() {
        // Camera requests from the adapter run only while the activity is alive and not finishing.
        runSafeAction(new CameraRequestAction(this));
    }
}
