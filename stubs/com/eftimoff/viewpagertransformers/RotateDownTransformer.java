package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the viewpager transformers library, which no registry serves: pages swing
 * about a pivot below their bottom edge.
 * position is the page's place from the current one: 0 centred, -1 one page left, 1 one right.
 */
public class RotateDownTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(position * -15f);
    }
}
