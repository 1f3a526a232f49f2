/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixmebex.analytics.tools;

public class JsonToObject {
}
