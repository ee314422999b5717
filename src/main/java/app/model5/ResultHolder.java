/*
 * Pairs a launch-arguments session with an integer count; it has no behaviour.
 */
package app.model5;

import app.launch.LaunchArguments;

public class ResultHolder {
    public LaunchArguments session;

    public int count;
}
