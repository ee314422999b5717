/*
 * Serializable record of an entry's uri, name, label, path and integer size.
 */
package app.model3;

import java.io.Serializable;

public class FaceRecord implements Serializable {

    public String uri;
    public String name;
    public String label;
    public String path;
    public int size;

}
