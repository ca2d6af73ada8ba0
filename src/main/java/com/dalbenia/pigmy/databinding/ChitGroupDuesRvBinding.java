/*
 * Binds one row of R.layout.chit_group_dues_rv, whose four TextViews are bound as accNum,
 * chitsNum, customerName and dueBal. inflate builds the row and optionally adds it to a parent.
 * bind looks up all four ids in order and throws a NullPointerException on the first absent one,
 * so a returned binding has every field set.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class ChitGroupDuesRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accNum;

  @NonNull
  public final TextView chitsNum;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView dueBal;

  private ChitGroupDuesRvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accNum,
      @NonNull TextView chitsNum, @NonNull TextView customerName, @NonNull TextView dueBal) {
    this.rootView = rootView;
    this.accNum = accNum;
    this.chitsNum = chitsNum;
    this.customerName = customerName;
    this.dueBal = dueBal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChitGroupDuesRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChitGroupDuesRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row LayoutParams suited to that parent,
    // while the row itself is returned to bind.
    View root = inflater.inflate(R.layout.chit_group_dues_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChitGroupDuesRvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.accNum;
      TextView accNum = ViewBindings.findChildViewById(rootView, id);
      if (accNum == null) {
        break missingId;
      }

      id = R.id.chitsNum;
      TextView chitsNum = ViewBindings.findChildViewById(rootView, id);
      if (chitsNum == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.dueBal;
      TextView dueBal = ViewBindings.findChildViewById(rootView, id);
      if (dueBal == null) {
        break missingId;
      }

      // All four views are TextViews, so swapping positional arguments would compile and silently
      // mix up the fields; the call keeps the lookup order.
      return new ChitGroupDuesRvBinding((ConstraintLayout) rootView, accNum, chitsNum,
          customerName, dueBal);
    }
    // For example, if accNum and chitsNum are present but customerName is absent, dueBal is never
    // checked and the message names customerName's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
