/*
 * Wires a TakeoutShopsMapFragment to its inflated layout. The constructor looks up each required
 * view in source by id, casts it where the target field has a specific widget type, and assigns it
 * to the fragment's fields. Two text views also get debounced click listeners: one forwards to the
 * fragment's presenter, and the other runs the fragment's own handler and then
 * MapFragmentHelper.requestCurrentLocation. The binding object also keeps the two views that carry
 * those listeners. All lookups run once, in order, inside the constructor, so the fragment's view
 * fields can be used only after it returns.
 */
package com.privalio.presentation.ui.takeout.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.core.ui.feature.takeout.map.MapFragmentHelper;

public class TakeoutShopsMapFragment_ViewBinding implements Unbinder {
  /**
   * Same instance as the fragment's deviceLocationTextView, stored once its click listener is
   * attached.
   */
  public View deviceLocationView;
  /**
   * Same instance as the fragment's currentLocationTextView, stored once its click listener is
   * attached.
   */
  public View currentLocationView;

  /**
   * Utils.findRequiredView throws if an id is absent from source, and Utils.castView throws if the
   * view is not of the requested class. A layout missing any of these ids therefore fails here,
   * and fields assigned before the failing lookup stay set. The string argument only names the
   * field or method in that error message.
   */
  public TakeoutShopsMapFragment_ViewBinding(TakeoutShopsMapFragment target, View source) {
    target.toolbarStatusBarSpace = Utils.findRequiredView(source, R.id.toolbarStatusBarSpace, "field 'toolbarStatusBarSpace'");
    target.toolbarBackgroundView = Utils.findRequiredView(source, R.id.toolbarBackgroundView, "field 'toolbarBackgroundView'");
    target.navImagebutton = Utils.findRequiredView(source, R.id.navImagebutton, "field 'navImagebutton'");
    // Looked up once and reused for the field, the stored reference and the listener, so all three
    // refer to the same view.
    View view = Utils.findRequiredView(source, R.id.deviceLocationTextView, "field 'deviceLocationTextView' and method 'onDeviceLocationClick'");
    target.deviceLocationTextView = Utils.castView(view, R.id.deviceLocationTextView, "field 'deviceLocationTextView'", TextView.class);
    this.deviceLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target.presenter is read when the click happens, not when binding runs. The presenter
        // may therefore be assigned after this constructor, but it must be set before the first
        // click.
        target.presenter.onDeviceLocationClick();
      }
    });
    View views = Utils.findRequiredView(source, R.id.currentLocationTextView, "field 'currentLocationTextView' and method 'onCurrentLocationClick'");
    target.currentLocationTextView = Utils.castView(views, R.id.currentLocationTextView, "field 'currentLocationTextView'", TextView.class);
    this.currentLocationView = views;
    views.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both calls run on each click that passes debouncing, with the fragment's handler before
        // the helper call.
        target.handleCurrentLocationClick();
        MapFragmentHelper.requestCurrentLocation(target);
      }
    });
    // Same lookup-then-cast in nested form. Here the view must be an ImageButton, so a plain
    // ImageView with this id would fail.
    target.viewTypeToggleImagebutton = Utils.castView(Utils.findRequiredView(source, R.id.viewTypeToggleImagebutton, "field 'viewTypeToggleImagebutton'"), R.id.viewTypeToggleImagebutton, "field 'viewTypeToggleImagebutton'", ImageButton.class);
    target.viewTypeImageView = Utils.castView(Utils.findRequiredView(source, R.id.viewTypeImageView, "field 'viewTypeImageView'"), R.id.viewTypeImageView, "field 'viewTypeImageView'", ImageView.class);
    target.viewTypeTextView = Utils.castView(Utils.findRequiredView(source, R.id.viewTypeTextView, "field 'viewTypeTextView'"), R.id.viewTypeTextView, "field 'viewTypeTextView'", TextView.class);
    target.qrImagebutton = Utils.castView(Utils.findRequiredView(source, R.id.qrImagebutton, "field 'qrImagebutton'"), R.id.qrImagebutton, "field 'qrImagebutton'", ImageButton.class);
    target.baeminorderLoadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderLoadingFailView, "field 'baeminorderLoadingFailView'"), R.id.baeminorderLoadingFailView, "field 'baeminorderLoadingFailView'", LoadingFailView.class);
    target.offlineSnackbar = Utils.castView(Utils.findRequiredView(source, R.id.offline_snackbar, "field 'offlineSnackbar'"), R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
    // Assigned as a plain View with no cast, so any widget type with this id is accepted.
    target.baeminorderTriggerBottomSheet = Utils.findRequiredView(source, R.id.baeminorderTriggerBottomSheet, "field 'baeminorderTriggerBottomSheet'");
    target.baeminorderTriggerHeaderView = Utils.findRequiredView(source, R.id.baeminorderTriggerHeaderView, "field 'baeminorderTriggerHeaderView'");
    target.takeoutShopsTriggerRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.takeoutShopsTriggerRecyclerView, "field 'takeoutShopsTriggerRecyclerView'"), R.id.takeoutShopsTriggerRecyclerView, "field 'takeoutShopsTriggerRecyclerView'", RecyclerView.class);
    // The id and the field differ in name (Shops versus Group). The error message names the field,
    // so search the layout for the id when this lookup fails.
    target.baeminorderSelectionGroupBottomSheet = Utils.findRequiredView(source, R.id.baeminorderSelectionShopsBottomSheet, "field 'baeminorderSelectionGroupBottomSheet'");
    target.baeminorderSelectionShopsHeaderView = Utils.findRequiredView(source, R.id.baeminorderSelectionShopsHeaderView, "field 'baeminorderSelectionShopsHeaderView'");
    target.baeminorderSelectionGroupBottomSheetTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderSelectionShopsBottomSheetTitleTextView, "field 'baeminorderSelectionGroupBottomSheetTitleTextView'"), R.id.baeminorderSelectionShopsBottomSheetTitleTextView, "field 'baeminorderSelectionGroupBottomSheetTitleTextView'", TextView.class);
    target.baeminorderSelectionGroupRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderSelectionShopsRecyclerView, "field 'baeminorderSelectionGroupRecyclerView'"), R.id.baeminorderSelectionShopsRecyclerView, "field 'baeminorderSelectionGroupRecyclerView'", RecyclerView.class);
    target.baeminorderSelectionSingleBottomSheet = Utils.findRequiredView(source, R.id.baeminorderSelectionSingleBottomSheet, "field 'baeminorderSelectionSingleBottomSheet'");
    target.baeminorderSelectionSingleRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderSelectionSingleRecyclerView, "field 'baeminorderSelectionSingleRecyclerView'"), R.id.baeminorderSelectionSingleRecyclerView, "field 'baeminorderSelectionSingleRecyclerView'", RecyclerView.class);
    target.floatingCartViewForBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.floatingCartViewForBottomSheet, "field 'floatingCartViewForBottomSheet'"), R.id.floatingCartViewForBottomSheet, "field 'floatingCartViewForBottomSheet'", FloatingCartView.class);
    // The field is named ListType but is bound to the id baeminorderShopsBottomSheet, so renaming
    // the id means updating both the id and the message here.
    target.baeminorderListTypeBottomSheet = Utils.findRequiredView(source, R.id.baeminorderShopsBottomSheet, "field 'baeminorderListTypeBottomSheet'");
    target.beaminorderShopsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.beaminorderShopsRecyclerView, "field 'beaminorderShopsRecyclerView'"), R.id.beaminorderShopsRecyclerView, "field 'beaminorderShopsRecyclerView'", RecyclerView.class);
    target.baeminorderShopsListEmpty = Utils.findRequiredView(source, R.id.baeminorderShopsListEmpty, "field 'baeminorderShopsListEmpty'");
    target.toolbarBottomLineView = Utils.findRequiredView(source, R.id.toolbarBottomLineView, "field 'toolbarBottomLineView'");
    target.floatingCartViewForRoot = Utils.castView(Utils.findRequiredView(source, R.id.floatingCartViewForRoot, "field 'floatingCartViewForRoot'"), R.id.floatingCartViewForRoot, "field 'floatingCartViewForRoot'", FloatingCartView.class);
    target.loadingProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'loadingProgressBar'"), R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
