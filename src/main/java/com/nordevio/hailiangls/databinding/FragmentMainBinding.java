/*
 * Holds typed references to the views of the fragment_main layout, plus a nested binding for the
 * included bottom bar. Callers either use one of the two inflate methods, which both end in bind,
 * or call bind on a view tree they already have. bind looks up each required id in a fixed order
 * and stops at the first one it cannot find, so a binding object exists only when every view was
 * present. The root is cast to ConstraintLayout, so the layout's top element must be of that type.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.nordevio.hailiangls.R;

/**
 * Instances only hold references: every field is final and set once in the constructor.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type kept, so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnRefresh;

  @NonNull
  public final ImageView bzIvMenu;

  @NonNull
  public final RelativeLayout bzRlMenu;

  @NonNull
  public final TextView bzTvMenu;

  @NonNull
  public final ConstraintLayout clRing;

  @NonNull
  public final ShapeFrameLayout dividerCrbt;

  @NonNull
  public final ShapeFrameLayout dividerRing;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not a raw view but a second binding built from the included layout's root, so the bottom bar's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final FragmentBottomBarBinding includeBottom;

  @NonNull
  public final ImageView ldIvMenu;

  @NonNull
  public final RelativeLayout ldRlMenu;

  @NonNull
  public final TextView ldTvMenu;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ShapeLinearLayout llRefresh;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ImageView lsIvMenu;

  @NonNull
  public final RelativeLayout lsRlMenu;

  @NonNull
  public final TextView lsTvMenu;

  @NonNull
  public final LinearLayout searchCapsule;

  @NonNull
  public final TextView tvCrbt;

  @NonNull
  public final TextView tvDjId;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnRefresh,
      @NonNull ImageView bzIvMenu, @NonNull RelativeLayout bzRlMenu, @NonNull TextView bzTvMenu,
      @NonNull ConstraintLayout clRing, @NonNull ShapeFrameLayout dividerCrbt,
      @NonNull ShapeFrameLayout dividerRing, @NonNull TextView etSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentBottomBarBinding includeBottom,
      @NonNull ImageView ldIvMenu, @NonNull RelativeLayout ldRlMenu, @NonNull TextView ldTvMenu,
      @NonNull LinearLayout ll, @NonNull ShapeLinearLayout llRefresh, @NonNull LinearLayout llSearch,
      @NonNull ImageView lsIvMenu, @NonNull RelativeLayout lsRlMenu, @NonNull TextView lsTvMenu,
      @NonNull LinearLayout searchCapsule, @NonNull TextView tvCrbt, @NonNull TextView tvDjId,
      @NonNull TextView tvRing, @NonNull TextView tvTitle, @NonNull View view,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.bzIvMenu = bzIvMenu;
    this.bzRlMenu = bzRlMenu;
    this.bzTvMenu = bzTvMenu;
    this.clRing = clRing;
    this.dividerCrbt = dividerCrbt;
    this.dividerRing = dividerRing;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.includeBottom = includeBottom;
    this.ldIvMenu = ldIvMenu;
    this.ldRlMenu = ldRlMenu;
    this.ldTvMenu = ldTvMenu;
    this.ll = ll;
    this.llRefresh = llRefresh;
    this.llSearch = llSearch;
    this.lsIvMenu = lsIvMenu;
    this.lsRlMenu = lsRlMenu;
    this.lsTvMenu = lsTvMenu;
    this.searchCapsule = searchCapsule;
    this.tvCrbt = tvCrbt;
    this.tvDjId = tvDjId;
    this.tvRing = tvRing;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets the root's layout
    // attributes become params for that parent's type, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing; it works on any view whose descendants carry the fragment_main ids.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed; each step writes id before searching, which keeps that value accurate.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw;
    // leaving it normally is impossible because the block ends in a return.
    missingId: {
      id = R.id.btnRefresh;
      // findChildViewById searches the views under rootView, not rootView itself; since the result
      // is assigned to a typed local, a view with this id but another class throws
      // ClassCastException instead of being reported as missing.
      FrameLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.bz_iv_menu;
      ImageView bzIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (bzIvMenu == null) {
        break missingId;
      }

      id = R.id.bz_rl_menu;
      RelativeLayout bzRlMenu = ViewBindings.findChildViewById(rootView, id);
      if (bzRlMenu == null) {
        break missingId;
      }

      id = R.id.bz_tv_menu;
      TextView bzTvMenu = ViewBindings.findChildViewById(rootView, id);
      if (bzTvMenu == null) {
        break missingId;
      }

      id = R.id.cl_ring;
      ConstraintLayout clRing = ViewBindings.findChildViewById(rootView, id);
      if (clRing == null) {
        break missingId;
      }

      id = R.id.divider_crbt;
      ShapeFrameLayout dividerCrbt = ViewBindings.findChildViewById(rootView, id);
      if (dividerCrbt == null) {
        break missingId;
      }

      id = R.id.divider_ring;
      ShapeFrameLayout dividerRing = ViewBindings.findChildViewById(rootView, id);
      if (dividerRing == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      // The include's root is fetched as a plain View and then wrapped by
      // FragmentBottomBarBinding.bind, which does its own lookups and may throw for ids missing
      // inside the bottom bar.
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      FragmentBottomBarBinding binding_includeBottom = FragmentBottomBarBinding.bind(includeBottom);

      id = R.id.ld_iv_menu;
      ImageView ldIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (ldIvMenu == null) {
        break missingId;
      }

      id = R.id.ld_rl_menu;
      RelativeLayout ldRlMenu = ViewBindings.findChildViewById(rootView, id);
      if (ldRlMenu == null) {
        break missingId;
      }

      id = R.id.ld_tv_menu;
      TextView ldTvMenu = ViewBindings.findChildViewById(rootView, id);
      if (ldTvMenu == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      ShapeLinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ls_iv_menu;
      ImageView lsIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (lsIvMenu == null) {
        break missingId;
      }

      id = R.id.ls_rl_menu;
      RelativeLayout lsRlMenu = ViewBindings.findChildViewById(rootView, id);
      if (lsRlMenu == null) {
        break missingId;
      }

      id = R.id.ls_tv_menu;
      TextView lsTvMenu = ViewBindings.findChildViewById(rootView, id);
      if (lsTvMenu == null) {
        break missingId;
      }

      id = R.id.searchCapsule;
      LinearLayout searchCapsule = ViewBindings.findChildViewById(rootView, id);
      if (searchCapsule == null) {
        break missingId;
      }

      id = R.id.tv_crbt;
      TextView tvCrbt = ViewBindings.findChildViewById(rootView, id);
      if (tvCrbt == null) {
        break missingId;
      }

      id = R.id.tv_dj_id;
      TextView tvDjId = ViewBindings.findChildViewById(rootView, id);
      if (tvDjId == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Lookups stop at the first gap: if both ll and viewPager2 were missing, only ll would be
      // named in the exception.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; another root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentMainBinding((ConstraintLayout) rootView, btnRefresh, bzIvMenu, bzRlMenu,
          bzTvMenu, clRing, dividerCrbt, dividerRing, etSearch, fragmentContainer,
          binding_includeBottom, ldIvMenu, ldRlMenu, ldTvMenu, ll, llRefresh, llSearch, lsIvMenu,
          lsRlMenu, lsTvMenu, searchCapsule, tvCrbt, tvDjId, tvRing, tvTitle, view, viewPager2);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
