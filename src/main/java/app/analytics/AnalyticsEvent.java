/*
 * Sends one Umeng analytics event per call. accept takes a Context, puts value into a single-entry
 * attribute map under a key chosen by kind, and passes that map with eventId to
 * MobclickAgent.onEvent. The constructor only stores the three fields, so kind has no effect until
 * accept runs. All three fields are final, so one instance reports the same event each time it is
 * accepted.
 */
package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Implements the raw Consumer, so accept takes Object and nothing is checked at compile time;
 * callers must pass a Context.
 */
public final class AnalyticsEvent implements Consumer {
    /**
     * Picks the attribute key in accept. The values 0 to 8 each have their own key; any other
     * value, including 9 and negatives, uses searchRecentText.
     */
    public final int kind;
    public final String value;
    public final String eventId;

    /**
     * Every branch of the switch assigns value and eventId the same way, so any kind, known or
     * not, builds an identical object apart from kind itself.
     */
    public AnalyticsEvent(String value, String eventId, int kind) {
        this.kind = kind;
    
        switch (kind) {
            case 1: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 2: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 3: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 4: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 5: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 6: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 7: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 8: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
    
            case 9: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
            default: {
                this.value = value;
                this.eventId = eventId;
                return;
            }
        }
    }
    
    @Override
    public final void accept(Object obj) {
        // Worked example: kind 6, value "home" and eventId "tab_click" send onEvent(context,
        // "tab_click", {screen_tab=home}). The cases are not in numeric order, so find a key by
        // its case label, not by its position.
        switch (this.kind) {

            case 1: {
                String value = this.value;
                String eventId = this.eventId;
                // Throws ClassCastException when obj is not a Context, before any event is sent.
                Context context = (Context) obj;
                // Each call builds a fresh map, so attributes from one event never carry into the
                // next.
                HashMap<String, String> map = new HashMap();
                map.put("gender", value);
                // A null value is still put into the map, because HashMap accepts null values.
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 0: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("filter_tab", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 2: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map= new HashMap();
                map.put("accountTab", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 4: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("useTemplateType", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 5: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("favoriteType", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 3: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("template_tab", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 6: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("screen_tab", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 7: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("filterName", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            case 8: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("searchPopularText", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }

            // Reached for kind 9 and for every value outside 0 to 8, so an unexpected kind is
            // still reported, under searchRecentText.
            default: {
                String value = this.value;
                String eventId = this.eventId;
                Context context = (Context) obj;
                HashMap<String, String> map = new HashMap();
                map.put("searchRecentText", value);
                MobclickAgent.onEvent(context, eventId, map);
                return;
            }
        }
    }

}
