/*
 * Shows one picked or shared photo as a swipeable strip of 2000 pages, each pairing the same image
 * path with its own randomly drawn filter settings, and lets the user save or share the page in
 * view with those settings applied. onCreate resolves the image path from either a send intent or
 * an extra, fills the shared listImages list through loadImages and hands that list to
 * CustomPagerAdapter. Saving and sharing both reload the image through the universal image loader,
 * run a photofilters Filter on a worker thread, then return to the UI thread to write a JPEG.
 * Sharing writes a temporary file that onActivityResult deletes when the chooser returns with
 * request code 0. Saving may then show an interstitial from one of two ad sources.
 */
package com.garrivio.dslrphoto;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eftimoff.viewpagertransformers.AccordionTransformer;
import com.eftimoff.viewpagertransformers.DepthPageTransformer;
import com.eftimoff.viewpagertransformers.DrawFromBackTransformer;
import com.eftimoff.viewpagertransformers.RotateDownTransformer;
import com.eftimoff.viewpagertransformers.RotateUpTransformer;
import com.eftimoff.viewpagertransformers.StackTransformer;
import com.eftimoff.viewpagertransformers.TabletTransformer;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crash.FirebaseCrash;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own Facebook InterstitialAdListener; every callback at the end of the class is
 * empty, so whether that ad is shown depends only on isAdLoaded at save time.
 */
public class Swipe extends AppCompatActivity implements InterstitialAdListener {
    AdView mAdView;
    InterstitialAd FbinterstitialAd;
    ViewPager mViewPager;
    ImageButton ibShare, ibSave;
    RelativeLayout rl;
    ProgressDialog mProgressDialog;
    DisplayImageOptions defaultOptions;
    /**
     * Save folder is a "DSLR photo" directory under the public DCIM directory on external storage;
     * saveImageAs creates it on demand and names it in the success toast.
     */
    private final String path = Environment.getExternalStorageDirectory().toString() + '/' + Environment.DIRECTORY_DCIM + '/' + "DSLR photo";
    /**
     * The same list instance is passed to CustomPagerAdapter in onCreate, so loadImages fills it
     * in place and then notifies the adapter rather than handing over a new list.
     */
    private List<Model> listImages = new ArrayList<>();
    /**
     * Page count passed to loadImages; at 2000, indices 0..1999 give 1000 colour-overlay pages and
     * 1000 tone-curve pages.
     */
    int sizeImages = 2000;
    String picturePath;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    CustomPagerAdapter mCustomPagerAdapter;

