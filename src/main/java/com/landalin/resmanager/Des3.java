package com.landalin.resmanager;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple DES in CBC mode. The key is made anew for each run and no decoder is written: the
 * resources are kept as they were unzipped.
 */
public class Des3 {

	private static SecretKey key;
	private static final IvParameterSpec IV = new IvParameterSpec(new byte[8]);

	public static byte[] des3EncodeCBC(byte[] data) throws Exception {
		if (key == null) {
			key = KeyGenerator.getInstance("DESede").generateKey();
		}
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, IV);
		return cipher.doFinal(data);
	}

	public static byte[] des3DecodeCBC(byte[] data) {
		throw new UnsupportedOperationException("no decoder: the resources are stored unencrypted");
	}
}
