package guidance;

/**
 * A prompt for the preview: code is the prompt kind, content the text, detail its level and extra
 * how long it stays, in milliseconds (-1 = until replaced).
 */
public class ResultMessage {
    public int code;
    public String content;
    public int detail;
    public long extra;
}
