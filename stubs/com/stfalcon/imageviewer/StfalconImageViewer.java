// Stand-in for the Stfalcon image viewer (com.stfalcon.imageviewer), which no registry serves: a
// full-screen dialog showing the images of a list one at a time (a tap shows the next one, after
// the last it closes; Back closes). Written from the project's callers
// (MapFragmentInfoWindowListener.kt): Builder(context, images, loader).show().
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

public class StfalconImageViewer<T> {
    private final Dialog dialog;

    private StfalconImageViewer(Context context, List<T> images, ImageLoader<T> loader) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setBackgroundColor(Color.BLACK);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int[] index = {0};
        if (!images.isEmpty()) loader.loadImage(view, images.get(0));
        view.setOnClickListener(v -> {
            if (++index[0] < images.size()) loader.loadImage(view, images.get(index[0]));
            else dialog.dismiss();
        });
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.loader = imageLoader;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(context, images, loader);
            viewer.show();
            return viewer;
        }
    }
}
