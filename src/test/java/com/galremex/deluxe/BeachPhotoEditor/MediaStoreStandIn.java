package com.galremex.deluxe.BeachPhotoEditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Test stand-in for the media store, which is the host's part: a bucket is the folder of that name
 * in external storage, and its rows are the files in it.
 */
public class MediaStoreStandIn extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A lookup by a single Uri passes no selectionArgs. This is how getPathFromUri ends up
        // with no row and falls back to the Uri's path.
        if (selectionArgs == null) {
            // Entries are not kept by their own Uri: a lookup by one finds no row, as if removed.
            return new MatrixCursor(new String[]{"_data"});
        }
        // Rows are filled in a fixed order: listing index, bucket, file name, absolute path. The
        // projection must name exactly four columns in that order, or addRow throws.
        MatrixCursor cursor = new MatrixCursor(projection);
        // listFiles gives null for a missing folder, which yields an empty cursor. Its order is
        // not fixed, so the index ids are not stable between queries.
        File[] files = new File(Environment.getExternalStorageDirectory(), selectionArgs[0]).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            cursor.addRow(new Object[]{i, selectionArgs[0], files[i].getName(), files[i].getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
