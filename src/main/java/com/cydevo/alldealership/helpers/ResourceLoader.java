/*
 * Loads the app's JSON configuration files and image resources, using a copy in an external "Json"
 * directory when one exists and falling back to the APK assets otherwise. Each JSON loader opens a
 * stream through openJsonStream, reads it into a byte buffer sized by available(), decodes it as
 * UTF-8 and maps it with Gson. In the JSON loaders any exception is printed and becomes a null
 * result. loadItems also copies two optional top-level fields into shared preferences,
 * findSigninItem builds on loadMenuMain, and loadBitmap uses the same storage-first lookup but
 * searches several asset subfolders before decoding.
 */
package com.cydevo.alldealership.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydevo.alldealership.model.AppSpecificData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.MakesData;
import com.cydevo.alldealership.modelapi.HolesBelmarResponse;
import com.cydevo.alldealership.modelapi.MenuMainResponse;
import com.cydevo.alldealership.modelapi.TabletMenuMainResponse;
import com.cydevo.alldealership.prefs.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ResourceLoader {

    /**
     * This will return input stream for a file in the Json storage folder, or null if it is missing.
     */
    private static InputStream openJsonStream(Context context, String asset) {
        try {
            // The file is looked up directly under the directory returned for "Json", so asset is
            // a bare file name such as "Menu_Main.json". Only FileNotFoundException is caught
            // here, so any other failure reaches the caller.
            File jsonFile = new File(ExternalDirUtils.getOrCreateExternalDir(context, "Json").getAbsolutePath() + "/" + asset);
            return new FileInputStream(jsonFile);
        } catch (FileNotFoundException e) {
            return null;
        }
    }


    /**
     * Loads AppSpecificData from json file appspecific.json.
     *
     * @param context application context.
     * @return an object of AppSpecificData.
     */
    public static AppSpecificData loadAppSpecific(Context context) {
        try {
            // Unlike the other loaders, the asset fallback here is the assets root
            // ("appspecific.json"), not the "Json/" subfolder.
            InputStream inputStream = openJsonStream(context, "appspecific.json");
            if (inputStream == null)
                inputStream = context.getAssets().open("appspecific.json");

            // The stream is read in one call into a buffer sized by available(), then closed
            // before the bytes are decoded as UTF-8 text.
            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));
            // Gson fills AppSpecificData from matching JSON fields and leaves absent fields at
            // their Java defaults. Malformed JSON throws, which ends in the null return.
            return new Gson().fromJson(new String(buffer, "UTF-8"), AppSpecificData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HolesBelmarResponse loadHolesBelmar(Context context) {
        try {
            // Same storage-then-assets lookup as the other loaders, here for holes_belmar.json,
            // with Json/holes_belmar.json as the asset fallback.
            InputStream inputStream = openJsonStream(context, "holes_belmar.json");
            if (inputStream == null)
                inputStream = context.getAssets().open("Json/holes_belmar.json");

            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));
            return new Gson().fromJson(new String(buffer, "UTF-8"), HolesBelmarResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads MenuMainResponse from json file Menu_Main.json.
     *
     * @param context application context.
     * @return an object of MenuMainResponse.
     */
    public static MenuMainResponse loadMenuMain(Context context) {
        try {

            InputStream inputStream = openJsonStream(context, "Menu_Main.json");
            if (inputStream == null)
                inputStream = context.getAssets().open("Json/Menu_Main.json");

            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));
            return new Gson().fromJson(new String(buffer, "UTF-8"), MenuMainResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads TabletMenuMainResponse from json file Menu_Main.json.
     *
     * @param context application context.
     * @return an object of TabletMenuMainResponse.
     */
    public static TabletMenuMainResponse loadTabletMenuMain(Context context) {
        try {

            // Reads the same Menu_Main.json as loadMenuMain but maps it onto
            // TabletMenuMainResponse, so each type takes only the fields it declares from one
            // file.
            InputStream inputStream = openJsonStream(context, "Menu_Main.json");
            if (inputStream == null)
                inputStream = context.getAssets().open("Json/Menu_Main.json");

            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));
            return new Gson().fromJson(new String(buffer, "UTF-8"), TabletMenuMainResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads MenuMainResponse from json file Menu_LeftNav.json.
     *
     * @param context application context.
     * @return an object of MenuMainResponse.
     */
    public static MenuMainResponse loadMenuLeftNav(Context context) {
        try {

            // The left navigation file is parsed into MenuMainResponse, the same type as the main
            // menu, so both files share one structure.
            InputStream inputStream = openJsonStream(context, "Menu_LeftNav.json");
            if (inputStream == null)
                inputStream = context.getAssets().open("Json/Menu_LeftNav.json");

            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));
            return new Gson().fromJson(new String(buffer, "UTF-8"), MenuMainResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads List<ItemData> from json file provided.
     *
     * @param context application context.
     * @param file    json file name.
     * @return a list of ItemData.
     */
    public static ArrayList<ItemData> loadItems(Context context, String file) {
        try {
            // file serves both as the storage file name and, prefixed with "Json/", as the asset
            // path. For example, "Menu_Main.json" tries <Json dir>/Menu_Main.json first, then
            // assets Json/Menu_Main.json.
            InputStream inputStream = openJsonStream(context, file);
            if (inputStream == null)
                inputStream = context.getAssets().open("Json/" + file);

            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));

            // Parsed with org.json first rather than straight into Gson, because the top-level
            // object carries extra fields besides the Items array.
            JSONObject json = new JSONObject(new String(buffer, "UTF-8"));

            // When present, StaticHeaderLogo is written under "SHL" in its toString() form. When
            // it is absent, any value stored by an earlier load is left as it was.
            if(json.has("StaticHeaderLogo")) {
                Log.d("context", "Inside if condition checking for StaticHeaderLogo");
                PreferenceStore.putValue(context, "SHL",json.get("StaticHeaderLogo").toString(), PreferenceStore.ValueType.STRING);
            }

            // OverWriteLocationFromContactUs follows the same pattern under "OLC". Both writes
            // happen before Items is read, so they persist even if the method then returns null.
            if(json.has("OverWriteLocationFromContactUs")) {
                Log.d("context", "Inside if condition checking for OverWriteLocationFromContactUs");
                PreferenceStore.putValue(context, "OLC",json.get("OverWriteLocationFromContactUs").toString(), PreferenceStore.ValueType.STRING);
            }

            // Only the "Items" array is re-serialised and handed to Gson as a list of ItemData. If
            // Items is missing, getJSONArray throws JSONException and the method returns null.
            return new Gson().fromJson(json.getJSONArray("Items").toString(), new TypeToken<ArrayList<ItemData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads list of makes.
     *
     * @param context application context.
     * @return a list of MakesData.
     */
    public static ArrayList<MakesData> loadMakes(Context context) {
        try {
            InputStream inputStream = openJsonStream(context, "VehMakesModels.json");
            if (inputStream == null)
                inputStream = context.getAssets().open("Json/VehMakesModels.json");

            final int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            Log.d("ok", "Bufffer " + buffer.length + "   " + new String(buffer, "UTF-8"));

            JSONObject json = new JSONObject(new String(buffer, "UTF-8"));

            return new Gson().fromJson(json.getJSONArray("Items").toString(), new TypeToken<ArrayList<MakesData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this loader, unlike the others, also shows a long toast and logs before
            // returning null.
            Toast.makeText(context, "Json Not found", Toast.LENGTH_LONG).show();
            Log.d("ok", "NO JSON");
            return null;
        }
    }

    /**
     * Finds sign in item.
     *
     * @param context application context.
     * @return an object of ItemData.
     */
    public static ItemData findSigninItem(Context context) {
        try {
            // loadMenuMain returns null on failure. The next call then throws, and the catch below
            // turns that into a null result.
            MenuMainResponse mainMenu = loadMenuMain(context);

            ArrayList<ItemData> menuMain = mainMenu.getMenuItemList();

            for (int index = 0; index < menuMain.size(); index++) {
                // Returns the first menu item whose tag equals 13, after setting its URL to
                // "Menu_Signin". The change is made on a freshly parsed object, so it is not
                // written back to the file, and each call re-reads the menu.
                if (menuMain.get(index).getTag() == 13) {
                    menuMain.get(index).setUrl("Menu_Signin");
                    return menuMain.get(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Loads bitmap from storage or assets.
     *
     * @param context application context.
     * @param file    image file name.
     * @return a bitmap image.
     */
    public static Bitmap loadBitmap(Context context, String file) {
        // A name rejected by ListUtils.isNotEmpty returns null without touching storage or assets.
        if (ListUtils.isNotEmpty(file)) {
            try {
                // Images use the same storage-first lookup as the JSON files, so an image placed
                // in the external Json directory overrides an asset of the same name.
                InputStream inputStream = openJsonStream(context, file);
                if (inputStream == null) {
                    Log.d("ok", "Image Exists in Asset " + file);
                    AssetManager assetManager = context.getAssets();
                    List<String> list;

                    // The search runs through the assets root, then icons, App-Specific-Icons and
                    // Social-Media-Icons, and the first listing that contains the name wins. For
                    // example, "fb.png" found only in Social-Media-Icons becomes
                    // "Social-Media-Icons/fb.png".
                    list = Arrays.asList(assetManager.list(""));
                    if (list.contains(file)) {
                        // nothing to do
                    } else {
                        if (Arrays.asList(assetManager.list("icons")).contains(file))
                            file = "icons" + "/" + file;
                        else if (Arrays.asList(assetManager.list("App-Specific-Icons")).contains(file)) {
                            file = "App-Specific-Icons" + "/" + file;
                        } else if (Arrays.asList(assetManager.list("Social-Media-Icons")).contains(file)) {
                            file = "Social-Media-Icons" + "/" + file;
                        }
                    }

                    // If no folder matched, the bare name is opened from the assets root. That
                    // throws an IOException, which is caught below and gives null.
                    inputStream = context.getAssets().open(file);
                } else {
                    Log.d("ok", "Image Exists in Storage " + file);
                }

                // decodeStream returns null when the bytes are not a decodable image, so a null
                // result can mean an unreadable file as well as a missing one.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
