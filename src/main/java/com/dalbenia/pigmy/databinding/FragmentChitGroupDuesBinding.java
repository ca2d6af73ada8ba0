/*
 * Binds the fragment_chit_group_dues layout, whose root is a CoordinatorLayout holding a
 * ProgressBar, five text views and a RecyclerView. inflate builds the tree and passes its root to
 * bind. bind looks up the seven children in a fixed order and constructs the binding only if every
 * one is present; otherwise it throws with the resource name of the first missing id.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class FragmentChitGroupDuesBinding implements ViewBinding {
  /**
   * The root here is a CoordinatorLayout, so getRoot returns that type and bind's cast requires
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar cgDuesProgressBar;

  @NonNull
  public final TextView chitValueId;

  @NonNull
  public final TextView chitsNum;

  @NonNull
  public final TextView dueAmountID;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView shortNameAndId;

  @NonNull
  public final TextView userNameTV;

  private FragmentChitGroupDuesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar cgDuesProgressBar, @NonNull TextView chitValueId,
      @NonNull TextView chitsNum, @NonNull TextView dueAmountID, @NonNull RecyclerView rv,
      @NonNull TextView shortNameAndId, @NonNull TextView userNameTV) {
    this.rootView = rootView;
    this.cgDuesProgressBar = cgDuesProgressBar;
    this.chitValueId = chitValueId;
    this.chitsNum = chitsNum;
    this.dueAmountID = dueAmountID;
    this.rv = rv;
    this.shortNameAndId = shortNameAndId;
    this.userNameTV = userNameTV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChitGroupDuesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChitGroupDuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chit_group_dues, parent, false);
    // parent must be non-null when attachToParent is true, or this throws NullPointerException
    // before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChitGroupDuesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every break lands at the throw below with id holding the id that failed. If chitsNum and
    // userNameTV are both missing, chitsNum is reported.
    missingId: {
      id = R.id.cgDuesProgressBar;
      // A view with this id that is not a ProgressBar fails with ClassCastException on assignment.
      ProgressBar cgDuesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cgDuesProgressBar == null) {
        break missingId;
      }

      id = R.id.chitValueId;
      TextView chitValueId = ViewBindings.findChildViewById(rootView, id);
      if (chitValueId == null) {
        break missingId;
      }

      id = R.id.chitsNum;
      TextView chitsNum = ViewBindings.findChildViewById(rootView, id);
      if (chitsNum == null) {
        break missingId;
      }

      id = R.id.dueAmountID;
      TextView dueAmountID = ViewBindings.findChildViewById(rootView, id);
      if (dueAmountID == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shortNameAndId;
      TextView shortNameAndId = ViewBindings.findChildViewById(rootView, id);
      if (shortNameAndId == null) {
        break missingId;
      }

      id = R.id.userNameTV;
      TextView userNameTV = ViewBindings.findChildViewById(rootView, id);
      if (userNameTV == null) {
        break missingId;
      }

      // Binding a root that is not a CoordinatorLayout throws ClassCastException here.
      return new FragmentChitGroupDuesBinding((CoordinatorLayout) rootView, cgDuesProgressBar,
          chitValueId, chitsNum, dueAmountID, rv, shortNameAndId, userNameTV);
    }
    // For example, a missing dueAmountID gives "Missing required view with ID:
    // com.dalbenia.pigmy:id/dueAmountID".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
