package com.zomato.photofilters.geometry;

/** Stand-in for the photo filter library's Point: one knot of a tone curve, both axes 0..255. */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
