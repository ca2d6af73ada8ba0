/*
 * Binds the printer selection layout, under a ConstraintLayout root, to a RecyclerView of devices
 * and a noPrinter TextView. inflate creates the tree and passes its root to bind, which must find
 * both children before it builds the binding. Callers then read the two fields directly and use
 * getRoot as the screen's content.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class ActivityPrinterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noPrinter;

  @NonNull
  public final RecyclerView rvPrinterDevices;

  private ActivityPrinterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noPrinter, @NonNull RecyclerView rvPrinterDevices) {
    this.rootView = rootView;
    this.noPrinter = noPrinter;
    this.rvPrinterDevices = rvPrinterDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_printer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If noPrinter is missing, rvPrinterDevices is never searched,
    // and the message names noPrinter.
    missingId: {
      id = R.id.noPrinter;
      TextView noPrinter = ViewBindings.findChildViewById(rootView, id);
      if (noPrinter == null) {
        break missingId;
      }

      id = R.id.rvPrinterDevices;
      RecyclerView rvPrinterDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterDevices == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityPrinterSelectionBinding((ConstraintLayout) rootView, noPrinter,
          rvPrinterDevices);
    }
    // This line is reached only through a break, so id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
