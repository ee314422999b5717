package app.model;

/**
 * A card of the waterfall template list, built from a server item and sized for the list width.
 */
public class TaskContentModel extends app.model2.SettingsRecord {
    public long taskId;
    public String jpegUrl3D;
    public int width;
    public int height;
    public boolean isFavorite;
    public long viewNum;
    public long favoriteNum;
    public boolean isNeedDetailIcon;
    public int backgroundColor;
    public int orientation;
    public int examineStatus;

    /** Copies the card into the SettingsRecord fields the list adapters read, and returns it. */
    public TaskContentModel asRecord() {
        id = taskId;
        url = jpegUrl3D;
        super.width = width;
        super.height = height;
        super.orientation = orientation;
        favorite = isFavorite;
        viewCount = viewNum;
        favoriteCount = favoriteNum;
        detailVisible = isNeedDetailIcon;
        state = examineStatus;
        if (backgroundColor != 0) {
            color = backgroundColor;
            hasColor = true;
        }
        return this;
    }
}
