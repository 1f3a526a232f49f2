package com.briderix.master.base;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface RouterManager {
}
