/*
 * Plain mutable holder pairing a name and value with an integer count.
 */
package data;

/**
 * 原始记录
 */
public class RawRecord {

    public String name;

    public String value;

    public int count;


}