    static {
        // Loads the native library that photofilters' Filter.processFilter relies on; the static
        // block makes it present before any save or share runs.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe);


        Intent intent = getIntent();
        // Concatenating with an empty string turns a null action into the text "null", so the
        // equals check below can't throw when the activity is started without an action.
        String action = "" + intent.getAction();
        String type = intent.getType();
        // Starts loading the Facebook interstitial at creation, giving it the whole viewing
        // session to become ready before a save.
        loadInterstitialAd();

        try {
            // Shows a full-screen transparent swipe hint only while isFirstRun is still true; any
            // failure while building it is printed and the activity carries on without it.
            SharedPreferences preferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            boolean firstRun = preferences.getBoolean("isFirstRun", true);
            if (firstRun) {
                final Dialog dialog = new Dialog(Swipe.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_swipe);

                // Tapping anywhere on the hint's root layout closes it, and setCancelable(true)
                // lets Back close it too.
                RelativeLayout rel=dialog.findViewById(R.id.rel);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                TextView tvswipe=dialog.findViewById(R.id.tvswipe);
                Typeface pt = Typeface.createFromAsset(getAssets(), "font1.ttf");
                tvswipe.setTypeface(pt);


                Window window = dialog.getWindow();
                // MATCH_PARENT on both axes plus the cleared dim flag makes the hint cover the
                // pager without darkening it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                // The flag is cleared as soon as the hint is shown, not when it is dismissed, so
                // the hint does not appear again even if the activity is closed while it is up.
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        if (action.equals(Intent.ACTION_SEND)) {
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    picturePath = ImageLoader.getPath(Swipe.this, imageUri);
                    picturePath = "file://" + picturePath;
                    System.out.println(picturePath);
                }
            }
        } else {
            picturePath = getIntent().getStringExtra("picturepath");
            System.out.println(picturePath);
        }



        // The universal image loader is a process-wide singleton, so it is initialised with
        // defaults only if nothing earlier has done so.
        if (!imageLoader.isInited())

            imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Both loader caches are emptied before any page loads, so the first loads after this
        // point read from the source rather than from anything cached earlier.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        mCustomPagerAdapter = new CustomPagerAdapter(this, listImages);
        ibSave = findViewById(R.id.imgSave);
        ibShare = findViewById(R.id.imgShare);
        mViewPager = findViewById(R.id.pager);
        rl = findViewById(R.id.rlImage);
        // Keeps one page on each side of the current one alive, limiting how many full-resolution
        // pages exist at once.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mCustomPagerAdapter);


        // Load options for saveImageAs and shareImageAs: NONE_SAFE keeps the image at full size
        // unless it is too large for a bitmap, ARGB_8888 gives the filters full colour depth,
        // results are cached in memory only, and boxpager shows while loading or on failure. The
        // Handler made here on the main thread makes the loader's callbacks run on the UI thread.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.boxpager)
                .showImageOnLoading(R.drawable.boxpager)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .handler(new Handler())
                .build();

        // randomTransformer returns 1..9. A 9 falls through to the else branch, so StackTransformer
        // covers both 6 and 9 and is picked 2 times in 9.
        int transformer = randomTransformer();
        // Passing true to setPageTransformer makes ViewPager draw its child pages from last to
        // first.
        System.out.println("Random:" + transformer);
        if (transformer == 1) {
            mViewPager.setPageTransformer(true, new AccordionTransformer());
        } else if (transformer == 2) {
            mViewPager.setPageTransformer(true, new TabletTransformer());

        } else if (transformer == 3) {
            mViewPager.setPageTransformer(true, new DepthPageTransformer());

        } else if (transformer == 4) {
            mViewPager.setPageTransformer(true, new DrawFromBackTransformer());

        } else if (transformer == 5) {
            mViewPager.setPageTransformer(true, new RotateDownTransformer());

        } else if (transformer == 6) {
            mViewPager.setPageTransformer(true, new StackTransformer());

        } else if (transformer == 7) {
            mViewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

        } else if (transformer == 8) {
            mViewPager.setPageTransformer(true, new RotateUpTransformer());

        } else
            mViewPager.setPageTransformer(true, new StackTransformer());

        // Only page selection is handled; the two scroll callbacks are empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // When a page is selected, a synthetic ACTION_UP spanning 100 ms is built and
                // dispatched to the page view whose tag equals the current item index.
                try {
                    final long SCROLL_DURATION = 100;
                    long currentTime = SystemClock.uptimeMillis();
                    MotionEvent motionUpEvent = MotionEvent.obtain(currentTime, currentTime + SCROLL_DURATION,
                            MotionEvent.ACTION_UP, 0, 0, 0);

                    // If no view carries that tag, findViewWithTag returns null and this call
                    // throws NullPointerException, which the RuntimeException branch logs to
                    // Firebase with the page number instead of crashing.
                    mViewPager.findViewWithTag(mViewPager.getCurrentItem()).dispatchTouchEvent(motionUpEvent);
                } catch (RuntimeException r) {
                    FirebaseCrash.log("RuntimeException Exception in Swipe touch event, Page No - "+position);
                    r.printStackTrace();
                } catch (Exception e) {
                    FirebaseCrash.log("Exception in Swipe touch event, Page No - "+position);
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The list is filled after the adapter is attached, so the pager picks up all pages
        // through the notifyDataSetChanged at the end of loadImages.
        loadImages(sizeImages);

        ibSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageAs();
            }
        });

        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImageAs();
            }
        });
    }

    /**
     * Builds number_of_images Models that all share picturePath and alternate between two looks by
     * index parity, then notifies the adapter once after the loop. Example: for 4 images, pages 0
     * and 2 get colour-overlay settings and pages 1 and 3 get tone-curve settings.
     */
    public void loadImages(int number_of_images) {
        for (int i = 0; i < number_of_images; i++) {
            Model model = new Model();
            int r = i % 2;
            // Even pages get darkening brightness (-34..-6), a colour overlay with depth 50..149
            // and per-channel levels 0.40..0.79, plus contrast, saturation and vignette; no tone
            // curves are set on them.
            if (r == 0) {

                model.setPath(picturePath);
                model.setBrightness(randomNegativeBrightness());
                model.setContrast(contrast());
                model.setColorBlue(randomColorLevel());
                model.setColorGreen(randomColorLevel());
                model.setColorRed(randomColorLevel());
                model.setColordepth(depthcolor());
                model.setSaturation(randomSaturation());
                model.setVignette(depthvigenette());
            }
            // Odd pages get an RGB tone curve and separate red, green and blue curves, brightening
            // brightness (1..44), plus contrast, saturation and vignette; the colour overlay
            // fields are not set on them.
            if (r == 1) {

                model.setPath(picturePath);
                model.setToneRGB(pointTonergb());
                model.setToneRed(pointTone());
                model.setToneBlue(pointTone());
                model.setToneGreen(pointTone());
                model.setBrightness(randomPositiveBrightness());
                model.setContrast(contrast());
                model.setSaturation(randomSaturation());
                model.setVignette(depthvigenette());

            }
            listImages.add(model);

        }
        mCustomPagerAdapter.notifyDataSetChanged();
    }

    int randomNegativeBrightness() {
        Random random = new Random();

        // nextInt(29) yields 0..28, so rand is 1..29 and the result is -34..-6; for example a draw
        // of 0 gives 1 - 35 = -34.
        int rand = random.nextInt(30 - 1) + 1;
        return rand - 35;
    }

    int randomPositiveBrightness() {
        Random random = new Random();

        // nextInt(44) plus 1 gives a brightness of 1..44.
        return random.nextInt(45 - 1) + 1;
    }

    int depthvigenette() {
        Random random = new Random();

        // Vignette strength 1..99, from nextInt(99) plus 1.
        return random.nextInt(100 - 1) + 1;
    }

    int depthcolor() {
        Random random = new Random();

        // Overlay depth 50..149: nextInt(100) yields 0..99 before the +50 shift.
        return random.nextInt(150 - 50) + 50;
    }

    float randomColorLevel() {
        Random random = new Random();

        // Draws 40..79 and divides by 100, so levels run 0.40..0.79; for example 63 becomes 0.63.
        int rand = random.nextInt(80 - 40) + 40;
        return (float) rand / 100;
    }

    float randomSaturation() {
        Random random = new Random();

        // Draws 10..139 and divides by 100, giving a saturation factor of 0.10..1.39, from
        // strongly muted to above the original.
        int rand = random.nextInt(140 - 10) + 10;
        return (float) rand / 100;
    }

    float contrast() {
        Random random = new Random();

        // Draws 900..1299 and divides by 1000, giving a contrast factor of 0.900..1.299.
        int rand = random.nextInt(1300 - 900) + 900;
        return (float) rand / 1000;
    }

    int randomTransformer() {
        Random random = new Random();

        return random.nextInt(10 - 1) + 1;
    }

    int rand255() {
        Random random = new Random();

        // Mid-tone coordinate for the per-channel curves: nextInt(80) plus 120 gives 120..199.
        return random.nextInt(200 - 120) + 120;
    }

    int rand255rgb1() {
        Random random = new Random();

        // Low coordinate for the RGB curve: nextInt(50) plus 50 gives 50..99.
        return random.nextInt(100 - 50) + 50;
    }

    int rand255rgb2() {
        Random random = new Random();

        // High coordinate for the RGB curve: nextInt(55) plus 175 gives 175..229.
        return random.nextInt(230 - 175) + 175;
    }

    /**
     * Three-point tone curve fixed at (0,0) and (255,255) with one middle point whose x and y are
     * drawn separately from 120..199; y above x lifts that channel's mid-tones and y below x
     * lowers them. Each loop runs exactly once, so p[1] is the only middle point.
     */
    Point[] pointTone() {
        Point p[] = new Point[3];
        p[0] = new Point(0, 0);
        int x = 155;
        int y = 155;
        for (int i = 0; i < 1; i++) {
            x = rand255();
            y = rand255();
        }
        for (int z = 0; z < 1; z++) {
            p[z + 1] = new Point(x, y);
        }
        p[2] = new Point(255, 255);

        return p;
    }

    /**
     * Same three-point shape as pointTone, but the middle point comes from one of two bands chosen
     * by a draw from 0..19, where 10 of the 20 values are even.
     */
    Point[] pointTonergb() {
        Point p[] = new Point[3];
        p[0] = new Point(0, 0);
        int x = 155;
        int y = 155;
        for (int i = 0; i < 1; i++) {
            Random random = new Random();
            int a = random.nextInt(20);
            // Even draw: x and y are each 50..99 independently, so the curve may bend either way
            // in the shadows.
            if (a % 2 == 0) {

                x = rand255rgb1();
                y = rand255rgb1();
            } else {
                x = rand255rgb2();
                y = rand255rgb2();
                // Odd draw: the swap keeps x >= y so the point sits on or below the diagonal; for
                // example x=180, y=210 becomes (210,180), which slightly darkens the highlights.
                if (y > x) {
                    int v = y;
                    y = x;
                    x = v;
                }
            }
        }
        for (int z = 0; z < 1; z++) {
            p[z + 1] = new Point(x, y);
        }
        p[2] = new Point(255, 255);

        return p;
    }

    /**
     * Asks for confirmation, then renders the current page at full size with its Model's settings
     * and writes it as a JPEG into path; one listener serves both dialog buttons, told apart by
     * which.
     */
    public void saveImageAs() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        // The progress dialog is stored in the field so the nested callbacks can
                        // dismiss it; it can't be cancelled, so the user waits until processing
                        // ends or the load fails.
                        mProgressDialog = new ProgressDialog(Swipe.this);
                        mProgressDialog.setMessage("Saving...");
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                        // The Model is captured when Yes is tapped, so swiping while the image
                        // loads does not change which settings are applied.
                        final Model model = listImages.get(mViewPager.getCurrentItem());
                        imageLoader.loadImage(model.getPath(), defaultOptions, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        // A mutable copy with the same config gives the filter a
                                        // bitmap of its own, separate from the one the loader
                                        // handed back.
                                        final Bitmap bm = loadedImage.copy(loadedImage.getConfig(), true);
                                        // Filtering runs on a new thread off the UI thread; the
                                        // result comes back through runOnUiThread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final Filter mFilter = new Filter();
                                                // Subfilters are added as overlay, saturation,
                                                // vignette, brightness, contrast, then tone curve,
                                                // and every page gets all six whichever half of the
                                                // Model setters loadImages called for it.
                                                mFilter.addSubFilter(new ColorOverlaySubfilter(model.getColordepth(), model.getColorRed(), model.getColorGreen(), model.getColorBlue()));
                                                mFilter.addSubFilter(new SaturationSubfilter(model.getSaturation()));
                                                mFilter.addSubFilter(new VignetteSubfilter(Swipe.this, model.getVignette()));
                                                mFilter.addSubFilter(new BrightnessSubfilter(model.getBrightness()));
                                                mFilter.addSubFilter(new ContrastSubfilter(model.getContrast()));
                                                mFilter.addSubFilter(new ToneCurveSubfilter(model.getToneRGB(), model.getToneRed(), model.getToneGreen(), model.getToneBlue()));
                                                final Bitmap outputImage = mFilter.processFilter(bm);

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The dialog is closed first and the file is then
                                                        // written here on the UI thread.
                                                        mProgressDialog.dismiss();
                                                        Calendar c = Calendar.getInstance();
                                                        File dir = new File(path);
                                                        dir.mkdirs();
                                                        // The name is "Image-" plus the current time in
                                                        // milliseconds, so saves made at different moments
                                                        // get distinct files; an existing file of that name
                                                        // is deleted first.
                                                        File dest = new File(dir, "Image-" + String.valueOf(c.getTimeInMillis()) + ".jpg");

                                                        if (dest.exists()) {
                                                            dest.delete();
                                                        }
                                                        try {
                                                            FileOutputStream out = new FileOutputStream(dest);
                                                            // Quality 100 is the JPEG maximum, keeping the saved
                                                            // file as close to the filtered bitmap as the format
                                                            // allows.
                                                            outputImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                                            out.flush();
                                                            out.close();
                                                            Toast.makeText(Swipe.this, "Image saved on " + path, Toast.LENGTH_SHORT).show();

                                                            Random random = new Random();
                                                            // nextInt(20) plus 60 gives 60..79, even for 10 of
                                                            // 20 values: an even draw tries the Facebook
                                                            // interstitial first with Menuclass.mInterstitialAd
                                                            // as fallback, an odd draw tries only
                                                            // Menuclass.mInterstitialAd. Exceptions from either
                                                            // are caught here, so an ad problem does not reach
                                                            // the save-failure toast.
                                                            int inter_random = random.nextInt(80 - 60) + 60;
                                                            if (inter_random % 2 == 0) {
                                                                try {
                                                                    if ( (FbinterstitialAd.isAdLoaded())&&(FbinterstitialAd != null)) {
                                                                        FbinterstitialAd.show();
                                                                    } else if (Menuclass.mInterstitialAd.isLoaded() && Menuclass.mInterstitialAd != null) {
                                                                        Menuclass.mInterstitialAd.show();
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            } else {
                                                                try {
                                                                    if (Menuclass.mInterstitialAd.isLoaded() && Menuclass.mInterstitialAd != null) {
                                                                        Menuclass.mInterstitialAd.show();
                                                                    }
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            // A failed write shows a toast and returns before
                                                            // the media-scan broadcast, so no scan is requested
                                                            // for a file that was not written.
                                                            e.printStackTrace();
                                                            Toast.makeText(Swipe.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        // KitKat and later scan just the new file; it is
                                                        // rebuilt from the same Calendar c, so its name
                                                        // matches dest exactly. Older releases get a
                                                        // MEDIA_MOUNTED broadcast for the whole external
                                                        // storage root instead.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                            final File file = new File(path, "Image-" + String.valueOf(c.getTimeInMillis()) + ".jpg");
                                                            Uri contentUri = Uri.fromFile(file);
                                                            mediaScanIntent.setData(contentUri);
                                                            sendBroadcast(mediaScanIntent);
                                                        } else {
                                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                                        }
                                                    }
                                                });
                                            }
                                        }).start();

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        // When the source can't be decoded no worker thread is
                                        // started, so the progress dialog has to be dismissed
                                        // here.
                                        mProgressDialog.dismiss();
                                        Toast.makeText(Swipe.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                                    }

                                }

                        );
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Tapping No only shows a toast; nothing is loaded or written.
                        Toast.makeText(Swipe.this, "Cancel", Toast.LENGTH_SHORT).show();
                        //No button clicked
                        break;
                }
            }
        };


        // Only the cache clearing above runs before the user answers; everything else waits for a
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Save?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();


    }

    /**
     * Same confirm, load and filter flow as saveImageAs, but the result goes to a share chooser
     * instead of the DCIM folder.
     */
    public void shareImageAs() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        mProgressDialog = new ProgressDialog(Swipe.this);
                        mProgressDialog.setMessage("Sharing...");
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                        final Model model = listImages.get(mViewPager.getCurrentItem());
                        imageLoader.loadImage(model.getPath(), defaultOptions, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        final Bitmap bm = loadedImage.copy(loadedImage.getConfig(), true);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final Filter mFilter = new Filter();
                                                mFilter.addSubFilter(new ColorOverlaySubfilter(model.getColordepth(), model.getColorRed(), model.getColorGreen(), model.getColorBlue()));
                                                mFilter.addSubFilter(new SaturationSubfilter(model.getSaturation()));
                                                mFilter.addSubFilter(new VignetteSubfilter(Swipe.this, model.getVignette()));
                                                mFilter.addSubFilter(new BrightnessSubfilter(model.getBrightness()));
                                                mFilter.addSubFilter(new ContrastSubfilter(model.getContrast()));
                                                mFilter.addSubFilter(new ToneCurveSubfilter(model.getToneRGB(), model.getToneRed(), model.getToneGreen(), model.getToneBlue()));
                                                final Bitmap outputImage = mFilter.processFilter(bm);

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mProgressDialog.dismiss();
                                                        Intent share = new Intent(Intent.ACTION_SEND);
                                                        share.setType("image/jpeg");

                                                        // The JPEG is compressed into memory first, then
                                                        // written to temporary_file.jpg at the external
                                                        // storage root; every share reuses that one name.
                                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                                        outputImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                                                        try {
                                                            // createNewFile does nothing when the file already
                                                            // exists, and the FileOutputStream then truncates
                                                            // it, so an earlier share's bytes are replaced.
                                                            f.createNewFile();
                                                            FileOutputStream fo = new FileOutputStream(f);
                                                            fo.write(bytes.toByteArray());
                                                            fo.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(Swipe.this, "Image could not be shared", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }

                                                        // The file is exposed through FileProvider under the
                                                        // authority package name plus ".fileprovider", with
                                                        // a read grant for the receiving app; getUriForFile
                                                        // requires that authority to be declared and the
                                                        // file's directory to be among its configured paths.
                                                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Swipe.this, getPackageName() + ".fileprovider", f));
                                                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                        // Request code 0 ties the chooser's return to the
                                                        // cleanup in onActivityResult.
                                                        startActivityForResult(Intent.createChooser(share, "Share Image"), 0);
                                                    }
                                                });
                                            }
                                        }).start();

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        mProgressDialog.dismiss();
                                        Toast.makeText(Swipe.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                                    }

                                }

                        );
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Toast.makeText(Swipe.this, "Cancel", Toast.LENGTH_SHORT).show();
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Share?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Request code 0 comes only from shareImageAs here, so returning from the chooser deletes
        // the temporary share file whatever the result code; delete just returns false if the file
        // is already gone.
        switch (requestCode) {
            case 0:
                try {
                    System.out.println("temp");
                    File fdelete = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                    fdelete.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Registers this activity as listener and starts an asynchronous load; the outcome is only
     * consulted later through isAdLoaded in saveImageAs.
     */
    private void loadInterstitialAd() {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        FbinterstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        FbinterstitialAd.setAdListener(this);
        FbinterstitialAd.loadAd();

    }


    @Override
    protected void onDestroy() {
        // The Facebook ad is destroyed before the superclass tears down the activity it was
        // created with.
        if (FbinterstitialAd != null) {
            FbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
