/*
 * Abstract type whose only member is a nested abstract callback that receives the provider.
 */
package app.session.compat;

public abstract class VolumeProvider {
    public abstract static class VolumeCallback {
        public abstract void onVolumeChanged(VolumeProvider provider);
    }
}
