/*
 * Binds the referral_rv layout, rooted in a ConstraintLayout, to a Guideline and two TextViews. An
 * inflate overload reads the layout and passes its root to bind. bind resolves the three IDs in
 * order, throwing on the first one absent, and otherwise builds the object. getRoot returns the
 * same root on every call.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class ReferralRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView referralDate;

  @NonNull
  public final TextView referralName;

  private ReferralRvBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline4,
      @NonNull TextView referralDate, @NonNull TextView referralName) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.referralDate = referralDate;
    this.referralName = referralName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralRvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the layout's root; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralRvBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks to the throw below with id naming the view not found.
    missingId: {
      id = R.id.guideline4;
      // The Guideline draws nothing, but it is still required: a layout without it makes bind
      // throw.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.referralDate;
      TextView referralDate = ViewBindings.findChildViewById(rootView, id);
      if (referralDate == null) {
        break missingId;
      }

      id = R.id.referralName;
      TextView referralName = ViewBindings.findChildViewById(rootView, id);
      if (referralName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReferralRvBinding((ConstraintLayout) rootView, guideline4, referralDate,
          referralName);
    }
    // If guideline4 exists but referralDate does not, id still holds R.id.referralDate and that
    // name is reported; referralName is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
