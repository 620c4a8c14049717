/*
 * Robolectric tests that drive MainActivity's Capacitor bridge the way its page would. start()
 * builds the activity, and call() posts a JSON message for the MonsterPush plugin to the
 * "androidBridge" JavaScript interface. answered() waits for the bridge, then returns the last
 * JavaScript evaluated in the WebView, which holds the plugin's reply. The tests check plugin
 * loading, the token reply under each push-client state, and the notification-permission replies
 * on Android 13 and later and below.
 */
package ru.oblabex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import ru.rustore.sdk.pushclient.RuStorePushClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private MainActivity activity;
    private Bridge bridge;

    @Before
    public void start() {
        // A current WebView package is registered before setupActivity, because the bridge and its
        // WebView are created while the activity starts.
        ShadowWebView.setCurrentWebViewPackage(info("com.google.android.webview", "120.0"));
        activity = Robolectric.setupActivity(MainActivity.class);
        bridge = activity.getBridge();
    }

    private static PackageInfo info(String name, String version) {
        final PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = version;
        return info;
    }

    // Calls a MonsterPush method as Capacitor's JS does and returns the answer sent to the page.
    private String call(String method) throws InterruptedException {
        ((MessageHandler) shadowOf(bridge.getWebView()).getJavascriptInterface("androidBridge")).postMessage(
            "{\"type\":\"message\",\"callbackId\":\"1\",\"pluginId\":\"MonsterPush\",\"methodName\":\"" + method + "\",\"options\":{}}");
        return answered();
    }

    private String answered() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The latch only counts down when the bridge runs this task, queued after the posted
        // message; if it does not run within five seconds, the assertion fails the test.
        bridge.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Draining the main looper lets replies posted to the main thread reach the WebView before
        // the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(bridge.getWebView()).getLastEvaluatedJavascript();
    }

    @Test
    public void startLoadsPushPluginAndPage() {
        final Map<String, ?> plugins = ReflectionHelpers.getField(bridge, "plugins");
        System.out.println("MainActivity up, bridge plugins: " + plugins.keySet());
        assertNotNull(bridge.getPlugin("MonsterPush"));
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void tokenAnswersTokenOrReason() throws Exception {
        // With no ru.vk.store package installed the reply has reason "unavailable"; once it is
        // installed the reply carries a 64-digit lowercase hex token.
        assertTrue(call("token").contains("\"reason\":\"unavailable\""));
        shadowOf(activity.getPackageManager()).installPackage(info("ru.vk.store", "1"));
        assertTrue(call("token").matches(".*\"token\":\"[0-9a-f]{64}\".*"));
        // INSTANCE is shared process-wide, so these init calls change the push client for the rest
        // of this run: an empty project id gives reason "error", and null gives "off".
        RuStorePushClient.INSTANCE.init(activity, "");
        assertTrue(call("token").contains("\"reason\":\"error\""));
        RuStorePushClient.INSTANCE.init(activity, null);
        assertTrue(call("token").contains("\"reason\":\"off\""));
    }

    @Test
    public void permissionsPromptThenAnswerThroughPermissionDone() throws Exception {
        assertTrue(call("checkPermissions").contains("\"notifications\":\"prompt\""));
        call("requestPermissions");
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] { NOTIFY }, request.requestedPermissions);
        // The denial is fed in directly instead of through a dialog, and answered() then picks up
        // the reply to the pending request without sending a new call.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            new int[] { PackageManager.PERMISSION_DENIED });
        assertTrue(answered().contains("\"notifications\":\"denied\""));
        // Once the permission is already granted, requestPermissions answers "granted" in the
        // reply to its own call.
        shadowOf(activity.getApplication()).grantPermissions(NOTIFY);
        assertTrue(call("requestPermissions").contains("\"notifications\":\"granted\""));
    }

    @Test
    public void belowAndroid13PermissionsFollowNotificationSetting() throws Exception {
        // SDK_INT is forced below Android 13, where the reply follows only the notification
        // setting; the finally block restores the static field so later tests in this JVM see the
        // newer level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            assertTrue(call("checkPermissions").contains("\"notifications\":\"granted\""));
            shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            assertTrue(call("requestPermissions").contains("\"notifications\":\"denied\""));
            assertTrue(call("checkPermissions").contains("\"notifications\":\"denied\""));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }
}
