/*
 * Fills a session config builder from a use case config in a fixed order. The template and options
 * start from fixed values, and when old.r(null) yields a session config, its template, device and
 * session state callbacks, and options replace them. Next, each SessionOptions key is passed to
 * old.g together with a freshly built default, and the results become the template, the callbacks
 * and extra options on the builder. INSTANCE can be shared, because the applier has no instance
 * fields.
 */
package app.callback2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.Objects;

import interop.RequestSettings;
import options.EventCallbacks;
import options.SessionOptions;

// Copies the camera2 options of a use case config into a session config builder.
public final class SessionConfigApplier implements androidx.camera.core.impl.e0_2.d_2 {
  public static final SessionConfigApplier INSTANCE = new SessionConfigApplier();

  @Override
  public void a(androidx.camera.core.impl.i0_2<?> old, androidx.camera.core.impl.e0_2.b_2 builder) {
    androidx.camera.core.impl.e0_2 session = old.r(null);

    // template and options keep these starting values unless session is non-null.
    int template = androidx.camera.core.impl.e0_2.a().f.c;
    androidx.camera.core.impl.r_2 options = androidx.camera.core.impl.b0_2.y;
    if (session != null) {
      template = session.f.c;

      for (CameraDevice.StateCallback cb : session.b) {
        // The contains check adds each device callback to builder.c only once, even when it is
        // already present.
        if (!builder.c.contains(cb)) {
          builder.c.add(cb);
        }
      }

      for (CameraCaptureSession.StateCallback cb : session.c) {
        builder.b(cb);
      }

      builder.b.a(session.f.d);
      options = session.f.b;
    }

    androidx.camera.core.impl.p_2.a_2 captureBuilder = builder.b;
    Objects.requireNonNull(captureBuilder);
    // The capture builder's b is built from options here, after the session branch, so a non-null
    // session's options are the ones used.
    captureBuilder.b = androidx.camera.core.impl.a0_2.D(options);
    Object templateKey = SessionOptions.TEMPLATE_TYPE;
    // The template found above goes to old.g along with TEMPLATE_TYPE, and it is the result of
    // that call, not template itself, that is stored in builder.b.c.
    builder.b.c = old.g(SessionOptions.TEMPLATE_TYPE, template);

    // A new DeviceStateCallback is built on every call and passed with the key. The contains check
    // stops the returned callback from being added twice.
    CameraDevice.StateCallback deviceCb = old.g(SessionOptions.DEVICE_STATE_CALLBACK, new DeviceStateCallback());
    if (!builder.c.contains(deviceCb)) {
      builder.c.add(deviceCb);
    }

    builder.b(old.g(SessionOptions.SESSION_STATE_CALLBACK, new SessionStateCallback()));

    CameraCaptureSession.CaptureCallback captureCb = old.g(SessionOptions.CAPTURE_CALLBACK, new CaptureStateCallback());
    // The capture callback is wrapped in a CaptureCallbackAdapter before it reaches builder.a.
    builder.a(new CaptureCallbackAdapter(captureCb));

    androidx.camera.core.impl.a0_2 opts = androidx.camera.core.impl.a0_2.C();
    androidx.camera.core.impl.r_2.a_2<EventCallbacks> tagKey = SessionOptions.EVENT_CALLBACK;
    EventCallbacks defaultTag = EventCallbacks.createDefault();
    androidx.camera.core.impl.r_2.c_2 prio = androidx.camera.core.impl.r_2.c_2.OPTIONAL;
    // The event callbacks and the extra value both go into a fresh option bundle at OPTIONAL
    // priority, and that bundle is then passed to builder.b.c.
    opts.E(tagKey, prio, old.g(tagKey, defaultTag));

    androidx.camera.core.impl.r_2.a_2 extraKey = SessionOptions.EXTRA;
    opts.E(extraKey, prio, old.g(extraKey, null));

    builder.b.c(opts);

    // Request settings are built from the same config and passed to builder.b.c last, after the
    // event and extra options.
    RequestSettings.Builder settingsBuilder = RequestSettings.Builder.from(old);
    RequestSettings settings = settingsBuilder.build();

    builder.b.c(settings);
  }
}
