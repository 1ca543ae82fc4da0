/*
 * Turns a picked Uri into a filesystem path. A file Uri passes through as is. A document-provider
 * Uri has its "type:id" document id mapped according to the provider authority. A plain content
 * Uri is queried for its data column. getDataColumn performs every query, closes its cursor on all
 * paths and returns null when there is no row or the query throws.
 */
package util.file.path;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves the absolute file path of a document (any type, e.g. a PDF) picked through the system
 * picker, or null when it has none.
 */
public class PdfPathResolver {

    public static String resolvePath(Uri uri, Context context) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        // Document Uris exist only from API 19; below that, or for other Uris, control falls
        // through to the content-scheme check.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Example: the id "primary:Download/a.pdf" splits into ["primary", "Download/a.pdf"],
            // which gives the external storage directory + "/Download/a.pdf".
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is mapped; an id for any other volume returns null.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1)
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    return null;
                case "com.android.providers.downloads.documents":
                    // A "raw:" id carries the path itself after its 4-character prefix.
                    if (docId.startsWith("raw:"))
                        return docId.substring(4);
                    // Otherwise the id must be numeric; Long.parseLong throws
                    // NumberFormatException on anything else, and that is raised here, outside
                    // getDataColumn's try.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                case "com.android.providers.media.documents":
                    // Media ids look like "image:42"; only the last part is matched as _id in the
                    // external Files table, so the type prefix does not narrow the query.
                    return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{split[split.length - 1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme()))
            return getDataColumn(context, uri, null, null);
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            // An empty result makes moveToFirst false, and the method falls through to null.
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
