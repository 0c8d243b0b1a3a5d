// Replacement for com.zcx.helper.secret.SecretAESDESede (the app's helper framework, not served by any
// registry): key, IV and transformation of a request whose parameter values are sent encrypted.
package com.zcx.helper.secret;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecretAESDESede {

    private final String key;
    private final String iv;
    private final String transformation;

    public SecretAESDESede(String key, String iv, String transformation) {
        this.key = key;
        this.iv = iv;
        this.transformation = transformation;
    }

    /** Encrypts the text and returns it Base64-encoded. */
    public String encrypt(String text) throws Exception {
        String algorithm = transformation.substring(0, transformation.indexOf('/'));
        // The JCE names PKCS#7 padding of 8/16-byte blocks PKCS5Padding.
        Cipher cipher = Cipher.getInstance(transformation.replace("PKCS7Padding", "PKCS5Padding"));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), algorithm),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
