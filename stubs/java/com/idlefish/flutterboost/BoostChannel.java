// Stand-in for flutter_boost (not available here): the channel that carries named events to the
// Flutter pages. With no Dart side in this build, an event goes to the listeners added for its name.
package com.idlefish.flutterboost;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BoostChannel {

    public interface EventListener {
        void onEvent(String name, Map args);
    }

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public void addEventListener(String name, EventListener listener) {
        listeners.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void sendEvent(String name, Map args) {
        List<EventListener> list = listeners.get(name);
        if (list == null) {
            return;
        }
        for (EventListener listener : list) {
            listener.onEvent(name, args);
        }
    }
}
