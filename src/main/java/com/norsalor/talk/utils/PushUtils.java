/*
 * Manages the RSA key pair the device uses for push, registers each stored account first at its
 * server and then at the push proxy, unregisters accounts, and decrypts and verifies incoming
 * pushes. getKeyPair creates the pair on first use and keeps it in the app's files directory.
 * Every later step reuses it: the public key is sent as PEM at registration, and the private key
 * decrypts push subjects. The data the server returns is saved per account as a JSON
 * push-configuration state. pushRegistrationToServer compares that state with the current token,
 * unregisterAccount reads it back, and verifySignature uses it to find the sending server. The
 * network calls block, so these methods are for a background thread.
 */
package com.norsalor.talk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.SignatureVerification;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.push.DecryptedPushMessage;
import com.norsalor.talk.models.json.push.PushRegistration;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.inject.Inject;

/**
 * The device's push key pair, and each account's push registration: at its server (the device's
 * public key and a hash of the push token, answered with the server's key, a device identifier and
 * its signature) and then at the push proxy. Pushes come encrypted with the device's key and signed
 * with the server's key.
 */
public class PushUtils {
    /**
     * File names, inside the app's files directory, of the DER-encoded private key (PKCS#8) and
     * public key (X.509).
     */
    static final String KEY_FILE_PRIVATE = "push_key.priv";
    static final String KEY_FILE_PUBLIC = "push_key.pub";

    /**
     * The injected fields are filled by the component's inject call in the constructor.
     */
    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Inject
    EventBus eventBus;

    @Inject
    NcApi ncApi;

    private final Context context;

