/*
 * Binds the chit-group list item R.layout.chit_group_item: an inner ConstraintLayout, four
 * TextViews and a Guideline. inflate creates the tree and optionally attaches it. bind resolves
 * each id in declaration order and throws a NullPointerException naming the first absent one, so a
 * returned binding has all six views set.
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

public final class ChitGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, cgItem is found by lookup, so it must sit below the root; findChildViewById
   * does not match the root's own id.
   */
  @NonNull
  public final ConstraintLayout cgItem;

  @NonNull
  public final TextView chitTV;

  @NonNull
  public final TextView duesTV;

  /**
   * A Guideline is a non-drawing layout helper, but it has an id here, so bind requires it just
   * like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView numChitsTV;

  private ChitGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cgItem, @NonNull TextView chitTV, @NonNull TextView duesTV,
      @NonNull Guideline guideline, @NonNull TextView nameTV, @NonNull TextView numChitsTV) {
    this.rootView = rootView;
    this.cgItem = cgItem;
    this.chitTV = chitTV;
    this.duesTV = duesTV;
    this.guideline = guideline;
    this.nameTV = nameTV;
    this.numChitsTV = numChitsTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChitGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChitGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's root; the parent, if any, only
    // supplies LayoutParams until the manual addView.
    View root = inflater.inflate(R.layout.chit_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChitGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cgItem;
      ConstraintLayout cgItem = ViewBindings.findChildViewById(rootView, id);
      if (cgItem == null) {
        break missingId;
      }

      id = R.id.chitTV;
      TextView chitTV = ViewBindings.findChildViewById(rootView, id);
      if (chitTV == null) {
        break missingId;
      }

      id = R.id.duesTV;
      TextView duesTV = ViewBindings.findChildViewById(rootView, id);
      if (duesTV == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.numChitsTV;
      TextView numChitsTV = ViewBindings.findChildViewById(rootView, id);
      if (numChitsTV == null) {
        break missingId;
      }

      // The root and cgItem are both ConstraintLayouts but are distinct objects: the root comes
      // from the cast and cgItem from the search.
      return new ChitGroupItemBinding((ConstraintLayout) rootView, cgItem, chitTV, duesTV, guideline,
          nameTV, numChitsTV);
    }
    // The message names only the first absent id in lookup order, for example
    // "com.dalbenia.pigmy:id/cgItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
