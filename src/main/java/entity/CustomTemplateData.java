package entity;

import java.io.Serializable;

/**
 * The custom template the custom-detail screen shows, under "key_custom_template_data".
 */
public class CustomTemplateData implements Serializable {
    public long id;
    public String coverUrl;
}
