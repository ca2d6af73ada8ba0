/*
 * Binds the fragment_all_refrrals layout: a ProgressBar, a TextView and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind finds the three children in
 * order and either constructs the binding or throws with the resource name of the first id it
 * could not find.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class FragmentAllRefrralsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar allReferralsProgressBar;

  @NonNull
  public final TextView emptyData;

  @NonNull
  public final RecyclerView referralRV;

  private FragmentAllRefrralsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar allReferralsProgressBar, @NonNull TextView emptyData,
      @NonNull RecyclerView referralRV) {
    this.rootView = rootView;
    this.allReferralsProgressBar = allReferralsProgressBar;
    this.emptyData = emptyData;
    this.referralRV = referralRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllRefrralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllRefrralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching happens below when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_all_refrrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllRefrralsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order allReferralsProgressBar, emptyData, referralRV, so when several are
    // missing the earliest one is reported.
    missingId: {
      id = R.id.allReferralsProgressBar;
      ProgressBar allReferralsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (allReferralsProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyData;
      TextView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.referralRV;
      RecyclerView referralRV = ViewBindings.findChildViewById(rootView, id);
      if (referralRV == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentAllRefrralsBinding((ConstraintLayout) rootView, allReferralsProgressBar,
          emptyData, referralRV);
    }
    // For example, a missing referralRV produces com.dalbenia.pigmy:id/referralRV in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
