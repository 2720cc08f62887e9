package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;
import com.ixvoro.quotes.sms.status.quotescreator.model.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MainActivity main;
    private final ContentValues inserted = new ContentValues();

    @Before
    public void startMain() throws Exception {
        // Robolectric's MediaStore follows scoped storage, which refuses the _data column; a device
        // lets this app (target 25) insert it. This provider takes the insert as such a device does.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { inserted.putAll(values); return Uri.withAppendedPath(uri, "1"); }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        Host.serveQuotes("20\t1\tHappy one", "20\t2\tHappy two");
        main = Host.startMain("20", "Happiness");
    }

    /** A quote page of the pager once it is laid out again; all pages share size and font. */
    private TextView quote() {
        ViewPager pager = main.findViewById(R.id.viewPager);
        Host.runUntil(() -> pager.getChildCount() > 0, 1000);
        return (TextView) pager.getChildAt(0).findViewById(R.id.tvQuote);
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private File[] savedPictures() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Quotes Creator").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void sizeStepsUpTo20AndWrapsKeepingThePage() {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        float[] sizes = new float[6];
        for (int i = 0; i < sizes.length; i++) {
            main.findViewById(R.id.imgSize).performClick();
            sizes[i] = quote().getTextSize() / main.getResources().getDisplayMetrics().scaledDensity;
        }
        assertArrayEquals(new float[]{12, 14, 16, 18, 20, 10}, sizes, 0.01f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void fontStepsThroughAssetFontsThenWraps() {
        grantStorage();
        ArrayList<Tag> fonts = CommonHelper.INSTANCE.getFonts();
        for (int i = 0; i <= fonts.size(); i++) {
            main.findViewById(R.id.imgFont).performClick();
            String expected = fonts.get(i % fonts.size()).getName();
            Paint paint = new Paint();
            paint.setTypeface(Typeface.createFromAsset(main.getAssets(), expected));
            paint.setTextSize(100);
            Paint shown = new Paint(quote().getPaint());
            shown.setTextSize(100);
            assertEquals(expected, paint.measureText("Happy quote WWW iii"), shown.measureText("Happy quote WWW iii"), 0.01f);
        }
    }

    @Test
    public void copyPutsShownQuoteOnClipboard() {
        main.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Happy one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoQuotesCopyDoesNothing() throws Exception {
        main = Host.startMain("25", "Sports");
        ShadowToast.reset();
        main.findViewById(R.id.imgCopy).performClick();
        assertNull(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesPictureAndOffersItThroughFileProvider() {
        grantStorage();
        main.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(main.getPackageName() + ".file_provider", stream.getAuthority());
        Bitmap picture = BitmapFactory.decodeFile(new File(main.getCacheDir(), "share_dir/share_image.png").getPath());
        assertEquals(main.findViewById(R.id.rlContent).getWidth(), picture.getWidth());
    }

    @Test
    public void saveWritesPictureToStorage() {
        grantStorage();
        main.findViewById(R.id.imgDownload).performClick();
        assertEquals(1, savedPictures().length);
        assertNotNull(BitmapFactory.decodeFile(savedPictures()[0].getPath()));
        assertEquals(savedPictures()[0].getPath(), inserted.getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Picture saved to storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedPermissionRunsTheRememberedSave() {
        main.findViewById(R.id.imgDownload).performClick();
        assertEquals(222, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(0, savedPictures().length);

        grantStorage();
        int granted = PackageManager.PERMISSION_GRANTED;
        main.onRequestPermissionsResult(222, STORAGE, new int[]{granted, granted});
        assertEquals(1, savedPictures().length);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsDialogWhoseContinueAsksAgain() {
        int denied = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(222, STORAGE, new int[]{denied, denied});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(() -> !dialog.isShowing(), 1000);
        assertEquals(222, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());
    }
}
