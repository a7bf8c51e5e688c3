/*
 * Tests BMartHomeSharedViewModel's resume and pause handling on top of ShopOperationViewModel.
 * UseCases.executor is swapped for a list, so submitted work waits in the queue until runQueued
 * runs it and then idles the main looper to deliver the results. This lets a test count the
 * requests a resume started, and pause before any answer arrives. The shop number on the shared
 * ShopInfoProvider decides which server data the status use case receives.
 */
package com.lantatia.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.mart.presentation.store.operation.status.OperationNoticeUseCase;
import app.mart.presentation.store.operation.status.ShopOperationUseCases;
import app.mart.presentation.store.operation.status.ShopOperationViewModel;
import app.mart.presentation.store.operation.status.ShopStatusUseCase;

import com.lantatia.domain.usecase.UseCases;
import com.lantatia.presentation.home.viewmodel.BMartHomeSharedViewModel;
import com.lantatia.presentation.shop.ShopInfoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/**
 * The mart home's shared shop state: a resume asks for the shop's state and notice once (not again while
 * they run), a pause drops the answers on their way, and a shop no mart serves shows the state's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeSharedViewModelTest {

    /**
     * Holds every task submitted to UseCases.executor until runQueued runs it.
     */
    private final List<Runnable> queued = new ArrayList<>();
    private final ShopInfoProvider shop = new ShopInfoProvider();
    private ShopOperationViewModel operation;
    private BMartHomeSharedViewModel home;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        MartBackend.current.reload();
        // A reference to add: submitting a task only enqueues it, so nothing runs until runQueued.
        UseCases.executor = queued::add;
        shop.setShopNo("30001");
        // The same ShopInfoProvider goes to both the view model and ShopStatusUseCase, so a later
        // setShopNo in a test reaches the request.
        operation = new ShopOperationViewModel(shop, new ShopOperationUseCases(new ShopStatusUseCase(shop), new OperationNoticeUseCase()));
        home = new BMartHomeSharedViewModel(operation);
    }

    private void runQueued() {
        // Copies the queue and clears it before running. Tasks queued while these run then wait
        // for the next call, and adding to a list during its for-each loop would throw
        // ConcurrentModificationException.
        List<Runnable> now = new ArrayList<>(queued);
        queued.clear();
        for (Runnable r : now) r.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumeLoadsTheShopOnceAndPauseDropsTheAnswers() {
        home.onResume();
        home.onResume();
        // The first resume queues two tasks, one for the status and one for the notice. The second
        // resume queues nothing while those are pending.
        assertEquals("state and notice, once", 2, queued.size());
        // Pausing before the tasks run means their answers arrive after the pause and are dropped,
        // so the shop status stays null.
        home.onPause();
        runQueued();
        assertNull(operation.getShopStatus().getValue());

        // The earlier requests have finished, so a new resume queues fresh ones.
        home.onResume();
        runQueued();
        assertEquals("Open now", operation.getShopStatus().getValue().getHeaderText());
        // On this first read, getContentIfNotHandled still returns the notice.
        assertEquals("Holiday hours", home.getOperationNoticeEventNotifier().getNotice().getValue().getContentIfNotHandled().getTitle());
    }

    @Test
    public void shopOutsideTheServiceAreaShowsTheError() {
        // No mart serves this shop, so the status request fails and isStatusError turns true. No
        // notice is posted, which leaves the notice LiveData unset.
        shop.setShopNo("99999");
        home.onResume();
        runQueued();
        assertTrue(operation.isStatusError().getValue());
        assertNull(home.getOperationNoticeEventNotifier().getNotice().getValue());
    }
}
