package com.ixmebex.analytics.tools;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class JsonToObject {
}
