/*
 * Predicate over face rectangles whose check depends on type: type 0 (NON_EMPTY) accepts a
 * non-empty RectF array, while every other type (NON_NULL) accepts a non-null single RectF.
 */
package app.guide;

import android.graphics.RectF;

import java.util.Objects;
import java.util.function.Predicate;

import app.util2.CommonUtils;

public final class FaceFilter implements Predicate {
   public static final FaceFilter NON_EMPTY;
   public static final FaceFilter NON_NULL;
   public final int type;

   static {
      FaceFilter filter = new FaceFilter(0);
      NON_EMPTY = filter;
      NON_NULL = new FaceFilter(1);
   }

   public FaceFilter(int type) {
      this.type = type;
   }

   @Override
   public final boolean test(Object o) {
      // The cast matches the type, so passing a single RectF to NON_EMPTY, or an array to
      // NON_NULL, throws ClassCastException.
      switch(this.type) {
      case 0:
         return CommonUtils.isNotEmptyArray((RectF[])o);
      default:
         return Objects.nonNull((RectF)o);
      }
   }
}
