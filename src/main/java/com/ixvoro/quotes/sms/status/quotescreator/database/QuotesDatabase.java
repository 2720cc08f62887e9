/*
 * Wraps a SQLite file named Quotes.db that ships in the app's assets and stores favourite quotes
 * in FavouriteTable, keyed by QuotesId. openDatabase copies the asset into the app's database path
 * on first use, then opens it read-write. Each favourite operation opens its own connection
 * through openDatabase, runs one statement, and closes cursor and database in finally. Exceptions
 * inside those operations, including a failed first copy, are printed and reported as false or an
 * empty list; only a direct openDatabase call throws.
 */
package com.ixvoro.quotes.sms.status.quotescreator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvoro.quotes.sms.status.quotescreator.model.Quote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class QuotesDatabase {

    /**
     * Supplies the assets, the database path and openOrCreateDatabase.
     */
    private final Context context;
    private final String databaseName = "Quotes.db";
    private final String tableName = "FavouriteTable";
    private final String columnQuoteId = "QuotesId";
    private final String columnQuoteText = "QuotesText";

    public QuotesDatabase(Context context) {
        this.context = context;
    }

    /**
     * Copies the bundled database from the assets folder
     * to the given file
     */
    private void copyDatabaseFromAssets(File destFile) throws IOException {
        InputStream myInputStream = context.getAssets().open(databaseName);
        FileOutputStream myOutputStream = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int length;
        // Reads 1 KB chunks; read returns -1 at the end of the stream, which stops the loop.
        while ((length = myInputStream.read(buffer)) > 0) {
            myOutputStream.write(buffer, 0, length);
        }
        myOutputStream.flush();
        myOutputStream.close();
        myInputStream.close();
    }

    /**
     * @return database-instance to read/write data
     */
    public SQLiteDatabase openDatabase() {

        // Same name as the asset, resolved to the app's standard database location.
        File dbFile = context.getDatabasePath(databaseName);
        if (!dbFile.exists()) {
            try {
                // Opening an empty database first creates the databases directory and file, so the
                // FileOutputStream can write there; the asset copy then overwrites that file.
                SQLiteDatabase checkDB = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
                if (checkDB != null) {
                    checkDB.close();
                }
                copyDatabaseFromAssets(dbFile);
            } catch (Exception e) {
                // Wraps both the copy's IOException and any open failure as unchecked.
                throw new RuntimeException("Error creating source database", e);
            }

        }
        // Each call returns a new connection that the caller must close.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean addFavourite(Quote aQuote) {
        boolean isSuccess = false;
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(columnQuoteId, aQuote.getId());
            contentValues.put(columnQuoteText, aQuote.getText());
            // insert returns the new row id as a long, or -1 when the row could not be added.
            int result = (int) database.insert(tableName, null, contentValues);
            // True for any result other than -1. For example, row id 5 gives true and -1 gives
            // false.
            if (result > 0 || result != -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return isSuccess;
    }

    public boolean isFavourite(String qId) {
        boolean isFavourite = false;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = openDatabase();
            // The id is bound as a parameter rather than spliced into the SQL.
            String sql = "Select * From " + tableName + " Where " + columnQuoteId + "=?";
            cursor = database.rawQuery(sql, new String[]{qId});
            // Any matching row counts, so a quote stored twice still reads as one favourite.
            if (cursor != null && cursor.getCount() > 0) {
                isFavourite = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return isFavourite;
    }

    public ArrayList<Quote> getFavourites() {
        ArrayList<Quote> arrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = openDatabase();
            String sql = "Select * From " + tableName;
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits every row in turn.
                while (cursor.moveToNext()) {
                    Quote aQuote = new Quote();
                    // getColumnIndexOrThrow throws if a column is absent; the catch below then
                    // returns whatever was added so far.
                    aQuote.setId(cursor.getString(cursor.getColumnIndexOrThrow(columnQuoteId)));
                    aQuote.setText(cursor.getString(cursor.getColumnIndexOrThrow(columnQuoteText)));
                    arrayList.add(aQuote);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return arrayList;
    }

    public boolean removeFavourite(String qId) {
        boolean isSuccess = false;
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            // Deletes every row with that id, so duplicates go together, and returns the number of
            // rows removed.
            int result = database.delete(tableName, "  " + columnQuoteId + "=?", new String[]{qId});
            // Zero rows gives false, for example for an id that was never a favourite.
            if (result > 0) {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return isSuccess;
    }
}
