package app.template.model;

import java.io.Serializable;

/**
 * Argument of the favourite-template list under "key_template_data_content"; it carries no data.
 */
public class TemplateContent implements Serializable {
}
