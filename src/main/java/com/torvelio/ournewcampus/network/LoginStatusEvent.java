/*
 * Bus event carrying a login flag. LoginManager.refreshLogin posts it with true.
 */
package com.torvelio.ournewcampus.network;

public class LoginStatusEvent {

    private boolean loggedIn = false;

    public LoginStatusEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }
}
