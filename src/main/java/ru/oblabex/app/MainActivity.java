/*
 * Starts the Capacitor bridge activity after registering the push plugin, and also the update
 * plugin when that class can be loaded at runtime.
 */
package ru.oblabex.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.Plugin;

import ru.zenderex.push.MonsterPushPlugin;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must come before super.onCreate, which builds the bridge from the plugins
        // registered so far.
        registerPlugin(MonsterPushPlugin.class);
        // The update plugin is optional; it is looked up by name so this class
        // compiles and runs when it is not part of the build.
        try {
            // asSubclass throws ClassCastException if the class exists but is not a Plugin; only
            // ClassNotFoundException is caught below.
            Class<? extends Plugin> updateClass = Class
                .forName("ru.zenderex.update.MonsterUpdatePlugin")
                .asSubclass(Plugin.class);
            registerPlugin(updateClass);
        } catch (ClassNotFoundException ignored) {
            // update module not included in this build — skip registration.
        }
        super.onCreate(savedInstanceState);
    }
}
