/*
 * Gives typed access to the exportable_rv layout, which has four text views and three guidelines
 * under a ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up
 * the seven child ids in a fixed order and either constructs the binding or throws, naming the
 * first id it could not find. Because the fields are final, a binding stays tied to the single
 * tree it was built from.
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

public final class ExportableRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView entityType;

  /**
   * The three guidelines are required just as the text views are, so dropping any one of them from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final TextView transactionTV;

  private ExportableRvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTV,
      @NonNull TextView entityType, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull TextView totalTV, @NonNull TextView transactionTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.entityType = entityType;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.totalTV = totalTV;
    this.transactionTV = transactionTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportableRvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportableRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exportable_rv, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportableRvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // dateTV is checked first and transactionTV last. If guideline3 and totalTV are both missing,
    // the message names guideline3.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.entityType;
      TextView entityType = ViewBindings.findChildViewById(rootView, id);
      if (entityType == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      id = R.id.transactionTV;
      TextView transactionTV = ViewBindings.findChildViewById(rootView, id);
      if (transactionTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExportableRvBinding((ConstraintLayout) rootView, dateTV, entityType, guideline1,
          guideline2, guideline3, totalTV, transactionTV);
    }
    // For example, a layout without dateTV produces "Missing required view with ID:
    // com.dalbenia.pigmy:id/dateTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
