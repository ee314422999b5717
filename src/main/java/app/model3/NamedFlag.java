/*
 * Pairs a string id with a checked flag; it holds plain data with no behavior.
 */
package app.model3;

public class NamedFlag  {

    public String id;
    public boolean checked;

}
