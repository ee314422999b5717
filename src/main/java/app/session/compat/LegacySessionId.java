/*
 * Identifies a media session caller by package name, uid and pid. A negative pid acts as a
 * wildcard during comparison.
 */
package app.session.compat;

import android.text.TextUtils;

import java.util.Objects;

public class LegacySessionId {
    public String packageName;
    public int pid;
    public int uid;

    public LegacySessionId(String name, int pid, int uid) {
        this.packageName = name;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegacySessionId)) {
            return false;
        }
        LegacySessionId other = (LegacySessionId) obj;
        // A negative pid means the pid is unknown, so it is left out of the comparison.
        if (pid < 0 || other.pid < 0) {
            return equals2(other);
        }
        // With both pids known, they must match as well.
        return equals2(other) && pid == other.pid;
    }

    private boolean equals2(LegacySessionId other) {
        return TextUtils.equals(packageName, other.packageName)
                && uid == other.uid;
    }

    @Override
    public int hashCode() {
        // The pid is left out of the hash so that objects which compare equal through an unknown
        // pid still hash the same.
        return Objects.hash(packageName, uid);
    }
}
