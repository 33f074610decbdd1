/*
 * Declares one hook that reads a JSON value from a JsonReader as a Number.
 */
package com.google.gson;

import stream.JsonReader;

public interface ToNumberStrategy {
    Number readNumber(JsonReader p0);
}
