package app.session.compat;

import android.media.session.MediaSessionManager;

/**
 * Session id on P and later: it also keeps the platform's RemoteUserInfo. Equality stays that of
 * LegacySessionId (package name, uid, and pid when both are known).
 */
public final class PlatformSessionId extends LegacySessionId {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public PlatformSessionId(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public PlatformSessionId(MediaSessionManager.RemoteUserInfo info) {
        super(info.getPackageName(), info.getPid(), info.getUid());
        remoteUserInfo = info;
    }
}
