/*
 * Gives typed access to the bs_profile layout: a NestedScrollView root containing twelve required
 * views, namely two images, an image button, four LinearLayouts and five text views. Callers get a
 * binding either by inflating the layout through one of the overloads or by passing an existing
 * root to bind. Both routes end in bind, which resolves every child by id in field order. The
 * first child that cannot be found aborts the lookup with a NullPointerException naming its
 * resource, so a returned binding always has all twelve fields set and callers need no null checks
 * on them.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final LinearLayout cardExit;

  @NonNull
  public final ImageButton imgBtnEditName;

  @NonNull
  public final ImageView imgTheme;

  @NonNull
  public final LinearLayout llEmailSupport;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llUserSpace;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtLimitExceeded;

  @NonNull
  public final TextView txtTheme;

  /**
   * Private so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private BsProfileBinding(@NonNull NestedScrollView rootView, @NonNull ImageView accountImage,
      @NonNull LinearLayout cardExit, @NonNull ImageButton imgBtnEditName,
      @NonNull ImageView imgTheme, @NonNull LinearLayout llEmailSupport,
      @NonNull LinearLayout llTheme, @NonNull LinearLayout llUserSpace,
      @NonNull TextView txtAppVersion, @NonNull TextView txtCapacity, @NonNull TextView txtEmail,
      @NonNull TextView txtLimitExceeded, @NonNull TextView txtTheme) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.cardExit = cardExit;
    this.imgBtnEditName = imgBtnEditName;
    this.imgTheme = imgTheme;
    this.llEmailSupport = llEmailSupport;
    this.llTheme = llTheme;
    this.llUserSpace = llUserSpace;
    this.txtAppVersion = txtAppVersion;
    this.txtCapacity = txtCapacity;
    this.txtEmail = txtEmail;
    this.txtLimitExceeded = txtLimitExceeded;
    this.txtTheme = txtTheme;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // attaching; addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.bs_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each of the twelve searches so that, for example, a missing txtCapacity
    // leaves id set to txtCapacity, skips txtEmail through txtTheme, and produces an error naming
    // txtCapacity.
    missingId: {
      id = R.id.accountImage;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.cardExit;
      LinearLayout cardExit = ViewBindings.findChildViewById(rootView, id);
      if (cardExit == null) {
        break missingId;
      }

      id = R.id.imgBtnEditName;
      ImageButton imgBtnEditName = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEditName == null) {
        break missingId;
      }

      id = R.id.imgTheme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.llEmailSupport;
      LinearLayout llEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (llEmailSupport == null) {
        break missingId;
      }

      id = R.id.llTheme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.llUserSpace;
      LinearLayout llUserSpace = ViewBindings.findChildViewById(rootView, id);
      if (llUserSpace == null) {
        break missingId;
      }

      id = R.id.txtAppVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txtCapacity;
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtLimitExceeded;
      TextView txtLimitExceeded = ViewBindings.findChildViewById(rootView, id);
      if (txtLimitExceeded == null) {
        break missingId;
      }

      id = R.id.txtTheme;
      TextView txtTheme = ViewBindings.findChildViewById(rootView, id);
      if (txtTheme == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView here; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new BsProfileBinding((NestedScrollView) rootView, accountImage, cardExit,
          imgBtnEditName, imgTheme, llEmailSupport, llTheme, llUserSpace, txtAppVersion,
          txtCapacity, txtEmail, txtLimitExceeded, txtTheme);
    }
    // Reached only through break after a lookup returns null; getResourceName turns the stored
    // integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
