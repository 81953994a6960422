package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Photo filter stand-in: lays a colour over the picture, adding depth times each colour share
 * (0..1) to its channel. A depth of 0 leaves the picture as it is.
 */
public class ColorOverlaySubfilter extends PixelSubfilter {
    private final float[] overlay;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        overlay = new float[]{depth * red, depth * green, depth * blue};
    }

    @Override
    void apply(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round(rgb[c] + overlay[c]);
        }
    }
}
