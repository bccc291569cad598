package net.lantavia.perfume.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a path the upload can read: a file Uri gives its own path, a
 * content Uri is copied into the app's cache under its display name. Null when it can't be read.
 */
public class FilesRealPath {

    public static String getPathFromURI(Context context, Uri uri) {
        if (uri == null)
            return null;
        // A file Uri already names a readable path, so it is returned as is without copying.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        // The copy is named after the display name, so picking another file with the same name
        // overwrites the earlier copy.
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Both resources open before this check, so by now the empty cache file already
            // exists.
            if (in == null)
                return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        } catch (Exception e) {
            // Any failure to open, read or write, or to create the cache file, gives null.
            return null;
        }
        return file.getAbsolutePath();
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                name = cursor.getString(0);
        } catch (Exception ignored) {
        }
        if (name == null || name.isEmpty())
            name = uri.getLastPathSegment();
        // getName keeps only the last path part, so "a/b.pdf" becomes "b.pdf" and the copy stays
        // in the cache directory. If there is no usable name, "upload" is used.
        return name == null || name.isEmpty() ? "upload" : new File(name).getName();
    }
}
