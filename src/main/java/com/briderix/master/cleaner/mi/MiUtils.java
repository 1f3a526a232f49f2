package com.briderix.master.cleaner.mi;

/**
 * Empty class with no fields or methods.
 */
public class MiUtils {
}
