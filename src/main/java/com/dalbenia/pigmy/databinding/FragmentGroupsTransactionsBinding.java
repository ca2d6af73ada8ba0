/*
 * Binds the fragment_groups_transactions layout: a FrameLayout root holding a required TextView,
 * ProgressBar and RecyclerView. inflate builds the tree and passes its root to bind. bind resolves
 * the three children in a fixed order and throws a NullPointerException naming the first one that
 * is missing. As a result, a returned instance always has every field set.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class FragmentGroupsTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cgEmptyList;

  @NonNull
  public final ProgressBar cgProgressBar;

  @NonNull
  public final RecyclerView cgRV;

  private FragmentGroupsTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cgEmptyList, @NonNull ProgressBar cgProgressBar,
      @NonNull RecyclerView cgRV) {
    this.rootView = rootView;
    this.cgEmptyList = cgEmptyList;
    this.cgProgressBar = cgProgressBar;
    this.cgRV = cgRV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the inflated root gets layout params; it is
    // attached by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_groups_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsTransactionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // cgEmptyList is checked first and cgRV last, so if several views are missing, the error
      // names the earliest one in this sequence.
      id = R.id.cgEmptyList;
      TextView cgEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (cgEmptyList == null) {
        break missingId;
      }

      id = R.id.cgProgressBar;
      ProgressBar cgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cgProgressBar == null) {
        break missingId;
      }

      id = R.id.cgRV;
      RecyclerView cgRV = ViewBindings.findChildViewById(rootView, id);
      if (cgRV == null) {
        break missingId;
      }

      return new FragmentGroupsTransactionsBinding((FrameLayout) rootView, cgEmptyList,
          cgProgressBar, cgRV);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
