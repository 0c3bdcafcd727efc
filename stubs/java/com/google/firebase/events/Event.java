// Stand-in for Firebase's Event.
package com.google.firebase.events;

public class Event {
}
