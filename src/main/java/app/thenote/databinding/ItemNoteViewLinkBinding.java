/*
 * Binds the link entry layout, whose LinearLayout root also fills llLinksList, to its two text
 * views. Both inflate overloads end in bind, which looks up txtLinkName and then txtLinkTitle and
 * throws with the first missing id's resource name, so a returned instance has both fields set.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class ItemNoteViewLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), because bind casts the root into it instead of searching the
   * children.
   */
  @NonNull
  public final LinearLayout llLinksList;

  @NonNull
  public final TextView txtLinkName;

  @NonNull
  public final TextView txtLinkTitle;

  private ItemNoteViewLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLinksList, @NonNull TextView txtLinkName,
      @NonNull TextView txtLinkTitle) {
    this.rootView = rootView;
    this.llLinksList = llLinksList;
    this.txtLinkName = txtLinkName;
    this.txtLinkTitle = txtLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteViewLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteViewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_view_link, parent, false);
    // The parent is only added to by hand after inflation, so passing true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteViewLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either text view
      // is looked up.
      LinearLayout llLinksList = (LinearLayout) rootView;

      // Recording the id first means a break leaves it pointing at the view that was absent.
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

      return new ItemNoteViewLinkBinding((LinearLayout) rootView, llLinksList, txtLinkName,
          txtLinkTitle);
    }
    // Reached only through a break; the numeric id becomes its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
