package com.garrivio.dslrphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.util.List;

/**
 * One page per model: the model's picture at display size, run through the model's filter.
 * Universal Image Loader decodes the picture and runs the filter, as its post-processor, off the
 * UI thread on a mutable copy, so its memory cache keeps the unfiltered picture for every page.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Model> listImages;

    public CustomPagerAdapter(Context context, List<Model> listImages) {
        mContext = context;
        this.listImages = listImages;
    }

    @Override
    public int getCount() {
        return listImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Model model = listImages.get(position);
        ImageView imageView = new ImageView(mContext);
        // Swipe's onPageSelected finds the current page by this tag.
        imageView.setTag(position);
        container.addView(imageView);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.boxpager)
                .showImageOnFail(R.drawable.boxpager)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        return filter(model).processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                    }
                })
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(model.getPath(), imageView, options);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The same subfilters, in the same order, as Swipe's Save and Share build. */
    private Filter filter(Model model) {
        Filter mFilter = new Filter();
        mFilter.addSubFilter(new ColorOverlaySubfilter(model.getColordepth(), model.getColorRed(), model.getColorGreen(), model.getColorBlue()));
        mFilter.addSubFilter(new SaturationSubfilter(model.getSaturation()));
        mFilter.addSubFilter(new VignetteSubfilter(mContext, model.getVignette()));
        mFilter.addSubFilter(new BrightnessSubfilter(model.getBrightness()));
        mFilter.addSubFilter(new ContrastSubfilter(model.getContrast()));
        mFilter.addSubFilter(new ToneCurveSubfilter(model.getToneRGB(), model.getToneRed(), model.getToneGreen(), model.getToneBlue()));
        return mFilter;
    }
}
