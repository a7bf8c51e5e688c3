/*
 * Wraps the address API, the location service and a private preferences file, all reached through
 * the application context. Network calls return Singles that turn an error code in the reply into
 * a failure and deliver on the main thread. The recent list is one JSON array under one key; it is
 * read whole, changed in memory and written back whole on every change.
 */
package app.core.presentation.ui.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privalio.data.model.address.Address;
import com.privalio.data.model.address.AddressList;
import com.privalio.data.network.AddressApiClient;
import com.privalio.data.network.ApiClient;
import com.privalio.domain.executor.ExecutorProvider;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.presentation.util.SchedulerProvider;
import com.privalio.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.domain.address.AddressModel;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The addresses of the location screens: search and reverse lookup on the location API, the
 * member's saved addresses, the recently used ones (kept on the phone, newest first) and the
 * delivery address (SaveAddressUseCase).
 */
public class AddressRepository {

    static final String PREFS = "recent_addresses";
    static final String KEY_LIST = "list";
    static final int MAX_RECENT = 10;

    private final Context context;

    public AddressRepository(Context context) {
        // Only the application context is held, so a long-lived repository does not keep a screen
        // alive.
        this.context = context.getApplicationContext();
    }

    private AddressApiClient api() {
        return ApiClient.create(AddressApiClient.class);
    }

    /** The addresses the location API finds for [keyword]; answers on the main thread. */
    public Single<List<Address>> search(String keyword) {
        return api().search(keyword).map(AddressRepository::addresses).observeOn(AndroidSchedulers.mainThread());
    }

    /** The member's saved addresses; none when signed out. */
    public Single<List<Address>> bookmarks() {
        // Sign-in state is read anew on each call and never cached.
        UserInfo user = new UserInfo(context, Context.MODE_PRIVATE);
        if (!user.isLoggedIn()) {
            // Signed out gives an empty list at once, with no network call.
            return Single.just(new ArrayList<>());
        }
        return api().getBookmark(user.getMemberNo()).map(AddressRepository::addresses).observeOn(AndroidSchedulers.mainThread());
    }

    /** The address at a point of the map. */
    public Single<Address> reverse(double latitude, double longitude) {
        // The API takes longitude first, so the two arguments are swapped from this method's
        // order.
        return api().reverse(longitude, latitude).map(dto -> {
            // Because && binds before ||, this fails on a non-empty error code, or on a reply with
            // no address at all.
            if (dto.getErrorCode() != null && !dto.getErrorCode().isEmpty() || dto.getAddress() == null) {
                // Thrown inside map, it reaches the subscriber as an error signal on the Single.
                throw new IllegalStateException(dto.getErrorMessage() != null ? dto.getErrorMessage() : "no address here");
            }
            return dto.getAddress();
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static List<Address> addresses(AddressList list) {
        if (list.getErrorCode() != null && !list.getErrorCode().isEmpty()) {
            throw new IllegalStateException(list.getErrorMessage());
        }
        return list.getAddresses();
    }

    /** The phone's last known position (GPS, then network), or null. */
    @SuppressLint("MissingPermission")
    public Location lastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix of any age wins; the network provider is asked only when GPS has none.
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public List<Address> recent() {
        String json = prefs().getString(KEY_LIST, null);
        // The TypeToken keeps the element type, so Gson builds Address objects.
        List<Address> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<Address>>() { }.getType());
        // JSON null and no stored list both give a new empty list, so callers never get null.
        return list != null ? list : new ArrayList<>();
    }

    /** Puts [address] first among the recent ones (once), keeping at most MAX_RECENT. */
    public void addRecent(Address address) {
        List<Address> list = recent();
        // Matching entries are removed first, so an address used again moves to the top instead of
        // appearing twice.
        removeSame(list, address);
        list.add(0, address);
        // Trims from the end, where the oldest entries sit: 10 stored plus one new makes 11, and
        // the 11th is dropped.
        while (list.size() > MAX_RECENT) {
            list.remove(list.size() - 1);
        }
        // apply() writes to disk in the background, but the next recent() already reads the new
        // list from memory.
        prefs().edit().putString(KEY_LIST, new Gson().toJson(list)).apply();
    }

    public void removeRecent(Address address) {
        List<Address> list = recent();
        removeSame(list, address);
        prefs().edit().putString(KEY_LIST, new Gson().toJson(list)).apply();
    }

    private static void removeSame(List<Address> list, Address address) {
        // Walks backwards so that a removal does not shift the entries still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            Address a = list.get(i);
            // Sameness is judged by the three name fields only; coordinates are not compared, and
            // every match is removed.
            if (same(a.getJibunDongName(), address.getJibunDongName()) && same(a.getRoadName(), address.getRoadName())
                    && same(a.getDetailAddressName(), address.getDetailAddressName())) {
                list.remove(i);
            }
        }
    }

    private static boolean same(String a, String b) {
        // Null counts as blank text, so a missing field matches a blank one.
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps [address] as the delivery address and first of the recent ones; [done] gets whether it was kept. */
    public void saveDeliveryAddress(Address address, DefaultObserver<Boolean> done) {
        ExecutorProvider executors = ExecutorProvider.getInstance();
        SaveAddressUseCase useCase = new SaveAddressUseCase(SchedulerProvider.getInstance(), executors.threadExecutor(), executors.postExecutionThread());
        useCase.setAddress(address);
        // Recorded as recent before the save starts, so it stays in the list even if saving fails.
        addRecent(address);
        useCase.execute(done);
    }

    public static AddressModel toModel(Address address) {
        return new AddressModel(address.getJibunDongName(), address.getRoadName(), address.getDetailAddressName(),
                address.getLatitude(), address.getLongitude());
    }

    public static Address toAddress(AddressModel model, String detail) {
        // Fields the model does not hold are passed as null or 0; the given detail is used, not
        // one taken from the model.
        return new Address(null, null, null, model.address, model.roadAddress, detail, null, model.latitude, model.longitude, 0);
    }
}
