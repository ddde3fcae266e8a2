/*
 * One process-wide static int that any code can read or write.
 */
package com.torvelio.ournewcampus.widgets;

public class SharedState {

    public static int value;
}
