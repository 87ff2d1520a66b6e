/*
 * Looks up the analytics category string for an event type key in a single static map built once
 * when the class loads.
 */
package com.meldario.paycloud.modules.analytics;

import java.util.Map;

import unnamed.AnalyticsEventCategories;

public class AnalyticsCategoryMapping {

	private static Map categoryMap = new AnalyticsEventCategories();

	public static String getCategoryForEvent(AnalyticsEvent event) {
		return getCategoryForKey(event.eventType);
	}

	public static String getCategoryForKey(String key) {
		return (String) categoryMap.get(key);
	}

}
