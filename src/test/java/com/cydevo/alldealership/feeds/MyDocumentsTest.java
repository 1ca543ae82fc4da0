/*
 * Drives the My Documents screen, opened from My Car, end to end. It adds a document by camera,
 * gallery or file picker, names it and opens it in the image viewer, shares and deletes server
 * documents, and lists and deletes rows in the local DOC table. Every add goes through the same
 * chain: the Add Document chooser, a granted permission request, the started intent's result fed
 * back, then the name dialog. The Media provider answers gallery and picker uris with file paths,
 * and local rows are written through socialMediaDbHelper.
 */
package com.cydevo.alldealership.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.connectedcar.CCShareTripActivity;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.socialmedia.ImageDocumentActivity;
import com.cydevo.alldealership.activities.socialmedia.SocialMediaActivity;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.DealerFeeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest extends AppTest {

    /**
     * Opens My Documents the way a user does: it taps the row in My Car and then builds the
     * activity from the intent My Car started, so whatever extras My Car puts on that intent reach
     * SocialMediaActivity.
     */
    private static SocialMediaActivity openFromMyCar() {
        MyCarActivity myCar = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        Feeds.row(myCar.findViewById(R.id.recyclerview), "My Documents").performClick();
        return Robolectric.buildActivity(SocialMediaActivity.class, shadowOf(myCar).getNextStartedActivity()).setup().get();
    }

    /** Add Document, the chosen way, and the permission it asks for granted as Android does. */
    private static Intent add(SocialMediaActivity docs, int choice) {
        // choice is the chooser position; the actions asserted in the tests show 0 is the camera,
        // 1 the gallery and 2 the file picker.
        docs.findViewById(R.id.add_doc_btn).performClick();
        ((AlertDialog) Feeds.dialog()).getListView().performItemClick(null, choice, choice);
        // Robolectric records the permission request instead of showing a prompt. Granting it on
        // the shadow application and then calling onRequestPermissionsResult replays what the
        // system does after the user allows it, which lets the activity go on to start its capture
        // or pick intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(docs).getLastRequestedPermission();
        shadowOf(docs.getApplication()).grantPermissions(asked.requestedPermissions);
        docs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Returns the intent started for a result, so the caller can check its action and later
        // hand it back through receiveResult.
        return shadowOf(docs).getNextStartedActivityForResult().intent;
    }

    private static void name(String name) {
        AlertDialog dialog = (AlertDialog) Feeds.dialog();
        // The first EditText found in the dialog's window is taken as the name field, and the
        // positive button saves the document under that name.
        Feeds.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The device's media store: answers each item's file. */
    public static class Media extends ContentProvider {
        /**
         * Maps content uris to files; it is static so that the provider instance Robolectric
         * creates and the tests see the same entries.
         */
        static final Map<Uri, File> FILES = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets a one-column DATA cursor, the media column that holds an item's file
         * path. An unknown uri gets an empty cursor rather than null, which is the case the
         * gallery-without-file test relies on.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (FILES.containsKey(uri)) row.addRow(new Object[]{FILES.get(uri).getPath()});
            return row;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Uri inMediaStore(Uri uri, File file) {
        // Registers the provider under the media authority, so the MediaStore content uris used
        // below resolve to it.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.FILES.put(uri, file);
        return uri;
    }

    @Test
    public void photoTakenWithTheCameraIsListedAndOpensInTheViewer() throws Exception {
        Application app = Feeds.signedInWithCar();
        SocialMediaActivity docs = openFromMyCar();
        RecyclerView list = docs.findViewById(R.id.recyclerview2);
        // Waiting for the server's Warranty booklet row makes sure the first load has finished
        // before the add changes the list.
        Feeds.row(list, "Warranty booklet");

        Intent capture = add(docs, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes where the app's FileProvider uri points ("downloads" = external files Download/).
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider uri path starts with /downloads/. Stripping that prefix leaves the path
        // relative to the Download directory, so the test writes a JPEG to the same file the
        // camera would have filled.
        File shot = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), output.getPath().substring("/downloads/".length()));
        Files.write(shot.toPath(), Feeds.jpeg(40, 20));
        // The result carries no data, because with EXTRA_OUTPUT the photo is already at the file
        // the app chose.
        shadowOf(docs).receiveResult(capture, Activity.RESULT_OK, null);
        name("Insurance card");

        View row = Feeds.row(list, "Insurance card");
        assertEquals("Added successfully!", ShadowToast.getTextOfLatestToast());
        // The newly added local row shows no share button, while the server rows checked in a
        // later test do show one.
        assertEquals(View.GONE, row.findViewById(R.id.share_btn).getVisibility());
        row.performClick();
        Intent open = shadowOf(docs).getNextStartedActivity();
        assertEquals(ImageDocumentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Insurance card", open.getStringExtra("IMAGE_NAME"));
        File photo = new File(open.getStringExtra("IMAGE_URL"));
        // The viewer receives the saved file path itself. It must lie in the SocialMediaActivity
        // folder and match the written JPEG's length, which shows the camera output was kept.
        assertEquals(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "SocialMediaActivity"), photo.getParentFile());
        assertEquals(Feeds.jpeg(40, 20).length, photo.length());
    }

    @Test
    public void photoChosenFromTheGalleryIsListed() throws Exception {
        Application app = Feeds.signedInWithCar();
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "registration.jpg");
        Files.write(photo.toPath(), Feeds.jpeg(30, 30));
        SocialMediaActivity docs = openFromMyCar();

        Intent pick = add(docs, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any id works here, as long as the same uri is the one mapped in Media.FILES to the
        // photo.
        Uri picked = inMediaStore(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), photo);
        shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        name("Registration");

        Feeds.row(docs.findViewById(R.id.recyclerview2), "Registration").performClick();
        // The gallery uri has been resolved through the provider to the real file path, and that
        // path is what the viewer gets.
        assertEquals(photo.getPath(), shadowOf(docs).getNextStartedActivity().getStringExtra("IMAGE_URL"));
    }

    @Test
    public void photoTheGalleryHasNoFileForIsNotAdded() {
        Feeds.signedInWithCar();
        SocialMediaActivity docs = openFromMyCar();
        Intent pick = add(docs, 1);
        // The provider is registered, but no file is mapped for id 8, so its query returns an
        // empty cursor and the app has no path to use.
        Robolectric.setupContentProvider(Media.class, "media");
        Uri unknown = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 8);
        shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(unknown));

        assertEquals(docs.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileChosenWithTheFilePickerIsListed() throws Exception {
        Application app = Feeds.signedInWithCar();
        File lease = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "lease.pdf");
        // The bytes are only a PDF header and trailer; the test checks the path handed to the
        // viewer, not the file's contents.
        Files.write(lease.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        SocialMediaActivity docs = openFromMyCar();

        Intent choose = add(docs, 2);
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        // The Files content uri for external is also under the media authority, so the same
        // provider answers the picker's uri.
        Uri chosen = inMediaStore(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 12), lease);
        shadowOf(docs).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(chosen));
        name("Lease");

        Feeds.row(docs.findViewById(R.id.recyclerview2), "Lease").performClick();
        assertEquals(lease.getPath(), shadowOf(docs).getNextStartedActivity().getStringExtra("IMAGE_URL"));
    }

    @Test
    public void serverDocumentIsSharedThroughTheShareScreen() {
        Feeds.signedInWithCar();
        SocialMediaActivity docs = openFromMyCar();
        Feeds.row(docs.findViewById(R.id.recyclerview2), "Warranty booklet").findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(docs).getNextStartedActivity();
        assertEquals(CCShareTripActivity.class.getName(), share.getComponent().getClassName());
        // The share button passes the server document's id to the share screen as a string extra.
        assertEquals("5002", share.getStringExtra("DOC_ID"));
        // My Documents finishes when it hands over to the share screen, and the share screen later
        // starts it again.
        assertTrue(docs.isFinishing());

        CCShareTripActivity screen = Robolectric.buildActivity(CCShareTripActivity.class, share).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText("friend@example.com");
        screen.findViewById(R.id.share_btn).performClick();
        // Waits.nextActivity waits for the share request to complete before the return intent
        // appears.
        Intent back = Waits.nextActivity(screen);
        assertEquals(SocialMediaActivity.class.getName(), back.getComponent().getClassName());
        // The return intent reopens My Documents with a menu item of tag 93. The dealer feed then
        // records the entered email as the only recipient of document 5002 for this VIN.
        assertEquals(93, ((ItemData) back.getParcelableExtra("MENU_ITEM")).getTag());
        assertEquals(Collections.singletonList("friend@example.com"), DealerFeeds.sharedWith(Feeds.VIN, 5002));
    }

    @Test
    public void serverDocumentIsDeletedOnTheServer() {
        Feeds.signedInWithCar();
        SocialMediaActivity docs = openFromMyCar();
        RecyclerView list = docs.findViewById(R.id.recyclerview2);
        Feeds.row(list, "Purchase agreement").findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) Feeds.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deletion completes asynchronously. Once the count drops to one, Warranty booklet must be
        // the row left, so Purchase agreement is the one that was removed.
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        Feeds.row(list, "Warranty booklet");
    }

    @Test
    public void localDocumentRowsComeFromTheDocTableAndAreDeletedThere() {
        Feeds.signedInWithCar();
        // A second car is stored, and the empty-state text that follows shows the screen is now
        // listing a car with no server documents.
        Steps.carStored(null, "2HGFC2F59JH000001");
        SocialMediaActivity docs = openFromMyCar();
        TextView empty = docs.findViewById(R.id.empty_textView);
        // The lambda returns null until the empty view is shown, so the wait yields that view's
        // text only once it is visible.
        assertEquals(docs.getString(R.string.empty_social_media_activity), Waits.until(() -> empty.isShown() ? empty.getText().toString() : null));

        // Rows are inserted straight into the DOC table, and the empty view's button reloads the
        // list so they appear.
        SocialMediaActivity.socialMediaDbHelper.insertDocument("a.jpg", "/sdcard/a.jpg", "Title A");
        SocialMediaActivity.socialMediaDbHelper.insertDocument("b.jpg", "/sdcard/b.jpg", "Title B");
        docs.findViewById(R.id.empty_button).performClick();
        RecyclerView list = docs.findViewById(R.id.recyclerview2);
        View a = Feeds.row(list, "Title A");
        // Title A is the first child, so here the local rows are listed in the order they were
        // inserted.
        assertEquals(a, list.getChildAt(0));
        assertEquals(View.GONE, a.findViewById(R.id.share_btn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.delete_btn).getVisibility());

        a.findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) Feeds.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> "Deleted successfully!".equals(ShadowToast.getTextOfLatestToast()));
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        Feeds.row(list, "Title B");
        // Reading the table directly checks that the delete removed only Title A's row and left
        // all three columns of Title B's row as inserted.
        try (Cursor left = SocialMediaActivity.socialMediaDbHelper.query("SELECT name, imageurl, givenname FROM DOC")) {
            assertTrue(left.moveToFirst());
            assertEquals("b.jpg /sdcard/b.jpg Title B", left.getString(0) + " " + left.getString(1) + " " + left.getString(2));
            assertEquals(1, left.getCount());
        }
    }

    @Test
    public void serverDocumentsBelowManyLocalOnesKeepTheirButtonsAndRowColours() {
        Feeds.signedInWithCar();
        AppState.appSpecificData.setFgColorRow2("#7A1F1F");
        // The screen is opened once before the inserts, as in the other local-document tests, and
        // opened again below so that the new list includes all twelve rows.
        openFromMyCar();
        for (int i = 1; i <= 12; i++) {
            SocialMediaActivity.socialMediaDbHelper.insertDocument(i + ".jpg", "/sdcard/" + i + ".jpg", "Photo " + i);
        }
        RecyclerView list = openFromMyCar().findViewById(R.id.recyclerview2);
        Feeds.row(list, "Photo 1");
        // Scrolling 2000 pixels brings the server rows below the twelve local ones into view,
        // bound in recycled holders. The checks then show that the buttons hidden on local rows
        // come back for server rows.
        list.scrollBy(0, 2000);

        View warranty = Feeds.row(list, "Warranty booklet");
        assertEquals(View.VISIBLE, warranty.findViewById(R.id.share_btn).getVisibility());
        assertEquals(View.VISIBLE, warranty.findViewById(R.id.delete_btn).getVisibility());
        // Photo 12 sits at position 11, an odd index, so its title should take the row-2 colour
        // set above.
        TextView odd = Feeds.row(list, "Photo 12").findViewById(R.id.title);
        assertEquals(Color.parseColor("#7A1F1F"), odd.getCurrentTextColor());
    }

    @Test
    public void offlineTheLocalDocumentsAreListed() {
        Feeds.signedInWithCar();
        openFromMyCar();
        SocialMediaActivity.socialMediaDbHelper.insertDocument("a.jpg", "/sdcard/a.jpg", "Title A");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the device reports no connection, and the reopened screen
        // must still list the rows from the DOC table.
        shadowOf(network).setActiveNetworkInfo(null);

        Feeds.row(openFromMyCar().findViewById(R.id.recyclerview2), "Title A");
    }
}
