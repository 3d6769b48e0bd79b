// Stand-in for flutter_boost (not available here): the channel that carries named events to the
// Flutter pages. There is no Dart side in this build, so an event reaches nobody.
package com.idlefish.flutterboost;

import java.util.Map;

public class BoostChannel {

    public void sendEvent(String name, Map args) {
    }
}
