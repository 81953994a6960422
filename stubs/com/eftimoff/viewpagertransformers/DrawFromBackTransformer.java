package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the viewpager transformers library, which no registry serves: the next
 * page is drawn from the back, growing and brightening, while the leaving page fades.
 * position is the page's place from the current one: 0 centred, -1 one page left, 1 one right.
 */
public class DrawFromBackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(Math.abs(position), 1);
        page.setAlpha(1 - away);
        if (position > 0) {
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(1 - away / 2);
            page.setScaleY(1 - away / 2);
        } else {
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
