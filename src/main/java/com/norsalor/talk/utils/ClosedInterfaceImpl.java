/*
 * Adapts Google Play services checks to ClosedInterface, using the context of the shared
 * application object. providerInstallerInstallIfNeededAsync starts a background security-provider
 * install and registers this object for its outcome. isGooglePlayServicesAvailable returns true
 * only when the check yields ConnectionResult.SUCCESS.
 */
package com.norsalor.talk.utils;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.interfaces.ClosedInterface;

public class ClosedInterfaceImpl implements ProviderInstaller.ProviderInstallListener, ClosedInterface {
    @Override
    public void providerInstallerInstallIfNeededAsync() {
        ProviderInstaller.installIfNeededAsync(NextcloudTalkApplication.Companion.getSharedApplication().getApplicationContext(), this);
    }

    @Override
    public boolean isGooglePlayServicesAvailable() {
        return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable
            (NextcloudTalkApplication.Companion.getSharedApplication().getApplicationContext()) == ConnectionResult.SUCCESS);
    }

    /**
     * Both install callbacks have empty bodies, so neither a success nor a failure of the async
     * install has any effect here.
     */
    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    }
}
