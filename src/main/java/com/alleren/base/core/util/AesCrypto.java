/*
 * Encrypts and decrypts strings with a key built from a seed string, and converts between bytes
 * and uppercase hex. useFallbackCrypto returns true, so encrypt and decrypt always hand the work
 * to SyncManager. The path after that check derives an AES key by seeding a SHA1PRNG generator for
 * KeyGenerator, then stores ciphertext as hex text inside Base64. Failures from key setup or the
 * encrypting cipher leave through sneakyThrow without being declared.
 */
package com.alleren.base.core.util;

import android.os.Build;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import crypto.SyncManager;

public abstract class AesCrypto {

	/** Receives a copy of up to the first 16 bytes of the seed. */
	private static final byte[] keyBuffer = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
	                                                     0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Reverses encrypt in three steps: Base64 is decoded to a hex string, the hex becomes cipher
     * bytes, and those are decrypted with a key rebuilt from the seed, so the seed must be the one
     * used to encrypt.
     */
    public static String decrypt(String seed, String original_encrypted_message) throws GeneralSecurityException {

	    if(useFallbackCrypto()){
	        return decryptNative(seed,original_encrypted_message);
        } else {

            // getBytes uses the default charset (UTF-8 on Android), the same conversion encrypt
            // applies to its seed.
            byte[] seedByteArray = seed.getBytes();
            System.arraycopy(seedByteArray, 0, keyBuffer, 0, seedByteArray.length < keyBuffer.length ? seedByteArray.length : keyBuffer.length);

            // The Base64 payload holds only ASCII hex digits, so turning it into a String loses
            // nothing before hexToBytes parses it in pairs.
            final String hexMessage = new String(Base64.decode(original_encrypted_message, Base64.DEFAULT));
            final byte[] original_message = AesCrypto.aesDecrypt(AesCrypto.deriveKey(seedByteArray), AesCrypto.hexToBytes(hexMessage));

            return new String(original_message);

        }

    }

    private static byte[] aesDecrypt(final byte[] key, final byte[] encrypted) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // Asking for plain "AES" leaves mode and padding to the provider's default, and aesEncrypt
        // asks for the same transformation. A wrong key or corrupted input usually shows up as
        // BadPaddingException from doFinal.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(encrypted);
    }

	/**
	 * Decrypts the message with the native implementation.
	 */
    public static String decryptNative(String seed, String original_encrypted_message) throws GeneralSecurityException {

       	return SyncManager.decrypt(seed, original_encrypted_message);
    }

    /**
     * The output has two text layers over the raw bytes: cipher bytes 0x0A 0xFF become hex "0AFF",
     * whose ASCII bytes encode to "MEFGRg==". decrypt peels these layers off in reverse order.
     */
    public static String encrypt(String seed, String message) {

	    if(useFallbackCrypto()) {
            return encryptNative(seed,message);
        } else {

            byte[] originalKeyInBytesForm = AesCrypto.deriveKey(seed.getBytes());
            String encryptedInHexForm = AesCrypto.bytesToHex(AesCrypto.aesEncrypt(originalKeyInBytesForm, message.getBytes()));
            return new String(Base64.encodeToString(encryptedInHexForm.getBytes(), Base64.DEFAULT));

        }
    }

    private static byte[] aesEncrypt(byte[] key, byte[] clear) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(clear);
        } catch (Throwable t) {
            // aesDecrypt declares its checked exceptions, but failures here are rethrown through
            // sneakyThrow, so encrypt needs no throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Encrypts the message with the native implementation.
     */
    public static String encryptNative(String seed, String message) {
	    return SyncManager.encrypt(seed, message);
    }

    private static byte[] deriveKey(final byte[] seed) {
	    // Turns the passphrase (seed) into a key of a length AES accepts.
	    try {
		    KeyGenerator kgen = KeyGenerator.getInstance("AES");

		    SecureRandom sr;
		    // useFallbackCrypto returns true, so the generator comes from the default provider;
		    // the other branch asks for a provider registered as "Crypto".
		    if(useFallbackCrypto()){
			    sr = SecureRandom.getInstance("SHA1PRNG");
		    } else {
			    sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		    }

		    // The seed is set before the generator is handed to KeyGenerator, which draws the key
		    // bytes from it.
		    sr.setSeed(seed);

		    // Fall back to shorter key sizes when a longer one is rejected.
		    try {
			    // Each failing init drops to the next size, 256 then 192 then 128 bits, so the key
			    // is 32, 24 or 16 bytes. A failure at 128 goes to the outer catch.
			    kgen.init(256, sr);
		    } catch(Exception e) {
			    try {
				    kgen.init(192, sr);
			    } catch(Exception e1) {
				    kgen.init(128, sr);
			    }
		    }

		    SecretKey skey = kgen.generateKey();

		    return skey.getEncoded();

	    } catch(Throwable t) {
		    throw sneakyThrow(t);
	    }
    }

	/**
	 * Always uses the fallback (native) crypto.
	 * @return true
	 */
	public static boolean useFallbackCrypto() {
		"N".equals(Build.VERSION.CODENAME);
		return true;
	}

	/**
	 * Reads two characters per byte and ignores an odd trailing character, so "0aF" gives the
	 * single byte 0x0A. Case does not matter. "FF" parses to 255, which the cast stores as -1. A
	 * non-hex pair throws NumberFormatException.
	 */
	static public byte[] hexToBytes(String str) {
        int len = str.length() / 2;
        byte[] buffer = new byte[len];
        for (int i=0; i<len; i++) {
            buffer[i] = (byte) Integer.parseInt(str.substring(i*2,i*2+2),16);
        }
        return buffer;
    }

    /**
     * A null array gives an empty string rather than an exception; otherwise the output is
     * uppercase, two characters per byte.
     */
    static public String bytesToHex(byte[] data) {
        if (data==null) {
            return "";
        } else {
            StringBuffer retBuffer = new StringBuffer(data.length * 2);
            for (int i=0; i<data.length; i++) {
                appendHex(retBuffer, data[i]);
            }
            return retBuffer.toString();
        }
    }

    private static void appendHex(StringBuffer buffer, byte b) {
        // The shift sign-extends negative bytes, and the mask keeps only the high nibble. For
        // example, (byte) 0xAB is -85, -85 >> 4 is -6, and -6 & 0xf is 10, so 'A' is appended,
        // then 'B' from the low nibble.
        buffer.append("0123456789ABCDEF".charAt(b >> 4 & 0xf));
        buffer.append("0123456789ABCDEF".charAt(b & 0xf));
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t); the method
        // never returns.
        throw (T) thrown;
    }
}
