/*
 * Plain holder that pairs a navigation category and a name with a detail payload and an integer
 * kind.
 */
package item;

import app.bean.DetailPayload;

import com.renbelor.aicamera.navigation.bean.TemplateCategory;

public class ItemData {

    public TemplateCategory navigation;

    public String name;

    public DetailPayload content;

    public int kind;
}
