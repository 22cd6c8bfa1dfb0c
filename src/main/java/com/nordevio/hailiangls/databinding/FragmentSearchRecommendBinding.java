/*
 * Binds the fragment_search_recommend layout, whose root is a NestedScrollView. The binding holds
 * nine required children: a RecyclerView, a TagFlowLayout, a FrameLayout, a LinearLayout, two
 * ShapeConstraintLayouts and three TextViews. The inflate overloads create the tree and hand it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind looks the children up in field
 * order and throws a NullPointerException naming the first missing id, so every field of a
 * returned binding is set.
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

public final class FragmentSearchRecommendBinding implements ViewBinding {
    /**
     * The scrolling root returned by getRoot; all other fields are views found beneath it.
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
    public final ShapeConstraintLayout shapeConstraintLayout;

    @NonNull
    public final ShapeConstraintLayout shapeConstraintLayout2;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvSearchHistory;

    /**
     * Stores references only; nothing here checks that they are non-null or share one root, which
     * bind ensures.
     */
    public FragmentSearchRecommendBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView clearHistory, @NonNull FrameLayout feedContainer,
            @NonNull TagFlowLayout flowLayout, @NonNull LinearLayout llSearchHistory,
            @NonNull RecyclerView recyclerView,
            @NonNull ShapeConstraintLayout shapeConstraintLayout,
            @NonNull ShapeConstraintLayout shapeConstraintLayout2, @NonNull TextView tv2,
            @NonNull TextView tvSearchHistory) {
        this.rootView = rootView;
        this.clearHistory = clearHistory;
        this.feedContainer = feedContainer;
        this.flowLayout = flowLayout;
        this.llSearchHistory = llSearchHistory;
        this.recyclerView = recyclerView;
        this.shapeConstraintLayout = shapeConstraintLayout;
        this.shapeConstraintLayout2 = shapeConstraintLayout2;
        this.tv2 = tv2;
        this.tvSearchHistory = tvSearchHistory;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root for bind. parent, when given,
        // only supplies layout params, and the attach below requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchRecommendBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block with id holding the id that failed. Only
        // the earliest missing view in this sequence is reported, even if later ones are missing
        // too.
        missingId: {
            id = R.id.clearHistory;
            TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
            if (clearHistory == null) {
                break missingId;
            }

            // The resource id is feed_container while the field is feedContainer. The same split
            // between id and field name applies to ll_search_history and tv_search_history.
            id = R.id.feed_container;
            FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedContainer == null) {
                break missingId;
            }

            id = R.id.flowLayout;
            // The result is cast to TagFlowLayout at this assignment, so a view of another class
            // with this id fails with a ClassCastException instead of being reported as missing.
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

            id = R.id.tv_search_history;
            TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHistory == null) {
                break missingId;
            }

            // The root must be a NestedScrollView, or this cast throws after all nine lookups
            // succeeded.
            return new FragmentSearchRecommendBinding((NestedScrollView) rootView, clearHistory,
                    feedContainer, flowLayout, llSearchHistory, recyclerView,
                    shapeConstraintLayout, shapeConstraintLayout2, tv2, tvSearchHistory);
        }
        // For example, if tv2 is absent, id equals R.id.tv2 at the break and the exception message
        // ends with its full name, of the form package:id/tv2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
