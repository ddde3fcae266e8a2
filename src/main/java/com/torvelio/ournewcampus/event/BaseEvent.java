/*
 * Empty common parent type for the app's bus events, such as AuthEvent.
 */
package com.torvelio.ournewcampus.event;

public class BaseEvent {
    public BaseEvent() {
    }
}
