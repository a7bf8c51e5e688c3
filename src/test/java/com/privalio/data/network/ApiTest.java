/*
 * Calls Retrofit interfaces created by ApiClient against the stub server and blocks on each
 * result. The server is started and reset once for the whole class, so recorded requests
 * accumulate across tests. Each recorded request keeps the host it was sent to, which is how the
 * first test shows which host the client uses.
 */
package com.privalio.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privalio.data.dto.ShopListDto;
import com.privalio.data.model.CommonResult;
import com.privalio.data.model.event.EventList;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.StubServer;

/** The Retrofit APIs reach the back end's stand-in under the app's own API host. */
public class ApiTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void eventListComesFromTheApiHost() {
        EventList events = ApiClient.create(EventApi.class).getEventList(0, 10).blockingGet();

        assertEquals("Review event", events.getEvents().get(0).getTitle());
        // This is the first recorded request on that path; only this test calls it, so get(0) is
        // its own call.
        StubServer.Request request = server.requests("info/evt").get(0);
        assertEquals("api.orderapp.example", request.host);
    }

    @Test
    public void shopSearchAnswersOnlyMatchingShops() {
        ShopListDto shops = ApiClient.create(LegacyApi.class)
                .getShopListByKeyword(37.5, 127.04, 0, 20, "1", "pizza").blockingGet();

        assertFalse(shops.getShops().isEmpty());
        for (ShopListDto.Shop shop : shops.getShops()) {
            // Every shop returned must contain the keyword, compared in lower case.
            assertTrue(shop.getShopName(), shop.getShopName().toLowerCase().contains("pizza"));
        }
    }

    @Test
    public void pushRegistrationWithoutTokenIsRefused() {
        PushRegistrationApiV1 api = ApiClient.create(PushRegistrationApiV1.class);

        // A token is answered with result code 1; an empty token is answered with 0 and an error
        // message.
        assertEquals(1, api.saveId("token-1", 127.04, 37.5).blockingGet().getResultCode());
        CommonResult refused = api.saveId("", 127.04, 37.5).blockingGet();
        assertEquals(0, refused.getResultCode());
        assertEquals("No push token.", refused.getErrorMessage());
    }
}
