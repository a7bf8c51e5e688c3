/*
 * Turns a link's exdata into name/value pairs as an Rx Function: the Base64 text is decrypted to
 * UTF-8 and split into pairs. Any failure in decoding or decrypting is thrown out of apply, so the
 * Rx chain receives it as an error.
 */
package app.core.presentation.ui;

import android.content.Context;
import android.util.Base64;

import com.secure.keys.KeyProvider;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.functions.Function;

/**
 * Reads a link's exdata: AES (CBC, zero IV) under the partners' key ({@link KeyProvider}), Base64,
 * holding {@code name=value} pairs joined by '|' (as ExternalGateWayActivity reads them).
 */
public class DeepLinkParser implements Function<String, Map<String, String>> {

    /**
     * The context is neither kept nor used.
     */
    public DeepLinkParser(Context context) {
    }

    @Override
    public Map<String, String> apply(String exdata) throws Exception {
        byte[] key32 = new byte[32];
        byte[] key = KeyProvider.getInstance().getKey().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(key, 0, key32, 0, Math.min(key.length, 32));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key32, "AES"), new IvParameterSpec(new byte[16]));
        // A bad Base64 string or a failed decryption throws here, so no partial map is ever
        // returned.
        String text = new String(cipher.doFinal(Base64.decode(exdata, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        Map<String, String> values = new HashMap<>();
        // The bar is escaped because split takes a regex. Example: "a=1|b|c=3" gives {a=1, c=3}. A
        // piece without a value after '=' is dropped, and a name seen twice keeps its last value.
        for (String pair : text.split("\\|")) {
            String[] item = pair.split("=");
            if (item.length > 1) {
                values.put(item[0], item[1]);
            }
        }
        return values;
    }
}
