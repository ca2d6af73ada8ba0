/*
 * Holds typed references to the print screen's views under a ConstraintLayout root: a print
 * button, a status image and status text, reload and search image views with a label, and an inner
 * printerHolder container. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent. The root
 * is exposed twice, through getRoot and through the mainactivity field, and both hold the same
 * object.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class ActivityEpsonPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPrint;

  @NonNull
  public final ImageView cardStatus;

  /**
   * This is the same object as rootView, because bind assigns it by casting the root instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout mainactivity;

  @NonNull
  public final ConstraintLayout printerHolder;

  @NonNull
  public final TextView printerStatus;

  @NonNull
  public final AppCompatImageView reloadPrinter;

  @NonNull
  public final TextView reloadPrinterTV;

  @NonNull
  public final AppCompatImageView searchPrinter;

  private ActivityEpsonPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPrint, @NonNull ImageView cardStatus,
      @NonNull ConstraintLayout mainactivity, @NonNull ConstraintLayout printerHolder,
      @NonNull TextView printerStatus, @NonNull AppCompatImageView reloadPrinter,
      @NonNull TextView reloadPrinterTV, @NonNull AppCompatImageView searchPrinter) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.cardStatus = cardStatus;
    this.mainactivity = mainactivity;
    this.printerHolder = printerHolder;
    this.printerStatus = printerStatus;
    this.reloadPrinter = reloadPrinter;
    this.reloadPrinterTV = reloadPrinterTV;
    this.searchPrinter = searchPrinter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpsonPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params, for screens that set it as their whole
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpsonPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent.
    // The view joins parent only through the addView call below.
    View root = inflater.inflate(R.layout.activity_epson_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpsonPrintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is updated before each one. If both btnPrint and
    // printerStatus are absent, only btnPrint is reported, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.btnPrint;
      // If a view with this id exists but is not an AppCompatButton, the assignment throws
      // ClassCastException instead of the missing-view error.
      AppCompatButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      ImageView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and never matches the root itself. The view
      // carrying the mainactivity id can therefore only be reached by casting the root.
      ConstraintLayout mainactivity = (ConstraintLayout) rootView;

      id = R.id.printerHolder;
      ConstraintLayout printerHolder = ViewBindings.findChildViewById(rootView, id);
      if (printerHolder == null) {
        break missingId;
      }

      id = R.id.printerStatus;
      TextView printerStatus = ViewBindings.findChildViewById(rootView, id);
      if (printerStatus == null) {
        break missingId;
      }

      id = R.id.reloadPrinter;
      AppCompatImageView reloadPrinter = ViewBindings.findChildViewById(rootView, id);
      if (reloadPrinter == null) {
        break missingId;
      }

      id = R.id.reloadPrinterTV;
      TextView reloadPrinterTV = ViewBindings.findChildViewById(rootView, id);
      if (reloadPrinterTV == null) {
        break missingId;
      }

      id = R.id.searchPrinter;
      AppCompatImageView searchPrinter = ViewBindings.findChildViewById(rootView, id);
      if (searchPrinter == null) {
        break missingId;
      }

      // The constructor argument order must follow the parameter list exactly, because several
      // parameters share a type and a swap would still compile.
      return new ActivityEpsonPrintBinding((ConstraintLayout) rootView, btnPrint, cardStatus,
          mainactivity, printerHolder, printerStatus, reloadPrinter, reloadPrinterTV, searchPrinter);
    }
    // This line is reached only through a break, so id holds the first missing view.
    // getResourceName turns that number into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
