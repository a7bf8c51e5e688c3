/*
 * Calls Network's review methods directly, with no screen, against the stub server. One test
 * writes a review and reads it back from the shop's review list. The other sends only a space as
 * the text and expects an error reply.
 */
package com.renrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galradex.item.PhotoItem;
import com.galradex.network.Network;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.StubServer;

/** A review is written as the review screen sends it (multipart upload), and the shop's list then holds it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewWriteTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
    }

    @Test
    public void writtenReviewIsListed() {
        Network network = new Network(RuntimeEnvironment.getApplication());
        String reply = network.review_write_new("dvc-1", "", "kim@example.com", "kim", "kim@example.com", "1000001", 4,
                "Crispy and hot", new ArrayList<PhotoItem>(), "01000000001");
        // A reply of "exception", or one containing errCode, fails the test, and the reply is
        // shown as the failure message.
        assertTrue(reply, !reply.equals("exception") && !reply.contains("errCode"));
        // Exactly one write request reached the server.
        assertEquals(1, server.requests("detail_reviewWrite_").size());
        // The list comes back as raw text and is searched for the review's body.
        String list = network.requestShopReviewList("1000001", "reg", 0, 25);
        assertTrue(list, list.contains("Crispy and hot"));
    }

    @Test
    public void reviewWithoutTextIsRefused() {
        // The text is a single space, with an empty phone number and no photos; the refusal shows
        // up as errCode in the reply.
        String reply = new Network(RuntimeEnvironment.getApplication()).review_write_new("dvc-1", "", "kim@example.com", "kim", "",
                "1000001", 4, " ", new ArrayList<PhotoItem>(), "");
        assertTrue(reply, reply.contains("errCode"));
    }
}
