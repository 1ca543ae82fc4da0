package com.cydevo.alldealership.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

// This class is for resolving uri to absolute path.
public class UriPathResolver {

    // Resolves a document uri through the media store, falling back to querying the uri itself.
    @SuppressLint("NewApi")
    public static String getPathFromDocumentUri(Context context, Uri contentUri) {
        // An empty string is returned when the media store query finds no row.
        String filePath = "";
        try {
            String wholeID = DocumentsContract.getDocumentId(contentUri);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            // The fallback queries the uri directly; when no cursor is returned, the raw uri path
            // is used as the file path, and a cursor without a row or data column keeps it empty.
            Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                filePath = contentUri.getPath();
            } else {
                String data = dataColumn(cursor);
                if (data != null) {
                    filePath = data;
                }
            }
        }
        return filePath;
    }

    // Resolves the data column of the uri with a cursor loader.
    @SuppressLint("NewApi")
    public static String getPathFromCursorLoader(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};

        android.support.v4.content.CursorLoader cursorLoader = new android.support.v4.content.CursorLoader(context, contentUri, proj, null, null, null);
        // The loader is run synchronously on the calling thread; its cursor is closed in dataColumn.
        Cursor cursor = cursorLoader.loadInBackground();
        return cursor == null ? null : dataColumn(cursor);
    }

    /**
     * Returns null when the query gives no cursor, no row or no data column.
     */
    public static String getPathFromContentUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        return cursor == null ? null : dataColumn(cursor);
    }

    /** The data column of the cursor's first row, or null without a row or that column; the cursor is closed. */
    private static String dataColumn(Cursor cursor) {
        String result = null;
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst() && columnIndex != -1) {
            result = cursor.getString(columnIndex);
        }
        cursor.close();
        return result;
    }
}
