/*
 * Gives typed access to the fr_onboarding layout, a LinearLayout root holding a ViewPager2, a
 * CircleIndicator3 from the me.relex circleindicator library, three more LinearLayouts and three
 * TextViews. inflate builds the tree and hands it to bind, which finds the eight children in field
 * order and constructs the binding only when every one is present; getRoot returns the root
 * LinearLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import app.thenote.R;

import me.relex.circleindicator.CircleIndicator3;

public final class FrOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed by a library class; bind assigns the lookup result to this type, so another view type
   * under the id throws ClassCastException.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final LinearLayout llContinueWithApple;

  @NonNull
  public final LinearLayout llContinueWithGoogle;

  @NonNull
  public final LinearLayout llpb;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so only bind creates instances, after checking each view.
   */
  private FrOnboardingBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator3 indicator,
      @NonNull LinearLayout llContinueWithApple, @NonNull LinearLayout llContinueWithGoogle,
      @NonNull LinearLayout llpb, @NonNull TextView txtComment, @NonNull TextView txtPolicy,
      @NonNull TextView txtTerms, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llContinueWithApple = llContinueWithApple;
    this.llContinueWithGoogle = llContinueWithGoogle;
    this.llpb = llpb;
    this.txtComment = txtComment;
    this.txtPolicy = txtPolicy;
    this.txtTerms = txtTerms;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root without attaching it; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fr_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a break leaves it holding the first missing
    // id. For example, if only vp is absent, the seven earlier lookups succeed and the error names
    // vp.
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llContinueWithApple;
      LinearLayout llContinueWithApple = ViewBindings.findChildViewById(rootView, R.id.llContinueWithApple);
      if (llContinueWithApple == null) {
        break missingId;
      }

      id = R.id.llContinueWithGoogle;
      LinearLayout llContinueWithGoogle = ViewBindings.findChildViewById(rootView, R.id.llContinueWithGoogle);
      if (llContinueWithGoogle == null) {
        break missingId;
      }

      // llpb is looked up like the others; if it is missing, the error reports its id and the
      // search stops before the TextViews.
      id = R.id.llpb;
      LinearLayout llpb = ViewBindings.findChildViewById(rootView, R.id.llpb);
      if (llpb == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, R.id.txtComment);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtPolicy;
      TextView txtPolicy = ViewBindings.findChildViewById(rootView, R.id.txtPolicy);
      if (txtPolicy == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, R.id.txtTerms);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FrOnboardingBinding((LinearLayout) rootView, indicator, llContinueWithApple,
          llContinueWithGoogle, llpb, txtComment, txtPolicy, txtTerms, vp);
    }
    // getResourceName expands the int id to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
