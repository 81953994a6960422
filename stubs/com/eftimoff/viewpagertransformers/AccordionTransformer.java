package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the viewpager transformers library, which no registry serves: pages fold up
 * like an accordion against the side they leave by.
 * position is the page's place from the current one: 0 centred, -1 one page left, 1 one right.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
