/*
 * Binds the refer-and-earn layout: an app bar, a coordinator content area, a tab strip, a
 * ViewPager and an extended share button. The inflate methods create the layout and pass its root
 * to bind. bind resolves these five views by id in a fixed order, throwing with the first missing
 * id's name, and returns an object whose getRoot is that ConstraintLayout root.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalbenia.pigmy.R;

public final class FragmentReferAndEarnBinding implements ViewBinding {
  /**
   * Set once by the private constructor; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout referAppbar;

  @NonNull
  public final CoordinatorLayout referContent;

  @NonNull
  public final TabLayout referResultTabs;

  @NonNull
  public final ViewPager referViewpager;

  @NonNull
  public final ExtendedFloatingActionButton shareButton;

  private FragmentReferAndEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout referAppbar, @NonNull CoordinatorLayout referContent,
      @NonNull TabLayout referResultTabs, @NonNull ViewPager referViewpager,
      @NonNull ExtendedFloatingActionButton shareButton) {
    this.rootView = rootView;
    this.referAppbar = referAppbar;
    this.referContent = referContent;
    this.referResultTabs = referResultTabs;
    this.referViewpager = referViewpager;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating with false; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferAndEarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.referAppbar;
      AppBarLayout referAppbar = ViewBindings.findChildViewById(rootView, id);
      if (referAppbar == null) {
        break missingId;
      }

      id = R.id.referContent;
      CoordinatorLayout referContent = ViewBindings.findChildViewById(rootView, id);
      if (referContent == null) {
        break missingId;
      }

      // The resource id contains an underscore that the field name drops: referResult_tabs is
      // bound to referResultTabs, so renaming one side means updating this lookup.
      id = R.id.referResult_tabs;
      TabLayout referResultTabs = ViewBindings.findChildViewById(rootView, id);
      if (referResultTabs == null) {
        break missingId;
      }

      id = R.id.referViewpager;
      ViewPager referViewpager = ViewBindings.findChildViewById(rootView, id);
      if (referViewpager == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ExtendedFloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // All five views were found when this runs; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentReferAndEarnBinding((ConstraintLayout) rootView, referAppbar,
          referContent, referResultTabs, referViewpager, shareButton);
    }
    // For example, if the ViewPager is missing, id is R.id.referViewpager, so the message names
    // it, and the share button lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
