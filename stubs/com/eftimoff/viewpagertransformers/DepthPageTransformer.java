package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the viewpager transformers library, which no registry serves: the leaving page
 * slides off while the next one grows out of the depth behind it.
 * position is the page's place from the current one: 0 centred, -1 one page left, 1 one right.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position > 0) {
            float scale = 0.75f + 0.25f * (1 - Math.min(position, 1));
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
