package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the viewpager transformers library, which no registry serves: pages turn about
 * their vertical axis like a tablet swung in the hand.
 * position is the page's place from the current one: 0 centred, -1 one page left, 1 one right.
 */
public class TabletTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setRotationY(position * -30f);
    }
}
