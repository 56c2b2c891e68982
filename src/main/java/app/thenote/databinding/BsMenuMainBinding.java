/*
 * Provides typed access to the bs_menu_main layout: a NestedScrollView root containing an image
 * button, an image, two LinearLayouts, a text view and a plain View. Callers inflate through one
 * of the overloads or bind an existing view, and both paths go through bind, which looks up the
 * six children one by one. The first missing child aborts the lookup and raises a
 * NullPointerException naming it, so a constructed binding always has every field present.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsMenuMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton imgBtnChangeMode;

  @NonNull
  public final ImageView imgSyncStatus;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llTrash;

  @NonNull
  public final TextView txtSyncStatus;

  @NonNull
  public final View vAuthorDivider;

  private BsMenuMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton imgBtnChangeMode, @NonNull ImageView imgSyncStatus,
      @NonNull LinearLayout llProfile, @NonNull LinearLayout llTrash,
      @NonNull TextView txtSyncStatus, @NonNull View vAuthorDivider) {
    this.rootView = rootView;
    this.imgBtnChangeMode = imgBtnChangeMode;
    this.imgSyncStatus = imgSyncStatus;
    this.llProfile = llProfile;
    this.llTrash = llTrash;
    this.txtSyncStatus = txtSyncStatus;
    this.vAuthorDivider = vAuthorDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent supplies only layout parameters; the explicit
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.bs_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsMenuMainBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order, and id is reassigned before each search so a failure
    // reports the exact view that was missing; later lookups are skipped.
    missingId: {
      id = R.id.imgBtnChangeMode;
      ImageButton imgBtnChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnChangeMode == null) {
        break missingId;
      }

      id = R.id.imgSyncStatus;
      ImageView imgSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncStatus == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.llTrash;
      LinearLayout llTrash = ViewBindings.findChildViewById(rootView, id);
      if (llTrash == null) {
        break missingId;
      }

      id = R.id.txtSyncStatus;
      TextView txtSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncStatus == null) {
        break missingId;
      }

      id = R.id.vAuthorDivider;
      // vAuthorDivider is typed as plain View, so any view carrying this id satisfies the lookup
      // regardless of its class.
      View vAuthorDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAuthorDivider == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new BsMenuMainBinding((NestedScrollView) rootView, imgBtnChangeMode, imgSyncStatus,
          llProfile, llTrash, txtSyncStatus, vAuthorDivider);
    }
    // Reached only via break; getResourceName turns the stored id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
