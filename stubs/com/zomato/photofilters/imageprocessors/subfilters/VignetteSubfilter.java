package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

/**
 * Photo filter stand-in: darkens the picture towards its corners. alpha (0..255) is how dark the
 * corners get; the centre keeps its colour.
 */
public class VignetteSubfilter extends PixelSubfilter {
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    void apply(int[] rgb, int x, int y, int width, int height) {
        float dx = (x + 0.5f) / width - 0.5f;
        float dy = (y + 0.5f) / height - 0.5f;
        // The squared distance from the centre, 0 there and 1 in the corners.
        float keep = 1 - alpha / 255f * (dx * dx + dy * dy) * 2;
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round(rgb[c] * keep);
        }
    }
}
