// Stand-in for the Sensors Analytics SDK (not available here): its event API. There is no
// analytics service to send events to, so a tracked event goes nowhere.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * Drops the event, which the real SDK records.
     */
    public void track(String eventName, JSONObject properties) {
    }
}
