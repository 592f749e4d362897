/*
 * A one-method contract for objects that hand out a ColorStateList.
 */
package unnamed;

import android.content.res.ColorStateList;

public interface TintListProvider {
    ColorStateList getColorStateList();
}
