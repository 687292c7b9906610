/*
 * Block encryption: AES in CBC mode with PKCS#5 padding, under the hex key the service gave the
 * task and a random 16-byte IV per block.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns the task's hex key into bytes and encrypts a block under it, with the IV supplied by the
 * caller. The result holds only the ciphertext, so whoever encrypts must keep the IV to decrypt.
 */
public final class EncryptUtils {
    /**
     * Created once and shared by every call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private EncryptUtils() {
    }

    public static byte[] generateRandomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * Hex text to bytes, two digits a byte.
     */
    public static byte[] toKeyBytes(String hexKey) throws IOException {
        // An odd count of digits cannot form whole bytes, so "a1f" fails here before any parsing.
        if (hexKey == null || hexKey.length() % 2 != 0) {
            throw new IOException("invalid encrypt key");
        }
        byte[] bytes = new byte[hexKey.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hexKey.charAt(2 * i), 16);
            int low = Character.digit(hexKey.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IOException("invalid encrypt key");
            }
            // The first digit fills the upper four bits, so "a1" gives 10<<4 | 1 = 161, stored as
            // byte -95.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs a 16, 24 or 32 byte key and CBC a 16 byte IV. Anything else makes init
            // throw a GeneralSecurityException, which is rethrown as IOException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // PKCS#5 padding rounds up to the next multiple of 16, so a full 65536-byte block
            // encrypts to 65552 bytes.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException("encrypt failed: " + e.getMessage(), e);
        }
    }
}
