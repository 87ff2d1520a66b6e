/*
 * Keeps a stack of the classes of pushed activities, so analytics can name the screen beneath the
 * current one.
 */
package com.meldario.paycloud.modules.analytics;

import android.app.Activity;

import java.util.Stack;

public class ActivityStackTracker {

	Stack activityStack = new Stack();

	public void pushActivity(Activity a) {
		activityStack.add(a.getClass());
	}

	public void popActivity(Activity a) {
		// The argument is ignored and the top entry is removed; on an empty stack, Stack.pop
		// throws EmptyStackException.
		activityStack.pop();

	}

	public Class getPreviousActivityClass() {
		Class c = null;
		if (activityStack != null) {
			// With fewer than two entries the result is null. Otherwise the top entry is popped
			// and pushed back, which leaves the stack unchanged.
			if (2 <= activityStack.size()) {
				Class top = (Class) activityStack.pop();
				Class second = (Class) activityStack.peek();
				activityStack.push(top);
				c = second;
			}
		}
		return c;
	}

	public String getPreviousScreenName(Activity a) {
		Class previous = getPreviousActivityClass();
		return AnalyticsCore.screenNameForClass(previous);
	}
}
