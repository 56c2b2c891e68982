/*
 * Exposes the bs_link_edit layout, a NestedScrollView root holding cancel and submit buttons and
 * two text fields. Both inflate variants inflate the layout and hand the result to bind, which
 * verifies all four children and throws a NullPointerException naming the first absent id. Callers
 * therefore receive either a complete binding or an exception.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsLinkEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtLink;

  @NonNull
  public final EditText edtLinkTitle;

  private BsLinkEditBinding(@NonNull NestedScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText edtLink, @NonNull EditText edtLinkTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtLink = edtLink;
    this.edtLinkTitle = edtLinkTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsLinkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsLinkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView, letting parent provide layout
    // parameters without being attached by the inflater.
    View root = inflater.inflate(R.layout.bs_link_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsLinkEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel, submit, link, then link title; a null result exits the block and
    // leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtLink;
      EditText edtLink = ViewBindings.findChildViewById(rootView, id);
      if (edtLink == null) {
        break missingId;
      }

      id = R.id.edtLinkTitle;
      EditText edtLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtLinkTitle == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView for this cast; any other root type throws
      // ClassCastException.
      return new BsLinkEditBinding((NestedScrollView) rootView, btnCancel, btnSubmit, edtLink,
          edtLinkTitle);
    }
    // Only reached when a lookup fails, since every successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
