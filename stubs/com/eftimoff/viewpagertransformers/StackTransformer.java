package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the viewpager transformers library, which no registry serves: the next page
 * waits under the current one, which slides off to show it, as off a stack.
 * position is the page's place from the current one: 0 centred, -1 one page left, 1 one right.
 */
public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}
