/*
 * Binds the pending referrals layout, which holds a progress bar, an empty-data text and a
 * RecyclerView under a ConstraintLayout root. inflate creates the layout and calls bind. bind
 * resolves the three children by id, or throws with the name of the first one it cannot find.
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

public final class FragmentPendingRefrralsBinding implements ViewBinding {
  /**
   * Returned by getRoot and never replaced, because the field is final and set only in the private
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar allReferralsProgressBar;

  @NonNull
  public final TextView emptyData;

  @NonNull
  public final RecyclerView referralRV;

  private FragmentPendingRefrralsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPendingRefrralsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the returned root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingRefrralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the method adds root to the parent itself when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pending_refrrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingRefrralsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentPendingRefrralsBinding((ConstraintLayout) rootView,
          allReferralsProgressBar, emptyData, referralRV);
    }
    // If referralRV alone is missing, id is R.id.referralRV here, so its name appears in the
    // message even though the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
