/*
 * Plain data holder pairing a string key with an active flag; it has no behavior.
 */
package app.model3;

public class BaseInfo {

    public String key;
    public boolean active;

}
