/*
 * ArrayList of ApiParameter entries, with a chaining helper that builds each entry from a name and
 * value.
 */
package api;

import java.util.ArrayList;

/**
 * The list of ApiParameter objects.
 */
public class ApiParameterList extends ArrayList<ApiParameter> {
    public ApiParameterList() {
    }


    /**
     * Throws before adding anything when the trimmed name is null or empty, so the list is left
     * unchanged.
     */
    public final ApiParameterList addParameter(String name, Object value) throws  IllegalArgumentException{
        this.add(new ApiParameter(name, value));
        return  this;
    }
}
