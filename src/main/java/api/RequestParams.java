/*
 * Holds two name-keyed maps, one of string parts and one of request bodies, filled through
 * chainable put methods. Both maps exist from construction only with mode 1; under any other mode
 * each is created by its first put, so a map never written to stays null.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import param.ParamValue;

import app.codec.CacheKey;

/**
 * Request parameters made of body parts and string parts.
 */
public class RequestParams {

    public Map<String, String> stringParts;
    public Map<String, RequestBody> bodyParts;

    public RequestParams(int mode) {
        // Only mode 1 creates the maps up front.
        if (mode != 1) {
            return;
        }
        bodyParts = new HashMap<>();
        stringParts = new HashMap<>();
    }

    public RequestParams putBodyPart(String name, RequestBody body) {
        if (bodyParts == null) {
            bodyParts = new HashMap<>();
        }
        bodyParts.put(name, body);
        return this;
    }

    public RequestParams putStringPart(String name, String body) {
        if (stringParts == null) {
            stringParts = new HashMap<>();
        }
        stringParts.put(name, body);
        return this;
    }


    /**
     * Returns the string-part map when the flag is true and the body map otherwise, seen through a
     * raw cast; it can be null under a mode other than 1.
     */
    public Map<CacheKey, ParamValue<?>> getParamMap(boolean forStringParts) {
        return (Map) (forStringParts ? stringParts : bodyParts);
    }

}
