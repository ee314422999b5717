package com.renbelor.aicamera.camera;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.dispatch.CameraPaths;

/**
 * The device's media provider under Robolectric (it has none), over the JPEGs in DCIM/Camera as
 * the app uses it: insert a picture and stream into it, query the newest, open it, delete it. A
 * picture's _id is its place in the order the provider found or got them, from 1; a deleted one's
 * place stays empty. A display name that a picture in the folder has already gets " (1)", " (2)"…
 * as on a device.
 */
public final class RobolectricMedia extends ContentProvider {
    private final List<File> pictures = new ArrayList<>();

    public static RobolectricMedia add() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        return Robolectric.buildContentProvider(RobolectricMedia.class).create(info).get();
    }

    /** The pictures in DCIM/Camera, by _id, the deleted ones left out. */
    public List<File> pictures() {
        return pictures.stream().filter(p -> p != null && p.exists()).collect(java.util.stream.Collectors.toList());
    }

    @Override
    public boolean onCreate() {
        File[] found = new File(CameraPaths.cameraDir).listFiles((dir, name) -> name.endsWith(".jpg"));
        if (found != null) {
            java.util.Arrays.sort(found, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            pictures.addAll(List.of(found));
        }
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File folder = new File(CameraPaths.cameraDir);
        folder.mkdirs();
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File picture = new File(folder, name + ".jpg");
        for (int n = 1; picture.exists() || pictures.contains(picture); n++) {
            picture = new File(folder, name + " (" + n + ").jpg");
        }
        pictures.add(picture);
        return ContentUris.withAppendedId(uri, pictures.size());
    }

    /** Newest first (the order the app asks for); the columns the projection names. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor rows = new MatrixCursor(projection);
        List<Integer> ids = new ArrayList<>();
        for (int id = 1; id <= pictures.size(); id++) {
            if (pictures.get(id - 1) != null && pictures.get(id - 1).exists()) {
                ids.add(id);
            }
        }
        ids.sort(java.util.Comparator.comparingLong((Integer id) -> pictures.get(id - 1).lastModified())
                .thenComparingInt(id -> id).reversed());
        for (int id : ids) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals("_id") ? id
                        : projection[i].equals("datetaken") ? pictures.get(id - 1).lastModified() : 0;
            }
            rows.addRow(row);
        }
        return rows;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File picture = pictures.get((int) ContentUris.parseId(uri) - 1);
        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int place = (int) ContentUris.parseId(uri) - 1;
        File picture = pictures.get(place);
        pictures.set(place, null);
        return picture != null && picture.delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
