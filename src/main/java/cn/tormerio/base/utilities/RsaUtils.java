/*
 * Decrypts Base64 RSA ciphertext with a Base64 key. loadKey tries a PKCS8 private key first and
 * then an X509 public key. The ciphertext is decrypted block by block with PKCS1 padding, and the
 * output is joined and decoded with the given charset.
 */
package cn.tormerio.base.utilities;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA解密：服务器下发的支付配置（商户号、微信AppId等）是RSA加密后Base64编码的
 */
public final class RsaUtils {

	/**
	 * 解密
	 * @param data Base64编码的密文
	 * @param key Base64编码的密钥（PKCS8私钥，或X509公钥）
	 * @param charset 明文的字符集
	 * @return 明文，密文为空时返回空串
	 */
	public static String RSADecrypt(String data, String key, String charset) throws Exception {
		// Null or empty ciphertext returns "" at once, without decoding the key.
		if (TextUtils.isEmpty(data)) {
			return "";
		}
		Key rsaKey = loadKey(Base64Codec.decode(key));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, rsaKey);
		// 密文按密钥长度分块解密
		int blockSize = (((RSAKey) rsaKey).getModulus().bitLength() + 7) / 8;
		byte[] encrypted = Base64Codec.decode(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each block is one modulus length: a 1024-bit key gives (1024+7)/8 = 128 bytes, so 256
		// bytes of ciphertext take two doFinal calls. A shorter last block is passed as it is.
		for (int offset = 0; offset < encrypted.length; offset += blockSize) {
			int length = Math.min(blockSize, encrypted.length - offset);
			// doFinal resets the cipher, so the same instance can decrypt the next block.
			out.write(cipher.doFinal(encrypted, offset, length));
		}
		return new String(out.toByteArray(), charset);
	}

	private static Key loadKey(byte[] encodedKey) throws Exception {
		KeyFactory factory = KeyFactory.getInstance("RSA");
		try {
			// Any failure to read the key as PKCS8 falls back to X509. If that also fails, its
			// exception goes to the caller.
			return factory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
		} catch (Exception e) {
			return factory.generatePublic(new X509EncodedKeySpec(encodedKey));
		}
	}
}
