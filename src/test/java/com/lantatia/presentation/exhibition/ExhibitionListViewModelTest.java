/*
 * Drives BMartExhibitionListViewModel against StubServer data, using the shop numbers set through
 * ShopInfoProvider. setUp resets the server, reloads MartBackend and makes UseCases run inline, so
 * each startScreen call finishes its fetch before the main looper is idled. The view model keeps
 * its EventMapper private, so the test reads the item and click LiveData through reflection. A row
 * click posts a one-shot click result that next() consumes, and the click log is read back through
 * Analytics.recentEvents.
 */
package com.lantatia.presentation.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core.domain.analytics.Analytics;

import com.lantatia.domain.usecase.UseCases;
import com.lantatia.logger.DevLogger;
import com.lantatia.presentation.base.UiModel;
import com.lantatia.presentation.exhibition.list.component.EventMapper;
import com.lantatia.presentation.exhibition.list.component.ExhibitionsUseCase;
import com.lantatia.presentation.exhibition.list.event.ExhibitionClickResult;
import com.lantatia.presentation.exhibition.list.log.BMartExhibitionListAppLogger;
import com.lantatia.presentation.exhibition.list.mapper.ExhibitionItem;
import com.lantatia.presentation.exhibition.list.mapper.ExhibitionMapper;
import com.lantatia.presentation.exhibition.list.viewmodel.BMartExhibitionListViewModel;
import com.lantatia.presentation.shop.ShopInfoProvider;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/**
 * The exhibition list's view model: the shop's shown exhibitions in their order from the stand-in; one still
 * to come answers with its message, a running one opens and is logged; a shop no mart serves shows the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExhibitionListViewModelTest {

    /**
     * Shared by the view model and its app logger, so a changeShopNo call in a test reaches both.
     */
    private final ShopInfoProvider shop = new ShopInfoProvider();
    private BMartExhibitionListViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // The reset and reload run before the view model is built, so every test starts from the
        // same server data.
        StubServer.start().reset();
        MartBackend.current.reload();
        // Runnable::run executes each use case on the calling thread, which makes the load
        // synchronous. Only work posted to the main thread is left for the looper.
        UseCases.executor = Runnable::run;
        viewModel = new BMartExhibitionListViewModel(new ExhibitionsUseCase(), new ExhibitionMapper(), new DevLogger(),
                new BMartExhibitionListAppLogger(shop), shop);
    }

    /**
     * Reads the private eventMapper field by its name, so renaming that field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private EventMapper events() throws Exception {
        Field f = BMartExhibitionListViewModel.class.getDeclaredField("eventMapper");
        f.setAccessible(true);
        return (EventMapper) f.get(viewModel);
    }

    private Object next() throws Exception {
        // Reads the latest click result through getContentIfNotHandled. If no event has been
        // posted yet, getValue() is null and the call throws a NullPointerException.
        return events().getEvent().getValue().getContentIfNotHandled();
    }

    @Test
    public void exhibitionsShowInOrderAndOpenOrWait() throws Exception {
        shop.changeShopNo("30001");
        viewModel.startScreen();
        // Idling the main looper delivers the posted results, so getItems holds the row list.
        shadowOf(Looper.getMainLooper()).idle();
        List<UiModel> rows = events().getItems().getValue();
        // A count of 2 is what remains after the hidden exhibition is dropped from the shop's
        // list.
        assertEquals("the hidden one is left out", 2, rows.size());
        ExhibitionItem first = (ExhibitionItem) rows.get(0);
        assertEquals("New year sale", first.getTitle());

        // The first row has not started yet, so its click gives a ShowToast with the waiting
        // message instead of opening anything.
        first.onClick();
        assertEquals(R.string.bmart_exhibition_in_ready_msg, ((ExhibitionClickResult.ShowToast) next()).getMessage());
        ((ExhibitionItem) rows.get(1)).onClick();
        // Idling before reading lets any posted work from the second click finish first, including
        // its analytics log.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Winter fruit week", ((ExhibitionClickResult.ShowDialog) next()).getProgress().getTitle());
        // The newest Analytics event must be this click. Its exhibitionId param is a String, so it
        // is compared as 801 for the running exhibition.
        Analytics.Event logged = Analytics.recentEvents().get(Analytics.recentEvents().size() - 1);
        assertEquals("progressClick", logged.action);
        assertEquals("801", logged.params.get("exhibitionId"));
    }

    @Test
    public void shopWithoutAMartShowsTheError() {
        // No mart serves this shop number, so the load fails and isError turns true instead of
        // rows being shown.
        shop.changeShopNo("99999");
        viewModel.startScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.getViewState().isError().getValue());
    }
}
