/*
 * Gives typed access to the fr_images_vp layout, a FrameLayout root holding a ViewPager2 and a
 * TextView. inflate builds the tree and passes it to bind, which finds both children in turn and
 * constructs the binding only if both exist; getRoot returns the FrameLayout.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.thenote.R;

public final class FrImagesVpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final ViewPager2 vp;

  private FrImagesVpBinding(@NonNull FrameLayout rootView, @NonNull TextView txtPosition,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.txtPosition = txtPosition;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrImagesVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrImagesVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; attaching, if asked for, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fr_images_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrImagesVpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error below names the view that was missing.
    // txtPosition is checked first, so if both are absent only it is reported.
    missingId: {
      id = R.id.txtPosition;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, R.id.txtPosition);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FrImagesVpBinding((FrameLayout) rootView, txtPosition, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
