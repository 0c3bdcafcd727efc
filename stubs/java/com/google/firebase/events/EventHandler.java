// Stand-in for Firebase's EventHandler.
package com.google.firebase.events;

public interface EventHandler {
    void onEvent(Event event);
}
