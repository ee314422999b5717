package api;

/**
 * Object to encapsulate the API parameter
 */
public class ApiParameter {
    /**
     * The name of the parameter.
     */
    public final String  name;
    /**
     * The value of the parameter.
     */
    public final  Object value;


    public ApiParameter(String name, Object value) throws  IllegalArgumentException{
        // Surrounding whitespace is dropped, e.g. "  id " is stored as "id"; a whitespace-only
        // name becomes empty and is rejected.
        this.name = (null != name ? name.trim() : name);
        if (null == this.name ||  this.name.length() <= 0){
            throw  new IllegalArgumentException("The argument 'name' can NOT be NULL or BLANK.");
        }
        // Only the name is checked; the value may be null.
        this.value = value;
    }



    @Override
    public String toString() {
        return "ApiParameter{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
