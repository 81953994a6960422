/*
 * Launches Swipe under Robolectric with a picturepath extra or a shared stream, then checks its
 * pager, dialogs, toasts, files and started activities. Every test works on the four-colour JPEG
 * that makePicture writes first. Work that finishes off the main thread, such as image loading and
 * the Save or Share filtering, is awaited with idleUntil. The answer helper confirms or refuses
 * the Save and Share questions, and difference measures how far a result moved from the original.
 */
package com.garrivio.dslrphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the Swipe screen, with Swipe launched by an intent as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class SwipeTest {
    /**
     * Static so that Gallery, a separate provider class, can answer with it; makePicture rewrites
     * it before each test.
     */
    static File picture;
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * The chooser test creates this file and expects Swipe to delete it; the cancel test expects
     * it never to appear.
     */
    private final File tempFile = new File(storage, "temporary_file.jpg");

    /** An 80 x 60 JPEG of four coloured quarters, so a filtered copy can be told from it. */
    @Before
    public void makePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.rgb(200, 40, 40), Color.rgb(40, 160, 60), Color.rgb(50, 70, 190), Color.rgb(220, 210, 90)};
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 60; y++) {
                // Picks a quarter by its column and row half: x=50, y=10 gives 1 + 0 = 1, green;
                // x=10, y=40 gives 0 + 2 = 2, blue.
                bitmap.setPixel(x, y, colours[x / 40 + 2 * (y / 30)]);
            }
        }
        picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Quality 100 keeps the JPEG close to the drawn colours, so a mean difference above 3
            // comes from filtering.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private static Swipe launch(Intent intent) {
        // setup runs the activity through create, start and resume, so onCreate has built the
        // pager and shown its dialogs.
        return Robolectric.buildActivity(Swipe.class, intent).setup().get();
    }

    private static Intent picturepath() {
        return new Intent().putExtra("picturepath", "file://" + picture.getPath());
    }

    /** Idles the main looper, with short sleeps for the loader's and the filter's threads. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms, about six seconds; the assert below fails the test if the
        // condition never holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Answers the latest Save or Share question, after checking it. */
    private static void answer(String question, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Runs the work that the click posts, such as the Cancel toast or the start of filtering.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mean difference of the channels of two pictures of the same size, 0..255. */
    private static double difference(Bitmap a, Bitmap b) {
        assertEquals(a.getWidth(), b.getWidth());
        assertEquals(a.getHeight(), b.getHeight());
        long sum = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        // Each pixel adds up three channel gaps, so dividing by 3 * width * height gives the mean
        // gap per channel; a red shift of 10 everywhere gives 10 / 3, about 3.3, just over the
        // threshold of 3 the tests use.
        return sum / (3.0 * a.getWidth() * a.getHeight());
    }

    private static Bitmap original() {
        return BitmapFactory.decodeFile(picture.getPath());
    }

    /** A gallery that answers a picture's path in the media _data column. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI and projection and always returns one row; its column name matches
         * MediaStore.Images.Media.DATA, the column ImageLoader.getPath reads.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void sharedPictureFillsThePager() {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://gallery/images/1"));
        Swipe swipe = launch(send);
        // The shared content URI must come back as the file: form of the path that Gallery
        // answered.
        assertEquals("file://" + picture.getPath(), swipe.picturePath);
        assertEquals(2000, swipe.mCustomPagerAdapter.getCount());
        // A file: URI gives its own path, with no provider query.
        assertEquals(picture.getPath(), ImageLoader.getPath(swipe, Uri.fromFile(picture)));
    }

    @Test
    public void sendWithNoStreamOpensAnEmptyPager() {
        // With no EXTRA_STREAM, picturePath stays null yet the pager still gets its 2000 pages.
        Swipe swipe = launch(new Intent(Intent.ACTION_SEND).setType("image/*"));
        assertNull(swipe.picturePath);
        assertEquals(2000, swipe.mCustomPagerAdapter.getCount());
    }

    @Test
    public void picturepathExtraOpensThePager() {
        Swipe swipe = launch(picturepath());
        assertEquals("file://" + picture.getPath(), swipe.picturePath);
        assertEquals(2000, swipe.mViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, swipe.ibSave.getVisibility());
        assertEquals(View.VISIBLE, swipe.ibShare.getVisibility());
    }

    @Test
    public void hintShowsOnTheFirstLaunchOnly() {
        launch(picturepath());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        TextView text = hint.findViewById(R.id.tvswipe);
        assertEquals("Swipe left or right to see more effects", text.getText().toString());
        ShadowLegacyTypeface font = Shadow.extract(text.getTypeface());
        // The hint text must use the font1.ttf asset.
        assertEquals("font1.ttf", font.getFontDescription().getFamilyName());
        hint.findViewById(R.id.rel).performClick();
        assertFalse(hint.isShowing());

        launch(picturepath());
        // Shown dialogs count across the whole test, so 1 means the second launch showed no hint.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pagesShowDifferentlyFilteredVariants() throws Exception {
        Swipe swipe = launch(picturepath());
        BooleanSupplier loaded = () -> {
            for (int position = 0; position < 2; position++) {
                View page = swipe.mViewPager.findViewWithTag(position);
                Drawable shown = page == null ? null : ((ImageView) page).getDrawable();
                // Requiring a height of 60, the test picture's own height, waits until the
                // drawable set while loading has given way to the loaded picture.
                if (!(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap().getHeight() != 60) {
                    return false;
                }
            }
            return true;
        };
        idleUntil(loaded);
        Bitmap first = ((BitmapDrawable) ((ImageView) swipe.mViewPager.findViewWithTag(0)).getDrawable()).getBitmap();
        Bitmap second = ((BitmapDrawable) ((ImageView) swipe.mViewPager.findViewWithTag(1)).getDrawable()).getBitmap();
        assertTrue(difference(first, original()) > 3);
        assertTrue(difference(second, original()) > 3);
        assertTrue(difference(first, second) > 3);

        View next = swipe.mViewPager.findViewWithTag(1);
        // The pager's page transformer must have left page 1 with at least one of these properties
        // off its default.
        assertTrue("the transformer moves the next page", next.getAlpha() != 1 || next.getTranslationX() != 0
                || next.getScaleX() != 1 || next.getRotation() != 0 || next.getRotationY() != 0);
        swipe.mViewPager.setCurrentItem(1);
        assertNotNull(swipe.mViewPager.findViewWithTag(swipe.mViewPager.getCurrentItem()));
        // FirebaseCrash.log writes under this tag, so an empty log means Swipe reported nothing
        // while pages changed.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").isEmpty());
    }

    @Test
    public void saveWritesTheFilteredPictureAndScansIt() throws Exception {
        Swipe swipe = launch(picturepath());
        swipe.ibSave.performClick();
        answer("Are you sure you want to Save?", DialogInterface.BUTTON_POSITIVE);
        // Saving finishes off the main thread, so the test waits for its toast.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image saved on"));

        File dir = new File(storage, "DCIM/DSLR photo");
        assertEquals("Image saved on " + dir, ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The saved name must be Image-, then digits, then .jpg.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertTrue(difference(BitmapFactory.decodeFile(saved[0].getPath()), original()) > 3);
        boolean scanned = false;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())
                    && Uri.fromFile(saved[0]).equals(broadcast.getData());
        }
        // The saved file must be announced to the media scanner by its file: URI.
        assertTrue(scanned);
    }

    @Test
    public void shareStartsAChooserWithTheFilteredPicture() throws Exception {
        Swipe swipe = launch(picturepath());
        swipe.ibShare.performClick();
        answer("Are you sure you want to Share?", DialogInterface.BUTTON_POSITIVE);
        ShadowActivity shadow = shadowOf(swipe);
        // The chooser is started for a result off the main thread, so the test waits until one is
        // queued.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Request code 0 is the one the temp-file test passes back to onActivityResult.
        assertEquals(0, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Share Image", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the shared picture back through the content resolver, as a receiving app would.
        Bitmap shared = BitmapFactory.decodeStream(swipe.getContentResolver().openInputStream(stream));
        assertTrue(difference(shared, original()) > 3);
    }

    @Test
    public void aPictureThatFailsToLoadClosesTheProgressDialog() throws Exception {
        // gone.jpg does not exist, so loading fails for both Save and Share.
        Swipe swipe = launch(new Intent().putExtra("picturepath", "file://" + new File(picture.getParent(), "gone.jpg")));
        swipe.ibSave.performClick();
        answer("Are you sure you want to Save?", DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> !swipe.mProgressDialog.isShowing());
        assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
        swipe.ibShare.performClick();
        answer("Are you sure you want to Share?", DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> !swipe.mProgressDialog.isShowing());
        // One failure toast for each action, and no chooser is started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(swipe).getNextStartedActivityForResult());
    }

    @Test
    public void chooserResultDeletesTheTempFile() throws Exception {
        // createNewFile returns false if the file already exists, so the test starts from a file
        // it made itself.
        assertTrue(tempFile.createNewFile());
        Swipe swipe = launch(picturepath());
        // Called directly, with a cancelled result and no data: the temp file must be deleted even
        // then.
        swipe.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertFalse(tempFile.exists());
    }

    @Test
    public void noInSaveAndShareCancelsAndWritesNothing() {
        Swipe swipe = launch(picturepath());
        swipe.ibSave.performClick();
        answer("Are you sure you want to Save?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        swipe.ibShare.performClick();
        // Clears the first Cancel toast, so the second assertion can only pass on a new one.
        ShadowToast.reset();
        answer("Are you sure you want to Share?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());

        assertFalse(new File(storage, "DCIM/DSLR photo").exists());
        assertFalse(tempFile.exists());
        assertNull(shadowOf(swipe).getNextStartedActivityForResult());
    }

    @Test
    public void interstitialLoadsOnCreateAndIsDestroyedOnDestroy() {
        // The controller is kept so that the test can drive onDestroy later.
        ActivityController<Swipe> controller = Robolectric.buildActivity(Swipe.class, picturepath()).setup();
        Swipe swipe = controller.get();
        // Facebook InterstitialAd's loadAd marks the ad loaded at once, and destroy clears that
        // flag.
        assertTrue(swipe.FbinterstitialAd.isAdLoaded());
        controller.destroy();
        assertFalse(swipe.FbinterstitialAd.isAdLoaded());
    }
}
