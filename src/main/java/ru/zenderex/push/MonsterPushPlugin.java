/*
 * Gives the web layer a push token and a notification-permission status through Capacitor. token
 * resolves every outcome with a JS object holding either "token" or a "reason" string, so the JS
 * side never receives a rejection from it. The permission methods branch on SDK level. On Android
 * 13 and above they use Capacitor's alias-based request flow, which returns through
 * permissionDone. Below that, legacy() reads the app's notification setting. Both paths resolve an
 * object keyed "notifications".
 */
package ru.zenderex.push;

import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult;
import ru.rustore.sdk.pushclient.RuStorePushClient;

/**
 * Web-bridge for RuStore push. Reports {reason:'off'} when the push client was
 * never initialized, otherwise checks availability and then fetches the token.
 */
@CapacitorPlugin(
    name = "MonsterPush",
    permissions = {@Permission(alias = "notifications", strings = { "android.permission.POST_NOTIFICATIONS" })}
)
public class MonsterPushPlugin extends Plugin {

    @PluginMethod
    public void token(final PluginCall call) {
        // The SDK singleton is only read here; initialization happens elsewhere, and isInitialized
        // decides the early "off" answer.
        final RuStorePushClient client = RuStorePushClient.INSTANCE;
        if (!client.isInitialized()) {
            call.resolve(reason("off"));
            return;
        }
        // A failed availability check is reported as "unavailable", the same as an Unavailable
        // result, while a failed token fetch is reported as "error", so JS can tell the two apart.
        client.checkPushAvailability()
            .addOnSuccessListener((FeatureAvailabilityResult availability) -> {
                // Any result that is not Unavailable falls through to fetching the token.
                if (availability instanceof FeatureAvailabilityResult.Unavailable) {
                    call.resolve(reason("unavailable"));
                    return;
                }
                client.getToken()
                    .addOnSuccessListener((String token) -> {
                        final JSObject result = new JSObject();
                        result.put("token", token);
                        call.resolve(result);
                    })
                    .addOnFailureListener((Throwable error) -> call.resolve(reason("error")));
            })
            .addOnFailureListener((Throwable error) -> call.resolve(reason("unavailable")));
    }

    // POST_NOTIFICATIONS is a runtime permission only since Android 13 (SDK 33).
    // Below that, report whether notifications are enabled for the app.
    @Override
    @PluginMethod
    public void checkPermissions(final PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.checkPermissions(call);
        } else {
            call.resolve(legacy());
        }
    }

    @Override
    @PluginMethod
    public void requestPermissions(final PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The string must match the callback method's name below, because Capacitor looks the
            // callback up by that name; renaming either one breaks the link.
            requestPermissionForAlias("notifications", call, "permissionDone");
        } else {
            call.resolve(legacy());
        }
    }

    // Runs after the system permission dialog closes and reports the alias state as a
    // PermissionState string, the same format legacy() produces.
    @PermissionCallback
    private void permissionDone(final PluginCall call) {
        final JSObject result = new JSObject();
        result.put("notifications", getPermissionState("notifications").toString());
        call.resolve(result);
    }

    private JSObject legacy() {
        final JSObject result = new JSObject();
        // Only GRANTED or DENIED can come out here, since this path has no runtime prompt.
        final boolean granted = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        result.put("notifications", (granted ? PermissionState.GRANTED : PermissionState.DENIED).toString());
        return result;
    }

    // Builds the non-token answers of token, for example {reason: "error"}.
    private static JSObject reason(final String value) {
        final JSObject result = new JSObject();
        result.put("reason", value);
        return result;
    }
}
