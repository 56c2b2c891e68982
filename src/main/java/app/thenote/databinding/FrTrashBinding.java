/*
 * Inflates the trash screen layout and keeps typed references to its empty-state text, menu
 * button, content container, list and toolbar under a LinearLayout root. Unlike the search and
 * storage bindings, mainContent here is a separate RelativeLayout child found by id, not the root.
 * The inflate overloads delegate to bind, which resolves five children in order and throws on the
 * first one missing.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class FrTrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageButton imgBtnMenu;

  /**
   * A child of the root, not the root itself: bind finds it under R.id.main_content.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final RecyclerView rvTrash;

  @NonNull
  public final Toolbar toolbar;

  private FrTrashBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ImageButton imgBtnMenu, @NonNull RelativeLayout mainContent,
      @NonNull RecyclerView rvTrash, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgBtnMenu = imgBtnMenu;
    this.mainContent = mainContent;
    this.rvTrash = rvTrash;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTrashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and skips attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what bind receives;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.fr_trash, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTrashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imgBtnMenu;
      ImageButton imgBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnMenu == null) {
        break missingId;
      }

      // The id resource is main_content while the field is mainContent, so a search for one
      // spelling will not find the other.
      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rvTrash;
      RecyclerView rvTrash = ViewBindings.findChildViewById(rootView, id);
      if (rvTrash == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; mainContent is passed separately
      // because it is a different view.
      return new FrTrashBinding((LinearLayout) rootView, emptyView, imgBtnMenu, mainContent,
          rvTrash, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if imgBtnMenu is missing, id holds R.id.imgBtnMenu, and that name appears in the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
