/*
 * Wraps the redeemed referrals layout, whose FrameLayout root has no child views to bind, so bind
 * does no id lookups.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbenia.pigmy.R;

public final class FragmentRedeemedRefrralsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRedeemedRefrralsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemedRefrralsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemedRefrralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root manually when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeemed_refrrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemedRefrralsBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else touches rootView before the cast, and a null cast would not
    // fail, so this check alone rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentRedeemedRefrralsBinding((FrameLayout) rootView);
  }
}
