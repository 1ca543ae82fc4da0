package com.cydevo.alldealership.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

// These methods load images into image views.
public class ImageLoader {

    /**
     * Loads a bitmap into the image view. If no bitmap is found, the app logo is shown when the "SHL" preference is
     * "true", otherwise a transparent color.
     *
     * @param context      Context for the preference lookup and bitmap loading.
     * @param imageView    AppCompatImageView where to set image
     * @param fileNameOrId Name of the image to load.
     */
    public static void loadImage(Context context, AppCompatImageView imageView, String fileNameOrId) {
        // Read before the try block, so a missing preference gives null here and the equals call
        // below throws, which lands in the catch and shows the transparent color.
        String showLogo = (String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING);
        try {
            Bitmap bitmap = ResourceLoader.loadBitmap(context, fileNameOrId);
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else {
                if (showLogo.equals("true"))
                    imageView.setImageBitmap(ResourceLoader.loadBitmap(context, "logoXHD.png"));
                else imageView.setImageResource(R.color.colorTransparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.color.colorTransparent);
        }
    }

    /**
     * Loads a bitmap into the image view, or a transparent color if no bitmap is found.
     *
     * @param context      Context for bitmap loading.
     * @param imageView    AppCompatImageView where to set image
     * @param fileNameOrId Name of the image to load.
     */
    public static void loadBitmapOrPlaceholder(Context context, AppCompatImageView imageView, String fileNameOrId) {
        // This call sits outside the try block, so an exception while loading the bitmap reaches
        // the caller instead of falling back to the transparent color.
        Bitmap bitmap = ResourceLoader.loadBitmap(context, fileNameOrId);
        try {
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else imageView.setImageResource(R.color.colorTransparent);
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.color.colorTransparent);
        }
    }

    /**
     * Loads an image from a url into the image view, with a transparent placeholder and error image.
     *
     * @param context   Context for the image loader.
     * @param imageView AppCompatImageView where to set image
     * @param url       Image url
     */
    public static void loadImageWithPlaceholder(Context context, AppCompatImageView imageView, String url) {
        Picasso.with(context).load(url)
                .placeholder(R.color.colorTransparent)
                .error(R.color.colorTransparent)
                .into(imageView);
    }

    /**
     * Loads an image from a url into one view and tints the other view with a palette color of that image.
     *
     * @param context      Context for the image loader and dimensions.
     * @param imageView    ImageView where to set image.
     * @param paletteView  ImageView where to apply Palette color.
     * @param url          Image url.
     * @param errorDrawable Resource shown while loading and when loading fails.
     * @param theme        Not used.
     */
    public static void loadImageWithPalette(Context context, AppCompatImageView imageView, AppCompatImageView paletteView, String url, int errorDrawable, int theme) {
        // The same dimension is used for both width and height, so the loaded image is requested
        // as a square.
        int width = (int) context.getResources().getDimension(R.dimen.dimens_120);
        Picasso.with(context)
                .load(url)
                .resize(width, width)
                .centerCrop()
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Log.d("ok", "Download Done " + bitmap.getByteCount());
                        assert imageView != null;
                        imageView.setImageBitmap(bitmap);
                        // The palette is taken from the loaded bitmap, so the tint on the second
                        // view always matches the image in the first view.
                        applyPaletteColor(bitmap, paletteView);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        Log.d("ok", "Download Error ");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Log.d("ok", "Prepare");
                    }
                });
    }

    /**
     * Tints the given view with a color taken from the bitmap's palette; palette generation runs
     * through a callback, so the tint is applied later, not before this method returns.
     */
    public static void applyPaletteColor(Bitmap bitmap, final AppCompatImageView imageView) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                // If the palette yields no usable swatch, the exception is printed and the view
                // keeps its current tint.
                try {
                    Palette.Swatch swatch = palette.getDominantSwatch();
                    imageView.setColorFilter(swatch.getRgb());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
