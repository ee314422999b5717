/*
 * Converts a DetectResult that passed validation into a visible GuideResult. It copies the
 * detection fields, takes the target rect from PoseGuideAnalyzer.getFaceRect, and picks the prompt
 * and debug text from the steady flag captured when PoseGuideAnalyzer.analyze built it.
 */
package app.guide;

import android.graphics.RectF;

import app.model.DetectResult;
import app.model.GuideResult;

import java.util.function.Function;

public final class GuideResultMapper implements Function {
   public final PoseGuideAnalyzer analyzer;
   public final RectF[] faces;
   public final boolean steady;

   public GuideResultMapper(PoseGuideAnalyzer analyzer, RectF[] faces, boolean steady) {
      this.analyzer = analyzer;
      this.faces = faces;
      this.steady = steady;
   }

   @Override
   public final Object apply(Object o) {
      DetectResult result = (DetectResult) o;
      GuideResult guideResult = new GuideResult();
      guideResult.targetRect = this.analyzer.getFaceRect(this.faces);
      guideResult.detectResult = result.detectedFace;
      guideResult.shotType = result.shotType;
      // The result's status value is stored as poseAnalyzeCount.
      guideResult.poseAnalyzeCount = result.status;
      guideResult.kind = result.orientation;
      guideResult.aiResult = result.guideResult;
      // The steady branch differs from the fallback, whose text is empty when steady.
      guideResult.text = this.steady ? "构图中" : "请持稳手机";
      guideResult.debugText = String.format("持稳状态:%s", Boolean.valueOf(this.steady));
      // Only this path sets visible; the fallback built in PoseGuideAnalyzer leaves it at its
      // default.
      guideResult.visible = true;
      return guideResult;
   }
}
