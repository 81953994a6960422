package com.zomato.photofilters.imageprocessors.subfilters;

/** Photo filter stand-in: adds brightness (negative darkens) to each channel. */
public class BrightnessSubfilter extends PixelSubfilter {
    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void apply(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += brightness;
        }
    }
}
