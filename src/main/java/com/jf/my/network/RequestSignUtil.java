/*
 * Computes the per-request signing values that RequestInterceptor sends. createNonce is called
 * first with the request timestamp, and its result goes with that same timestamp into createToken,
 * which reads the login token at call time and signs through hmacSha256.
 */
package com.jf.my.network;

import android.text.TextUtils;

import com.jf.my.user.UserSession;
import com.jf.my.utils.encrypt.CryptoUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the nonce and token request headers.
 * <p>
 * nonce = md5(timestamp + random UUID), 32 lower-case hex characters.
 * <p>
 * token = loginToken + "." + hex(HMAC-SHA256(key = loginToken, data = timestamp + nonce)), where
 * loginToken is the token the server issued at login (UserSession.getToken()). A server finds the
 * user by the part before the last ".", then checks the signature against the timestamp and nonce
 * headers of the same request. Without a login the token is empty and the header is left out.
 */
public class RequestSignUtil {

    public static String createNonce(String timestamp) {
        // The random UUID makes nonces differ even for two requests in the same millisecond.
        return CryptoUtil.md5(timestamp + UUID.randomUUID().toString());
    }

    public static String createToken(String timestamp, String nonce) {
        String loginToken = UserSession.getToken();
        if (TextUtils.isEmpty(loginToken)) {
            return "";
        }
        return loginToken + "." + hmacSha256(loginToken, timestamp + nonce);
    }

    static String hmacSha256(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC key is the UTF-8 bytes of the login token, the same string that prefixes
            // the token.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return CryptoUtil.toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any JCA failure is rethrown unchecked, so it escapes to the caller instead of
            // producing an unsigned token.
            throw new IllegalStateException(e);
        }
    }
}
