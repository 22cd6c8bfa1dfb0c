/*
 * Binds the fragment_home_video layout, whose root is a ShapeLinearLayout, to typed fields for its
 * feed container, refresh layout, list and included title bar. The inflate overloads load the
 * layout and pass the root to bind. bind resolves each id in turn and gives up at the first one
 * missing, throwing with that id's name. Unlike the other home bindings, the field named
 * fragmentSmartRefresh holds a SmartRefreshLayout, not a SwipeRefreshLayout.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordevio.hailiangls.R;

public final class FragmentHomeVideoBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final FrameLayout feedContainerMain;

  @NonNull
  public final SmartRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBarBinding top;

  /**
   * Keeps the references exactly as passed; the null checks live only in bind.
   */
  public FragmentHomeVideoBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FrameLayout feedContainerMain, @NonNull SmartRefreshLayout fragmentSmartRefresh,
      @NonNull RecyclerView recyclerView, @NonNull IncludeTitleBarBinding top) {
    this.rootView = rootView;
    this.feedContainerMain = feedContainerMain;
    this.fragmentSmartRefresh = fragmentSmartRefresh;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root rather than the parent;
    // the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_video, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, so the error message below names exactly
    // that view; lookups after it are never attempted.
    missingId: {
      id = R.id.feed_container_main;
      FrameLayout feedContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (feedContainerMain == null) {
        break missingId;
      }

      id = R.id.fragment_smart_refresh;
      // The view found under this id must be a SmartRefreshLayout for the assignment to succeed.
      SmartRefreshLayout fragmentSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Delegates the included title bar to its own binding class instead of resolving its
      // children here.
      IncludeTitleBarBinding binding_top = IncludeTitleBarBinding.bind(top);

      // The cast to ShapeLinearLayout happens only once all four lookups have passed.
      return new FragmentHomeVideoBinding((ShapeLinearLayout) rootView, feedContainerMain,
          fragmentSmartRefresh, recyclerView, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
