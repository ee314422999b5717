package app.filtrate;

import java.io.Serializable;
import java.util.List;

/**
 * The chosen filter groups, passed under "key_filtrate_labels".
 */
public class FiltrateParams implements Serializable {
    public List<FiltrateGroup> groups;
}
