/*
 * Holds direct references to the views of the offline transaction layout so callers can reach them
 * without repeated lookups. Both inflate methods build the tree from
 * R.layout.fragment_offline_transaction and pass its root to bind. bind looks up six child views
 * by id and throws, naming the first id it cannot find. getRoot then returns that same root, and
 * every field is final, so an instance stays tied to one tree.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbenia.pigmy.R;

public final class FragmentOfflineTransactionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView offlineModeTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton syncButton;

  private FragmentOfflineTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTextView, @NonNull LinearLayout linearLayout,
      @NonNull TextView offlineModeTV, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton syncButton) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.linearLayout = linearLayout;
    this.offlineModeTV = offlineModeTV;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.syncButton = syncButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards, so root is the
    // layout's own top view rather than the parent; attachToParent true therefore needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_offline_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.offlineModeTV;
      TextView offlineModeTV = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.syncButton;
      FloatingActionButton syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentOfflineTransactionBinding((ConstraintLayout) rootView, emptyTextView,
          linearLayout, offlineModeTV, progressBar, recyclerView, syncButton);
    }
    // For example, if offlineModeTV is absent, id still holds R.id.offlineModeTV at the break, so
    // the message names that view, and the two views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
