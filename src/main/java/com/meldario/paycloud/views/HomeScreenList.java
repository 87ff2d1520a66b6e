/*
 * A PaycloudFormTemplate subclass whose protected constructor passes null to its superclass.
 */
package com.meldario.paycloud.views;

import com.meldario.paycloud.views.components.PaycloudFormTemplate;

public class HomeScreenList extends PaycloudFormTemplate {
    protected HomeScreenList() {
        super(null);
    }
}
