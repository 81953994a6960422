package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

/**
 * Photo filter stand-in: maps channels through tone curves drawn straight between their knots
 * (sorted by x, 0..255). The rgb curve applies to all three channels, then each channel's own
 * curve. A null curve leaves its channels as they are.
 */
public class ToneCurveSubfilter extends PixelSubfilter {
    private final int[] rgbCurve;
    private final int[][] channelCurves;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = curve(rgbKnots);
        channelCurves = new int[][]{curve(redKnots), curve(greenKnots), curve(blueKnots)};
    }

    private static int[] curve(Point[] knots) {
        if (knots == null) {
            return null;
        }
        int[] curve = new int[256];
        for (int v = 0; v < 256; v++) {
            int k = 1;
            while (k < knots.length - 1 && knots[k].x < v) {
                k++;
            }
            Point from = knots[k - 1];
            Point to = knots[k];
            float t = to.x == from.x ? 1 : (v - from.x) / (to.x - from.x);
            curve[v] = PixelSubfilter.clamp(Math.round(from.y + t * (to.y - from.y)));
        }
        return curve;
    }

    @Override
    void apply(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            if (rgbCurve != null) {
                rgb[c] = rgbCurve[rgb[c]];
            }
            if (channelCurves[c] != null) {
                rgb[c] = channelCurves[c][rgb[c]];
            }
        }
    }
}
