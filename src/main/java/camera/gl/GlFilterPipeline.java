/*
 * Compiles two shader programs on demand, one for each kind of source texture, and keeps them
 * until release. It loads the lookup table lazily inside draw whenever filterItem differs from the
 * item last loaded. So setFilterItem only records a choice, and the GL work happens at the next
 * draw on the context's thread. Only the fragment shader's header differs between the two
 * programs. Per draw, the pipeline binds the source on unit 0 and the table on unit 1, then draws
 * one full-screen quad.
 */
package camera.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.filter.FilterConfig;
import app.filter.FilterItem;
import filter.FilterType;

/**
 * Draws a texture (the camera's external OES texture or a plain 2D one) to the current
 * framebuffer through the selected filter: a 512x512 colour lookup table (8x8 tiles of 64x64)
 * read from the item's asset, mixed with the original by the item's strength in FilterConfig.
 * Items without a table (or whose asset is missing) are drawn unchanged. All methods except
 * setFilterType/setFilterItem must run on the thread that owns the GL context.
 */
public class GlFilterPipeline {
    /**
     * Positions pass straight through, while texture coordinates are multiplied by uTexMatrix: the
     * SurfaceTexture transform for camera frames, or the identity matrix otherwise.
     */
    private static final String VERTEX =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * This body has no precision line and no uTexture declaration; draw prepends both, choosing
     * the sampler type for the source kind. For blue 0.5: blue is 31.5, so q1 is tile (7,3) and q2
     * is tile (0,4). Red and green then pick the spot inside each tile, half a texel in from its
     * edges. The two samples are mixed 50/50.
     */
    private static final String FRAGMENT_BODY =
            "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uLut;\n"
            + "uniform float uIntensity;\n"
            + "uniform int uUseLut;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(uTexture, vTexCoord);\n"
            + "  if (uUseLut == 0) { gl_FragColor = color; return; }\n"
            + "  float blue = color.b * 63.0;\n"
            + "  vec2 q1; q1.y = floor(floor(blue) / 8.0); q1.x = floor(blue) - q1.y * 8.0;\n"
            + "  vec2 q2; q2.y = floor(ceil(blue) / 8.0); q2.x = ceil(blue) - q2.y * 8.0;\n"
            + "  vec2 t1 = q1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n"
            + "  vec2 t2 = q2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n"
            + "  vec4 lut = mix(texture2D(uLut, t1), texture2D(uLut, t2), fract(blue));\n"
            + "  gl_FragColor = mix(color, vec4(lut.rgb, color.a), uIntensity);\n"
            + "}\n";
    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * so four vertices cover the whole viewport.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * One texture coordinate per corner above, so texture row 0 is drawn at the bottom.
     */
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public final Context context;
    /**
     * Kept only for callers; draw reads filterItem alone.
     */
    public FilterType filterType;
    public FilterItem filterItem = FilterItem.NONE;
    // The item whose table is in lutTexture, so a new item reloads it on the next draw.
    private FilterItem loadedItem;
    /**
     * Zero means no table is loaded, and draw then sets uUseLut to 0.
     */
    private int lutTexture;
    /**
     * Index 0 is for 2D sources and index 1 for external ones; zero means the program has not been
     * built yet.
     */
    private final int[] programs = new int[2];
    /**
     * Direct buffers in native order, because glVertexAttribPointer reads them outside the Java
     * heap.
     */
    private final FloatBuffer quad = floats(QUAD);
    private final FloatBuffer texCoords = floats(TEX);
    private final float[] identity = new float[16];

    public GlFilterPipeline(Context context) {
        this.context = context;
        Matrix.setIdentityM(identity, 0);
    }

    public void setFilterType(FilterType type) {
        filterType = type;
        // type must be non-null, since its item is read.
        setFilterItem(type.item);
    }

    public void setFilterItem(FilterItem item) {
        filterItem = item;
    }

    /**
     * Draws textureId over the whole viewport. texMatrix may be null (identity).
     */
    public void draw(int textureId, boolean external, float[] texMatrix) {
        int index = external ? 1 : 0;
        if (programs[index] == 0) {
            String sampler = external ? "samplerExternalOES" : "sampler2D";
            String header = external ? "#extension GL_OES_EGL_image_external : require\n" : "";
            programs[index] = buildProgram(VERTEX, header + "precision mediump float;\nuniform " + sampler
                    + " uTexture;\n" + FRAGMENT_BODY);
        }
        int program = programs[index];
        // Must run before uUseLut is set, because it decides whether lutTexture is nonzero.
        loadLut();
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false,
                texMatrix != null ? texMatrix : identity, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        // The table goes on unit 1 and the source on unit 0, matching the sampler uniforms set
        // right after each bind.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uLut"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uUseLut"), lutTexture != 0 ? 1 : 0);
        // An item with no strength entry is mixed at 0.8.
        Float strength = FilterConfig.getInstance().strengths.get(filterItem);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uIntensity"), strength != null ? strength : 0.8f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        // Leaves unit 0 active, so texture binds made after a draw land there.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    /** Frees the programs and the lookup texture; GL thread only. */
    public void release() {
        for (int i = 0; i < programs.length; i++) {
            if (programs[i] != 0) {
                GLES20.glDeleteProgram(programs[i]);
                programs[i] = 0;
            }
        }
        deleteLut();
    }

    private void loadLut() {
        // Compares by identity, so each selection loads its table once rather than on every frame.
        if (filterItem == loadedItem) {
            return;
        }
        deleteLut();
        // Recorded before the load is tried, so a missing or undecodable asset is not retried
        // every frame.
        loadedItem = filterItem;
        // NONE is the original picture; split rows have no asset.
        if (filterItem == null || filterItem == FilterItem.NONE || filterItem.assetPath == null) {
            return;
        }
        Bitmap bitmap;
        // try-with-resources closes the stream; on IOException the stack trace is printed and the
        // item is drawn without a table.
        try (InputStream stream = context.getAssets().open(filterItem.assetPath)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // decodeStream returns null when the data cannot be decoded.
        if (bitmap == null) {
            return;
        }
        // createTexture leaves the new texture bound, which is where texImage2D uploads; the
        // bitmap is recycled once GL holds the pixels.
        lutTexture = createTexture(GLES20.GL_TEXTURE_2D);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    private void deleteLut() {
        if (lutTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
            lutTexture = 0;
        }
    }

    /** A new texture of the given target, bound, with linear filtering and clamped edges. */
    public static int createTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    private static int buildProgram(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Four bytes per float; the position is reset to 0 so GL reads from the first value.
     */
    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
