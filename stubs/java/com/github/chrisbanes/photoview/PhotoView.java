// Stand-in for PhotoView 2 (a zoomable ImageView), which is not served: a plain ImageView without zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
