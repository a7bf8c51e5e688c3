/*
 * Drives the return-and-exchange view model from start to finish against a local StubServer. Each
 * test resets the server and its backend data, loads the screen for one shop, and then reads
 * either the view state's LiveData or the last one-shot event. Use cases run inline on the calling
 * thread, and main-looper work is drained with idle, so every assertion sees settled state. The
 * tests cover a chosen option being sent, a request that fails, a submit with nothing chosen, and
 * a shop outside the service area.
 */
package com.lantatia.presentation.returnAndExchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.feature.common.event.model.ConsumableEvent;

import com.lantatia.data.remote.BMartApi;
import com.lantatia.domain.usecase.GetReturnAndExchangeInfoUseCase;
import com.lantatia.domain.usecase.ReturnAndExchangeRequestUseCase;
import com.lantatia.domain.usecase.UseCases;
import com.lantatia.logger.DevLogger;
import com.lantatia.presentation.base.event.common.area.OutOfServiceAreaEvent;
import com.lantatia.presentation.common.StringProvider;
import com.lantatia.presentation.returnAndExchange.event.click.SelectionRequiredClickEvent;
import com.lantatia.presentation.returnAndExchange.log.AppLog;
import com.lantatia.presentation.returnAndExchange.mapper.ModelMapper;
import com.lantatia.presentation.returnAndExchange.model.BMartReturnOrExchangeOptionModel;
import com.lantatia.presentation.returnAndExchange.viewmodel.BMartReturnAndExchangeViewModel;
import com.lantatia.presentation.returnAndExchange.viewmodel.EventHandler;
import com.lantatia.presentation.returnAndExchange.viewmodel.UseCaseGroup;
import com.lantatia.presentation.shop.ShopInfoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** The return-and-exchange view model over the stand-in: an option chosen is requested; the rules around it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class ReturnAndExchangeViewModelTest {

    /**
     * Kept on the instance so tests can read back the request bodies the server recorded.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting clears requests recorded by earlier tests, so the request-list checks see only
        // this test's calls. Reloading restores backend data that another test may have changed.
        server = StubServer.start();
        server.reset();
        MartBackend.current.reload();
        // With an inline executor, load and submit finish before idle returns. Without it,
        // assertions could race the background work.
        UseCases.executor = Runnable::run;
    }

    /**
     * Runs every task queued on Robolectric's main looper, which is where LiveData posts are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the view model from real use cases, mapper and loggers, with the shop number set on
     * the provider. It then triggers the first load and drains the looper, so products and message
     * are filled in before the view model is returned.
     */
    private static BMartReturnAndExchangeViewModel load(String shopNo) {
        ShopInfoProvider shop = new ShopInfoProvider();
        shop.setShopNo(shopNo);
        BMartReturnAndExchangeViewModel viewModel = new BMartReturnAndExchangeViewModel(
                new UseCaseGroup(new GetReturnAndExchangeInfoUseCase(), new ReturnAndExchangeRequestUseCase()), new ModelMapper(),
                new StringProvider(RuntimeEnvironment.getApplication()), shop, new AppLog(), new DevLogger());
        viewModel.loadScreen();
        idle();
        return viewModel;
    }

    /**
     * Reads the private eventHandler field by reflection, since the view model offers no accessor
     * for it. getContentIfNotHandled marks the event consumed, so a second call on the same event
     * returns null. The method also returns null when no event was ever posted.
     */
    private static Object lastEvent(BMartReturnAndExchangeViewModel viewModel) throws Exception {
        Field f = BMartReturnAndExchangeViewModel.class.getDeclaredField("eventHandler");
        f.setAccessible(true);
        ConsumableEvent<Object> event = ((EventHandler) f.get(viewModel)).getEvent().getValue();
        return event == null ? null : event.getContentIfNotHandled();
    }

    @Test
    public void aChosenOptionIsRequested() throws Exception {
        BMartReturnAndExchangeViewModel viewModel = load("30001");
        // Shop 30001 yields two products. The prompt message and the visible submit button are the
        // state before any choice is made.
        assertEquals(2, viewModel.getViewState().getProducts().getValue().size());
        assertEquals("Choose return or exchange.", viewModel.getViewState().getMessage().getValue());
        assertTrue(viewModel.getViewState().getShowSubmit().getValue());

        // Index 1 is the egg option. Clicking it sets its selected flag and rewrites the message
        // with the product name followed by the next-step prompt.
        BMartReturnOrExchangeOptionModel eggs = (BMartReturnOrExchangeOptionModel) viewModel.getViewState().getProducts().getValue().get(1);
        eggs.onClick();
        assertTrue(eggs.getSelected().getValue());
        assertEquals("Brown eggs 10 Tap Request to go on.", viewModel.getViewState().getMessage().getValue());

        viewModel.getSubmitAction().invoke();
        idle();
        // The first recorded body must carry option id 802 and B7001. The body is passed as the
        // assertion message, so a failure prints what was actually sent.
        String sent = server.requests("v1/return-exchange/requests").get(0).body;
        assertTrue(sent, sent.contains("\"optionId\":802") && sent.contains("\"B7001\""));
    }

    @Test
    public void aFailedRequestEndsTheSpinnerWithTheError() throws Exception {
        BMartReturnAndExchangeViewModel viewModel = load("30001");
        ((BMartReturnOrExchangeOptionModel) viewModel.getViewState().getProducts().getValue().get(1)).onClick();
        // Pointing the API at a path the server does not serve makes the submit fail. The finally
        // block restores the base URL so later tests in the same JVM reach the server again.
        BMartApi.baseUrl = "http://mart.orderapp.example/missing";
        try {
            viewModel.getSubmitAction().invoke();
            idle();
        } finally {
            BMartApi.baseUrl = "http://mart.orderapp.example";
        }

        // After the failure, loading must be false so the spinner is gone, and the error flag must
        // be set.
        assertFalse(viewModel.getViewState().getLoading().getValue());
        assertTrue(viewModel.getViewState().getHasError().getValue());
    }

    @Test
    public void requestWithoutAChoiceAsksForOne() throws Exception {
        BMartReturnAndExchangeViewModel viewModel = load("30001");
        viewModel.getSubmitAction().invoke();
        idle();

        // Submitting with nothing selected emits the selection-required event and sends nothing to
        // the request endpoint.
        assertEquals(SelectionRequiredClickEvent.INSTANCE, lastEvent(viewModel));
        assertTrue(server.requests("v1/return-exchange/requests").isEmpty());
    }

    @Test
    public void aShopOutsideTheServiceAreaHandsTheScreenOver() throws Exception {
        // Shop 99999 is answered as outside the service area. The screen reports this as an event,
        // not as an error state.
        BMartReturnAndExchangeViewModel viewModel = load("99999");

        assertEquals(OutOfServiceAreaEvent.INSTANCE, lastEvent(viewModel));
        assertFalse(viewModel.getViewState().getHasError().getValue());
    }
}
