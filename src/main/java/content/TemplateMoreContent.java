package content;

import app.model2.UserRecord;

import java.io.Serializable;
import java.util.List;

/**
 * The related templates the "more" panel of the detail screen lists, under
 * "key_template_more_data_content": startTime is the shown template's id.
 */
public class TemplateMoreContent implements Serializable {
    public long startTime;
    public List<UserRecord> groups;
}
