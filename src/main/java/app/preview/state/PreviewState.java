package app.preview.state;

/**
 * State of the loading dialog: its mode (2 shows the hint) and the hint text.
 */
public class PreviewState {
    public int mode;
    public String text;
}
