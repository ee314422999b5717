/*
 * Sends each image-available event from a reader to the one consumer picked by the constructor
 * that was used. Each constructor sets type to a fixed code from 0 to 4, and onImageAvailable
 * switches on it. Types 0 and 2 take the latest image, types 1 and 3 take the next one, and type 4
 * gives the reader itself to the pipeline under the pipeline's lock. Types 1 and 2 close the image
 * themselves when it cannot be handed on.
 */
package app.callback2;

import android.util.Log;

import capture.ImageReaderWrapper;
import futures.FutureAdapter;
import imaging.LogHelper;
import imaging.PostProcessingPipeline;
import imaging.ProcessingPipeline;

import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

// Hands images from a reader to one of several consumers, chosen by type.
public final class CaptureResultDispatcher implements ImageReaderWrapper.ImageAvailableListener {
  /**
   * Each branch casts this field without a check, so its runtime class must match the constructor
   * that set type.
   */
  public final Object target;
  public final int type;

  public CaptureResultDispatcher(ImageQueue target) {
    type = 0;
    this.target = target;
  }

  public CaptureResultDispatcher(PostProcessingPipeline target) {
    type = 1;
    this.target = target;
  }

  public CaptureResultDispatcher(FutureAdapter.Resolver target) {
    type = 2;
    this.target = target;
  }

  public CaptureResultDispatcher(androidx.camera.core.o_2 target) {
    type = 3;
    this.target = target;
  }

  public CaptureResultDispatcher(ProcessingPipeline target) {
    type = 4;
    this.target = target;
  }

  @Override
  public final void onImageAvailable(ImageReaderWrapper reader) {
    switch (type) {
      case 0: {
        ImageQueue queue = (ImageQueue) target;
        Objects.requireNonNull(queue);
        androidx.camera.core.n_2 image = reader.acquireLatestImage();
        // A null image is skipped, so the queue only ever receives real images.
        if (image != null) {
          queue.images.add(image);
        }
        break;
      }
      case 1: {
        PostProcessingPipeline pipeline = (PostProcessingPipeline) target;
        Objects.requireNonNull(pipeline);

        androidx.camera.core.n_2 image = reader.acquireNextImage();
        try {
          // Once the task is submitted it owns the image. If the executor refuses the task, the
          // image is closed here so that it is not left open.
          pipeline.executor.execute(new ProcessTask(pipeline, image));
        } catch (RejectedExecutionException e) {
          LogHelper.warn("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
          image.close();
        }
        break;
      }
      case 2: {
        FutureAdapter.Resolver callback = (FutureAdapter.Resolver) target;
        androidx.camera.core.l_2.f_2 config = androidx.camera.core.l_2.G;
        try {
          androidx.camera.core.n_2 checkedImage = reader.acquireLatestImage();
          if (checkedImage != null) {
            // If set returns false, the resolver did not take the image, and nothing else holds
            // it, so it is closed here.
            if (!callback.set(checkedImage)) {
              checkedImage.close();
            }
          } else {
            // A missing image, or an IllegalStateException from the reader, fails the resolver
            // rather than leaving it pending.
            callback.setException(new IllegalStateException("Unable to acquire image"));
          }
        } catch (IllegalStateException e) {
          callback.setException(e);
        }
        break;
      }
      case 3: {
        androidx.camera.core.o_2 metadataImageReader = (androidx.camera.core.o_2) target;
        // The whole drain holds the monitor of field a. If d is true, the branch returns before it
        // reads any image.
        synchronized (metadataImageReader.a) {
          if (metadataImageReader.d) {
            return;
          }

          // Drains the reader until it is empty or the maximum image count is reached.
          int i = 0;
          androidx.camera.core.n_2 image;
          do {
            image = null;
            try {
              image = reader.acquireNextImage();
              if (image == null) {
                // In a do-while, continue jumps to the loop condition, and a null image ends the
                // loop there.
                continue;
              }
            } catch (IllegalStateException e) {
              String tag = LogHelper.tag("MetadataImageReader");
              if (LogHelper.isLoggable(tag, 3)) {
                Log.d(tag, "Failed to acquire next image.", e);
              }
              // image is still null at this point, so this continue also ends the loop: one failed
              // acquire stops the drain.
              continue;
            }

            i++;

            metadataImageReader.i.put(image.l().c(), image);
            metadataImageReader.l();
          } while (image != null && i < reader.getMaxImages());
        }
        break;
      }
      default: {
        ProcessingPipeline pipeline = (ProcessingPipeline) target;
        synchronized (pipeline.lock) {
          // The pipeline reads from the reader itself while it holds its lock, so this branch
          // neither acquires nor closes any image.
          pipeline.process(reader);
        }
        break;
      }
    }
  }
}
