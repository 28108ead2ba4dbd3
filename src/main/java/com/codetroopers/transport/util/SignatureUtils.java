package com.codetroopers.transport.util;

import android.net.Uri;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs API requests: HMAC-SHA256 with the API secret over the method, the encoded path and the
 * encoded query, one per line, written as lowercase hex. The server recomputes it the same way.
 */
public class SignatureUtils {

    // Placeholder, like the key id sent with each request.
    private static final String API_SECRET = "YOUR_API_SECRET";

    private static final String ALGORITHM = "HmacSHA256";

    public static String signRequest(String httpMethod, Uri uri) {
        String message = httpMethod + "\n" + uri.getEncodedPath() + "\n" + uri.getEncodedQuery();
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(API_SECRET.getBytes(Charset.forName("UTF-8")), ALGORITHM));
            byte[] signature = mac.doFinal(message.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(signature.length * 2);
            for (byte b : signature) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot sign the request", e);
        }
    }
}
