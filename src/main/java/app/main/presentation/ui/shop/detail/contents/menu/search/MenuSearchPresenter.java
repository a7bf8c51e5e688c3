/*
 * Presenter for the shop's menu search. start loads the menus once, turns them into ShopMenuItems
 * and then runs the last keyword again. search keeps the keyword and, once menus exist, shows the
 * matches or the empty result, with NotFoundException marking no match. cancel, also called by
 * destroy, disposes the load. The scheduler for results is passed in, so tests can substitute one.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import com.privalio.api.model.menu.MenuResponse;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.data.repository.MenuRepository;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.search.NotFoundException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.main.domain.model.menu.ShopMenuItem;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Searches one shop's menus (v2/shop/{no}/detail, loaded once on start): each keyword lists the
 * menus whose name holds it (case and spaces ignored), in the shop's order, each menu once. An
 * empty keyword clears the list; a keyword that matches nothing shows the empty result. A keyword
 * typed before the menus arrived is searched once they do. A picked menu opens its detail.
 */
public class MenuSearchPresenter implements BasePresenter<MenuSearchView> {

    private final MenuSearchView view;
    private final long shopNumber;
    private final MenuRepository repository;
    private final Scheduler mainScheduler;
    /**
     * Null until the load succeeds or fails. While null, search only stores the keyword.
     */
    private List<ShopMenuItem> menus;
    private String keyword = "";
    /**
     * The one load subscription, kept so cancel can dispose it.
     */
    private Disposable loading;

    public MenuSearchPresenter(MenuSearchView view, long shopNumber, MenuRepository repository, Scheduler mainScheduler) {
        this.view = view;
        this.shopNumber = shopNumber;
        this.repository = repository;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public void start() {
        view.init();
        loading = repository.getMenus(String.valueOf(shopNumber))
                .map(MenuSearchPresenter::toItems)
                .subscribeOn(DomainProvider.provideScheduler())
                .observeOn(mainScheduler)
                .subscribe(items -> {
                    // Assigning the menus first lets the following search run against them.
                    // search(keyword) replays what the member typed while the load was running.
                    menus = items;
                    search(keyword);
                }, error -> menus = new ArrayList<>());
    }

    public void search(String keyword) {
        // A null keyword is stored as "", so a load finishing later replays a clearing search.
        this.keyword = keyword == null ? "" : keyword;
        // Whitespace-only input normalizes to empty and clears the screen like an empty keyword.
        // This check also keeps filter, which would throw on an empty keyword, from being called
        // with one.
        if (normalize(this.keyword).isEmpty()) {
            view.hideEmptyResult();
            view.clearSearchResult();
            return;
        }
        if (menus == null) {
            return;
        }
        try {
            // The copy into a new ArrayList widens the list to ListItem for the view, and the view
            // gets its own list.
            view.showSearchResult(new ArrayList<ListItem>(filter(menus, this.keyword)));
            view.hideEmptyResult();
        } catch (NotFoundException notFound) {
            view.clearSearchResult();
            view.showEmptyResult();
        }
    }

    /** A menu of the list was picked. */
    public void select(ShopMenuItem item) {
        view.openMenuDetail(shopNumber, item);
    }

    /** The search is left: a load still running is dropped. */
    public void cancel() {
        if (loading != null) {
            loading.dispose();
        }
    }

    @Override
    public void destroy() {
        cancel();
    }

    /** The menus whose name holds the keyword (case and spaces ignored); none throws NotFoundException. */
    public static List<ShopMenuItem> filter(List<ShopMenuItem> menus, String keyword) {
        String wanted = normalize(keyword);
        List<ShopMenuItem> found = new ArrayList<>();
        for (ShopMenuItem menu : menus) {
            // Both sides are stripped of whitespace and lowercased before comparing. For example,
            // the keyword "Fried Rice" becomes "friedrice" and matches a menu named "Kimchi
            // FriedRice", whose name becomes "kimchifriedrice".
            if (!wanted.isEmpty() && normalize(menu.name).contains(wanted)) {
                found.add(menu);
            }
        }
        // An empty result is reported by throwing, not by returning an empty list. search relies
        // on this to show the empty result.
        if (found.isEmpty()) {
            throw new NotFoundException(keyword);
        }
        return found;
    }

    private static String normalize(String text) {
        // Locale.ROOT keeps the lowercasing independent of the device's language setting.
        return text == null ? "" : text.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    /** The shop's menus, each number once; the price is the first choice of its first price group. */
    static List<ShopMenuItem> toItems(MenuResponse response) {
        // Insertion order is kept, so results follow the shop's menu order.
        Map<Long, ShopMenuItem> items = new LinkedHashMap<>();
        for (Menu2 menu : response.getMenus()) {
            long id;
            try {
                // A missing or non-numeric id skips that menu. For example, ids "12" and "x" give
                // one item, for 12.
                id = Long.parseLong(menu.getId());
            } catch (NumberFormatException | NullPointerException notANumber) {
                continue;
            }
            int price = 0;
            List<MenuOption> groups = menu.getOptions();
            // Without a first price group that has at least one choice, the price stays 0.
            if (groups != null && !groups.isEmpty() && groups.get(0).getOptions() != null && !groups.get(0).getOptions().isEmpty()) {
                try {
                    price = Integer.parseInt(groups.get(0).getOptions().get(0).getPrice());
                } catch (NumberFormatException notANumber) {
                    // A price text that cannot be parsed, such as an empty one, also counts as 0.
                    price = 0;
                }
            }
            // A repeated id keeps the first menu seen. Two entries with id "12" give one item,
            // with the first entry's name and price.
            if (!items.containsKey(id)) {
                items.put(id, new ShopMenuItem(id, menu.getName(), menu.getDescription(), price, menu.isSoldOut()));
            }
        }
        return new ArrayList<>(items.values());
    }
}
