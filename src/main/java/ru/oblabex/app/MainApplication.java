/*
 * Initializes the RuStore push client at start with the project id from the manifest meta-data;
 * without that meta-data the client stays uninitialized.
 */
package ru.oblabex.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import ru.rustore.sdk.pushclient.RuStorePushClient;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            final Bundle metaData = getPackageManager()
                .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            RuStorePushClient.INSTANCE.init(this, metaData == null ? null : metaData.getString("ru.rustore.sdk.pushclient.project_id"));
        } catch (PackageManager.NameNotFoundException ignored) {
            // Own package is always found.
        }
    }
}
