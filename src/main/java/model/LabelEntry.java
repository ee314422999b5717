/*
 * Plain holder that pairs an integer id with a name; it has no behaviour of its own.
 */
package model;

public class LabelEntry {

	public int id;

	public String name;

}
