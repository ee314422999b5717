/*
 * One Function class whose behaviour depends on the constructor that built it. Kind 0 looks up a
 * controller's shot strategy, kind 1 measures how far two rects differ, kind 2 compares page
 * records, and kind 3 sets up a SurfaceTexture. The first and second fields hold that
 * constructor's two arguments, and apply casts them back.
 */
package app.guide;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import camera.gl.CameraGLRenderer;
import app.overlay2.OverlayItem;
import app.model2.PageRecord;
import pose.BaseRecommend;
import shot.ShotType;

public final class ShotMapper implements Function {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShotMapper(GuideController guideController, ShotType shotType) {
        this.kind = 0;
        this.first = guideController;
        this.second = shotType;
    }

    public ShotMapper(RectF rectF, RectF rectF2) {
        this.kind = 1;
        this.first = rectF;
        this.second = rectF2;
    }

    public ShotMapper(PageRecord newer, PageRecord older) {
        this.kind = 2;
        this.first = newer;
        this.second = older;
    }

    public ShotMapper(CameraGLRenderer cameraGLRenderer, Size size) {
        this.kind = 3;
        this.first = cameraGLRenderer;
        this.second = size;
    }

    @Override
    public Object apply(Object obj) {
        // Only kind 2 uses this flag; it starts true and is cleared by any differing field.
        boolean same = true;
        switch (this.kind) {
            case 0:
                GuideController guideController = (GuideController) this.first;
                ShotType shotType = (ShotType) this.second;
                Map map = (Map) obj;
                // The map passed in is ignored; the result comes from the controller's own
                // shotStrategies.
                return guideController.shotStrategies.get(shotType);
            case 1:
                RectF rectF = (RectF) this.first;
                RectF rectF2 = (RectF) this.second;
                // The strategy object is only null-checked, and the result depends on the two
                // rects alone.
                Objects.requireNonNull((BaseRecommend) obj);
                OverlayItem item = new OverlayItem();
                item.offsetX = app.callback2.RotationUtils.overlap(rectF, rectF2);
                // Largest distance between corresponding edges of the two rects.
                item.offsetY = Collections.max(Arrays.asList(Math.abs(rectF2.left - rectF.left), Math.abs(rectF2.top - rectF.top), Math.abs(rectF2.right - rectF.right), Math.abs(rectF2.bottom - rectF.bottom)));
                return item;
            case 2:
                PageRecord newer = (PageRecord) this.first;
                PageRecord older = (PageRecord) obj;
                Objects.requireNonNull(newer);
                Objects.requireNonNull(older);
                // The items fields are compared by reference, and a null title on both sides
                // counts as equal.
                if (!TextUtils.equals(newer.title, older.title) || Float.compare(newer.scale, older.scale) != 0 || newer.type != older.type || newer.items != older.items) {
                    same = false;
                }
                return same;
            default:
                CameraGLRenderer cameraGLRenderer = (CameraGLRenderer) this.first;
                Size size = (Size) this.second;
                SurfaceTexture surfaceTexture = (SurfaceTexture) obj;
                Objects.requireNonNull(cameraGLRenderer);
                // Returns the same texture after registering the renderer as its frame listener
                // and sizing its buffer.
                surfaceTexture.setOnFrameAvailableListener(cameraGLRenderer);
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                return surfaceTexture;
        }
    }
}
