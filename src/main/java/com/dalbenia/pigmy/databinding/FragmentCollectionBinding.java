/*
 * Holds typed references to the views of the fragment_collection layout so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up the four required children by id and builds an instance only when all of
 * them are found. Every reference is final and set once in the private constructor, so no field of
 * a returned instance is null.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalbenia.pigmy.R;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout collectionsAppbar;

  @NonNull
  public final CoordinatorLayout collectionsMainContent;

  @NonNull
  public final TabLayout collectionsResultTabs;

  @NonNull
  public final ViewPager collectionsViewpager;

  private FragmentCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout collectionsAppbar, @NonNull CoordinatorLayout collectionsMainContent,
      @NonNull TabLayout collectionsResultTabs, @NonNull ViewPager collectionsViewpager) {
    this.rootView = rootView;
    this.collectionsAppbar = collectionsAppbar;
    this.collectionsMainContent = collectionsMainContent;
    this.collectionsResultTabs = collectionsResultTabs;
    this.collectionsViewpager = collectionsViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching happens below with
    // addView because inflating with attachToRoot true would return parent rather than the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error names: if both the app bar and the view pager
      // are missing, the message names collectionsAppbar.
      id = R.id.collectionsAppbar;
      AppBarLayout collectionsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (collectionsAppbar == null) {
        break missingId;
      }

      id = R.id.collectionsMain_content;
      CoordinatorLayout collectionsMainContent = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMainContent == null) {
        break missingId;
      }

      id = R.id.collectionsResult_tabs;
      TabLayout collectionsResultTabs = ViewBindings.findChildViewById(rootView, id);
      if (collectionsResultTabs == null) {
        break missingId;
      }

      id = R.id.collectionsViewpager;
      ViewPager collectionsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (collectionsViewpager == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentCollectionBinding((ConstraintLayout) rootView, collectionsAppbar,
          collectionsMainContent, collectionsResultTabs, collectionsViewpager);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.dalbenia.pigmy:id/collectionsAppbar, so the message shows the readable id instead of the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
