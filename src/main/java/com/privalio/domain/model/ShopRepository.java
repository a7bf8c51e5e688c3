/*
 * Builds one page of a category's shops for the current address, with the list options read from
 * CategoryRepository at call time. The answer passes through sections, which sorts the shops into
 * ad, normal and closed groups in that order, and toShop, which turns each one into an EatoutShop.
 * Every first page (offset 0) is stored in firstPages under its category code. That map is shared
 * by all callers of the single instance, and a failed first-page request is answered from it.
 */
package com.privalio.domain.model;

import app.core.domain.category.ShopCategory;
import com.lantatia.domain.exception.NetworkFailureException;
import com.privalio.data.dto.ShopListDto;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.LegacyApi;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.domain.category.CategoryRepository;
import com.privalio.domain.interactor.FetchShopsUseCase;
import com.privalio.domain.shop.ShopCategoryType;
import com.privalio.util.StringUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A category's shops near the current address ("shop/list_normal": the category, the options of
 * {@link CategoryRepository}: reach in km and order), a page at a time, by section: shops an ad
 * group placed, then the others, then those closed now. A page as long as the limit may have more
 * after it. When the network fails, the category's first page last seen is handed again, marked
 * offline; with none, the failure is a {@link NetworkFailureException}.
 */
public class ShopRepository {

    static final ShopCategory AD_SECTION = new ShopCategory("ad", "Ad");
    static final ShopCategory NORMAL_SECTION = new ShopCategory(ShopCategoryType.NORMAL.code, "Shops nearby");
    static final ShopCategory CLOSED_SECTION = new ShopCategory(ShopCategoryType.CLOSED.code, "Closed now");

    private static final ShopRepository INSTANCE = new ShopRepository();

    /**
     * Keyed by category code and synchronized because the map step may run on any thread. Only
     * offset-0 pages are put here, so only first pages can be replayed.
     */
    private final Map<String, ShopListResponse> firstPages = Collections.synchronizedMap(new HashMap<>());

    public static ShopRepository getInstance() {
        return INSTANCE;
    }

    public Observable<ShopListResponse> getShops(FetchShopsUseCase.Request request) {
        CategoryResult options = CategoryRepository.getInstance().getCategoryResult();
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        // The radius code is parsed before the request is built, so a code that is not a whole
        // number throws NumberFormatException here and no stream is returned.
        return ApiClient.create(LegacyApi.class)
                .getShopList(address.getLatitude(), address.getLongitude(), request.getOffset(), request.getLimit(),
                        request.getCategoryCode(), "", Integer.parseInt(options.getRadiusFilter().getCode()),
                        options.getSortType().getCode(), "")
                .map(dto -> {
                    // A missing shop list counts as empty, so the page has no sections and hasMore
                    // is false for any limit above zero.
                    List<ShopListDto.Shop> shops = dto.getShops() == null ? new ArrayList<>() : dto.getShops();
                    // hasMore compares the page size with the limit. With limit 20, a page of 20
                    // shops gives true and a page of 19 gives false. Banners are null and the
                    // offline flag is false for a live answer.
                    ShopListResponse response = new ShopListResponse(sections(shops), null, options,
                            shops.size() >= request.getLimit(), false);
                    // A new first page replaces the one stored for its category. Later pages are
                    // never stored.
                    if (request.getOffset() == 0) {
                        firstPages.put(request.getCategoryCode(), response);
                    }
                    return response;
                })
                .onErrorResumeNext(e -> {
                    // For an offset above zero nothing is looked up, so a later page never falls
                    // back.
                    ShopListResponse seen = request.getOffset() == 0 ? firstPages.get(request.getCategoryCode()) : null;
                    // Only an IOException on a first page that has been seen before is replayed:
                    // the same sections, banners, options and hasMore, with the offline flag set
                    // to true.
                    if (e instanceof IOException && seen != null) {
                        return io.reactivex.Single.just(new ShopListResponse(seen.getShopsByCategory(), seen.getBanners(),
                                seen.getCategoryResult(), seen.hasMore(), true));
                    }
                    // An IOException with nothing stored becomes NetworkFailureException. Any
                    // other error reaches the subscriber unchanged.
                    return io.reactivex.Single.error(e instanceof IOException ? new NetworkFailureException(e) : e);
                })
                .toObservable();
    }

    /**
     * Makes one pass over the shops per section, so shops keep their server order within a section
     * and the map's keys come out as ad, normal, closed. A section with no shops gets no key.
     */
    private static Map<ShopCategory, List<EatoutShop>> sections(List<ShopListDto.Shop> shops) {
        Map<ShopCategory, List<EatoutShop>> sections = new LinkedHashMap<>();
        for (ShopCategory section : new ShopCategory[]{AD_SECTION, NORMAL_SECTION, CLOSED_SECTION}) {
            for (ShopListDto.Shop shop : shops) {
                // Only the exact string "N" means closed, so a null or any other value counts as
                // open.
                boolean open = !"N".equals(shop.getOpen());
                boolean ad = !StringUtils.isEmpty(shop.getAdGroupCode());
                // Closed wins over ad. A shop with open "N" and an ad group code goes to
                // CLOSED_SECTION, and an open shop with no ad group code goes to NORMAL_SECTION.
                ShopCategory of = !open ? CLOSED_SECTION : ad ? AD_SECTION : NORMAL_SECTION;
                if (of == section) {
                    List<EatoutShop> list = sections.get(section);
                    if (list == null) {
                        list = new ArrayList<>();
                        sections.put(section, list);
                    }
                    list.add(toShop(shop, open, ad));
                }
            }
        }
        return sections;
    }

    private static EatoutShop toShop(ShopListDto.Shop shop, boolean open, boolean ad) {
        // The logo URL is joined from host, path and file only when the file is non-empty;
        // otherwise it is the empty string.
        String logo = StringUtils.isEmpty(shop.getLogoFile()) ? ""
                : "http://" + shop.getLogoHost() + shop.getLogoPath() + shop.getLogoFile();
        return EatoutShop.builder()
                .shopNumber(shop.getShopNo())
                .shopName(shop.getShopName())
                .address(shop.getAddress())
                .reviewAverage(shop.getReviewAverage())
                .latestReviewCount(shop.getReviewCount())
                .latestCeoReplyCount(shop.getCeoReplyCount())
                .logoUrl(logo)
                .representationMenu("")
                .open(open)
                .adGroupCode(ad ? shop.getAdGroupCode() : null)
                .adActive(ad && open)
                .adHidden(!ad)
                .build();
    }
}
