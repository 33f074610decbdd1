/*
 * Declares one hook that builds a TypeAdapter from a Gson instance and a TypeToken.
 */
package com.google.gson;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    TypeAdapter create(Gson p0, TypeToken p1);
}
