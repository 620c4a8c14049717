/*
 * Starts the messaging service with one push intent and checks that the notification shown has the
 * intent's title and body and the ic_stat_monster drawable as its small icon.
 */
package ru.zenderex.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonsterPushServiceTest {

    @Test
    public void messageIsShownWithMonsterIcon() {
        final MonsterPushService service = Robolectric.buildService(MonsterPushService.class,
            new Intent("ru.rustore.sdk.pushclient.MESSAGING_EVENT").putExtra("title", "Hi").putExtra("body", "News"))
            .create().startCommand(0, 1).get();
        // The notification is looked up under id 1, the start id passed to startCommand above.
        final Notification shown = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Hi", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(service.getResources().getIdentifier("ic_stat_monster", "drawable", service.getPackageName()),
            shown.getSmallIcon().getResId());
    }
}
