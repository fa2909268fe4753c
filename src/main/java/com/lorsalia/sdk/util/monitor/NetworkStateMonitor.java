/*
 * One shared instance, made on the first getInstance call, passes each capture outcome to every
 * registered listener in the order they were added. Each notify method loops over a copy of the
 * list, so a listener may remove itself inside its callback; a listener added twice is called
 * twice, and removeListener drops one copy.
 */
package com.lorsalia.sdk.util.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the result of a seal photo capture (the photo's file, or a cancel) to the listeners.
 */
public class NetworkStateMonitor {

    private static NetworkStateMonitor instance;

    private final List<ResultListener> listeners = new ArrayList<>();

    public static synchronized NetworkStateMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkStateMonitor();
        }
        return instance;
    }

    public interface ResultListener {
        void onComplete(String filePath);

        void onCancel();
    }

    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    public void notifyComplete(String filePath) {
        for (ResultListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(filePath);
        }
    }

    public void notifyCancel() {
        for (ResultListener listener : new ArrayList<>(listeners)) {
            listener.onCancel();
        }
    }
}
