package md;

/**
 * Base of app.model.EditorState, which passes 1.
 */
public class BaseModel {
    public final int type;

    public BaseModel(int type) {
        this.type = type;
    }
}
