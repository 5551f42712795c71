/*
 * Encrypts and decrypts strings with AES in GCM mode, using a 128-bit key kept in the Android
 * keystore under one fixed alias. One lazily created instance holds the loaded KeyStore. encrypt
 * finds the key or generates it on first use, while decrypt only looks it up, so decrypting before
 * any encryption yields an empty string. Encrypted text is the Base64 IV and the Base64 ciphertext
 * joined by "#", and decrypt splits that form apart again. Checked exceptions are logged, not
 * thrown; the public methods then return an empty string and the helpers return null or false.
 */
package com.android.util;

import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import shared.text.builder.util.CurveMath;

public class AesGcmUtil {
    /**
     * The Base64 alphabet (letters, digits, '+', '/', '=') never contains '#', so the split in
     * decrypt can only break at this separator.
     */
    private static final String GCM_SPLIT_TAG = "#";
    /**
     * encrypt, decrypt and both key helpers all use this alias; changing it leaves strings
     * encrypted under the old alias undecryptable.
     */
    private static final String KEY_ALIAS_128 = "key_gcm128_alias";
    public static final String KEY_TAG = "AesGcmUtil";
    private static AesGcmUtil instance;
    /**
     * Stays null if the constructor could not get the keystore; hasExistKey and getSecretKey then
     * try to create and load it again.
     */
    private KeyStore keyStore = null;

    /**
     * Locking on the class makes only the first caller create the instance; every later call
     * returns that same object.
     */
    public static synchronized AesGcmUtil getInstance() {
        AesGcmUtil aesGcmUtil;
        synchronized (AesGcmUtil.class) {
            if (instance == null) {
                instance = new AesGcmUtil();
            }
            aesGcmUtil = instance;
        }
        return aesGcmUtil;
    }

