/*
 * Checks that the document viewer honours EXIF orientation. A 40×20 JPEG tagged as rotated 90
 * degrees is opened through the IMAGE_URL and IMAGE_NAME extras, and the viewer must show it as a
 * 20×40 bitmap under the given toolbar title.
 */
package com.cydevo.alldealership.feeds;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.activities.socialmedia.ImageDocumentActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageDocumentTest extends AppTest {

    @Test
    public void photoTakenSidewaysIsShownUpright() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The photo goes in the SocialMediaActivity folder under the external Download directory,
        // the folder the camera flow in MyDocumentsTest saves into; mkdirs creates that folder
        // first.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "SocialMediaActivity/1700000000000.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Feeds.jpeg(40, 20));
        ExifInterface exif = new ExifInterface(photo.getPath());
        // ROTATE_90 swaps the axes, so the image written 40 wide and 20 high must come back 20
        // wide and 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // As the My Documents row of a local document starts it.
        Intent intent = new Intent(app, ImageDocumentActivity.class)
                .putExtra("IMAGE_URL", photo.getPath()).putExtra("IMAGE_NAME", "Insurance card");
        ImageDocumentActivity viewer = Robolectric.buildActivity(ImageDocumentActivity.class, intent).setup().get();

        assertEquals("Insurance card", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.document_image)).getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }
}
