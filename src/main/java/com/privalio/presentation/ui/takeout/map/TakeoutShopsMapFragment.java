/*
 * Drives a map screen of takeout shops as the view half of a presenter pair. The presenter calls
 * the TakeoutShopsMapView methods here to move the camera, draw shop clusters and switch among
 * four bottom sheets (trigger, group selection, single selection and full list). Clicks, sheet
 * callbacks, camera events and location events go back to the presenter through small listener and
 * action objects. onViewCreated wires the sheets, adapters and buttons and asks for the map
 * asynchronously; onMapReady then stores the NaverMap, builds the marker clusterer and only then
 * calls presenter.onMapInitialized. Map and clusterer calls are dropped while those fields are
 * null, and any exception they throw is swallowed.
 */
package com.privalio.presentation.ui.takeout.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.popup.EventPopupActivity;
import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListActivity;
import com.privalio.presentation.ui.takeout.map.clustering.TakeoutShopMarkerGenerator;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.util.AccessibilityUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.renrinex.R;
import com.zenneria.presentation.qr.ZenneRiaQRActivity;
import com.dalberio.library.design.widget.LoadingFailView;

import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.feature.ui.popup.scene.PopupScene;
import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;
import app.core.ui.feature.takeout.map.BottomSheetCartClickListener;
import app.core.ui.feature.takeout.map.CameraChangeListener;
import app.core.ui.feature.takeout.map.CameraIdleListener;
import app.core.ui.feature.takeout.map.CameraMoveAction;
import app.core.ui.feature.takeout.map.GroupHeaderClickListener;
import app.core.ui.feature.takeout.map.GroupSheetCallback;
import app.core.ui.feature.takeout.map.GroupShopActionListener;
import app.core.ui.feature.takeout.map.GroupShopClickListener;
import app.core.ui.feature.takeout.map.GroupTitleAction;
import app.core.ui.feature.takeout.map.InitialViewAction;
import app.core.ui.feature.takeout.map.ListShopActionListener;
import app.core.ui.feature.takeout.map.ListShopClickListener;
import app.core.ui.feature.takeout.map.ListTypeSheetCallback;
import app.core.ui.feature.takeout.map.LocationPermissionGuideAction;
import app.core.ui.feature.takeout.map.LocationSettingsGuideAction;
import app.core.ui.feature.takeout.map.MapClickListener;
import app.core.ui.feature.takeout.map.MapFragmentHelper;
import app.core.ui.feature.takeout.map.MapViewModeAction;
import app.core.ui.feature.takeout.map.MapZoomAction;
import app.core.ui.feature.takeout.map.MaxZoomAction;
import app.core.ui.feature.takeout.map.MinZoomAction;
import app.core.ui.feature.takeout.map.NavClickListener;
import app.core.ui.feature.takeout.map.OfflineRefreshClickListener;
import app.core.ui.feature.takeout.map.PermissionDeniedAction;
import app.core.ui.feature.takeout.map.PermissionRationaleAction;
import app.core.ui.feature.takeout.map.QrClickListener;
import app.core.ui.feature.takeout.map.RetryClickListener;
import app.core.ui.feature.takeout.map.RootCartClickListener;
import app.core.ui.feature.takeout.map.SelectShopAction;
import app.core.ui.feature.takeout.map.ShopClustersClearAction;
import app.core.ui.feature.takeout.map.ShopClustersShowAction;
import app.core.ui.feature.takeout.map.ShopListAdapter;
import app.core.ui.feature.takeout.map.ShopListScrollRunnable;
import app.core.ui.feature.takeout.map.ShopMarkerClusterer;
import app.core.ui.feature.takeout.map.ShopMarkerRefreshAction;
import app.core.ui.feature.takeout.map.ShopMarkerSelectAction;
import app.core.ui.feature.takeout.map.ShopMarkerSelectionClearAction;
import app.core.ui.feature.takeout.map.ShopsMapPresenter;
import app.core.ui.feature.takeout.map.SingleSheetCallback;
import app.core.ui.feature.takeout.map.SingleShopActionListener;
import app.core.ui.feature.takeout.map.SingleShopClickListener;
import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.ui.feature.takeout.map.TakeoutShopsMapView;
import app.core.ui.feature.takeout.map.ToolbarHiddenAction;
import app.core.ui.feature.takeout.map.ToolbarShownAction;
import app.core.ui.feature.takeout.map.TriggerClickListener;
import app.core.ui.feature.takeout.map.TriggerHeaderClickListener;
import app.core.ui.feature.takeout.map.TriggerItemsAction;
import app.core.ui.feature.takeout.map.TriggerSelectListener;
import app.core.ui.feature.takeout.map.TriggerSheetCallback;
import app.core.ui.feature.takeout.map.ViewTypeToggleClickListener;
import app.core.ui.feature.takeout.map.WindowInsetsAction;
import app.core.ui.feature.takeout.trigger.TriggerAdapter;
import app.core.ui.util.ColorPalette;
import app.core.presentation.map.GeoUtils;
import app.core.util.Tuple;
import app.di.android.support.Injector;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.OnMapReadyCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TakeoutShopsMapFragment extends BaseFragment implements TakeoutShopsMapView, OnMapReadyCallback {
    /**
     * Tag built from the simple class name, usable as a fragment tag or log tag.
     */
    public static final String TAG = TakeoutShopsMapFragment.class.getSimpleName();
    /**
     * Adapter for the group selection sheet, created in onViewCreated. showSingleSelection empties
     * it so stale group items never linger behind the single sheet.
     */
    public ShopListAdapter baeminorderSelectionGroupAdapter;
    @BindView(com.renrinex.R.id.baeminorderSelectionShopsBottomSheetTitleTextView)
    public TextView baeminorderSelectionGroupBottomSheetTitleTextView;
    @BindView(com.renrinex.R.id.baeminorderSelectionShopsRecyclerView)
    public RecyclerView baeminorderSelectionGroupRecyclerView;
    @BindView(com.renrinex.R.id.baeminorderSelectionSingleRecyclerView)
    public RecyclerView baeminorderSelectionSingleRecyclerView;
    /**
     * Adapter for the single selection sheet, created in onViewCreated. showGroupSelection empties
     * it in the same way.
     */
    public ShopListAdapter baeminorderSelectionSingleAdapter;
    @BindView(com.renrinex.R.id.currentLocationTextView)
    public TextView currentLocationTextView;
    /**
     * Stays null until onMapReady builds it. Every marker method checks for null, so marker calls
     * made before the map is ready do nothing and are not queued.
     */
    public ShopMarkerClusterer clusterer;
    @BindView(com.renrinex.R.id.deviceLocationTextView)
    public TextView deviceLocationTextView;
    /**
     * Set only in onMapReady. Before that, camera, zoom and bounds calls are silently skipped.
     */
    public NaverMap naverMap;
    @BindView(com.renrinex.R.id.floatingCartViewForBottomSheet)
    public FloatingCartView floatingCartViewForBottomSheet;
    /**
     * Never assigned in this class, so it must be set before the map becomes ready or a permission
     * result arrives, because onMapReady and onRequestPermissionsResult call it without a null
     * check.
     */
    public ShopsMapPresenter presenter;
    public BottomSheetBehavior<View> baeminorderSelectionGroupBottomSheetBehavior;
    public BottomSheetBehavior<View> baeminorderSelectionSingleBottomSheetBehavior;
    public BottomSheetBehavior<View> baeminorderTriggerBottomSheetBehavior;
    public BottomSheetBehavior<View> baeminorderListTypeBottomSheetBehavior;
    /**
     * Unlike the two selection adapters, this class never creates the full-list adapter. It must
     * already be set when onViewCreated reads its itemHandler, or that read fails.
     */
    public ShopListAdapter baeminorderShopsAdapter;
    @BindView(com.renrinex.R.id.loadingProgressBar)
    public ProgressBar loadingProgressBar;
    @BindView(com.renrinex.R.id.viewTypeToggleImagebutton)
    public ImageButton viewTypeToggleImagebutton;
    @BindView(com.renrinex.R.id.baeminorderTriggerHeaderView)
    public View baeminorderTriggerHeaderView;
    @BindView(com.renrinex.R.id.takeoutShopsTriggerRecyclerView)
    public RecyclerView takeoutShopsTriggerRecyclerView;
    @BindView(com.renrinex.R.id.beaminorderShopsRecyclerView)
    public RecyclerView beaminorderShopsRecyclerView;
    public TriggerAdapter triggerAdapter;
    @BindView(com.renrinex.R.id.viewTypeImageView)
    public ImageView viewTypeImageView;
    @BindView(com.renrinex.R.id.viewTypeTextView)
    public TextView viewTypeTextView;
    @BindView(com.renrinex.R.id.baeminorderLoadingFailView)
    public LoadingFailView baeminorderLoadingFailView;
    @BindView(com.renrinex.R.id.baeminorderSelectionShopsHeaderView)
    public View baeminorderSelectionShopsHeaderView;
    @BindView(com.renrinex.R.id.baeminorderShopsListEmpty)
    public View baeminorderShopsListEmpty;
    @BindView(com.renrinex.R.id.toolbarStatusBarSpace)
    public View toolbarStatusBarSpace;
    @BindView(com.renrinex.R.id.toolbarBackgroundView)
    public View toolbarBackgroundView;
    @BindView(com.renrinex.R.id.toolbarBottomLineView)
    public View toolbarBottomLineView;
    @BindView(com.renrinex.R.id.navImagebutton)
    public View navImagebutton;
    @BindView(com.renrinex.R.id.qrImagebutton)
    public ImageButton qrImagebutton;
    @BindView(com.renrinex.R.id.floatingCartViewForRoot)
    public FloatingCartView floatingCartViewForRoot;
    /**
     * Looked up by id in onViewCreated. getMapAsync on it later leads to onMapReady.
     */
    public MapFragment mapFragment;
    @BindView(com.renrinex.R.id.baeminorderTriggerBottomSheet)
    public View baeminorderTriggerBottomSheet;
    @BindView(com.renrinex.R.id.baeminorderSelectionShopsBottomSheet)
    public View baeminorderSelectionGroupBottomSheet;
    @BindView(com.renrinex.R.id.baeminorderSelectionSingleBottomSheet)
    public View baeminorderSelectionSingleBottomSheet;
    @BindView(com.renrinex.R.id.baeminorderShopsBottomSheet)
    public View baeminorderListTypeBottomSheet;
    @BindView(com.renrinex.R.id.offline_snackbar)
    public OfflineSnackbar offlineSnackbar;

    @Override
    public BasePresenter getPresenter() {
        // Hands the base fragment the presenter it drives.
        return this.presenter;
    }

    @Override
    public void showSingleSelection(List<ListItem> items) {
        // Shows one shop. The single sheet is expanded and the group sheet collapsed
        // and hidden, so the two selection sheets never show at once.
        ShopListAdapter singleAdapter = this.baeminorderSelectionSingleAdapter;
        // The adapter's items list is replaced and a full refresh is requested, so no item diffing
        // is done.
        singleAdapter.items = items;
        singleAdapter.notifyDataSetChanged();
        this.baeminorderSelectionSingleBottomSheet.setVisibility(View.VISIBLE);
        this.baeminorderSelectionSingleBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        this.baeminorderSelectionGroupBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.baeminorderSelectionGroupBottomSheet.setVisibility(View.GONE);
        // This call returns at once, because the single sheet was just made visible, so the cart
        // is anchored to the single sheet explicitly on the next line.
        updateFloatingCartAnchor();
        anchorFloatingCart(R.id.baeminorderSelectionSingleBottomSheet);
        this.baeminorderSelectionGroupAdapter.items = Collections.emptyList();
        this.baeminorderSelectionGroupAdapter.notifyDataSetChanged();
        // Locks only the trigger sheet, and only if its behavior is the lockable kind, so it
        // cannot be dragged while a selection is shown.
        setBottomSheetLocked(true);
    }

    @Override
    public void showLocationPermissionGuide() {
        // The guide is shown through runWithActivity, which gives the action access to the hosting
        // activity.
        runWithActivity(new LocationPermissionGuideAction(this));
    }

    @Override
    public void showLocationSettingsGuide() {
        runWithActivity(new LocationSettingsGuideAction(this));
    }

    @Override
    public void setDeviceLocationSelected(boolean selected) {
        // Activated state, bold typeface and selected colour are switched together, so the
        // device-location label reads as selected or not. The presenter decides which of the two
        // location labels is selected.
        this.deviceLocationTextView.setActivated(selected);
        this.deviceLocationTextView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        this.deviceLocationTextView.setTextColor(selected ? ColorPalette.SELECTED_TEXT : ColorPalette.NORMAL_TEXT);
    }

    @Override
    public void onMapReady(NaverMap naverMap) {
        this.naverMap = naverMap;
        // A fixed starting position at zoom 15 is shown before the presenter moves the camera
        // anywhere else.
        naverMap.moveCamera(CameraUpdate.scrollAndZoomTo(new LatLng(37.516904d, 127.112832d), 15.0d));
        NaverMap map = this.naverMap;
        if (map != null) {
            try {
                // Bottom content padding equal to the sheet thumb height keeps the map's visual
                // centre above the collapsed sheet. If this or the UI-settings setup throws, both
                // are skipped silently.
                map.setContentPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.takeout_shops_bottom_sheet_thumb_height));
                MapFragmentHelper.setupUiSettings(map.getUiSettings());
            } catch (Exception unused) {
            }
        }
        CameraChangeListener cameraChangeListener = new CameraChangeListener(this);
        naverMap.addOnCameraChangeListener(cameraChangeListener);
        CameraIdleListener cameraIdleListener = new CameraIdleListener(this);
        naverMap.addOnCameraIdleListener(cameraIdleListener);
        // Falls back to an inflater built from the context when getLayoutInflater returns null, so
        // the marker generator always gets one.
        LayoutInflater layoutInflater = getLayoutInflater();
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(requireContext());
        }
        // The clusterer needs this.naverMap, which is why the map is stored before this line. The
        // generator inflates the marker views.
        ShopMarkerClusterer shopMarkerClusterer = this.clusterer = new ShopMarkerClusterer(this.naverMap, new TakeoutShopMarkerGenerator(layoutInflater));
        this.naverMap.setOnMapClickListener(new MapClickListener(this));
        // Cluster taps go straight to the presenter, which decides between a single and a group
        // selection.
        shopMarkerClusterer.listener = new ShopMarkerClusterer.Listener() {
            @Override
            public void onClusterClick(TakeoutShopCluster cluster) {
                presenter.onClusterClicked(cluster);
            }
        };
        // Called last, after the listeners and the clusterer exist. Cluster and camera calls the
        // presenter makes from here then reach a live map instead of being dropped by the null
        // checks.
        this.presenter.onMapInitialized();
    }

    @Override
    public void selectShop(long shopNo) {
        runWithActivity(new SelectShopAction(shopNo));
    }

    @Override
    public void showTriggerItems(List<ListItem> items) {
        runWithActivity(new TriggerItemsAction(this, items));
    }

    @Override
    public void collapseTriggerSheet() {
        this.baeminorderTriggerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Keeps the accessibility description in step with the sheet: a collapsed sheet announces
        // that it can be expanded.
        updateTriggerHeaderDescription(false);
    }

    @Override
    public void resetShopListScroll() {
        // Posted to the list view so the scroll reset runs after pending layout passes, such as a
        // data change made just before.
        this.beaminorderShopsRecyclerView.post(new ShopListScrollRunnable(this));
    }

    @Override
    public void expandTriggerSheet() {
        this.baeminorderTriggerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The description now announces that the sheet can be collapsed.
        updateTriggerHeaderDescription(true);
    }

    @Override
    public void showEventPopup() {
        PopupScene.Takeout popupScene = PopupScene.Takeout.INSTANCE;
        Context activity = requireActivity();
        Intent intent = new Intent(activity, EventPopupActivity.class);
        // The popup activity reads the scene under the key popup_scene, so this screen's popup set
        // is chosen.
        intent.putExtra("popup_scene", popupScene);
        startActivity(intent);
    }

    /**
     * Shows several shops at one spot. Mirrors showSingleSelection: the group sheet goes
     * half-expanded and the single sheet is collapsed and hidden.
     */
    @Override
    public void showGroupSelection(List<ListItem> items) {
        this.baeminorderSelectionGroupBottomSheet.setVisibility(View.VISIBLE);
        ShopListAdapter groupAdapter = this.baeminorderSelectionGroupAdapter;
        groupAdapter.items = items;
        groupAdapter.notifyDataSetChanged();
        runWithActivity(new GroupTitleAction(this, items));
        updateSelectionHeaderDescription(false);
        // Half-expanded rather than expanded, so the map and the marked spot stay partly visible
        // above the list of shops.
        this.baeminorderSelectionGroupBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        this.baeminorderSelectionSingleBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.baeminorderSelectionSingleBottomSheet.setVisibility(View.GONE);
        // Returns early because the group sheet is now visible. The explicit anchorFloatingCart
        // call below places the cart on the group sheet.
        updateFloatingCartAnchor();
        anchorFloatingCart(R.id.baeminorderSelectionShopsBottomSheet);
        this.baeminorderSelectionSingleAdapter.items = Collections.emptyList();
        this.baeminorderSelectionSingleAdapter.notifyDataSetChanged();
        // As in showSingleSelection, the trigger sheet stays locked until hideSelectionSheets
        // unlocks it.
        setBottomSheetLocked(true);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are set before any base attach
        // logic uses them.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_takeout_shops_map, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated. Unregistering in onDestroy, not
        // onDestroyView, means location events keep arriving while the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(LocationChangedEvent event) {
        // Events that report no change are ignored. The presenter null check guards events that
        // arrive before injection has finished.
        if (event.isChanged) {
            ShopsMapPresenter shopsMapPresenter = this.presenter;
            if (shopsMapPresenter != null) {
                shopsMapPresenter.onLocationChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location permission request is handled. On denial, shouldShowRationale false means
        // the user chose not to be asked again, so the denied guide is shown; otherwise the
        // rationale is shown.
        if (requestCode == MapFragmentHelper.REQUEST_LOCATION) {
            // Granted only when every entry in grantResults is granted, as the helper's name says;
            // the presenter then resumes the location flow.
            if (MapFragmentHelper.allGranted(grantResults)) {
                this.presenter.onLocationPermissionGranted();
            } else if (!MapFragmentHelper.shouldShowRationale(this, MapFragmentHelper.PERMISSIONS)) {
                runWithActivity(PermissionDeniedAction.INSTANCE);
            } else {
                runWithActivity(PermissionRationaleAction.INSTANCE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Announces the screen name to accessibility services each time the fragment resumes.
        AccessibilityUtil.announce(getString(R.string.baeminorder_shop_map));
        this.floatingCartViewForBottomSheet.update();
        // The root cart is shown only when the full list or the failure view is on
        // screen; the bottom-sheet cart is always refreshed.
        if (this.baeminorderListTypeBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || this.baeminorderLoadingFailView.getVisibility() == View.VISIBLE) {
            this.floatingCartViewForRoot.update();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the four sheets follows the same wiring: behavior from its view, a callback that
        // tells this fragment about state changes, then an adapter with click and action
        // listeners.
        BottomSheetBehavior triggerBehavior = BottomSheetBehavior.from(this.baeminorderTriggerBottomSheet);
        this.baeminorderTriggerBottomSheetBehavior = triggerBehavior;
        TriggerSheetCallback triggerSheetCallback = new TriggerSheetCallback(this);
        triggerBehavior.addBottomSheetCallback(triggerSheetCallback);
        TriggerAdapter adapter = new TriggerAdapter();
        this.triggerAdapter = adapter;
        // Trigger items get two handlers: a plain click and a select listener.
        adapter.clickHandler.listener = new TriggerClickListener(this);
        adapter.selectHandler.listener = new TriggerSelectListener(this);
        this.takeoutShopsTriggerRecyclerView.setAdapter(adapter);
        this.baeminorderTriggerHeaderView.setOnClickListener(new TriggerHeaderClickListener(this));
        ShopListAdapter groupAdapter = this.baeminorderSelectionGroupAdapter = new ShopListAdapter();
        GroupShopClickListener groupShopClickListener = new GroupShopClickListener(this);
        ShopItemHandler shopItemHandler = groupAdapter.itemHandler;
        shopItemHandler.clickListener = groupShopClickListener;
        shopItemHandler.actionListener = new GroupShopActionListener(this);
        BottomSheetBehavior groupBehavior = BottomSheetBehavior.from(this.baeminorderSelectionGroupBottomSheet);
        this.baeminorderSelectionGroupBottomSheetBehavior = groupBehavior;
        GroupSheetCallback groupSheetCallback = new GroupSheetCallback(this);
        groupBehavior.addBottomSheetCallback(groupSheetCallback);
        this.baeminorderSelectionGroupRecyclerView.setAdapter(this.baeminorderSelectionGroupAdapter);
        this.baeminorderSelectionShopsHeaderView.setOnClickListener(new GroupHeaderClickListener(this));
        ShopListAdapter singleAdapter = this.baeminorderSelectionSingleAdapter = new ShopListAdapter();
        SingleShopClickListener singleShopClickListener = new SingleShopClickListener(this);
        ShopItemHandler singleItemHandler = singleAdapter.itemHandler;
        singleItemHandler.clickListener = singleShopClickListener;
        singleItemHandler.actionListener = new SingleShopActionListener(this);
        BottomSheetBehavior singleBehavior = BottomSheetBehavior.from(this.baeminorderSelectionSingleBottomSheet);
        this.baeminorderSelectionSingleBottomSheetBehavior = singleBehavior;
        SingleSheetCallback singleSheetCallback = new SingleSheetCallback(this);
        singleBehavior.addBottomSheetCallback(singleSheetCallback);
        BottomSheetBehavior<View> bottomSheetBehavior = this.baeminorderSelectionSingleBottomSheetBehavior;
        // The single sheet starts locked, so a single shop selection cannot be dragged away. Only
        // a lockable behavior is changed.
        if (bottomSheetBehavior instanceof LockableBottomSheetBehavior) {
            ((LockableBottomSheetBehavior) bottomSheetBehavior).locked = true;
        }
        this.baeminorderSelectionSingleRecyclerView.setAdapter(this.baeminorderSelectionSingleAdapter);
        BottomSheetBehavior listTypeBehavior = BottomSheetBehavior.from(this.baeminorderListTypeBottomSheet);
        this.baeminorderListTypeBottomSheetBehavior = listTypeBehavior;
        ListTypeSheetCallback listTypeSheetCallback = new ListTypeSheetCallback(this);
        listTypeBehavior.addBottomSheetCallback(listTypeSheetCallback);
        ShopListAdapter shopsAdapter = this.baeminorderShopsAdapter;
        ListShopClickListener listShopClickListener = new ListShopClickListener(this);
        ShopItemHandler listItemHandler = shopsAdapter.itemHandler;
        listItemHandler.clickListener = listShopClickListener;
        listItemHandler.actionListener = new ListShopActionListener(this);
        this.beaminorderShopsRecyclerView.setAdapter(shopsAdapter);
        // The map shows first, so the toolbar starts transparent with outlined buttons.
        hideToolbarBackground();
        this.navImagebutton.setOnClickListener(new NavClickListener(this));
        this.viewTypeToggleImagebutton.setOnClickListener(new ViewTypeToggleClickListener(this, 500));
        this.qrImagebutton.setOnClickListener(new QrClickListener(this, 700));
        // Runs before the list sheet is hidden on the next lines. showMapView already hides it,
        // and the second call only repeats that state.
        showMapView();
        this.floatingCartViewForBottomSheet.setOnCartClickListener(new BottomSheetCartClickListener(this));
        this.floatingCartViewForRoot.setOnCartClickListener(new RootCartClickListener(this));
        // The list-type sheet starts hidden, so the map is the first view shown.
        this.baeminorderListTypeBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.offlineSnackbar.setReverseAnimationMode(true);
        // The map fragment is looked up by id in the child manager; the layout must hold
        // takeoutShopsMap or the cast and getMapAsync call fail.
        this.mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.takeoutShopsMap);
        // Initial view setup runs before the map is requested, so it is done before onMapReady can
        // fire.
        runWithActivity(InitialViewAction.INSTANCE);
        this.mapFragment.getMapAsync(this);
        this.offlineSnackbar.setOnRefreshButtonClickListener(new OfflineRefreshClickListener(this));
        // onViewCreated can run again for a new view while the fragment and its EventBus
        // registration live on. EventBus throws when an already registered subscriber registers
        // again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showLoadingFail() {
        // The retry listener is set on each failure before the view is shown.
        this.baeminorderLoadingFailView.setOnRetryClick(new RetryClickListener(this));
        this.baeminorderLoadingFailView.show();
        // The root cart is refreshed and the toolbar made opaque, so both stay readable over the
        // failure view.
        this.floatingCartViewForRoot.update();
        showToolbarBackground();
    }

    @Override
    public void hideLoadingFail() {
        // Does nothing when the failure view is not visible, so repeated calls are harmless.
        if (this.baeminorderLoadingFailView.getVisibility() == View.VISIBLE) {
            this.baeminorderLoadingFailView.hide();
            // An expanded list keeps the opaque toolbar. Over the bare map the toolbar turns
            // transparent and the root cart is hidden.
            if (this.baeminorderListTypeBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                showToolbarBackground();
            } else {
                hideToolbarBackground();
                this.floatingCartViewForRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyShopList() {
        this.baeminorderShopsListEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearShopClusters() {
        // Cluster clearing and the marker methods below share one shape: build the action, apply
        // it to the clusterer when present, and ignore failures.
        ShopClustersClearAction clearAction = ShopClustersClearAction.INSTANCE;
        ShopMarkerClusterer shopMarkerClusterer = this.clusterer;
        if (shopMarkerClusterer != null) {
            try {
                clearAction.apply(shopMarkerClusterer);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public float calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Plain delegation to GeoUtils, giving the presenter a distance without touching geometry
        // code.
        return GeoUtils.distance(latitude1, longitude1, latitude2, longitude2);
    }

    @Override
    public void moveMapCamera(double latitude, double longitude, double zoom, boolean animate) {
        // The action takes animate first, unlike this method's parameter order. Swapping arguments
        // here would give a wrong camera position.
        CameraMoveAction cameraMoveAction = new CameraMoveAction(animate, latitude, longitude, zoom);
        NaverMap map = this.naverMap;
        if (map != null) {
            try {
                cameraMoveAction.apply(map);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void selectShopMarkers(double latitude, double longitude) {
        // Selection is by coordinate, so every marker at that position can be marked selected.
        ShopMarkerSelectAction selectAction = new ShopMarkerSelectAction(this, latitude, longitude);
        ShopMarkerClusterer shopMarkerClusterer = this.clusterer;
        if (shopMarkerClusterer != null) {
            try {
                selectAction.apply(shopMarkerClusterer);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void refreshShopMarkers(double latitude, double longitude) {
        ShopMarkerRefreshAction refreshAction = new ShopMarkerRefreshAction(this, latitude, longitude);
        ShopMarkerClusterer shopMarkerClusterer = this.clusterer;
        if (shopMarkerClusterer != null) {
            try {
                refreshAction.apply(shopMarkerClusterer);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void clearShopMarkerSelection() {
        ShopMarkerSelectionClearAction clearAction = ShopMarkerSelectionClearAction.INSTANCE;
        ShopMarkerClusterer shopMarkerClusterer = this.clusterer;
        if (shopMarkerClusterer != null) {
            try {
                clearAction.apply(shopMarkerClusterer);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void showShopClusters(List<TakeoutShopCluster> clusters) {
        // The presenter passes the clusters already grouped; the action only draws them.
        ShopClustersShowAction showAction = new ShopClustersShowAction(clusters);
        ShopMarkerClusterer shopMarkerClusterer = this.clusterer;
        if (shopMarkerClusterer != null) {
            try {
                showAction.apply(shopMarkerClusterer);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void updateMinZoom(double zoom) {
        // Changing the minimum zoom can move the camera if the current zoom falls outside the new
        // range.
        MinZoomAction minZoomAction = new MinZoomAction(zoom);
        NaverMap map = this.naverMap;
        if (map != null) {
            try {
                minZoomAction.apply(map);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void applyWindowInsets() {
        // Insets are applied through the activity, since the window belongs to it.
        runWithActivity(new WindowInsetsAction(this));
    }

    @Override
    public void updateMapZoom(double zoom) {
        MapZoomAction mapZoomAction = new MapZoomAction(zoom);
        NaverMap map = this.naverMap;
        if (map != null) {
            try {
                mapZoomAction.apply(map);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void setTriggerItems(List<ListItem> items) {
        // Replaces the trigger list wholesale with a full refresh; no animation diffing.
        TriggerAdapter adapter = this.triggerAdapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMapView() {
        // The failure view decides the toolbar: opaque while a failure is shown, transparent over
        // the bare map.
        if (this.baeminorderLoadingFailView.getVisibility() == View.VISIBLE) {
            showToolbarBackground();
        } else {
            hideToolbarBackground();
        }
        // The bottom line is hidden because no list is scrolled under the toolbar in map mode.
        this.toolbarBottomLineView.setVisibility(View.GONE);
        this.baeminorderListTypeBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // In map mode the toggle shows the list icon, because pressing it leads to the list.
        this.viewTypeImageView.setImageResource(R.drawable.list_normal);
        runWithActivity(new MapViewModeAction(this));
        // The root cart is hidden only when the failure view is gone; during a failure it
        // stays as showLoadingFail set it.
        if (this.baeminorderLoadingFailView.getVisibility() == View.GONE) {
            this.floatingCartViewForRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void fitMapBounds(Tuple<Double, Double> northEast, Tuple<Double, Double> southWest) {
        NaverMap map = this.naverMap;
        if (map != null) {
            try {
                // Each Tuple holds latitude first and longitude second. LatLngBounds takes the
                // south-west corner first, so for example northEast (37.6, 127.2) and southWest
                // (37.4, 127.0) become bounds from (37.4, 127.0) to (37.6, 127.2). A null
                // coordinate fails on unboxing and the fit is skipped.
                LatLngBounds latLngBounds = new LatLngBounds(new LatLng(southWest.first.doubleValue(), southWest.second.doubleValue()), new LatLng(northEast.first.doubleValue(), northEast.second.doubleValue()));
                // Moves without animation, fitting the bounds so all given shops are on screen.
                map.moveCamera(CameraUpdate.fitBounds(latLngBounds));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void showLoading() {
        // Only the progress bar is toggled; other views keep their state while loading.
        this.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        this.loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void openFilterShopList(String title, List<String> filters, double latitude, double longitude, double userLatitude, double userLongitude, boolean deviceLocationSelected) {
        Context activity = getActivity();
        // The filter list activity reads every value below under these exact keys, so renaming a
        // key on one side breaks the handoff.
        Intent intent = new Intent(activity, BaeminorderFilterShopListActivity.class);
        intent.putExtra("TITLE", title);
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        intent.putStringArrayListExtra("FILTERS", new ArrayList<>(filters));
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("USER_LATITUDE", userLatitude);
        intent.putExtra("USER_LONGITUDE", userLongitude);
        intent.putExtra("SELECTED_DEVICE_LOCATION", deviceLocationSelected);
        // No launch options bundle is passed.
        activity.startActivity(intent, null);
    }

    @Override
    public void setCurrentLocationSelected(boolean selected) {
        // Same styling as setDeviceLocationSelected, applied to the current-address label.
        this.currentLocationTextView.setActivated(selected);
        this.currentLocationTextView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        this.currentLocationTextView.setTextColor(selected ? ColorPalette.SELECTED_TEXT : ColorPalette.NORMAL_TEXT);
    }

    @Override
    public void updateMaxZoom(double zoom) {
        // Bounds the largest zoom the user can reach; the action applies it to the map.
        MaxZoomAction maxZoomAction = new MaxZoomAction(zoom);
        NaverMap map = this.naverMap;
        if (map != null) {
            try {
                maxZoomAction.apply(map);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void hideEmptyShopList() {
        // Pairs with showEmptyShopList; the list itself is untouched.
        this.baeminorderShopsListEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showOfflineSnackbar() {
        // The snackbar's refresh button was wired in onViewCreated to OfflineRefreshClickListener.
        this.offlineSnackbar.show();
    }

    @Override
    public void hideOfflineSnackbar() {
        this.offlineSnackbar.hide();
    }

    @Override
    public void showTriggerBottomSheet() {
        this.baeminorderTriggerBottomSheet.setVisibility(View.VISIBLE);
        // The cart re-anchors to the trigger sheet now that it is visible, unless a selection
        // sheet holds it.
        updateFloatingCartAnchor();
    }

    @Override
    public void hideTriggerBottomSheet() {
        this.baeminorderTriggerBottomSheet.setVisibility(View.GONE);
        // With the trigger sheet gone, the cart drops to the bottom line unless a selection sheet
        // holds it.
        updateFloatingCartAnchor();
    }

    @Override
    public boolean onBackPressed() {
        // Back presses close screens in layers from the top: a visible failure view passes the
        // press on, then the full list, then any selection sheet, then an expanded trigger sheet.
        // Returning false lets the host handle the press.
        if (this.baeminorderLoadingFailView.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (this.baeminorderListTypeBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Closing goes through the presenter so its state stays in step; the view is not
            // changed here directly.
            this.presenter.closeShopList();
            return true;
        } else if (this.baeminorderSelectionGroupBottomSheet.getVisibility() == View.VISIBLE || this.baeminorderSelectionSingleBottomSheet.getVisibility() == View.VISIBLE) {
            this.presenter.closeSelection();
            return true;
        } else {
            if (this.baeminorderTriggerBottomSheet.getVisibility() == View.VISIBLE) {
                BottomSheetBehavior<View> triggerBehavior = this.baeminorderTriggerBottomSheetBehavior;
                if (triggerBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    // Collapsing is done directly, without the presenter, because this only
                    // changes how much of the trigger sheet shows.
                    triggerBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void openQrScanner() {
        Context activity = getActivity();
        // Opens the QR scanner activity with no extras.
        activity.startActivity(new Intent(activity, ZenneRiaQRActivity.class));
    }

    @Override
    public void hideSelectionSheets() {
        this.baeminorderSelectionGroupBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.baeminorderSelectionGroupBottomSheet.setVisibility(View.GONE);
        // The first refresh can still return early if the single sheet is visible. The second,
        // after both sheets are gone, sets the real anchor on the trigger sheet or the bottom
        // line.
        updateFloatingCartAnchor();
        this.baeminorderSelectionSingleBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.baeminorderSelectionSingleBottomSheet.setVisibility(View.GONE);
        updateFloatingCartAnchor();
        // Unlocks the trigger sheet, undoing the lock set when a selection was shown.
        setBottomSheetLocked(false);
    }

    /** The address button: the map goes back from the list (the binding then asks for the address's shops). */
    public void handleCurrentLocationClick() {
        // Does nothing in map mode, so the camera and sheets are left alone when the map already
        // shows.
        if (this.baeminorderListTypeBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            showMapView();
        }
    }

    public final void showToolbarBackground() {
        // Visibility and alpha are set together so the background is fully opaque. Resource 0 then
        // clears the button backgrounds, since the opaque toolbar already sets them apart.
        this.toolbarBackgroundView.setVisibility(View.VISIBLE);
        this.toolbarBackgroundView.setAlpha(1.0f);
        runWithActivity(ToolbarShownAction.INSTANCE);
        this.navImagebutton.setBackgroundResource(0);
        this.qrImagebutton.setBackgroundResource(0);
    }

    public final void anchorFloatingCart(int anchorId) {
        // The cart's parent must be a CoordinatorLayout, since its params are cast to that type.
        // Setting the params back makes the anchor change take effect on the next layout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.floatingCartViewForBottomSheet.getLayoutParams();
        layoutParams.setAnchorId(anchorId);
        this.floatingCartViewForBottomSheet.setLayoutParams(layoutParams);
        // Refreshed after moving so its contents match the new position.
        this.floatingCartViewForBottomSheet.update();
    }

    public final void hideToolbarBackground() {
        // Over the transparent toolbar the nav and QR buttons get a circular outline, so they stay
        // visible against the map.
        this.toolbarBackgroundView.setVisibility(View.GONE);
        this.toolbarBackgroundView.setAlpha(0.0f);
        runWithActivity(ToolbarHiddenAction.INSTANCE);
        this.navImagebutton.setBackgroundResource(R.drawable.circle_line_normal);
        this.qrImagebutton.setBackgroundResource(R.drawable.circle_line_normal);
    }

    public final void setBottomSheetLocked(boolean locked) {
        // Only the trigger sheet is locked or unlocked here; the single sheet's lock is set once
        // in onViewCreated.
        BottomSheetBehavior<View> bottomSheetBehavior = this.baeminorderTriggerBottomSheetBehavior;
        if (bottomSheetBehavior instanceof LockableBottomSheetBehavior) {
            ((LockableBottomSheetBehavior) bottomSheetBehavior).locked = locked;
        }
    }

    public final void updateFloatingCartAnchor() {
        // Either selection sheet on screen owns the cart, so nothing changes; the selection
        // methods anchor it themselves.
        if (this.baeminorderSelectionGroupBottomSheet.getVisibility() == View.VISIBLE || this.baeminorderSelectionSingleBottomSheet.getVisibility() == View.VISIBLE) {
            return;
        }
        // With the trigger sheet gone the cart rests on the bottom line; otherwise it follows
        // the trigger sheet.
        if (this.baeminorderTriggerBottomSheet.getVisibility() == View.GONE) {
            anchorFloatingCart(R.id.bottomLineView);
        } else {
            anchorFloatingCart(R.id.baeminorderTriggerBottomSheet);
        }
    }

    public final void updateSelectionHeaderDescription(boolean expanded) {
        // The group title is inserted into the string, so the header announces which group it
        // expands or collapses. The text is read as it stands when this runs.
        String description = this.baeminorderSelectionShopsHeaderView.getResources().getString(expanded ? R.string.baeminorder_selection_shops_to_collapse : R.string.baeminorder_selection_shops_to_expand, this.baeminorderSelectionGroupBottomSheetTitleTextView.getText());
        this.baeminorderSelectionShopsHeaderView.setContentDescription(description);
    }

    public final void updateTriggerHeaderDescription(boolean expanded) {
        // Chooses the collapse or expand hint for accessibility, matching the sheet state passed
        // in.
        this.baeminorderTriggerHeaderView.setContentDescription(this.baeminorderTriggerHeaderView.getResources().getString(expanded ? R.string.baeminorder_trigger_to_collapse : R.string.baeminorder_trigger_to_expand));
    }
}
