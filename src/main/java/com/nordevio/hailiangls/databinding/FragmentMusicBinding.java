/*
 * Wraps the view tree inflated from the fragment_music layout and holds a typed, non-null
 * reference to the LinearLayout root and to each of its 24 required child views, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads build the tree and hand
 * it to bind. bind finds every child by id and throws a NullPointerException naming the first one
 * that is absent. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * LinearLayout. Every field is final and set once in the constructor, so a binding always refers
 * to the one tree it was built from.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.CircleImageView;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.nordevio.hailiangls.R;

public final class FragmentMusicBinding implements ViewBinding {
    /**
     * The layout's top-level view; getRoot returns this same object, so it is the view a caller
     * places on screen.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clLyrics;

    @NonNull
    public final ConstraintLayout clLyrics2;

    @NonNull
    public final ShapeFrameLayout flContent;

    @NonNull
    public final ShapeFrameLayout flCover;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final CircleImageView ivAvatar2;

    @NonNull
    public final CircleImageView ivCover;

    @NonNull
    public final AppCompatImageView ivCrbt;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivDownloadAd;

    @NonNull
    public final AppCompatImageView ivFavorite;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivSetAd;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final ShapeLinearLayout ll100;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvArtist;

    @NonNull
    public final AppCompatTextView tvArtist2;

    @NonNull
    public final TextView tvCailing;

    @NonNull
    public final AppCompatTextView tvLyrics;

    @NonNull
    public final AppCompatTextView tvLyrics2;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitle2;

    @NonNull
    public final View vStatusBar;

    /**
     * Only stores the given references and checks none of them, neither for null nor for belonging
     * to one tree; going through bind is what makes both hold.
     */
    public FragmentMusicBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLyrics,
            @NonNull ConstraintLayout clLyrics2, @NonNull ShapeFrameLayout flContent,
            @NonNull ShapeFrameLayout flCover, @NonNull CircleImageView ivAvatar,
            @NonNull CircleImageView ivAvatar2, @NonNull CircleImageView ivCover,
            @NonNull AppCompatImageView ivCrbt, @NonNull AppCompatImageView ivDownload,
            @NonNull AppCompatImageView ivDownloadAd, @NonNull AppCompatImageView ivFavorite,
            @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivSetAd,
            @NonNull AppCompatImageView ivShare, @NonNull ShapeLinearLayout ll100,
            @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvArtist,
            @NonNull AppCompatTextView tvArtist2, @NonNull TextView tvCailing,
            @NonNull AppCompatTextView tvLyrics, @NonNull AppCompatTextView tvLyrics2,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle2,
            @NonNull View vStatusBar) {
        this.rootView = rootView;
        this.clLyrics = clLyrics;
        this.clLyrics2 = clLyrics2;
        this.flContent = flContent;
        this.flCover = flCover;
        this.ivAvatar = ivAvatar;
        this.ivAvatar2 = ivAvatar2;
        this.ivCover = ivCover;
        this.ivCrbt = ivCrbt;
        this.ivDownload = ivDownload;
        this.ivDownloadAd = ivDownloadAd;
        this.ivFavorite = ivFavorite;
        this.ivMore = ivMore;
        this.ivSetAd = ivSetAd;
        this.ivShare = ivShare;
        this.ll100 = ll100;
        this.scrollView = scrollView;
        this.tvArtist = tvArtist;
        this.tvArtist2 = tvArtist2;
        this.tvCailing = tvCailing;
        this.tvLyrics = tvLyrics;
        this.tvLyrics2 = tvLyrics2;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.vStatusBar = vStatusBar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true, because
        // inflating with attach returns the parent rather than the layout root. Here a non-null
        // parent only supplies layout params, bind always receives the real root that its cast
        // expects, and the attach is done separately below.
        View root = inflater.inflate(R.layout.fragment_music, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Children are resolved only here, after any addView above. A layout that lacks a required
        // id therefore throws after the root may already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMusicBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so a missing view can be named in the exception.
        int id;
        // The success path returns from inside this block, so leaving it by break is the only way
        // to reach the throw below. The lookup order decides which id is reported when several are
        // absent: only the first one in this sequence is named.
        missingId: {
            id = R.id.clLyrics;
            // findChildViewById searches beneath rootView and returns null when no view has the
            // id. Its generic result is cast to the declared type at this assignment, so a view
            // with the right id but another class fails with a ClassCastException instead of
            // counting as missing.
            ConstraintLayout clLyrics = ViewBindings.findChildViewById(rootView, id);
            if (clLyrics == null) {
                break missingId;
            }

            id = R.id.clLyrics2;
            ConstraintLayout clLyrics2 = ViewBindings.findChildViewById(rootView, id);
            if (clLyrics2 == null) {
                break missingId;
            }

            id = R.id.flContent;
            ShapeFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.flCover;
            ShapeFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar2;
            CircleImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.ivCover;
            CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivCrbt;
            AppCompatImageView ivCrbt = ViewBindings.findChildViewById(rootView, id);
            if (ivCrbt == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivDownloadAd;
            AppCompatImageView ivDownloadAd = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadAd == null) {
                break missingId;
            }

            id = R.id.ivFavorite;
            AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.ivMore;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivSetAd;
            AppCompatImageView ivSetAd = ViewBindings.findChildViewById(rootView, id);
            if (ivSetAd == null) {
                break missingId;
            }

            id = R.id.ivShare;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll100;
            ShapeLinearLayout ll100 = ViewBindings.findChildViewById(rootView, id);
            if (ll100 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvArtist;
            AppCompatTextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tvArtist2;
            AppCompatTextView tvArtist2 = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist2 == null) {
                break missingId;
            }

            // The lookup uses R.id.tv_cailing, so the field name alone does not give the id to
            // search for in the layout.
            id = R.id.tv_cailing;
            TextView tvCailing = ViewBindings.findChildViewById(rootView, id);
            if (tvCailing == null) {
                break missingId;
            }

            id = R.id.tvLyrics;
            AppCompatTextView tvLyrics = ViewBindings.findChildViewById(rootView, id);
            if (tvLyrics == null) {
                break missingId;
            }

            id = R.id.tvLyrics2;
            AppCompatTextView tvLyrics2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLyrics2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.vStatusBar;
            // Declared only as View, so a view of any class with this id satisfies the lookup.
            View vStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (vStatusBar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. A tree with another root type
            // fails here with a ClassCastException even when every child was found.
            return new FragmentMusicBinding((LinearLayout) rootView, clLyrics, clLyrics2, flContent,
                    flCover, ivAvatar, ivAvatar2, ivCover, ivCrbt, ivDownload, ivDownloadAd,
                    ivFavorite, ivMore, ivSetAd, ivShare, ll100, scrollView, tvArtist, tvArtist2,
                    tvCailing, tvLyrics, tvLyrics2, tvTitle, tvTitle2, vStatusBar);
        }
        // Reached only through a break. For example, if tvArtist2 is absent, id holds
        // R.id.tvArtist2 at the break, getResourceName expands it to its full name of the form
        // package:id/tvArtist2, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a binding with an
        // absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
