package app.filtrate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One filter group of the template library's filter panel, as held in app.media.Group.items.
 * groupSelected: the whole group is chosen ("all"), so it is matched by its name.
 */
public class FiltrateGroup implements Serializable {
    public String name;
    @SerializedName("tabs")
    public List<String> labels;
    public boolean groupSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
