/*
 * Turns the fragment_search_recommend_video layout into typed view references. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up eleven child views
 * by ID and hands them to the constructor, with the root cast to NestedScrollView. All fields are
 * final and set once, so a binding keeps pointing at the tree it was built from. bind stops at the
 * first ID it cannot find and throws, so it never returns a partly filled binding.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.nordevio.hailiangls.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds one reference per view that has an ID in the layout; callers reach the top of the tree
 * through getRoot.
 */
public final class FragmentSearchRecommendVideoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, typed as the NestedScrollView that bind casts it to.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout;

  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvSearchHistory;

  /**
   * Stores the views exactly as given without checking them; only bind guarantees that each one
   * was actually found in the tree.
   */
  public FragmentSearchRecommendVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView clearHistory, @NonNull FrameLayout feedContainer,
      @NonNull TagFlowLayout flowLayout, @NonNull LinearLayout llSearchHistory,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull ShapeConstraintLayout shapeConstraintLayout,
      @NonNull ShapeConstraintLayout shapeConstraintLayout2, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.feedContainer = feedContainer;
    this.flowLayout = flowLayout;
    this.llSearchHistory = llSearchHistory;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.shapeConstraintLayout = shapeConstraintLayout;
    this.shapeConstraintLayout2 = shapeConstraintLayout2;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root instead of parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_search_recommend_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecommendVideoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup below leaves this block on null; reaching the return means all eleven views were
    // found, in the order they are checked here.
    missingId: {
      id = R.id.clearHistory;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout;
      ShapeConstraintLayout shapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout2;
      ShapeConstraintLayout shapeConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeConstraintLayout2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a NestedScrollView, for
      // example when bind is handed a child instead of the layout root.
      return new FragmentSearchRecommendVideoBinding((NestedScrollView) rootView, clearHistory,
          feedContainer, flowLayout, llSearchHistory, recyclerView, recyclerView2,
          shapeConstraintLayout, shapeConstraintLayout2, tv2, tv3, tvSearchHistory);
    }
    // Example: if every lookup up to tv2 succeeds but tv3 is absent, id still holds R.id.tv3, so
    // the message names that resource; getResourceName itself throws if the ID has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
