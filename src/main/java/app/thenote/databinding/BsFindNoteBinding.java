/*
 * Provides typed fields for the bs_find_note layout: a cancel image button, a card, a text input,
 * a text view and a RecyclerView under a LinearLayout root. Inflating and binding share one path
 * through bind, which resolves the five children in declaration order and stops at the first one
 * missing. A binding is returned only when all five exist, so callers can use every field without
 * null checks.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsFindNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final CardView cvSearchNoteLight;

  @NonNull
  public final EditText edtSearchNoteLight;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView rvNotesLight;

  private BsFindNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull CardView cvSearchNoteLight, @NonNull EditText edtSearchNoteLight,
      @NonNull TextView emptyView, @NonNull RecyclerView rvNotesLight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cvSearchNoteLight = cvSearchNoteLight;
    this.edtSearchNoteLight = edtSearchNoteLight;
    this.emptyView = emptyView;
    this.rvNotesLight = rvNotesLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsFindNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFindNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the parent only supplies layout parameters; the explicit
    // addView below handles attachment.
    View root = inflater.inflate(R.layout.bs_find_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsFindNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so if for example edtSearchNoteLight is absent,
    // lookups for emptyView and rvNotesLight never run and the error names edtSearchNoteLight.
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cvSearchNoteLight;
      CardView cvSearchNoteLight = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchNoteLight == null) {
        break missingId;
      }

      id = R.id.edtSearchNoteLight;
      EditText edtSearchNoteLight = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchNoteLight == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvNotesLight;
      RecyclerView rvNotesLight = ViewBindings.findChildViewById(rootView, id);
      if (rvNotesLight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new BsFindNoteBinding((LinearLayout) rootView, btnCancel, cvSearchNoteLight,
          edtSearchNoteLight, emptyView, rvNotesLight);
    }
    // getResourceName turns the failing integer id back into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
