/*
 * Wraps the standard java.util.Base64 encoder and decoder with string helpers, converting text
 * through the platform default charset and turning decoding errors into an empty result instead of
 * an exception.
 */
package com.velbevan.workplus.encryption.base64;

import java.util.Base64;

public class Base64Util {
	
	private final static char[] ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	/**
	 * Indexed by character code; the static block stores each alphabet character's position, and
	 * every other slot stays 0.
	 */
	private static int[] toInt = new int[128];

	static {
		for (int i = 0; i < ALPHABET.length; i++) {
			toInt[ALPHABET[i]] = i;
		}
	}
	

	/**
	 * 编码成base64
	 */
	public static String encode(String data) {
		return encode(data.getBytes());
	}

	public static String encode(byte[] data) {
		try {
			Base64.Encoder encoder = Base64.getEncoder();
			return encoder.encodeToString(data);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 将base64解码为字符串
	 */
	public static String decodeToPlainString(String data) {
		byte[] byteArray = decodeToByteArray(data);
		// The bytes are read with the platform default charset, and input that fails to decode
		// yields an empty string.
		return new String(byteArray);
	}


	/**
	 * 解码后直接返回 byte 数组，解码失败时返回空数组
	 */
	public static byte[] decodeToByteArray(String data) {
		try {
			Base64.Decoder decoder = Base64.getDecoder();
			// The basic decoder throws IllegalArgumentException on characters outside the
			// alphabet, including line breaks, so such input ends in the catch.
			return decoder.decode(data);

		} catch (Exception e) {
			return new byte[] {};
		}
	}

	
}