    private AesGcmUtil() {
        // The starting text is what gets logged for CertificateException, whose catch leaves it
        // unchanged; on success the early return skips the log.
        String messageText = "initKeyStore CertificateException";
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore needs no input stream, so it is loaded with null.
            this.keyStore.load(null);
            return;
        } catch (KeyStoreException e) {
            messageText = "initKeyStore KeyStoreException occur";
        } catch (IOException e2) {
            messageText = "initKeyStore IOException";
        } catch (NoSuchAlgorithmException e3) {
            messageText = "initKeyStore NoSuchAlgorithmException";
        } catch (CertificateException unused) {
        }
        Logger.error(KEY_TAG, messageText);
    }

    /**
     * Returns base64(iv) + "#" + base64(ciphertext), or an empty string for null or empty input or
     * for any failure.
     */
    public String encrypt(String plaintext) {
        String str = "";
        if (TextUtils.isEmpty(plaintext)) {
            Logger.info(KEY_TAG, "encrypt plaintext is empty");
            return str;
        }
        SecretKey secretKey;
        // The first encrypt call, when the alias is absent, creates the key; later calls reuse the
        // stored one.
        if (hasExistKey()) {
            secretKey = getSecretKey();
        } else {
            secretKey = generateKey(KEY_ALIAS_128);
        }
        if (secretKey != null) {
            Cipher cipher = null;
            try {
                // The transformation must match the GCM block mode and NoPadding set in
                // generateKey, or init rejects the key with InvalidKeyException.
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
            } catch (NoSuchAlgorithmException e) {
                Logger.error(KEY_TAG, "encrypt NoSuchAlgorithmException");
                return str;
            } catch (NoSuchPaddingException e2) {
                Logger.error(KEY_TAG, "encrypt NoSuchPaddingException");
                return str;
            }
            try {
                // Mode 1 is Cipher.ENCRYPT_MODE. No IV is given, so the provider chooses a fresh
                // one, which getIV reads back so it can travel with the ciphertext.
                cipher.init(1, secretKey);
                byte[] cipherTextMsgs = null;
                try {
                    // Output is the encrypted bytes followed by the authentication tag. With the
                    // 128-bit tag decrypt expects, "abc" becomes 3 UTF-8 bytes and 19 output
                    // bytes.
                    cipherTextMsgs = cipher.doFinal(plaintext.getBytes("UTF-8"));
                    byte[] gcmIvValue = cipher.getIV();
                    String gcmIv = "";
                    if (gcmIvValue != null) {
                        try {
                            // Flag 0 is Base64.DEFAULT, which can add line breaks; decrypt's
                            // Base64.decode skips them. For example, a 12-byte IV encodes to 16
                            // characters.
                            gcmIv = new String(Base64.encode(gcmIvValue, 0), "UTF-8");
                        } catch (UnsupportedEncodingException e3) {
                            Logger.error(KEY_TAG, "gcmIv encrypt UnsupportedEncodingException");
                        }
                    }
                    String cipherText = "";
                    if (cipherTextMsgs != null) {
                        try {
                            cipherText = new String(Base64.encode(cipherTextMsgs, 0), "UTF-8");
                        } catch (UnsupportedEncodingException e4) {
                            Logger.error(KEY_TAG, "cipherText encrypt UnsupportedEncodingException");
                        }
                    }
                    // Result format: base64(iv) + "#" + base64(ciphertext)
                    return CurveMath.concat(gcmIv, "#", cipherText);
                } catch (UnsupportedEncodingException e) {
                    Logger.error(KEY_TAG, "encrypt UnsupportedEncodingException");
                    return str;
                } catch (IllegalBlockSizeException e5) {
                    Logger.error(KEY_TAG, "encrypt IllegalBlockSizeException");
                    return str;
                } catch (BadPaddingException e6) {
                    Logger.error(KEY_TAG, "encrypt BadPaddingException");
                    return str;
                }
            } catch (InvalidKeyException e7) {
                Logger.error(KEY_TAG, "encrypt InvalidKeyException");
                return str;
            }
        } else {
            Logger.info(KEY_TAG, "encrypt secretKey is null");
            return str;
        }
    }

    /**
     * Reverses encrypt. It returns an empty string for empty input, a missing key, a malformed
     * string or a failed decryption, so the result cannot tell those cases from each other.
     */
    public String decrypt(String ciphertext) {
        String messageText;
        String str = "";
        if (TextUtils.isEmpty(ciphertext)) {
            Logger.info(KEY_TAG, "decrypt cipherText is empty");
            return str;
        }
        // No key is generated here, since a new key could not decrypt anything made earlier.
        SecretKey secretKey = getSecretKey();
        if (secretKey == null) {
            Logger.info(KEY_TAG, "decrypt secretKey is null");
            return str;
        }
        // String.split drops trailing empty parts. Example: "aaaa#bbbb" gives two parts, but
        // "aaaa#" gives one and is rejected below. Parts after the second are ignored.
        String[] cipherTexts = ciphertext.split(GCM_SPLIT_TAG);
        if (cipherTexts.length < 2) {
            Logger.info(KEY_TAG, "decrypt cipherTexts size < 2");
            return str;
        }
        String gcmIv = cipherTexts[0];
        String cipherText = cipherTexts[1];
        byte[] gcmIvByte = new byte[0];
        try {
            gcmIvByte = Base64.decode(gcmIv.getBytes("UTF-8"), 0);
        } catch (UnsupportedEncodingException e) {
            Logger.error(KEY_TAG, "decrypt UnsupportedEncodingException");
            return str;
        }
        byte[] cipherTextByte = new byte[0];
        try {
            cipherTextByte = Base64.decode(cipherText.getBytes("UTF-8"), 0);
        } catch (UnsupportedEncodingException e2) {
            Logger.error(KEY_TAG, "decrypt UnsupportedEncodingException");
            return str;
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (NoSuchAlgorithmException e3) {
            Logger.error(KEY_TAG, "decrypt NoSuchAlgorithmException");
            return str;
        } catch (NoSuchPaddingException e4) {
            Logger.error(KEY_TAG, "decrypt NoSuchPaddingException");
            return str;
        }
        if (!(gcmIvByte == null || cipher == null || cipherTextByte == null)) {
            // The IV comes from the string and the tag length is 128 bits, which must equal the
            // tag length used when encrypting.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, gcmIvByte);
            try {
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKey, gcmParameterSpec);
                try {
                    // Changed data or a different key fails the GCM tag check with
                    // AEADBadTagException, a subclass of BadPaddingException, caught below.
                    byte[] finalPlaintext = cipher.doFinal(cipherTextByte);
                    try {
                        return new String(finalPlaintext, "UTF-8");
                    } catch (UnsupportedEncodingException e5) {
                        messageText = "decrypt UnsupportedEncodingException";
                    }
                } catch (IllegalBlockSizeException e6) {
                    messageText = "decrypt IllegalBlockSizeException";
                } catch (BadPaddingException e7) {
                    messageText = "decrypt BadPaddingException";
                }
            } catch (InvalidKeyException e8) {
                messageText = "decrypt InvalidKeyException";
            } catch (InvalidAlgorithmParameterException e9) {
                messageText = "decrypt InvalidAlgorithmParameterException";
            }
            // One log call covers every inner failure, after which the method falls through to the
            // empty result.
            Logger.error(KEY_TAG, messageText);
        }
        return str;
    }

    /**
     * Loads the keystore lazily if needed and reports whether the alias exists. A checked failure
     * yields false, which makes encrypt generate a key.
     */
    private boolean hasExistKey() {
        // As in the constructor, this starting text is what gets logged for CertificateException.
        String messageText = "hasExistKey CertificateException";
        try {
            if (this.keyStore == null) {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
            }
            return this.keyStore.containsAlias(KEY_ALIAS_128);
        } catch (KeyStoreException e) {
            messageText = "hasExistKey KeyStoreException";
        } catch (IOException e2) {
            messageText = "hasExistKey IOException";
        } catch (NoSuchAlgorithmException e3) {
            messageText = "hasExistKey NoSuchAlgorithmException";
        } catch (CertificateException e4) {
        }
        Logger.error(KEY_TAG, messageText);
        return false;
    }

    /**
     * Generates an AES key inside the Android keystore provider, which stores it under the alias
     * so getSecretKey can find it later. Returns null after logging on failure.
     */
    private SecretKey generateKey(String keyAlias) {
        String messageText;
        try {
            // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT. Block mode GCM, size 128 and padding
            // NoPadding restrict the key to exactly the cipher encrypt and decrypt request.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, 3).setBlockModes("GCM").setKeySize(128).setEncryptionPaddings("NoPadding");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(builder.build());
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            messageText = "generateKey NoSuchAlgorithmException";
        } catch (InvalidAlgorithmParameterException e2) {
            messageText = "generateKey InvalidAlgorithmParameterException";
        } catch (NoSuchProviderException e3) {
            messageText = "generateKey NoSuchProviderException";
        }
        Logger.error(KEY_TAG, messageText);
        return null;
    }

    /**
     * Loads the keystore if the field is null and returns the entry under the alias, or null when
     * the keystore fails, the alias is missing or the entry is not a secret key.
     */
    private SecretKey getSecretKey() {
        String messageText;
        if (this.keyStore == null) {
            try {
                KeyStore keyStore2 = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore = keyStore2;
                this.keyStore.load(null);
            } catch (KeyStoreException e) {
                Logger.error(KEY_TAG, "getSecretKey KeyStoreException");
                return null;
            } catch (IOException e2) {
                Logger.error(KEY_TAG, "getSecretKey IOException");
                return null;
            } catch (NoSuchAlgorithmException e3) {
                Logger.error(KEY_TAG, "getSecretKey NoSuchAlgorithmException");
                return null;
            } catch (CertificateException e4) {
                Logger.error(KEY_TAG, "getSecretKey CertificateException");
                return null;
            }
        }
        try {
            // Keystore entries here carry no password, so null is passed.
            Key key = this.keyStore.getKey(KEY_ALIAS_128, null);
            if (key instanceof SecretKey) {
                return (SecretKey) key;
            }
            return null;
        } catch (KeyStoreException e5) {
            Logger.error(KEY_TAG, "getSecretKey KeyStoreException");
            return null;
        } catch (NoSuchAlgorithmException e6) {
            Logger.error(KEY_TAG, "getSecretKey NoSuchAlgorithmException");
            return null;
        } catch (UnrecoverableKeyException e7) {
            // Only this catch sets messageText; the other catches log and return directly.
            messageText = "getSecretKey UnrecoverableKeyException";
        }
        Logger.error(KEY_TAG, messageText);
        return null;
    }
}
