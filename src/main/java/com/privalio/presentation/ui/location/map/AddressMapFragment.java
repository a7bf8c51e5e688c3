/*
 * Map step of the location flow. The injected presenter drives this fragment through the MapView
 * callbacks, and the fragment reports to its host through AddressMapCallback. onViewCreated binds
 * the views, adds the map child once, wires the confirm and current-location buttons, then starts
 * the presenter with the address from the arguments. showAddress fills the fields, and
 * onAddressSet hands the result to the host.
 */
package com.privalio.presentation.ui.location.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.ui.location.NaverMapFragment;
import com.renrinex.R;

import app.core.domain.address.AddressModel;
import app.core.presentation.base.BaseArgs;
import app.core.presentation.ui.location.map.AddressMapPresenter;
import app.di.android.support.InjectionHelper;

/**
 * The map screen of the location setting: shows the chosen address on the map, takes its detail
 * (building, floor, unit) and sets it as the delivery address.
 */
public class AddressMapFragment extends BaseFragment implements AddressMapPresenter.MapView {
    public static final String TAG = AddressMapFragment.class.getSimpleName();

    public AddressMapPresenter presenter;
    public AddressMapCallback callback;
    public AddressMapArguments arguments;

    public TextView addressTextView;
    public TextView roadAddressTextView;
    public EditText detailAddressEditText;

    /** What the map screen asks of its activity. */
    public interface AddressMapCallback {
        boolean showGpsSettingDialogIfNeeded();

        void returnLocationResult();

        void runWithLocationPermission(Runnable onPermissionGranted);

        void requestCurrentLocation();
    }

    /**
     * What the screen was opened with, stored as a Serializable extra and read back in onCreate.
     * Only addressModel is used by this class; the flags travel with it.
     */
    public static class AddressMapArguments extends BaseArgs {
        public final AddressModel addressModel;
        public final boolean returnAddressModel;
        public final boolean appendLocationKey;
        public final String firstScreenQuery;
        public final boolean isByMyAddress;

        public AddressMapArguments(AddressModel addressModel, boolean returnAddressModel, boolean appendLocationKey,
                                   String firstScreenQuery, boolean isByMyAddress) {
            this.addressModel = addressModel;
            this.returnAddressModel = returnAddressModel;
            this.appendLocationKey = appendLocationKey;
            this.firstScreenQuery = firstScreenQuery;
            this.isByMyAddress = isByMyAddress;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        InjectionHelper.inject(this);
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements AddressMapCallback, so
        // every host must implement it.
        callback = (AddressMapCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, and the cast needs an
        // AddressMapArguments under this exact key.
        arguments = (AddressMapArguments) requireArguments().getSerializable("com.privalio.EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressTextView = view.findViewById(R.id.map_address_textview);
        roadAddressTextView = view.findViewById(R.id.map_road_address_textview);
        detailAddressEditText = view.findViewById(R.id.detail_address_edittext);
        // Runs only on a fresh start. After recreation the child fragment manager restores the map
        // itself, and adding it again would stack a second map.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.map_container, new NaverMapFragment()).commit();
        }
        // The detail text is read when the button is clicked, so the presenter confirms whatever
        // the member has typed by then.
        view.findViewById(R.id.set_address_button).setOnClickListener(v -> presenter.confirm(detailAddressEditText.getText().toString()));
        view.findViewById(R.id.map_current_location_button).setOnClickListener(v -> callback.requestCurrentLocation());
        // The presenter starts last, so if it calls showAddress at once, the views are already
        // bound.
        presenter.start(arguments.addressModel);
    }

    @Override
    public void showAddress(AddressModel address) {
        addressTextView.setText(address.address);
        roadAddressTextView.setText(address.roadAddress);
        // Hidden when the road address is null or empty, so only the first address line shows.
        roadAddressTextView.setVisibility(address.roadAddress == null || address.roadAddress.isEmpty() ? View.GONE : View.VISIBLE);
        // Fills only an empty field, so a detail the member has already typed is never overwritten
        // when the address is shown again.
        if (address.detail != null && detailAddressEditText.getText().length() == 0) {
            detailAddressEditText.setText(address.detail);
        }
    }

    @Override
    public void showMessage(String message) {
        // getActivity is null once the fragment is detached, so a late message is dropped instead
        // of failing on a null context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddressSet() {
        callback.returnLocationResult();
    }
}
