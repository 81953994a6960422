package com.zomato.photofilters.imageprocessors.subfilters;

/** Photo filter stand-in: scales each channel's distance from mid-grey by contrast (1 keeps it). */
public class ContrastSubfilter extends PixelSubfilter {
    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void apply(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round((rgb[c] - 128) * contrast + 128);
        }
    }
}
