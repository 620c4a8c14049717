/*
 * Stand-in for the RuStore push SDK (not served by any reachable registry): whether a feature can
 * be used on this device.
 */
package ru.rustore.sdk.core.feature.model;

public abstract class FeatureAvailabilityResult {

    public static final class Available extends FeatureAvailabilityResult {
    }

    public static final class Unavailable extends FeatureAvailabilityResult {
    }
}
