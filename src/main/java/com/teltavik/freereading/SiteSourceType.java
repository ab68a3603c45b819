/*
 * Names which of the two book sources are enabled, as returned by MyApp.getSourceType.
 */
package com.teltavik.freereading;

public enum SiteSourceType {
    ALL, ONLY_ONE, ONLY_TWO
}
