/*
 * Frame analyzer for shot guidance. When a frame has faces, it builds a PoseRequest from the frame
 * and the first face and runs PoseAnalyzer; without faces, it resets PoseAnalyzer. A DETECT_VALID
 * result becomes a full GuideResult through GuideResultMapper; otherwise a fallback carries only
 * the face rect and a hold-steady prompt. The frame's native image is released within analyze.
 */
package app.guide;

import android.graphics.RectF;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.detect.image.ImageUtil;

import app.camera3.CameraController;
import shot.ShotType;
import app.state.StateEvent;
import app.frame.FrameAnalyzer;
import app.log.DebugLog;
import app.model.DetectResult;
import app.model.GuideResult;
import app.model.PoseRequest;
import detect.FrameInput;
import app.data.ObservableValue;
import app.pose.PoseAnalyzer;
import app.screen.Settings2;
import app.screen.scan.ItemMapper;
import app.screen.scan.ValidityPredicate;
import app.util2.CommonUtils;

import guide2.GuideProvider;
import guide2.ModeGuideProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class PoseGuideAnalyzer extends FrameAnalyzer {
   public FrameAnalyzer poseAnalyzer;
   public Map<ShotType, GuideProvider> shotStrategies;
   public ObservableValue guideType;

   public PoseGuideAnalyzer(AppBaseActivity activity, CameraController cameraController) {
      super(2);
      this.poseAnalyzer = new PoseAnalyzer(activity);
      this.shotStrategies = new HashMap<>();
      this.shotStrategies.put(ShotType.DISTANCE_SHOT, new ModeGuideProvider(1));
      this.shotStrategies.put(ShotType.MEDIUM_SHOT, new ModeGuideProvider(2));
      this.shotStrategies.put(ShotType.CLOSE_SHOT, new ModeGuideProvider(0));
      this.guideType = new ObservableValue(7);
      // guideType is overwritten only when the setting is non-null; otherwise ObservableValue
      // keeps its own initial value.
      Integer type = Settings2.current.guideType;
      if (type != null) {
         this.guideType.value = type;
      }
   }

   @Override
   public GuideResult analyze(FrameInput input) {
      DetectResult result;
      if (!CommonUtils.isEmptyArray(input.faceRects)) {
         DebugLog.log("GuideAnalyzer", "TimingPoseAnalyzer", "姿态检测", "有人脸");
         PoseRequest request = new PoseRequest();
         request.image = input.image;
         request.width = input.width;
         request.height = input.height;
         request.rotation = input.imageRotation;
         request.sensorOrientation = input.sensorOrientation;
         request.displayRotation = input.deviceOrientation;
         request.screenRect = input.roi;
         // Only the first face rect is analysed; any others affect nothing but getFaceRect.
         request.faceRect = input.faceRects[0];
         request.statusFlag = input.statusFlag;
         result = this.poseAnalyzer.analyze(request);
      } else {
         DebugLog.log("GuideAnalyzer", "TimingPoseAnalyzer", "人脸检测", "无人脸");
         if (this.poseAnalyzer != null) {
            // Resetting on a face-less frame drops pose state carried over from earlier frames.
            this.poseAnalyzer.reset();
         }

         result = null;
      }

      // Runs on both paths after pose analysis, so input.image must not be used once this returns.
      ImageUtil.releaseNativeImage(input.image.getNativeImage());
      boolean steady;
      if (result != null) {
         steady = result.enabled;
      } else {
         steady = false;
      }

      // A mapped result is produced only when ValidityPredicate.DETECT_VALID accepts it; otherwise
      // the fallback below is returned.
      Optional optional = Optional.ofNullable(result).filter(ValidityPredicate.DETECT_VALID).map(new GuideResultMapper(this, input.faceRects, steady));
      GuideResult fallback = new GuideResult();
      ((Integer) this.guideType.value).intValue();
      fallback.targetRect = this.getFaceRect(input.faceRects);
      fallback.text = "";
      fallback.debugText = String.format("持稳状态:%s", steady);
      // Steady can only be true here when a non-null enabled result failed DETECT_VALID, and then
      // the text stays empty.
      if (!steady) {
         fallback.text = "请持稳手机";
      }

      // The fallback is built on every call but returned only when the result is null or invalid.
      return (GuideResult) optional.orElse(fallback);
   }

   @Override
   public void reset() {
      if (this.poseAnalyzer != null) {
         this.poseAnalyzer.reset();
      }

   }

   @Override
   public void release() {
      // release clears PoseAnalyzer, whereas reset only resets it; GuideController.stop calls
      // release.
      if (this.poseAnalyzer != null) {
         this.poseAnalyzer.clear();
      }

   }

   public final RectF getFaceRect(RectF[] faces) {
      // Returns null for a null or empty array; otherwise FIRST_RECT_MAPPER picks the face.
      return (RectF) Optional.ofNullable(faces).filter(FaceFilter.NON_EMPTY).map(ItemMapper.FIRST_RECT_MAPPER).orElse(null);
   }

   @Override
   public void setState(StateEvent event) {
   }
}
