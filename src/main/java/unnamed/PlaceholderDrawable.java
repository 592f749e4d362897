/*
 * Satisfies the Drawable and TintListProvider types, but each method executes throw null, which
 * raises a NullPointerException, so no instance can be drawn or queried.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class PlaceholderDrawable extends Drawable implements TintListProvider {
   public ColorStateList getColorStateList() {
      throw null;
   }

   public void draw(Canvas canvas) {
      throw null;
   }

   public int getOpacity() {
      throw null;
   }

   public void setAlpha(int alpha) {
      throw null;
   }

   public void setColorFilter(ColorFilter colorFilter) {
      throw null;
   }
}
