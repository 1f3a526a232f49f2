package com.ixmebex.analytics.event;

import java.util.HashMap;

/**
 * The custom parameters of an event, sent as its "ext".
 */
public class TheoneEvent extends HashMap<String, Object> {
}
