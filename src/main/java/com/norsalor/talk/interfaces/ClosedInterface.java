package com.norsalor.talk.interfaces;

/**
 * What the app asks of Google Play services, kept behind one interface.
 */
public interface ClosedInterface {
    boolean isGooglePlayServicesAvailable();

    void providerInstallerInstallIfNeededAsync();
}
