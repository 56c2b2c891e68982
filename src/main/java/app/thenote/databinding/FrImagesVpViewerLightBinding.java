/*
 * Gives typed access to the fr_images_vp_viewer_light layout, a FrameLayout root holding a Button,
 * a PhotoDraweeView and an appcompat Toolbar. inflate builds the tree and passes it to bind, which
 * finds the three children in the order button, image, toolbar. It constructs the binding only
 * when all three are found, and getRoot returns the FrameLayout.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;
import app.thenote.ui.elements.photodraweeview.PhotoDraweeView;

public final class FrImagesVpViewerLightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMenuDelete;

  @NonNull
  public final PhotoDraweeView imgViewerLight;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar; a view of another type
   * under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FrImagesVpViewerLightBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnMenuDelete, @NonNull PhotoDraweeView imgViewerLight,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnMenuDelete = btnMenuDelete;
    this.imgViewerLight = imgViewerLight;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrImagesVpViewerLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrImagesVpViewerLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_images_vp_viewer_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrImagesVpViewerLightBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the first missing view. For
    // example, if the button is found but the image is not, the error names imgViewerLight.
    missingId: {
      id = R.id.btnMenuDelete;
      Button btnMenuDelete = ViewBindings.findChildViewById(rootView, R.id.btnMenuDelete);
      if (btnMenuDelete == null) {
        break missingId;
      }

      id = R.id.imgViewerLight;
      PhotoDraweeView imgViewerLight = ViewBindings.findChildViewById(rootView, R.id.imgViewerLight);
      if (imgViewerLight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FrImagesVpViewerLightBinding((FrameLayout) rootView, btnMenuDelete, imgViewerLight,
          toolbar);
    }
    // Missing views surface as a NullPointerException carrying the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
