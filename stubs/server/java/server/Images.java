// Stand-in for the app's backend (not the real one): the plain placeholder pictures it serves
// (solid-colour PNGs drawn with java.awt) and the little image reading its scan answers use.
package server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class Images {
    private Images() {
    }

    /**
     * The PNG for /images/NAME.png, or null: t&lt;id&gt; picture, i&lt;id&gt; icon, r&lt;id&gt;
     * rectangle cover, c&lt;id&gt; contour (outline on transparent), a&lt;id&gt; action wireframe,
     * line (composition thirds).
     */
    static byte[] png(String name, Backend backend) throws IOException {
        BufferedImage img;
        if (name.equals("line")) {
            img = new BufferedImage(360, 480, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = pen(img, Color.WHITE, 2f);
            for (int i = 1; i < 3; i++) {
                g.drawLine(360 * i / 3, 0, 360 * i / 3, 480);
                g.drawLine(0, 480 * i / 3, 360, 480 * i / 3);
            }
            g.dispose();
            return encode(img);
        }
        if (name.length() < 2) {
            return null;
        }
        long id = Backend.parseLong(name.substring(1), -1);
        char kind = name.charAt(0);
        if (kind == 'a') {
            Backend.Action a = backend.action(id);
            if (a == null) {
                return null;
            }
            img = scaled(a.width, a.height, 360, BufferedImage.TYPE_INT_ARGB);
            person(img, new float[]{0.3f, 0.2f, 0.7f, 0.95f}, parseColor(a.color));
            return encode(img);
        }
        Backend.Template t = backend.template(id);
        if (t == null) {
            return null;
        }
        switch (kind) {
            case 't': img = scaled(t.width, t.height, 480, BufferedImage.TYPE_INT_RGB); break;
            case 'i': img = scaled(t.width, t.height, 160, BufferedImage.TYPE_INT_RGB); break;
            case 'r': img = new BufferedImage(360, Math.max(1, 360 * t.height / Math.max(1, t.width)), BufferedImage.TYPE_INT_RGB); break;
            case 'c':
                img = scaled(t.width, t.height, 480, BufferedImage.TYPE_INT_ARGB);
                if (t.box != null && t.box[2] > t.box[0]) {
                    person(img, t.box, 0xFFFFFF);
                }
                return encode(img);
            default: return null;
        }
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(parseColor(t.color)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        return encode(img);
    }

    static BufferedImage scaled(int w, int h, int longSide, int type) {
        double s = (double) longSide / Math.max(1, Math.max(w, h));
        return new BufferedImage(Math.max(1, (int) Math.round(w * s)), Math.max(1, (int) Math.round(h * s)), type);
    }

    static Graphics2D pen(BufferedImage img, Color c, float width) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(c);
        g.setStroke(new BasicStroke(width));
        return g;
    }

    /** A head-and-body outline filling box (fractions of the picture). */
    static void person(BufferedImage img, float[] box, int rgb) {
        int w = img.getWidth(), h = img.getHeight();
        int l = (int) (box[0] * w), t = (int) (box[1] * h), r = (int) (box[2] * w), b = (int) (box[3] * h);
        int bw = r - l, bh = b - t, head = Math.min(bw / 2, bh / 5);
        Graphics2D g = pen(img, new Color(rgb), 3f);
        g.drawOval(l + (bw - head) / 2, t, head, head);
        g.drawRoundRect(l + bw / 6, t + head + 4, bw * 2 / 3, bh - head - 4, bw / 4, bw / 4);
        g.dispose();
    }

    /** The same outline as an SVG document in the picture's own size. */
    static String contourSvg(float[] box, int w, int h) {
        float l = box[0] * w, t = box[1] * h, bw = (box[2] - box[0]) * w, bh = (box[3] - box[1]) * h;
        float head = Math.min(bw / 2, bh / 5);
        return String.format(java.util.Locale.ROOT,
                "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\"><circle cx=\"%.1f\" cy=\"%.1f\" r=\"%.1f\" fill=\"none\" stroke=\"#fff\"/>"
                        + "<rect x=\"%.1f\" y=\"%.1f\" width=\"%.1f\" height=\"%.1f\" rx=\"%.1f\" fill=\"none\" stroke=\"#fff\"/></svg>",
                w, h, l + bw / 2, t + head / 2, head / 2, l + bw / 6, t + head, bw * 2 / 3, bh - head, bw / 8);
    }

    static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static int parseColor(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16) & 0xFFFFFF;
        } catch (RuntimeException e) {
            return 0x9E9E9E;
        }
    }

    static int distance(int a, int b) {
        int dr = (a >> 16 & 255) - (b >> 16 & 255), dg = (a >> 8 & 255) - (b >> 8 & 255), db = (a & 255) - (b & 255);
        return dr * dr + dg * dg + db * db;
    }

    /** Mean colour of a grid of samples. */
    static int average(BufferedImage img) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int p = img.getRGB(x * img.getWidth() / 32, y * img.getHeight() / 32);
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
                n++;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /**
     * A rough subject box [left, top, right, bottom] (fractions): the samples that differ clearly
     * from the mean colour of the picture's border. Null when nothing stands out.
     */
    static float[] subjectBox(BufferedImage img) {
        final int n = 48;
        int w = img.getWidth(), h = img.getHeight();
        long r = 0, g = 0, b = 0, count = 0;
        for (int i = 0; i < n; i++) {
            for (int p : new int[]{img.getRGB(i * w / n, 0), img.getRGB(i * w / n, h - 1), img.getRGB(0, i * h / n), img.getRGB(w - 1, i * h / n)}) {
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
                count++;
            }
        }
        int border = (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
        int minX = n, minY = n, maxX = -1, maxY = -1;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                if (distance(img.getRGB(x * w / n, y * h / n), border) > 60 * 60) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        return maxX < 0 ? null : new float[]{(float) minX / n, (float) minY / n, (float) (maxX + 1) / n, (float) (maxY + 1) / n};
    }
}
