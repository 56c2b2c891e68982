/*
 * Inflates a compact note row whose LinearLayout root is exposed both through getRoot and as
 * llNote, plus a single title text view. bind needs one lookup, so it checks the title directly
 * and throws naming its id when it is absent.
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

public final class ItemNoteLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the root itself.
   */
  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final TextView txtNoteTitle;

  private ItemNoteLightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNote,
      @NonNull TextView txtNoteTitle) {
    this.rootView = rootView;
    this.llNote = llNote;
    this.txtNoteTitle = txtNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's own root; attaching follows only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteLightBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a non-LinearLayout root fails with ClassCastException
    // rather than a missing-view error.
    LinearLayout llNote = (LinearLayout) rootView;

    int id = R.id.txtNoteTitle;
    TextView txtNoteTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtNoteTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the txtNoteTitle id's resource, the only view this binding ever reports
      // as missing.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNoteLightBinding((LinearLayout) rootView, llNote, txtNoteTitle);
  }
}
