/*
 * Mutable holder of three strings and two boolean flags.
 */
package app.config;

public class ConfigState {

    public String key;

    public String region;

    public String token;

    public boolean enabled;

    public boolean verbose;
}
