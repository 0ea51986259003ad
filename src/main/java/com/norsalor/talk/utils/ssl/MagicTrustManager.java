/*
 * Decides whether a server certificate is trusted. A chain passes when its leaf certificate is
 * among those the user accepted; otherwise the platform's default X509 trust manager decides. The
 * accepted list lives only in memory in this instance, guarded by the instance lock and filled
 * through addCertInTrustStore. getHostnameVerifier wraps a verifier with the same leaf rule, and
 * client checks and accepted issuers go straight to the system manager.
 */
package com.norsalor.talk.utils.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts what the system trusts, and the server certificates that the user accepted.
 */
public class MagicTrustManager implements X509TrustManager {
    private final X509TrustManager systemTrustManager;
    private final List<X509Certificate> acceptedCertificates = new ArrayList<>();

    public MagicTrustManager() {
        systemTrustManager = findSystemTrustManager();
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trust anchors,
     * and the first X509TrustManager it returns is used. An unavailable algorithm, or no such
     * manager, throws IllegalStateException out of the constructor.
     */
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No system trust manager");
    }

    public synchronized void addCertInTrustStore(X509Certificate certificate) {
        // contains relies on Certificate.equals, which compares encoded forms, so accepting the
        // same certificate twice keeps a single entry.
        if (!acceptedCertificates.contains(certificate)) {
            acceptedCertificates.add(certificate);
        }
    }

    public synchronized boolean isCertAccepted(X509Certificate certificate) {
        return acceptedCertificates.contains(certificate);
    }

    /**
     * Lets a host through that the default verifier refuses, when its certificate was accepted.
     */
    public HostnameVerifier getHostnameVerifier(HostnameVerifier defaultHostNameVerifier) {
        return (String host, SSLSession session) -> {
            if (defaultHostNameVerifier.verify(host, session)) {
                return true;
            }
            try {
                // Only the leaf at index 0 is compared, as in checkServerTrusted; a session whose
                // peer was not verified throws and is refused.
                return session.getPeerCertificates().length > 0
                    && isCertAccepted((X509Certificate) session.getPeerCertificates()[0]);
            } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                return false;
            }
        };
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Example: a self-signed leaf that the user accepted returns here without chain
        // validation. An empty chain or an unknown leaf is judged by the system manager, which
        // refuses it by throwing CertificateException.
        if (chain.length > 0 && isCertAccepted(chain[0])) {
            return;
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Only system issuers are listed; accepted leaf certificates are not reported as issuers.
        return systemTrustManager.getAcceptedIssuers();
    }
}
