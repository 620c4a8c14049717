/*
 * Stand-in for the RuStore push SDK (not served by any reachable registry): a message delivered
 * with the messaging action is shown as a notification, with the icon from the application's
 * meta-data, on a channel of its own.
 */
package ru.rustore.sdk.pushclient.messaging.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class RuStoreMessagingService extends Service {

    public static final String ACTION = "ru.rustore.sdk.pushclient.MESSAGING_EVENT";
    private static final String ICON = "ru.rustore.sdk.pushclient.default_notification_icon";
    private static final String CHANNEL = "rustore_push";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            try {
                final int icon = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(ICON);
                final NotificationManagerCompat manager = NotificationManagerCompat.from(this);
                manager.createNotificationChannel(
                    new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName("Push")
                        .build()
                );
                manager.notify(startId, new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(icon)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("body"))
                    .build());
            } catch (PackageManager.NameNotFoundException ignored) {
                // Own package is always found.
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
