/*
 * Holds typed references to the views of the fragment_main_video layout, a ConstraintLayout root
 * with a TabLayout, a RecyclerView and a ViewPager2 among its children. Both inflate methods
 * inflate that layout detached and pass the root to bind. bind resolves the thirteen child ids in
 * order and throws NullPointerException naming the first one it cannot find, so a returned binding
 * never holds a null field.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.nordevio.hailiangls.R;

public final class FragmentMainVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRing;

  @NonNull
  public final ShapeFrameLayout dividerCrbt;

  @NonNull
  public final ShapeFrameLayout dividerRing;

  @NonNull
  public final FrameLayout flCrbt;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final LinearLayout ll;

  /**
   * Typed as ShapeLinearLayout here, unlike the LinearLayout of the same name in
   * FragmentMainBinding; the lookup in bind casts to this type.
   */
  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCrbt;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Performs no checks of its own; only bind guarantees that each argument was actually found in
   * the layout.
   */
  public FragmentMainVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRing, @NonNull ShapeFrameLayout dividerCrbt,
      @NonNull ShapeFrameLayout dividerRing, @NonNull FrameLayout flCrbt, @NonNull ImageView ivRed,
      @NonNull LinearLayout ll, @NonNull ShapeLinearLayout llSearch,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull TextView tvCrbt,
      @NonNull TextView tvRing, @NonNull View view, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clRing = clRing;
    this.dividerCrbt = dividerCrbt;
    this.dividerRing = dividerRing;
    this.flCrbt = flCrbt;
    this.ivRed = ivRed;
    this.ll = ll;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvCrbt = tvCrbt;
    this.tvRing = tvRing;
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
   * Delegates with a null parent and no attaching, so the root carries no container layout params.
   */
  @NonNull
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; if attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break leads to the throw after this block; only a complete set of lookups reaches the
    // return.
    missingId: {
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

      id = R.id.fl_crbt;
      FrameLayout flCrbt = ViewBindings.findChildViewById(rootView, id);
      if (flCrbt == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Because the local is typed ShapeLinearLayout, a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      id = R.id.ll_search;
      ShapeLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_crbt;
      TextView tvCrbt = ViewBindings.findChildViewById(rootView, id);
      if (tvCrbt == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentMainVideoBinding((ConstraintLayout) rootView, clRing, dividerCrbt,
          dividerRing, flCrbt, ivRed, ll, llSearch, recyclerView, tabLayout, tvCrbt, tvRing, view,
          viewPager2);
    }
    // Converts the failed id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
