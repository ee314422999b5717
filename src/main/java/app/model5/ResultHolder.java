package app.model5;

import launch.LaunchArguments;

public class ResultHolder {
    public LaunchArguments session;

    public int count;
}
