/*
 * Gathers the twelve views of the fragment_oncline_transaction layout into one object for the
 * screen that uses them. Either inflate method creates the layout and hands its root to bind. bind
 * looks up each child by id in the order of the id names sorted as text, from calenderCardView to
 * spinnerCardView. It stops at the first view it cannot find and throws with that resource name;
 * otherwise it fills the private constructor. Callers read the public final fields directly and
 * use getRoot as the fragment's content view.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalbenia.pigmy.R;

public final class FragmentOnclineTransactionBinding implements ViewBinding {
  /**
   * The cast root from bind, returned unchanged by getRoot; it is not one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView calenderCardView;

  @NonNull
  public final ImageView circleImg;

  @NonNull
  public final ImageView crossImg;

  @NonNull
  public final TextView datePicker;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final Spinner entitySpinner;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final MaterialCardView searchCardView;

  @NonNull
  public final MaterialCardView spinnerCardView;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentOnclineTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView calenderCardView, @NonNull ImageView circleImg,
      @NonNull ImageView crossImg, @NonNull TextView datePicker, @NonNull TextView emptyTextView,
      @NonNull Spinner entitySpinner, @NonNull ImageView imageView2,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchBox, @NonNull MaterialCardView searchCardView,
      @NonNull MaterialCardView spinnerCardView) {
    this.rootView = rootView;
    this.calenderCardView = calenderCardView;
    this.circleImg = circleImg;
    this.crossImg = crossImg;
    this.datePicker = datePicker;
    this.emptyTextView = emptyTextView;
    this.entitySpinner = entitySpinner;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBox = searchBox;
    this.searchCardView = searchCardView;
    this.spinnerCardView = spinnerCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnclineTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnclineTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view to the parent manually, so root is always this
    // layout's top view rather than the parent; when attachToParent is true the parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_oncline_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnclineTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the first missing view is reported, so a layout missing several of these ids shows them
    // one run at a time.
    missingId: {
      id = R.id.calenderCardView;
      MaterialCardView calenderCardView = ViewBindings.findChildViewById(rootView, id);
      if (calenderCardView == null) {
        break missingId;
      }

      id = R.id.circleImg;
      ImageView circleImg = ViewBindings.findChildViewById(rootView, id);
      if (circleImg == null) {
        break missingId;
      }

      id = R.id.crossImg;
      ImageView crossImg = ViewBindings.findChildViewById(rootView, id);
      if (crossImg == null) {
        break missingId;
      }

      id = R.id.datePicker;
      TextView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.entitySpinner;
      Spinner entitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (entitySpinner == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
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

      id = R.id.searchBox;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchCardView;
      MaterialCardView searchCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchCardView == null) {
        break missingId;
      }

      id = R.id.spinnerCardView;
      MaterialCardView spinnerCardView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCardView == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentOnclineTransactionBinding((ConstraintLayout) rootView, calenderCardView,
          circleImg, crossImg, datePicker, emptyTextView, entitySpinner, imageView2, progressBar,
          recyclerView, searchBox, searchCardView, spinnerCardView);
    }
    // For example, if searchBox is missing, id is R.id.searchBox when the block is left: the nine
    // views found before it are discarded, the two after it are never searched, and the message
    // names searchBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
