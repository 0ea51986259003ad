/*
 * Builds the HTTP stack that NcApi runs on. provideProxy turns the proxy settings into a Proxy.
 * The trust and key managers form the SSL socket factory. These go into one OkHttpClient, along
 * with a cookie manager, a 100 MiB cache and a dispatcher. Retrofit uses that client with
 * LoganSquare JSON and RxJava 2, and NcApi is created from it. Each provider is a singleton, so
 * the whole app shares one client, cookie store, cache and set of connections.
 */
package com.norsalor.talk.dagger.modules;

import android.content.Context;
import android.text.TextUtils;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.ssl.MagicKeyManager;
import com.norsalor.talk.utils.ssl.MagicTrustManager;
import com.norsalor.talk.utils.ssl.SSLSocketFactoryCompat;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;

import dagger.Module;
import dagger.Provides;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.Credentials;
import okhttp3.Dispatcher;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class RestModule {
    private final Context context;

    public RestModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    NcApi provideNcApi(Retrofit retrofit) {
        return retrofit.create(NcApi.class);
    }

    /**
     * The proxy of the settings; "No proxy", or a proxy without host or port, is a direct
     * connection.
     */
    @Singleton
    @Provides
    Proxy provideProxy(AppPreferences appPreferences) {
        String type = appPreferences.getProxyType();
        String host = appPreferences.getProxyHost();
        String port = appPreferences.getProxyPort();
        // An empty type, the "no proxy" choice, or a missing host or port all mean a direct
        // connection.
        if (TextUtils.isEmpty(type) || context.getString(R.string.nc_no_proxy).equals(type)
            || TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
            return Proxy.NO_PROXY;
        }
        try {
            // The type is uppercased to match the Proxy.Type names; for example, "http" gives
            // HTTP. The host is left unresolved for the proxy to resolve.
            return new Proxy(Proxy.Type.valueOf(type.toUpperCase()),
                InetSocketAddress.createUnresolved(host, Integer.parseInt(port)));
        } catch (IllegalArgumentException e) {
            // Reached on an unknown type name, on a port that isn't a number
            // (NumberFormatException is an IllegalArgumentException), and on a port outside 0 to
            // 65535 such as "70000".
            return Proxy.NO_PROXY;
        }
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient httpClient) {
        return new Retrofit.Builder()
            .client(httpClient)
            .baseUrl("http://localhost/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(LoganSquareConverterFactory.create())
            .build();
    }

    @Singleton
    @Provides
    MagicTrustManager provideMagicTrustManager() {
        return new MagicTrustManager();
    }

    @Singleton
    @Provides
    MagicKeyManager provideKeyManager(AppPreferences appPreferences, UserUtils userUtils) {
        X509KeyManager origKeyManager = null;
        try {
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // Initialised with no keystore; the last X509KeyManager it offers is kept as the
            // default one that MagicKeyManager gets.
            keyManagerFactory.init(null, null);
            for (KeyManager keyManager : keyManagerFactory.getKeyManagers()) {
                if (keyManager instanceof X509KeyManager) {
                    origKeyManager = (X509KeyManager) keyManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableKeyException e) {
            // If the platform's key manager can't be set up, MagicKeyManager gets null instead.
            origKeyManager = null;
        }
        return new MagicKeyManager(origKeyManager, userUtils, appPreferences, context);
    }

    @Singleton
    @Provides
    SSLSocketFactoryCompat provideSslSocketFactoryCompat(MagicKeyManager keyManager, MagicTrustManager magicTrustManager) {
        return new SSLSocketFactoryCompat(keyManager, magicTrustManager);
    }

    @Singleton
    @Provides
    CookieManager provideCookieManager() {
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from every server the client talks to.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    @Singleton
    @Provides
    Cache provideCache() {
        // 100 * 1024 * 1024 = 104,857,600 bytes, kept in the app's cache directory.
        return new Cache(context.getCacheDir(), 100L * 1024 * 1024);
    }

    @Singleton
    @Provides
    Dispatcher provideDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // Both limits are 100, so a single server may use every slot at once; OkHttp's defaults
        // are 5 per host and 64 in all.
        dispatcher.setMaxRequestsPerHost(100);
        dispatcher.setMaxRequests(100);
        return dispatcher;
    }

    @Singleton
    @Provides
    OkHttpClient provideHttpClient(Proxy proxy, AppPreferences appPreferences,
                                   MagicTrustManager magicTrustManager,
                                   SSLSocketFactoryCompat sslSocketFactoryCompat, Cache cache,
                                   CookieManager cookieManager, Dispatcher dispatcher) {
        // Failed connections are retried, and each of connect, read and write gives up after 45
        // seconds.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .cookieJar(new JavaNetCookieJar(cookieManager))
            .cache(cache)
            .sslSocketFactory(sslSocketFactoryCompat, magicTrustManager)
            .hostnameVerifier(magicTrustManager.getHostnameVerifier(OkHostnameVerifier.INSTANCE))
            .dispatcher(dispatcher)
            .proxy(proxy)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", ApiUtils.getUserAgent())
                .header("Accept", "application/json")
                .header("OCS-APIRequest", "true")
                .method(chain.request().method(), chain.request().body())
                .build()));
        // Proxy login is added only with a real proxy, credentials turned on and a non-empty user
        // name.
        if (!Proxy.NO_PROXY.equals(proxy) && appPreferences.getProxyCredentials()
            && !TextUtils.isEmpty(appPreferences.getProxyUsername())) {
            // The Basic credential is computed once, when the client is built.
            String credential = Credentials.basic(appPreferences.getProxyUsername(), appPreferences.getProxyPassword());
            // OkHttp calls this when the proxy demands authentication, and the request is sent
            // again with the Proxy-Authorization header.
            httpClient.proxyAuthenticator((route, response) -> response.request().newBuilder()
                .header("Proxy-Authorization", credential).build());
        }
        return httpClient.build();
    }
}
