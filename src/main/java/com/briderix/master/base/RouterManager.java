/*
 * Declares an empty public interface in the base package, with no constants or methods.
 */
package com.briderix.master.base;

public interface RouterManager {
}
