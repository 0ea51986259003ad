/*
 * Supplies the client certificate for TLS handshakes from the Android KeyChain. chosenAlias picks
 * the alias: the current account's stored certificate alias when it isn't empty, else the
 * temporary alias kept in preferences. Requests for that alias are answered from KeyChain, while
 * any other alias, or no chosen alias, goes to the wrapped key manager, and a null wrapped manager
 * yields null. Only the client side is served, and both server-side methods return null.
 */
package com.norsalor.talk.utils.ssl;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainException;
import android.text.TextUtils;

import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * Offers the client certificate that the user chose (for a new login) or that the current account
 * keeps; without one, hands on to the system's key manager.
 */
public class MagicKeyManager implements X509KeyManager {
    private final X509KeyManager keyManager;
    private final UserUtils userUtils;
    private final AppPreferences appPreferences;
    private final Context context;

    public MagicKeyManager(X509KeyManager keyManager, UserUtils userUtils, AppPreferences appPreferences, Context context) {
        this.keyManager = keyManager;
        this.userUtils = userUtils;
        this.appPreferences = appPreferences;
        this.context = context;
    }

    /**
     * The alias is read afresh on every call, so switching the current account or storing a
     * temporary alias takes effect on later calls without rebuilding this manager.
     */
    String chosenAlias() {
        UserEntity currentUser = userUtils.getCurrentUser();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getClientCertificate())) {
            return currentUser.getClientCertificate();
        }
        return appPreferences.getTemporaryClientCertAlias();
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        String alias = chosenAlias();
        // Example: with no account certificate and no temporary alias, alias is null and the
        // choice falls to the wrapped manager.
        return alias != null ? alias : keyManager == null ? null : keyManager.chooseClientAlias(keyType, issuers, socket);
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return null;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // The alias must equal the current choice; an alias that the wrapped manager offered is
        // looked up there instead of in KeyChain.
        if (alias != null && alias.equals(chosenAlias())) {
            try {
                return KeyChain.getCertificateChain(context, alias);
            } catch (KeyChainException | InterruptedException e) {
                // A KeyChain failure or an interruption gives null rather than an exception.
                return null;
            }
        }
        return keyManager == null ? null : keyManager.getCertificateChain(alias);
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        String alias = chosenAlias();
        // A chosen alias is offered on its own, in place of the wrapped manager's aliases.
        return alias != null ? new String[]{alias} : keyManager == null ? null : keyManager.getClientAliases(keyType, issuers);
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        if (alias != null && alias.equals(chosenAlias())) {
            try {
                return KeyChain.getPrivateKey(context, alias);
            } catch (KeyChainException | InterruptedException e) {
                // As with the chain, a KeyChain failure or an interruption gives no key.
                return null;
            }
        }
        return keyManager == null ? null : keyManager.getPrivateKey(alias);
    }
}
