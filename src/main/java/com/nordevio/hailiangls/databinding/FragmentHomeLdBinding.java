/*
 * Binds the fragment_home_ld layout to typed view fields. Either inflate overload loads the layout
 * and passes its root to bind, which looks up five required views by id in a fixed order and
 * builds the holder only if every one is found. The first lookup that fails ends the search, and
 * bind throws a NullPointerException naming that id. The included title bar is wrapped through
 * IncludeTitleBarBinding.bind rather than resolved field by field here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.hailiangls.R;

public final class FragmentHomeLdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedContainerMain;

  @NonNull
  public final SwipeRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBarBinding top;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Stores the views as given without checking them; only bind verifies that each one was actually
   * found in the layout.
   */
  public FragmentHomeLdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout feedContainerMain, @NonNull SwipeRefreshLayout fragmentSmartRefresh,
      @NonNull RecyclerView recyclerView, @NonNull IncludeTitleBarBinding top,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.feedContainerMain = feedContainerMain;
    this.fragmentSmartRefresh = fragmentSmartRefresh;
    this.recyclerView = recyclerView;
    this.top = top;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root instead of the parent, while
    // the parent still supplies layout params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_home_ld, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so after a break it names the first missing view; e.g.
    // if feed_container_main is found but fragment_smart_refresh is not, the message names
    // fragment_smart_refresh.
    missingId: {
      id = R.id.feed_container_main;
      FrameLayout feedContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (feedContainerMain == null) {
        break missingId;
      }

      id = R.id.fragment_smart_refresh;
      SwipeRefreshLayout fragmentSmartRefresh = ViewBindings.findChildViewById(rootView, id);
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
      // The title bar's root view goes to its own binding class, so any lookup failure inside that
      // include comes from there, not from this block.
      IncludeTitleBarBinding binding_top = IncludeTitleBarBinding.bind(top);

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentHomeLdBinding((LinearLayout) rootView, feedContainerMain,
          fragmentSmartRefresh, recyclerView, binding_top, tvRecommend);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
