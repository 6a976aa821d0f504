/*
 * Gives typed access to the pdp_video_item layout: a LinearLayout root and one WebView child. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up the WebView by id. It
 * returns a filled binding, or it throws an exception that names the id it could not find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PdpVideoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView videoWebView;

    private PdpVideoItemBinding(@NonNull LinearLayout rootView, @NonNull WebView videoWebView) {
        this.rootView = rootView;
        this.videoWebView = videoWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdpVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent-derived layout params and is never attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdpVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false stops it
        // from attaching. Attaching happens below instead, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.pdp_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdpVideoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.videoWebView;
            WebView videoWebView = rootView.findViewById(id);
            if (videoWebView == null) {
                break missingId;
            }

            // The cast requires the layout's outermost view to be a LinearLayout; any other type
            // throws ClassCastException.
            return new PdpVideoItemBinding((LinearLayout) rootView, videoWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
