/*
 * Asks LegacyApi for the favourite lists at the current delivery point. The request carries the
 * shop numbers stored on the phone for the FAVORITE and CALL types, and each answer is copied into
 * the local answer cache. The stored lists are Gson-encoded shop lists in this class's own
 * preferences file, keyed by type and address code. The singleton holds only a Gson instance, and
 * every read goes to the preferences when it is made.
 */
package com.privalio.data.repository.source.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import com.galradex.item.FranchiseShopItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privalio.constants.ShopConstants.FavoriteType;
import com.privalio.data.dto.FavoriteShopsDto;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.LegacyApi;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.data.repository.source.local.LocalDataSource;
import com.privalio.data.repository.source.local.LocalDataSourceFactory;
import com.privalio.domain.model.SessionManager;
import com.privalio.domain.session.SessionState;
import com.renrinex.BDApplication;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * The member's favourite shops: the back end's lists (mem/preferableshop, asked with the shops kept
 * on the phone) and the lists kept on the phone, per type and address code.
 */
public final class FavoriteRepository {

    static final String PREFS = "favorite_shops";

    private static final FavoriteRepository INSTANCE = new FavoriteRepository();

    private final Gson gson = new Gson();

    private FavoriteRepository() {
    }

    public static FavoriteRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The lists for the current address. A signed-in member (a [token]) is asked for by number, a
     * guest by the shops kept on the phone; a good answer is kept under [addressCode].
     */
    public Flowable<FavoriteShopsDto> getFavorites(String token, String addressCode, String regionCode) {
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        SessionState session = SessionManager.getInstance().getSession().getValue();
        // The member id is sent only with a non-empty token and a live session; otherwise it is
        // empty and the phone's shop numbers carry the request.
        String member = token == null || token.isEmpty() || session == null ? "" : session.getUserId();
        return ApiClient.create(LegacyApi.class)
                .getFavoriteShops(address.getLatitude(), address.getLongitude(), member,
                        shopNumbers(FavoriteType.FAVORITE), shopNumbers(FavoriteType.CALL), "")
                .doOnNext(dto -> {
                    // A null or empty address code still lets the answer through but leaves the
                    // cache untouched; the write happens before subscribers see each answer.
                    if (addressCode != null && !addressCode.isEmpty()) {
                        LocalDataSource cache = LocalDataSourceFactory.create();
                        cache.write(addressCode, cache.getCacheKey(), dto);
                    }
                });
    }

    /** The shops of [type] kept on the phone under [addressCode] (each as the JSON's map). */
    public Flowable<List> getCachedFavorites(FavoriteType type, String addressCode) {
        // The preferences are read when the Flowable is subscribed to, not when this is called,
        // and the copy is handed out as a raw List.
        return Flowable.fromCallable(() -> (List) new ArrayList<Object>(stored(type, addressCode)));
    }

    private List<FranchiseShopItem> stored(FavoriteType type, String addressCode) {
        // Keys look like "FAVORITE/A1", that is, the type's enum name, a slash and the address
        // code; a missing key gives an empty list.
        String json = prefs().getString(type.name() + "/" + addressCode, null);
        List<FranchiseShopItem> shops = json == null ? null
                : gson.fromJson(json, new TypeToken<List<FranchiseShopItem>>() { }.getType());
        return shops == null ? new ArrayList<>() : shops;
    }

    private String shopNumbers(FavoriteType type) {
        StringBuilder numbers = new StringBuilder();
        // Joins the shop numbers kept under this fixed address code with commas, so shops 12 and
        // 40 give "12,40" and no shops give an empty string.
        for (FranchiseShopItem shop : stored(type, "000000000000")) {
            if (numbers.length() > 0) {
                numbers.append(',');
            }
            numbers.append(shop.shopNo);
        }
        return numbers.toString();
    }

    private SharedPreferences prefs() {
        return BDApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
