/*
 * Stand-in for the RuStore push SDK (not served by any reachable registry). Push is available when
 * the RuStore app is installed; the token is derived from the project id and this app.
 */
package ru.rustore.sdk.pushclient;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult;
import ru.rustore.sdk.core.tasks.Task;

public final class RuStorePushClient {

    public static final RuStorePushClient INSTANCE = new RuStorePushClient();

    private static final String RUSTORE_PACKAGE = "ru.vk.store";

    private Context context;
    private String projectId;

    private RuStorePushClient() {
    }

    // A null project id leaves the client uninitialized.
    public void init(Context context, String projectId) {
        this.context = context.getApplicationContext();
        this.projectId = projectId;
    }

    public boolean isInitialized() {
        return projectId != null;
    }

    public Task<FeatureAvailabilityResult> checkPushAvailability() {
        try {
            context.getPackageManager().getPackageInfo(RUSTORE_PACKAGE, 0);
            return new Task<>(new FeatureAvailabilityResult.Available(), null);
        } catch (PackageManager.NameNotFoundException e) {
            return new Task<>(new FeatureAvailabilityResult.Unavailable(), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }

    public Task<String> getToken() {
        if (projectId.isEmpty()) {
            return new Task<>(null, new IllegalStateException("No project id"));
        }
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((projectId + ":" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            return new Task<>(String.format("%064x", new BigInteger(1, digest)), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
