/*
 * Holds a picture path and the settings that CustomPagerAdapter's filter method reads, one getter
 * per subfilter argument, in the order the subfilters run. Setters store the tone-curve arrays by
 * reference, so later changes to a caller's array show in later filters.
 */
package com.garrivio.dslrphoto;

import com.zomato.photofilters.geometry.Point;

/**
 * The filter settings of one page of Swipe. Even pages leave the tone curves null and odd pages
 * leave the colour overlay at depth 0, so that step of the filter changes nothing for them.
 */
public class Model {
    private String path;
    /**
     * Added to each channel by BrightnessSubfilter; negative values darken.
     */
    private int brightness;
    /**
     * ContrastSubfilter maps a channel c to (c - 128) * contrast + 128, so 1 keeps it; with 2, a
     * channel of 160 becomes 192.
     */
    private float contrast;
    private float colorRed, colorGreen, colorBlue;
    /**
     * ColorOverlaySubfilter adds depth times each colour share to its channel; depth 50 with
     * colorRed 0.4 adds 20 to red.
     */
    private int colordepth;
    private float saturation;
    private int vignette;
    /**
     * Knots of the tone curves for all channels together and for red, green and blue; each Point
     * uses the 0..255 range on both axes.
     */
    private Point[] toneRGB, toneRed, toneGreen, toneBlue;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getColorRed() {
        return colorRed;
    }

    public void setColorRed(float colorRed) {
        this.colorRed = colorRed;
    }

    public float getColorGreen() {
        return colorGreen;
    }

    public void setColorGreen(float colorGreen) {
        this.colorGreen = colorGreen;
    }

    public float getColorBlue() {
        return colorBlue;
    }

    public void setColorBlue(float colorBlue) {
        this.colorBlue = colorBlue;
    }

    public int getColordepth() {
        return colordepth;
    }

    public void setColordepth(int colordepth) {
        this.colordepth = colordepth;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public int getVignette() {
        return vignette;
    }

    public void setVignette(int vignette) {
        this.vignette = vignette;
    }

    public Point[] getToneRGB() {
        return toneRGB;
    }

    public void setToneRGB(Point[] toneRGB) {
        this.toneRGB = toneRGB;
    }

    public Point[] getToneRed() {
        return toneRed;
    }

    public void setToneRed(Point[] toneRed) {
        this.toneRed = toneRed;
    }

    public Point[] getToneGreen() {
        return toneGreen;
    }

    public void setToneGreen(Point[] toneGreen) {
        this.toneGreen = toneGreen;
    }

    public Point[] getToneBlue() {
        return toneBlue;
    }

    public void setToneBlue(Point[] toneBlue) {
        this.toneBlue = toneBlue;
    }
}
