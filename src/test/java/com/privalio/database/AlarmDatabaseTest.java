/*
 * Inserts push notices into AlarmDatabase and reads getCount. Two inserts under id 1 plus one
 * under id 2 give a count of 2, so repeating an id adds no row.
 */
package com.privalio.database;

import static org.junit.Assert.assertEquals;

import com.privalio.notice.PushNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice box counts the pushes received; a push received again under its id is kept once. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDatabaseTest {

    @Test
    public void samePushIsCountedOnce() {
        AlarmDatabase database = new AlarmDatabase(RuntimeEnvironment.getApplication());
        database.insertPushNotice(new PushNotice(1, "Coupon", "A coupon arrived", "privalio://couponbox"));
        database.insertPushNotice(new PushNotice(1, "Coupon", "A coupon arrived", "privalio://couponbox"));
        // A notice with an empty link is still counted.
        database.insertPushNotice(new PushNotice(2, "Event", "A new event", ""));

        assertEquals(2, database.getCount());
    }
}
