/*
 * One-callback interface; ZooshTransmit gives AudioRouteMonitor an implementation that the monitor
 * holds as its listener.
 */
package com.zaldania.sdk.route;

public interface RouteListener {

    void onRouteChanged();
}
