/*
 * Inflates the link row used while editing a note, exposing a remove button, two text views and
 * the LinearLayout root, which is also published as llLink. The inflate overloads funnel into
 * bind. bind looks up three children in order, uses the root for llLink, and throws naming the
 * first missing id.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class ItemNoteEditLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgRemoveLink;

  /**
   * The same view as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final TextView txtLinkName;

  @NonNull
  public final TextView txtLinkTitle;

  private ItemNoteEditLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgRemoveLink, @NonNull LinearLayout llLink,
      @NonNull TextView txtLinkName, @NonNull TextView txtLinkTitle) {
    this.rootView = rootView;
    this.imgRemoveLink = imgRemoveLink;
    this.llLink = llLink;
    this.txtLinkName = txtLinkName;
    this.txtLinkTitle = txtLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteEditLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the layout root that bind expects. A
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_note_edit_link, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteEditLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgRemoveLink;
      ImageButton imgRemoveLink = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveLink == null) {
        break missingId;
      }

      // The root is reused as llLink, so id is not changed and this step cannot take the
      // missing-view path.
      LinearLayout llLink = (LinearLayout) rootView;

      id = R.id.txtLinkName;
      TextView txtLinkName = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkName == null) {
        break missingId;
      }

      id = R.id.txtLinkTitle;
      TextView txtLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it is passed twice, as rootView
      // and llLink.
      return new ItemNoteEditLinkBinding((LinearLayout) rootView, imgRemoveLink, llLink, txtLinkName,
          txtLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if imgRemoveLink is missing, the block breaks before any text lookup runs, and the
    // message names imgRemoveLink's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
