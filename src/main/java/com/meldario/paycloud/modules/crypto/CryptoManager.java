/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV that
 * createCipher derives from a secret and a salt by repeated SHA-384 hashing. encrypt turns the
 * text into UTF-8, runs the cipher and Base64-encodes the bytes, and decrypt reverses those steps.
 * The same secret, salt and count always give the same key and IV, so decrypt works only with the
 * values used to encrypt. Failures to build or run the cipher are logged and lead to a null
 * result.
 */
package com.meldario.paycloud.modules.crypto;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.compatibility.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoManager {
	public static String encrypt(String strToEncrypt, final String secretKey, final String salt, final int iterations) {
		String base64EncodedEncryptedData = null;
		Cipher cipher =  null;
		try {
			// createCipher returns null when the secret or salt is null; that, or a caught
			// exception, leaves cipher null and the method returns null.
			cipher = createCipher(secretKey, salt,  Cipher.ENCRYPT_MODE, iterations);
		} catch (Exception e) {
			LoggingManager.logException("Error generating cipher object", e);
		}
		
		if (cipher != null) {
			byte[] utf8EncodedData = null;
			try {
				utf8EncodedData =  strToEncrypt.getBytes("UTF8");
			} catch (UnsupportedEncodingException e) {
				LoggingManager.logException("Unsupported character set encoding UTF8", e);
			}
			
			if (utf8EncodedData != null ) {
				byte[] encryptedData = runCipher(cipher, utf8EncodedData);
				// Flag 0 is passed to Base64 here, and decrypt decodes with the same flag.
				base64EncodedEncryptedData = Base64.encodeToString(encryptedData, 0);
			}
		}

		return base64EncodedEncryptedData;
	} 

	public static String decrypt(String encryptedData, final String secretKey, final String salt, final int iterations) {
		String decryptedData = null;
		
		Cipher cipher = null;
		try {
			cipher = createCipher(secretKey, salt, Cipher.DECRYPT_MODE, iterations);
		} catch (Exception e) {
			LoggingManager.logException("Error generating cipher object", e);
		}
				
		if (cipher != null) {
			// Input that is not valid Base64 makes decode throw IllegalArgumentException, which is
			// not caught here.
			byte[] base64DecodedEncryptedData = Base64.decode(encryptedData, 0);
			// A wrong secret or salt usually fails the padding check, so runCipher returns null
			// and so does this method.
			byte[] decryptedUtf8Data = runCipher(cipher, base64DecodedEncryptedData);
			if (decryptedUtf8Data != null) {
				try {
					decryptedData = new String(decryptedUtf8Data, "UTF8");
				} catch (UnsupportedEncodingException e) {
					LoggingManager.logException("Unsupported character set encoding UTF8", e);
				}
			} 
		}
		return decryptedData;
	}
	
	private static byte[] runCipher(final Cipher cipher, final byte[] input) {
		byte[] result = null;
		
		try {
			// Either checked exception from doFinal leaves result null; only the block-size case
			// is logged.
			result = cipher.doFinal(input);
		} catch (IllegalBlockSizeException e) {
			LoggingManager.logException("Illegal block size", e);
		} catch (BadPaddingException e) {
		}
		
		return result;
	}
	
	
	private static Cipher createCipher(final String secretKey, final String salt, final int cipherMode, final int iterations) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher cipher = null;
		if (secretKey != null && salt != null) {
			final String HASH_FUNCTION = "SHA-384";
			
			/** 
			 * Derive a 384-bit digest, split it into key and IV, create a cipher object 
			 */ 			
			
			MessageDigest md = MessageDigest.getInstance(HASH_FUNCTION);
			byte[] digestOfPassword = secretKey.getBytes("UTF8");
			byte[] saltBytes = salt.getBytes("UTF8");
			
			// Round one hashes secret followed by salt, round two hashes that 48-byte digest
			// followed by salt, and so on; any positive count ends with a 48-byte digest.
			for (int i = 0; i < iterations; i++) {
				//Concatenate 
				byte[] digest = new byte[digestOfPassword.length + saltBytes.length];
				System.arraycopy(digestOfPassword, 0, digest, 0, digestOfPassword.length);
				System.arraycopy(saltBytes, 0, digest, digestOfPassword.length, saltBytes.length);
				
				//Clear buffer
				Arrays.fill(digestOfPassword, (byte)0);

				//Prepare for digest
				md.reset();

				//Digest concatonated key and salt
				digestOfPassword = md.digest(digest);

				//Clear buffer
				Arrays.fill(digest, (byte)0);
			}
			
			// The 48-byte digest splits into bytes 0 to 31 for the 256-bit AES key and bytes 32 to
			// 47 for the 16-byte IV. With zero iterations the raw secret bytes are split instead,
			// and a secret under 48 bytes makes these copies throw.
			byte[] keyBytes = new byte[32];
			byte[] initialVector = new byte[16];
			System.arraycopy(digestOfPassword, 0, keyBytes, 0, 32); 
			System.arraycopy(digestOfPassword, 32, initialVector, 0, 16);
			
			//Zero out digest
			Arrays.fill(digestOfPassword, (byte)0);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(initialVector);		

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
            cipher.init(cipherMode, key, ivSpec); 

            // The local key and IV arrays are cleared only after init has been given them.
            Arrays.fill(keyBytes, (byte)0);
			Arrays.fill(initialVector, (byte)0); 

		}
		return cipher;
	}
}
