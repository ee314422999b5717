package app.list;

/**
 * A group of ids; an Entry is one member, identified by its id.
 */
public class IdGroup {

    /** One member of a group. */
    public static class Entry implements java.io.Serializable {
        public int id;
    }
}
