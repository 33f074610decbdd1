/*
 * Keeps typefaces loaded from app assets in a static Hashtable keyed by asset path, so each asset
 * is read once per process. A failed load returns null and is not cached, so the next call tries
 * again.
 */
package com.alleren.base.core.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class TypefaceCache {
	private static Hashtable cache = new Hashtable();

	public static Typeface loadTypeface(String assetLocation, Context context) {
		Typeface typeface = (Typeface) cache.get(assetLocation);

		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), assetLocation);
			} catch (Exception e) {
				return null;
			}

			cache.put(assetLocation, typeface);
		}

		return typeface;
	}
}
