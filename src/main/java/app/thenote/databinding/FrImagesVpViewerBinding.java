/*
 * Gives typed access to the fr_images_vp_viewer layout, a FrameLayout whose one required child is
 * a PhotoDraweeView from app.thenote.ui.elements.photodraweeview. inflate builds the tree and
 * passes it to bind, which finds that child and constructs the binding; getRoot returns the
 * FrameLayout.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;
import app.thenote.ui.elements.photodraweeview.PhotoDraweeView;

public final class FrImagesVpViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoDraweeView imgViewer;

  private FrImagesVpViewerBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoDraweeView imgViewer) {
    this.rootView = rootView;
    this.imgViewer = imgViewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrImagesVpViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrImagesVpViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root unattached; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fr_images_vp_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrImagesVpViewerBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup still goes through the labeled block; a miss breaks out to build the error
    // from id.
    missingId: {
      id = R.id.imgViewer;
      PhotoDraweeView imgViewer = ViewBindings.findChildViewById(rootView, R.id.imgViewer);
      if (imgViewer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new FrImagesVpViewerBinding((FrameLayout) rootView, imgViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
