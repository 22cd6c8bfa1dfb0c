/*
 * Binds the fragment_rank layout, a FrameLayout root holding a ViewPager2, a TextView, a
 * LinearLayoutCompat, three ShapeLinearLayouts and three plain Views whose names pair with them.
 * Both inflate overloads create the tree and pass it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind resolves the nine children in field order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never has an
 * absent field.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeLinearLayout;
import com.nordevio.hailiangls.R;

public final class FragmentRankBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat flContent;

    @NonNull
    public final ShapeLinearLayout llHot;

    @NonNull
    public final ShapeLinearLayout llNew;

    @NonNull
    public final ShapeLinearLayout llTiktok;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewHot;

    @NonNull
    public final View viewNew;

    @NonNull
    public final View viewTiktok;

    @NonNull
    public final ViewPager2 vp2;

    /**
     * Stores references only, without checks; bind is the path that ensures each one was found
     * under the same root.
     */
    public FragmentRankBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayoutCompat flContent, @NonNull ShapeLinearLayout llHot,
            @NonNull ShapeLinearLayout llNew, @NonNull ShapeLinearLayout llTiktok,
            @NonNull TextView tvTitle, @NonNull View viewHot, @NonNull View viewNew,
            @NonNull View viewTiktok, @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.llHot = llHot;
        this.llNew = llNew;
        this.llTiktok = llTiktok;
        this.tvTitle = tvTitle;
        this.viewHot = viewHot;
        this.viewNew = viewNew;
        this.viewTiktok = viewTiktok;
        this.vp2 = vp2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is not attached anywhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout root, not parent, comes back for bind.
        // parent only lends layout params, and attaching happens below, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks here with id still set to the id that failed. Only the first
        // missing view in this order is reported.
        missingId: {
            // Despite the fl prefix, this lookup expects a LinearLayoutCompat. A view of another
            // class with this id fails the cast with a ClassCastException rather than counting as
            // missing.
            id = R.id.fl_content;
            LinearLayoutCompat flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ll_hot;
            ShapeLinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
            if (llHot == null) {
                break missingId;
            }

            id = R.id.ll_new;
            ShapeLinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
            if (llNew == null) {
                break missingId;
            }

            id = R.id.ll_tiktok;
            ShapeLinearLayout llTiktok = ViewBindings.findChildViewById(rootView, id);
            if (llTiktok == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_hot;
            // Declared as plain View, so any view class carrying this id is accepted. The same
            // holds for the two lookups that follow.
            View viewHot = ViewBindings.findChildViewById(rootView, id);
            if (viewHot == null) {
                break missingId;
            }

            id = R.id.view_new;
            View viewNew = ViewBindings.findChildViewById(rootView, id);
            if (viewNew == null) {
                break missingId;
            }

            id = R.id.view_tiktok;
            View viewTiktok = ViewBindings.findChildViewById(rootView, id);
            if (viewTiktok == null) {
                break missingId;
            }

            id = R.id.vp2;
            ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
            if (vp2 == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws even after all nine children
            // were found.
            return new FragmentRankBinding((FrameLayout) rootView, flContent, llHot, llNew, llTiktok,
                    tvTitle, viewHot, viewNew, viewTiktok, vp2);
        }
        // For example, if vp2 is absent, id is R.id.vp2 at the break and the message ends with its
        // full resource name, of the form package:id/vp2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
