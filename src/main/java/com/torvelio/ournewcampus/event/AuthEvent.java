/*
 * Carries an authentication change on the event bus. LoginManager posts it with FLAG_AUTHED on
 * login and FLAG_LOGOUT on logout.
 */
package com.torvelio.ournewcampus.event;

public class AuthEvent extends BaseEvent {
    public static final byte FLAG_AUTHED = 2;
    public static final byte FLAG_LOGOUT = 1;

    private byte code = -2;

    public AuthEvent(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
