/*
 * Declares a single callback that takes a view plus float x and y values.
 */
package app.thenote.ui.elements.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);

}
