/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.lorvitec.analytics;

public final class AnalyticsUtils {
}
