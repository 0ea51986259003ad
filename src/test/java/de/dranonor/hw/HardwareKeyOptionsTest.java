/*
 * Tests the hardware key options: the defaults of SecurityKeyManagerConfig, each builder setter,
 * and FidoDialogOptions after parcelling. The config builder is reused after a first build to show
 * that a built config keeps the values it had then.
 */
package de.dranonor.hw;

import android.os.Parcel;

import de.dranonor.hw.fido.ui.FidoDialogOptions;
import de.dranonor.hw.util.HwTimber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HardwareKeyOptionsTest {

    @Test
    public void configDefaultsAndEachOption() {
        SecurityKeyManagerConfig defaults = SecurityKeyManagerConfig.getDefaultConfig();
        // By default every flag is off and no logging tree is set.
        assertFalse(defaults.isDisableUsbPermissionFallback() || defaults.isAllowUntestedUsbDevices()
            || defaults.isEnableDebugLogging() || defaults.isEnableNfcTagMonitoring()
            || defaults.isDisableNfcDiscoverySound());
        assertNull(defaults.getLoggingTree());

        // A logging tree that drops every message, used only to check that getLoggingTree returns
        // the same instance.
        HwTimber.Tree tree = new HwTimber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
            }
        };
        SecurityKeyManagerConfig.Builder builder = new SecurityKeyManagerConfig.Builder().setAllowUntestedUsbDevices(true);
        // first is built before the other setters run; its debug logging stays off afterwards, and
        // it equals a new config with the same single setting.
        SecurityKeyManagerConfig first = builder.build();
        SecurityKeyManagerConfig config = builder.setDisableUsbPermissionFallback(true).setEnableDebugLogging(true)
            .setLoggingTree(tree).setEnableNfcTagMonitoring(true).setDisableNfcDiscoverySound(true).build();
        assertTrue(config.isDisableUsbPermissionFallback() && config.isAllowUntestedUsbDevices()
            && config.isEnableDebugLogging() && config.isEnableNfcTagMonitoring() && config.isDisableNfcDiscoverySound());
        assertSame(tree, config.getLoggingTree());
        assertTrue(first.isAllowUntestedUsbDevices());
        assertFalse(first.isEnableDebugLogging());
        assertEquals(first, new SecurityKeyManagerConfig.Builder().setAllowUntestedUsbDevices(true).build());
    }

    @Test
    public void fidoDialogOptionsBuildAndParcel() {
        FidoDialogOptions options = FidoDialogOptions.builder().setTitle("Touch your key").setTimeoutSeconds(30L)
            .setPreventScreenshots(true).build();
        FidoDialogOptions bare = FidoDialogOptions.builder().build();
        assertFalse(bare.getPreventScreenshots());
        assertNull(bare.getTitle());

        // Both the filled and the bare options must read back equal, so null title and default
        // flags also survive parcelling.
        for (FidoDialogOptions each : new FidoDialogOptions[]{options, bare}) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(each, 0);
            parcel.setDataPosition(0);
            FidoDialogOptions back = parcel.readParcelable(FidoDialogOptions.class.getClassLoader());
            assertEquals(each, back);
            parcel.recycle();
        }
    }
}
