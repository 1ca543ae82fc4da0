/*
 * Shows one image file full screen, over a background picture. The file path arrives in the
 * "IMAGE_URL" extra and the title in the optional "IMAGE_NAME" extra. onCreate sets up the toolbar
 * with a back arrow and, only when a path is present, calls loadDocument. That sets the title,
 * loads the background, then decodes the file, reads its EXIF orientation and rotates the bitmap
 * upright before showing it. The toolbar's home button acts as back.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.autosportautopark.R;

import java.io.File;
import java.io.IOException;

public class ImageDocumentActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.document_image)
    ImageView documentImage;

    /**
     * Used as a filesystem path, since it is opened only through File and ExifInterface.
     */
    private String imageUrl;
    private String imageName;
    private Context context;

    private void loadDocument() {
        setToolbarTitle();
        loadBackground();
        showDocumentImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_document_activity);
        context = this;
        // Must follow setContentView so that the annotated views can be found in the inflated
        // layout, and must precede setSupportActionBar, which needs toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        // Without extras or without IMAGE_URL nothing is loaded: the title keeps the layout's text
        // and the image stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            imageUrl = getIntent().getExtras().getString("IMAGE_URL");
            imageName = getIntent().getExtras().getString("IMAGE_NAME");
            if (imageUrl != null) {
                Log.d("imageURL", "Image URL: " + imageUrl);
                loadDocument();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The id sent when the toolbar's home arrow is tapped.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setToolbarTitle() {
        if (imageName != null){
            tvToolbarTitle.setText(imageName);
        }else {
            // Fallback title when no IMAGE_NAME extra was passed.
            tvToolbarTitle.setText("Image Document");
        }
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showDocumentImage() {
        File imgFile = new File(imageUrl);
        Bitmap myBitmap = null;
        // A missing file leaves myBitmap null, and the image view is then given null.
        if (imgFile.exists()) {
            myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        }
        Bitmap rotatedBitmap = myBitmap;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the EXIF data cannot be read, the orientation counts as undefined and the bitmap is
        // shown as decoded.
        int orientation = exif != null
                ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                : ExifInterface.ORIENTATION_UNDEFINED;
        // Only the three pure rotations are handled. Normal, undefined, mirrored and transposed
        // orientations are shown as decoded.
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateBitmap(myBitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateBitmap(myBitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateBitmap(myBitmap, 270);
                break;
        }

        documentImage.setImageBitmap(rotatedBitmap);
    }

    /**
     * Rotates by angle degrees into a new bitmap. createBitmap shifts the transformed pixels so
     * they fill the result, and 90 or 270 swaps the sides, so 4000x3000 becomes 3000x4000.
     * Filtering smooths the resampling. source must be non-null.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
