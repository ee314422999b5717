/*
 * A media session caller identity that rejects null or empty package names. Equality and hashing
 * are delegated to the wrapped LegacySessionId, whose exact type is chosen by the platform level.
 */
package app.session.compat;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Objects;

public final class MediaSessionId {
    public LegacySessionId session;

    public MediaSessionId(String packageName, int pid, int uid) {
        Objects.requireNonNull(packageName, "package shouldn't be null");
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        }
        // Android P and later wrap a PlatformSessionId, which must be a LegacySessionId subtype to
        // fit the field; older levels use the legacy type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            session = new PlatformSessionId(packageName, pid, uid);
        } else {
            session = new LegacySessionId(packageName, pid, uid);
        }
    }

    /**
     * RemoteUserInfo is an Android P platform type, so this constructor always builds a
     * PlatformSessionId.
     */
    public MediaSessionId(MediaSessionManager.RemoteUserInfo info) {
        String packageName = info.getPackageName();
        Objects.requireNonNull(packageName, "package shouldn't be null");
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        }
        session = new PlatformSessionId(info);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaSessionId)) {
            return false;
        }
        MediaSessionId other = (MediaSessionId) obj;
        return session.equals(other.session);
    }

    @Override
    public int hashCode() {
        return session.hashCode();
    }
}
