/*
 * Holds an immutable set of six SecurityKeyManagerConfig values, filled once by the
 * package-private constructor that SecurityKeyManagerConfig.Builder.build calls. Getters return
 * the stored fields unchanged. equals and hashCode work field by field in declaration order, and a
 * null loggingTree matches only another null. toString lists every field by name in that same
 * order.
 */
package de.dranonor.hw;

import de.dranonor.hw.util.HwTimber;

final class AutoValue_SecurityKeyManagerConfig extends SecurityKeyManagerConfig {

  /**
   * All fields are final and set only in the constructor, so an instance never changes after it is
   * built.
   */
  private final boolean disableUsbPermissionFallback;
  private final boolean allowUntestedUsbDevices;
  private final boolean enableDebugLogging;
  private final HwTimber.Tree loggingTree;
  private final boolean enableNfcTagMonitoring;
  private final boolean disableNfcDiscoverySound;

  AutoValue_SecurityKeyManagerConfig(
      boolean disableUsbPermissionFallback,
      boolean allowUntestedUsbDevices,
      boolean enableDebugLogging,
      HwTimber.Tree loggingTree,
      boolean enableNfcTagMonitoring,
      boolean disableNfcDiscoverySound) {
    this.disableUsbPermissionFallback = disableUsbPermissionFallback;
    this.allowUntestedUsbDevices = allowUntestedUsbDevices;
    this.enableDebugLogging = enableDebugLogging;
    this.loggingTree = loggingTree;
    this.enableNfcTagMonitoring = enableNfcTagMonitoring;
    this.disableNfcDiscoverySound = disableNfcDiscoverySound;
  }

  @Override
  public boolean isDisableUsbPermissionFallback() {
    return disableUsbPermissionFallback;
  }

  @Override
  public boolean isAllowUntestedUsbDevices() {
    return allowUntestedUsbDevices;
  }

  @Override
  public boolean isEnableDebugLogging() {
    return enableDebugLogging;
  }

  @Override
  public HwTimber.Tree getLoggingTree() {
    return loggingTree;
  }

  @Override
  public boolean isEnableNfcTagMonitoring() {
    return enableNfcTagMonitoring;
  }

  @Override
  public boolean isDisableNfcDiscoverySound() {
    return disableNfcDiscoverySound;
  }

  @Override
  public String toString() {
    // loggingTree goes through string concatenation, so a null tree prints as null rather than
    // throwing.
    return "SecurityKeyManagerConfig{"
        + "disableUsbPermissionFallback=" + disableUsbPermissionFallback + ", "
        + "allowUntestedUsbDevices=" + allowUntestedUsbDevices + ", "
        + "enableDebugLogging=" + enableDebugLogging + ", "
        + "loggingTree=" + loggingTree + ", "
        + "enableNfcTagMonitoring=" + enableNfcTagMonitoring + ", "
        + "disableNfcDiscoverySound=" + disableNfcDiscoverySound
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison reads the other object through SecurityKeyManagerConfig getters, so any
    // subclass holding the same six values counts as equal, not just this class.
    if (o instanceof SecurityKeyManagerConfig) {
      SecurityKeyManagerConfig that = (SecurityKeyManagerConfig) o;
      // Booleans compare by value; loggingTree uses its own equals after a null check, so two
      // distinct trees are equal only if their class says so.
      return (this.disableUsbPermissionFallback == that.isDisableUsbPermissionFallback())
           && (this.allowUntestedUsbDevices == that.isAllowUntestedUsbDevices())
           && (this.enableDebugLogging == that.isEnableDebugLogging())
           && ((this.loggingTree == null) ? (that.getLoggingTree() == null) : this.loggingTree.equals(that.getLoggingTree()))
           && (this.enableNfcTagMonitoring == that.isEnableNfcTagMonitoring())
           && (this.disableNfcDiscoverySound == that.isDisableNfcDiscoverySound());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, with int overflow simply
    // wrapping. Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses, and a null tree adds 0, so objects that are equal hash equally. Example: with
    // disableUsbPermissionFallback false, the first step gives 1 * 1000003 = 1000003, then 1000003
    // ^ 1237 = 1001110.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= disableUsbPermissionFallback ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= allowUntestedUsbDevices ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= enableDebugLogging ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (loggingTree == null) ? 0 : loggingTree.hashCode();
    h$ *= 1000003;
    h$ ^= enableNfcTagMonitoring ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= disableNfcDiscoverySound ? 1231 : 1237;
    return h$;
  }

}
