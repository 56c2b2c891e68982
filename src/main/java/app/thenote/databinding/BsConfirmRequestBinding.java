/*
 * Gives typed access to the bs_confirm_request layout, whose LinearLayout root holds two buttons
 * and two text views. Callers inflate the layout or pass an existing view to bind; either way bind
 * checks each required child in turn and throws a NullPointerException naming the first one it
 * cannot find. A returned binding therefore always has every view present, and llRequest shares
 * its object with the root.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsConfirmRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBsRequestCancel;

  @NonNull
  public final Button btnBsRequestSubmit;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  private BsConfirmRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBsRequestCancel, @NonNull Button btnBsRequestSubmit,
      @NonNull LinearLayout llRequest, @NonNull TextView txtMsg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBsRequestCancel = btnBsRequestCancel;
    this.btnBsRequestSubmit = btnBsRequestSubmit;
    this.llRequest = llRequest;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsConfirmRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsConfirmRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the parent only
    // contributes layout parameters here.
    View root = inflater.inflate(R.layout.bs_confirm_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsConfirmRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel button, submit button, message, then title; id is reassigned before each
    // one so that a failure reports the id that was actually missing, and later lookups are
    // skipped.
    missingId: {
      id = R.id.btnBsRequestCancel;
      Button btnBsRequestCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBsRequestCancel == null) {
        break missingId;
      }

      id = R.id.btnBsRequestSubmit;
      Button btnBsRequestSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnBsRequestSubmit == null) {
        break missingId;
      }

      // No search is done for llRequest because it is the root view itself, cast to LinearLayout;
      // a root of another type throws ClassCastException here.
      LinearLayout llRequest = (LinearLayout) rootView;

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BsConfirmRequestBinding((LinearLayout) rootView, btnBsRequestCancel,
          btnBsRequestSubmit, llRequest, txtMsg, txtTitle);
    }
    // Only reached through break, when one of the required children was not found beneath the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
