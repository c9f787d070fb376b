package com.evlador.shahialbukhariurdu.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseProvider {

    private static Context appContext;
    private AppDatabase database;

    /**
     * The asset copy must run before the builder opens the file, so the prepared database is what
     * gets opened. This constructor relies on appContext having been set by getInstance.
     */
    private DatabaseProvider() {
        copyDatabaseFromAssets(appContext, "sahih_al_bukhari_urdu.db");
        RoomDatabase.Builder<AppDatabase> appDatabaseBuilder = Room.databaseBuilder(appContext, AppDatabase.class, "sahih_al_bukhari_urdu.db");
        appDatabaseBuilder.addMigrations(AppDatabase.MIGRATION_1_2);
        database = appDatabaseBuilder.build();
    }

    /**
     * Only the context passed on the first call that reaches Holder is used to build the instance.
     * Later calls overwrite appContext but receive the same object.
     */
    public static DatabaseProvider getInstance(Context context) {
        appContext = context;
        return Holder.INSTANCE;
    }

    // Copies the bundled database out of the assets unless it is already present.
    private void copyDatabaseFromAssets(Context context, String databaseName) {
        File dbFile = context.getDatabasePath(databaseName);
        if (dbFile.exists()) {
            return;
        }

        // The databases directory may not exist before any database has been opened.
        dbFile.getParentFile().mkdirs();

        try {
            InputStream inputStream = context.getAssets().open("databases/" + databaseName);
            OutputStream outputStream = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // On failure the trace is printed, the partial file is deleted and the error is passed
            // on, so no database is built from it, and the next start copies the
            // database.
            e.printStackTrace();
            dbFile.delete();
            throw new RuntimeException(e);
        }
    }

    public AppDatabase getDatabase() {
        return database;
    }

    /**
     * The instance is created on first access to Holder, and class initialisation makes that
     * happen once across threads.
     */
    private static class Holder {

        private static final DatabaseProvider INSTANCE = new DatabaseProvider();
    }
}
