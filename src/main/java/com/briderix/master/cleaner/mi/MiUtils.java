/*
 * Declares an empty public class with no fields or methods.
 */
package com.briderix.master.cleaner.mi;

public class MiUtils {
}
