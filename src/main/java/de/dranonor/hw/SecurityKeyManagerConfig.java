/*
 * Declares six configuration values as abstract getters: five boolean flags and one HwTimber.Tree.
 * Builder collects them through chained setters, and build hands them to
 * AutoValue_SecurityKeyManagerConfig. getDefaultConfig builds with no setter called, so it gets
 * only the Builder's starting values.
 */
package de.dranonor.hw;

import de.dranonor.hw.util.HwTimber;

public abstract class SecurityKeyManagerConfig {
    public abstract boolean isDisableUsbPermissionFallback();

    public abstract boolean isAllowUntestedUsbDevices();

    public abstract boolean isEnableDebugLogging();

    public abstract HwTimber.Tree getLoggingTree();

    public abstract boolean isEnableNfcTagMonitoring();

    public abstract boolean isDisableNfcDiscoverySound();

    /**
     * Package-private, so only code in de.dranonor.hw can ask for the defaults this way.
     */
    static SecurityKeyManagerConfig getDefaultConfig() {
        return new SecurityKeyManagerConfig.Builder().build();
    }

    public static class Builder {
        /**
         * Starting values used when no setter is called: every flag is false and the tree is null.
         */
        private boolean disableUsbPermissionFallback = false;
        private boolean isAllowUntestedUsbDevices = false;
        private boolean isEnableDebugLogging = false;
        private HwTimber.Tree loggingTree = null;
        private boolean isEnableNfcTagMonitoring = false;
        private boolean isDisableNfcDiscoverySound = false;

        /**
         * Each setter returns this so calls chain, for example new
         * Builder().setEnableDebugLogging(true).build().
         */
        public Builder setDisableUsbPermissionFallback(boolean disableUsbPermissionFallback) {
            this.disableUsbPermissionFallback = disableUsbPermissionFallback;
            return this;
        }

        public Builder setAllowUntestedUsbDevices(boolean isAllowUntestedUsbDevices) {
            this.isAllowUntestedUsbDevices = isAllowUntestedUsbDevices;
            return this;
        }

        public Builder setEnableDebugLogging(boolean isEnableDebugLogging) {
            this.isEnableDebugLogging = isEnableDebugLogging;
            return this;
        }

        public Builder setLoggingTree(HwTimber.Tree loggingTree) {
            this.loggingTree = loggingTree;
            return this;
        }

        public Builder setEnableNfcTagMonitoring(boolean isEnableNfcTagMonitoring) {
            this.isEnableNfcTagMonitoring = isEnableNfcTagMonitoring;
            return this;
        }

        public Builder setDisableNfcDiscoverySound(boolean isDisableNfcDiscoverySound) {
            this.isDisableNfcDiscoverySound = isDisableNfcDiscoverySound;
            return this;
        }

        /**
         * Arguments must follow the constructor's parameter order; five are booleans, so the
         * compiler would not catch two swapped flags. Builder values are copied into a new
         * instance, so later setter calls and another build() give a separate config without
         * changing earlier ones.
         */
        public SecurityKeyManagerConfig build() {
            return new AutoValue_SecurityKeyManagerConfig(
                    disableUsbPermissionFallback, isAllowUntestedUsbDevices, isEnableDebugLogging, loggingTree,
                    isEnableNfcTagMonitoring, isDisableNfcDiscoverySound);
        }
    }
}
