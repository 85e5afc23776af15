// Stand-in for the Stfalcon image viewer (com.stfalcon.imageviewer), which no registry serves: the
// callback that loads one image of the viewer's list into its ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
