package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Part of the photo filter stand-in: a subfilter that changes each pixel's red, green and blue
 * (0..255) in place, knowing where the pixel lies. Alpha is kept.
 */
abstract class PixelSubfilter implements SubFilter {

    /** Changes rgb, three channels, of the pixel at (x, y) of a width x height picture. */
    abstract void apply(int[] rgb, int x, int y, int width, int height);

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = (p >> 16) & 0xff;
            rgb[1] = (p >> 8) & 0xff;
            rgb[2] = p & 0xff;
            apply(rgb, i % width, i / width, width, height);
            pixels[i] = (p & 0xff000000) | (clamp(rgb[0]) << 16) | (clamp(rgb[1]) << 8) | clamp(rgb[2]);
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
