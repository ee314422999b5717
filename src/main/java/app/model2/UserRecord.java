/*
 * Serializable user profile record with identity, timestamps, a remark, and a version that starts
 * at 1 for new instances.
 */
package app.model2;

import java.io.Serializable;

public class UserRecord implements Serializable {
    public long id;
    public String name;
    public int age;
    public String avatarUrl;
    public boolean vip;
    public int sex;
    public long createdAt;
    public long updatedAt;
    public int version = 1;
    public String remark;
}
