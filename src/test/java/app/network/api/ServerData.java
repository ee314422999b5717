/*
 * Reads the JSON seed that the test backend loads from the test resources and exposes pieces of
 * it, so tests can compare what screens show with what the server holds. Every accessor parses the
 * file again through seed(); a missing or malformed resource surfaces as an IllegalStateException.
 */
package app.network.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the stand-in server was seeded with (resources/server/templates.json), to compare answers against. */
final class ServerData {
    private ServerData() {}

    static JsonObject seed() {
        try (InputStreamReader in = new InputStreamReader(
                ServerData.class.getResourceAsStream("/server/templates.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            // Wrapping the error in an unchecked exception lets the accessors be called without
            // throws clauses.
            throw new IllegalStateException(e);
        }
    }

    static List<String> popularTitles() {
        List<String> out = new ArrayList<>();
        // Titles are kept in seed order, which is the order the library's tabs are compared in.
        for (JsonElement g : seed().getAsJsonArray("popular")) {
            out.add(g.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    /** Library templates carrying tag, in seed order. */
    static List<Long> templateIdsTagged(String tag) {
        List<Long> out = new ArrayList<>();
        for (JsonElement t : seed().getAsJsonArray("templates")) {
            for (JsonElement x : t.getAsJsonObject().getAsJsonArray("tags")) {
                if (x.getAsString().equals(tag)) {
                    out.add(t.getAsJsonObject().get("id").getAsLong());
                    // The break lists a template once even if its tags name the same tag twice.
                    break;
                }
            }
        }
        return out;
    }

    static List<String> hotWords() {
        List<String> out = new ArrayList<>();
        for (JsonElement w : seed().getAsJsonArray("hot_words")) {
            out.add(w.getAsString());
        }
        return out;
    }

    static JsonObject template(long id) {
        for (JsonElement t : seed().getAsJsonArray("templates")) {
            if (t.getAsJsonObject().get("id").getAsLong() == id) {
                return t.getAsJsonObject();
            }
        }
        // An unknown id fails at once rather than returning null.
        throw new IllegalArgumentException("no template " + id);
    }
}
