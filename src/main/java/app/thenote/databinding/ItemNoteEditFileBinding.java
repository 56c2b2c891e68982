/*
 * Inflates the file row used while editing a note, exposing a remove button, file name and size
 * texts, and the LinearLayout root, which doubles as llFile. The inflate overloads delegate to
 * bind. bind resolves three children by id in order, takes llFile from the root, and throws naming
 * the first id it cannot find.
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

public final class ItemNoteEditFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgRemoveFile;

  /**
   * Refers to the same view as rootView, since bind assigns the root directly.
   */
  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  private ItemNoteEditFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgRemoveFile, @NonNull LinearLayout llFile,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.imgRemoveFile = imgRemoveFile;
    this.llFile = llFile;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteEditFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteEditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching, when asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note_edit_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteEditFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgRemoveFile;
      ImageButton imgRemoveFile = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveFile == null) {
        break missingId;
      }

      // The root serves as llFile, so no lookup or id update happens at this step.
      LinearLayout llFile = (LinearLayout) rootView;

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; rootView and llFile are passed as the same object.
      return new ItemNoteEditFileBinding((LinearLayout) rootView, imgRemoveFile, llFile, txtFileName,
          txtFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if txtFileSize alone is missing, the first two lookups succeed, id ends as
    // R.id.txtFileSize, and that name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
