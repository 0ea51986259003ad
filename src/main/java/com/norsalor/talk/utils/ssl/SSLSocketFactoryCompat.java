/*
 * Builds one TLS SSLContext in the constructor from the given key and trust managers, and forwards
 * every socket factory method to that context's factory. Sockets it creates therefore present the
 * client certificate that the key manager chooses and accept servers by the trust manager's rule.
 * Construction fails with IllegalStateException when the platform can't provide or initialise a
 * TLS context.
 */
package com.norsalor.talk.utils.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS sockets that present the client certificate of the key manager and check the server with
 * the trust manager.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat(KeyManager keyManager, X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager passes null, so the context falls back to its default key
            // managers; the null SecureRandom likewise selects the default source.
            sslContext.init(keyManager != null ? new KeyManager[]{keyManager} : null,
                new X509TrustManager[]{trustManager}, null);
            // The factory is built once, and every createSocket call below shares this context and
            // its managers.
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as one tunnelled through a proxy; with
        // autoClose true, closing the TLS socket also closes s.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