    /**
     * Both injection and the context come from the shared application, so it must already exist.
     */
    public PushUtils() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        context = NextcloudTalkApplication.Companion.getSharedApplication();
    }

    /** The key pair, made once and kept in the app's files. */
    public synchronized KeyPair getKeyPair() {
        // The method is synchronized so two callers cannot both find the files missing and each
        // write a different pair.
        File privateFile = new File(context.getFilesDir(), KEY_FILE_PRIVATE);
        File publicFile = new File(context.getFilesDir(), KEY_FILE_PUBLIC);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The pair is reused only when both files exist. If either is missing, a new pair is
            // generated and written over both files.
            if (privateFile.exists() && publicFile.exists()) {
                return new KeyPair(keyFactory.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(publicFile.toPath()))),
                    keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(privateFile.toPath()))));
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            Files.write(privateFile.toPath(), keyPair.getPrivate().getEncoded());
            Files.write(publicFile.toPath(), keyPair.getPublic().getEncoded());
            return keyPair;
        } catch (IOException | GeneralSecurityException e) {
            // Any read, parse or generation failure is rethrown as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Produces PEM text: the X.509 encoding in Base64 without line breaks, with a newline added
     * after every 64 characters. For example, a 294-byte key gives 392 characters: six lines of 64
     * and one of 8. The endsWith check avoids a blank line when the length is a multiple of 64.
     */
    static String toPem(PublicKey key) {
        String body = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP).replaceAll("(.{64})", "$1\n");
        return "-----BEGIN PUBLIC KEY-----\n" + body + (body.endsWith("\n") ? "" : "\n") + "-----END PUBLIC KEY-----\n";
    }

    /**
     * Reverses toPem by removing the header, the footer and all whitespace before decoding, so
     * line length does not matter. Bad Base64 makes Base64.decode throw IllegalArgumentException,
     * and bad key data throws GeneralSecurityException.
     */
    static PublicKey fromPem(String pem) throws GeneralSecurityException {
        String body = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
    }

    /**
     * Gives lowercase hex of the SHA-512 digest of the UTF-8 bytes: 64 bytes become 128
     * characters. Each byte is printed unsigned as two digits, e.g. 10 as "0a" and -1 as "ff".
     */
    static String sha512(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers every account whose server does not yet know the current push token. */
    public void pushRegistrationToServer() {
        // Nothing is registered until a push token is stored.
        String token = appPreferences.getPushToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        for (UserEntity user : userUtils.getUsers()) {
            try {
                String state = user.getPushConfigurationState();
                // An account is registered when it has no state, or when the state's pushToken
                // differs from the current token. optString gives "" for a missing key, which
                // never equals the non-empty token. Malformed state throws JSONException, and that
                // account is skipped.
                if (state == null || !token.equals(new JSONObject(state).optString("pushToken"))) {
                    registerAccount(user, token);
                }
            } catch (RuntimeException | JSONException | GeneralSecurityException e) {
                // the account stays unregistered until the next token or start
            }
        }
    }

    /**
     * The order matters. The server call comes first because its answer supplies the identifier,
     * signature and server key that the proxy needs. The state is saved only after both calls
     * succeed, so a failure at either step keeps the old state and a later run tries again.
     */
    private void registerAccount(UserEntity user, String token) throws JSONException, GeneralSecurityException {
        String credentials = ApiUtils.getCredentials(user.getUsername(), user.getToken());
        String proxyUrl = context.getString(R.string.nc_push_server_url);
        Map<String, String> options = new HashMap<>();
        // The server receives only a hash of the token. The token itself goes only to the proxy.
        options.put("pushTokenHash", sha512(token));
        options.put("devicePublicKey", toPem(getKeyPair().getPublic()));
        options.put("proxyServer", proxyUrl);
        // blockingSingle waits for the answer on the calling thread and rethrows any error
        // unchecked. pushRegistrationToServer catches it.
        PushRegistration registration = ncApi.registerDeviceForNotificationsWithNextcloud(credentials,
            ApiUtils.getUrlNextcloudPush(user.getBaseUrl()), options).blockingSingle().getOcs().getData();

        Map<String, String> proxyOptions = new HashMap<>();
        proxyOptions.put("pushToken", token);
        proxyOptions.put("deviceIdentifier", registration.getDeviceIdentifier());
        proxyOptions.put("deviceIdentifierSignature", registration.getSignature());
        proxyOptions.put("userPublicKey", registration.getPublicKey());
        ncApi.registerDeviceForNotificationsWithProxy(ApiUtils.getUrlPushProxy(proxyUrl), proxyOptions).blockingSingle();

        // The saved state keeps the token, for later comparison, and the proxy data that
        // unregisterAccount and verifySignature read back.
        String state = new JSONObject().put("pushToken", token).put("deviceIdentifier", registration.getDeviceIdentifier())
            .put("deviceIdentifierSignature", registration.getSignature()).put("userPublicKey", registration.getPublicKey())
            .put("usesRegularPass", false).toString();
        // Only the state and the internal id are passed. The null arguments leave every other
        // stored value as it is, and blockingFirst waits for the write.
        userUtils.createOrUpdateUser(null, null, null, null, state, null, null, user.getId(), null, null, null).blockingFirst();
    }

    /** Removes the account's registration at its server and at the push proxy. */
    public void unregisterAccount(UserEntity user) {
        // An account that was never registered has nothing to remove.
        if (TextUtils.isEmpty(user.getPushConfigurationState())) {
            return;
        }
        try {
            // The state is parsed before any call, so malformed JSON stops here without contacting
            // the server.
            JSONObject state = new JSONObject(user.getPushConfigurationState());
            // The server is told first. If that call throws, the proxy call is skipped as well.
            ncApi.unregisterDeviceForNotificationsWithNextcloud(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
                ApiUtils.getUrlNextcloudPush(user.getBaseUrl())).blockingSingle();
            Map<String, String> proxyOptions = new HashMap<>();
            // getString throws JSONException for a missing key. With an incomplete state, the
            // server has already been told but the proxy is not.
            proxyOptions.put("deviceIdentifier", state.getString("deviceIdentifier"));
            proxyOptions.put("deviceIdentifierSignature", state.getString("deviceIdentifierSignature"));
            proxyOptions.put("userPublicKey", state.getString("userPublicKey"));
            ncApi.unregisterDeviceForNotificationsWithProxy(
                ApiUtils.getUrlPushProxy(context.getString(R.string.nc_push_server_url)), proxyOptions).blockingSingle();
        } catch (RuntimeException | JSONException e) {
            // the server forgets a device it cannot reach on its own
        }
    }

    /** Decrypts a push's subject with the device's private key. */
    public DecryptedPushMessage decrypt(String subject) throws GeneralSecurityException, IOException {
        // Uses PKCS#1 v1.5 padding with the device's private key, and the subject is the
        // ciphertext in Base64. A wrong key or corrupted data throws GeneralSecurityException, and
        // unparsable JSON throws IOException from LoganSquare.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, getKeyPair().getPrivate());
        byte[] decrypted = cipher.doFinal(Base64.decode(subject, Base64.DEFAULT));
        return LoganSquare.parse(new String(decrypted, StandardCharsets.UTF_8), DecryptedPushMessage.class);
    }

    /** Which account's server signed the push, if any did. */
    public SignatureVerification verifySignature(byte[] signatureBytes, byte[] subjectBytes) {
        // Starts out invalid, so a push that no account verifies is reported as invalid with no
        // account.
        SignatureVerification signatureVerification = new SignatureVerification();
        signatureVerification.setSignatureValid(false);
        for (UserEntity user : userUtils.getUsers()) {
            try {
                if (TextUtils.isEmpty(user.getPushConfigurationState())) {
                    continue;
                }
                // The server key saved at registration checks an SHA-512-with-RSA signature over
                // the subject bytes. The first account whose key verifies it is returned, and the
                // loop stops there.
                PublicKey serverKey = fromPem(new JSONObject(user.getPushConfigurationState()).getString("userPublicKey"));
                Signature signature = Signature.getInstance("SHA512withRSA");
                signature.initVerify(serverKey);
                signature.update(subjectBytes);
                if (signature.verify(signatureBytes)) {
                    signatureVerification.setSignatureValid(true);
                    signatureVerification.setUserEntity(user);
                    return signatureVerification;
                }
            } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
                // not this account's server
            }
        }
        return signatureVerification;
    }
}
