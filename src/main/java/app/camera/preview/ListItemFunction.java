/*
 * A Function used in PreviewSettings.getMirrorMode's Optional chain. Kind 0 looks up the option
 * list keyed by the settings' offsetX in a map. Any other kind takes the element at offsetY from a
 * list. The offsets are read when apply runs, not when the function is built.
 */
package app.camera.preview;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ListItemFunction implements Function {
    public final int kind;
    public final PreviewSettings settings;
    
    public ListItemFunction(final PreviewSettings settings, final int kind) {
        this.kind = kind;
        this.settings = settings;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final List<PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>> list = (List<PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>>)o;
                // An offsetY outside the list throws IndexOutOfBoundsException, and the
                // surrounding Optional chain does not catch it.
                return list.get(this.settings.offsetY);
            }
            case 0: {
                final Map<Integer, List<PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>>> map = (Map<Integer, List<PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>>>)o;
                // A missing key makes Map.get return null, which Optional.map turns into an empty
                // Optional.
                return map.get(this.settings.offsetX);
            }
        }
    }
}
