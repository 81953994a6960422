package com.zomato.photofilters.imageprocessors.subfilters;

/** Photo filter stand-in: scales each channel's distance from the pixel's grey by level (1 keeps it). */
public class SaturationSubfilter extends PixelSubfilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    void apply(int[] rgb, int x, int y, int width, int height) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round(grey + (rgb[c] - grey) * level);
        }
    }
}
