/*
 * Gives callers typed references to the views of the bs_save layout, so they need no id lookups of
 * their own. Either inflate method builds the view tree and passes it to bind, or a caller hands
 * bind a tree it already has. bind resolves every required view once and passes them to the
 * private constructor, so any instance it returns holds only non-null views. getRoot returns the
 * top LinearLayout, which bind also stores as llRequest.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsSaveBinding implements ViewBinding {
  /**
   * Top of the bound tree, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBsSaveCancel;

  @NonNull
  public final Button btnBsSaveSubmit;

  @NonNull
  public final AppCompatCheckBox chInTheStorage;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final ImageButton imgBtnClearParent;

  @NonNull
  public final LinearLayout llInTheStorage;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final TextView txtParent;

  private BsSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnBsSaveCancel,
      @NonNull Button btnBsSaveSubmit, @NonNull AppCompatCheckBox chInTheStorage,
      @NonNull EditText edtComment, @NonNull ImageButton imgBtnClearParent,
      @NonNull LinearLayout llInTheStorage, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llRequest, @NonNull TextView txtParent) {
    this.rootView = rootView;
    this.btnBsSaveCancel = btnBsSaveCancel;
    this.btnBsSaveSubmit = btnBsSaveSubmit;
    this.chInTheStorage = chInTheStorage;
    this.edtComment = edtComment;
    this.imgBtnClearParent = imgBtnClearParent;
    this.llInTheStorage = llInTheStorage;
    this.llParent = llParent;
    this.llRequest = llRequest;
    this.txtParent = txtParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, never the parent. A
    // non-null parent still supplies layout params, and attaching happens on the next line. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bs_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsSaveBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first view not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.btnBsSaveCancel;
      Button btnBsSaveCancel = ViewBindings.findChildViewById(rootView, R.id.btnBsSaveCancel);
      if (btnBsSaveCancel == null) {
        break missingId;
      }

      id = R.id.btnBsSaveSubmit;
      Button btnBsSaveSubmit = ViewBindings.findChildViewById(rootView, R.id.btnBsSaveSubmit);
      if (btnBsSaveSubmit == null) {
        break missingId;
      }

      id = R.id.chInTheStorage;
      AppCompatCheckBox chInTheStorage = ViewBindings.findChildViewById(rootView, R.id.chInTheStorage);
      if (chInTheStorage == null) {
        break missingId;
      }

      id = R.id.edtComment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, R.id.edtComment);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.imgBtnClearParent;
      ImageButton imgBtnClearParent = ViewBindings.findChildViewById(rootView, R.id.imgBtnClearParent);
      if (imgBtnClearParent == null) {
        break missingId;
      }

      id = R.id.llInTheStorage;
      LinearLayout llInTheStorage = ViewBindings.findChildViewById(rootView, R.id.llInTheStorage);
      if (llInTheStorage == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, R.id.llParent);
      if (llParent == null) {
        break missingId;
      }

      // llRequest is the root itself, so it needs no lookup and does not touch id. A root that is
      // not a LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout llRequest = (LinearLayout) rootView;

      id = R.id.txtParent;
      TextView txtParent = ViewBindings.findChildViewById(rootView, R.id.txtParent);
      if (txtParent == null) {
        break missingId;
      }

      return new BsSaveBinding((LinearLayout) rootView, btnBsSaveCancel, btnBsSaveSubmit,
          chInTheStorage, edtComment, imgBtnClearParent, llInTheStorage, llParent, llRequest,
          txtParent);
    }
    // getResourceName gives the full package:type/entry name, so a missing txtParent is reported
    // with a name ending in id/txtParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
