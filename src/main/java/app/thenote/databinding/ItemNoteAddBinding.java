/*
 * Inflates the note-add item layout, whose CardView root is exposed both through getRoot and as
 * llAttachedDivider, along with one text view. bind needs only one lookup, so it checks that child
 * directly and throws naming its id if absent.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class ItemNoteAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; bind assigns the root itself rather than searching for a child.
   */
  @NonNull
  public final CardView llAttachedDivider;

  @NonNull
  public final TextView txtAttachBtn;

  private ItemNoteAddBinding(@NonNull CardView rootView, @NonNull CardView llAttachedDivider,
      @NonNull TextView txtAttachBtn) {
    this.rootView = rootView;
    this.llAttachedDivider = llAttachedDivider;
    this.txtAttachBtn = txtAttachBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the CardView root; a non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_note_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteAddBinding bind(@NonNull View rootView) {
    // A cast of the root, so a layout whose root is not a CardView fails here before any lookup.
    CardView llAttachedDivider = (CardView) rootView;

    int id = R.id.txtAttachBtn;
    TextView txtAttachBtn = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup there is no labeled block; the error is raised inline with the same
    // message form as the other bindings.
    if (txtAttachBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNoteAddBinding((CardView) rootView, llAttachedDivider, txtAttachBtn);
  }
}
