package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** Stand-in for the photo filter library's subfilter type: one step that changes a bitmap. */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
