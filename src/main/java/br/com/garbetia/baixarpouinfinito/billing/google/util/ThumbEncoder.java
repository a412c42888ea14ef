package br.com.garbetia.baixarpouinfinito.billing.google.util;

import android.util.Base64;

/**
 * Encodes image bytes as text for upload: standard Base64 with padding and no line breaks.
 */
public final class ThumbEncoder {

	private ThumbEncoder() {
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
