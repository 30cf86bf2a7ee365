/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases directory and serves
 * read-only lookups over its IC and ASCII tables as cursors. The calls must come in a set order.
 * First prepareDatabase compares the file's stored version with kDatabaseVersion and, when the
 * file is missing or older, rebuilds it from the asset. Then openDatabase sets the shared database
 * handle. Only after that can getAsciiTable, getIcTable and searchIcCodes run. The nested helper
 * only lays down an empty file at the right path during preparation, and the asset bytes then
 * overwrite it.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ElectronicsDatabase {

    /**
     * These table and column names appear both in the helper's CREATE TABLE statements and in the
     * query projections. The asset file must therefore contain tables and columns with exactly
     * these names, or the queries fail.
     */
    private static final String IC_TABLE = "ICTable";
    private static final String ASCII_TABLE = "asciiTable";
    private static final String IC_CODE_COLUMN = "icCode";
    private static final String IC_DESCRIPTION_COLUMN = "icDescription";
    private static final String ASCII_DECIMAL_COLUMN = "asciiDec";
    private static final String ASCII_OCT_COLUMN = "asciiOct";
    private static final String ASCII_HEX_COLUMN = "asciiHex";
    private static final String ASCII_BIN_COLUMN = "asciiBin";
    private static final String ASCII_SYMBOL_COLUMN = "asciiSymbol";
    private static final String ASCII_HTML_NUM_COLUMN = "asciiHtmlNum";
    private static final String ASCII_HTML_NAME_COLUMN = "asciiHtmlName";
    private static final String ASCII_DESC_COLUMN = "asciiDesc";
    /**
     * One name serves as the asset file name, the file name under the databases directory, and the
     * helper's database name. This keeps every step of prepareDatabase working on the same file.
     */
    private static final String kDatabaseName = "ElectronicsDatabase";
    /**
     * Raising this number makes prepareDatabase replace the file on devices that still hold a file
     * with a lower version.
     */
    private static final int kDatabaseVersion = 7;
    private final Context context;
    /**
     * The helper is used only while preparing the file. The database field is set only by
     * openDatabase, and the three query methods dereference it directly, so calling them first
     * throws a NullPointerException.
     */
    private ElectronicsOpenHelper helper;
    private SQLiteDatabase database;
    /**
     * This path ends with a slash. Full paths are built by appending kDatabaseName, and for the
     * sidecar files also "-journal", "-wal" or "-shm".
     */
    private String databaseDir;
    /**
     * Every projection includes "_id" first, which keeps the returned cursors usable with
     * Android's CursorAdapter, since that class requires a column with that name.
     */
    private static final String[] icColumns = {"_id", IC_CODE_COLUMN, IC_DESCRIPTION_COLUMN};
    private static final String[] asciiColumns = {"_id", ASCII_DECIMAL_COLUMN, ASCII_OCT_COLUMN, ASCII_HEX_COLUMN,
            ASCII_BIN_COLUMN, ASCII_SYMBOL_COLUMN, ASCII_HTML_NUM_COLUMN, ASCII_HTML_NAME_COLUMN, ASCII_DESC_COLUMN};

    public ElectronicsDatabase(Context context) {
        this.context = context;
        helper = new ElectronicsOpenHelper(context, kDatabaseName, kDatabaseVersion);
        this.databaseDir = context.getApplicationInfo().dataDir + "/databases/";
    }

    /**
     * Check to see if database exists
     */
    private boolean databaseExists() {
        // This only checks that the file is present. A file that is present but out of date is
        // caught by storedVersion.
        return context.getDatabasePath(kDatabaseName).exists();
    }

    /**
     * Reads the SQLite user_version stored in the file on disk, which prepareDatabase stamps after
     * each copy. Opening the file directly in read-only mode means none of the helper's create or
     * upgrade callbacks run. The finally block closes the handle even when getVersion throws. The
     * file must already exist: prepareDatabase calls this method only after databaseExists
     * returned true.
     */
    private int storedVersion() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(kDatabaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    /**
     * Copies the database from the local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = context.getAssets().open(kDatabaseName);
        try {
            String outFileName = databaseDir + kDatabaseName;
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                // Copies the stream in 1024-byte chunks. read returns -1 at the end of the stream,
                // which ends the loop. Each write uses only the count actually read, so a short
                // final chunk is written at its true length. Opening the FileOutputStream
                // truncates any file already at that path.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
    }


    /**
     * Closes the helper's connection only. The handle that openDatabase stored in the database
     * field is a separate connection and is not touched here.
     */
    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Must run before openDatabase. For example, with a stored version of 6 and kDatabaseVersion
     * of 7, 6 < 7, so the file is rebuilt; with a stored version of 7 nothing happens. The ||
     * short-circuits, so storedVersion never runs on a missing file.
     */
    public void prepareDatabase() {
        if (!databaseExists() || storedVersion() < kDatabaseVersion) {
            context.deleteDatabase(kDatabaseName);
            // Opening through the helper creates the databases directory and an empty file, with
            // the empty tables from onCreate, stamped with the helper's version. Without that
            // directory, the FileOutputStream in copyDatabaseFromAssets could not be created. The
            // helper is closed before the raw bytes are overwritten.
            helper.getWritableDatabase();
            helper.close();
            // Removes any journal or WAL sidecar files left behind by the helper's open. Otherwise
            // SQLite could treat them as belonging to the copied file and apply them to it.
            new File(databaseDir + kDatabaseName + "-journal").delete();
            new File(databaseDir + kDatabaseName + "-wal").delete();
            new File(databaseDir + kDatabaseName + "-shm").delete();
            try {
                copyDatabaseFromAssets();
                // Writes kDatabaseVersion into the copied file, so the next prepareDatabase call
                // reads a current version and skips the copy.
                SQLiteDatabase copied = SQLiteDatabase.openDatabase(databaseDir + kDatabaseName, null, SQLiteDatabase.OPEN_READWRITE);
                copied.setVersion(kDatabaseVersion);
                copied.close();
            } catch (IOException e) {
                // The checked IOException becomes an unchecked Error. A missing or unreadable
                // asset therefore propagates out of prepareDatabase instead of being returned or
                // logged.
                throw new Error("Error copying database");
            }
        }
    }

    public void openDatabase() {
        // Opens the file directly rather than through the helper, so no helper callbacks run here.
        // The file should already have been prepared by prepareDatabase.
        database = SQLiteDatabase.openDatabase(databaseDir + kDatabaseName, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Returns every ASCII row in table order, because no ORDER BY is given. The distinct flag
     * cannot merge rows, since _id is the primary key and is part of the projection. The cursor is
     * moved to its first row before it is returned. On an empty table moveToFirst returns false
     * and the cursor is still returned. The caller must close it.
     */
    public Cursor getAsciiTable() {
        Cursor cursor = null;
        database.beginTransaction();
        try {
            cursor = database.query(true, ASCII_TABLE, asciiColumns, null, null, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return cursor;
    }

    /**
     * Follows the same steps as getAsciiTable, but over the IC table and its three columns.
     */
    public Cursor getIcTable() {
        Cursor cursor = null;
        database.beginTransaction();
        try {
            cursor = database.query(true, IC_TABLE, icColumns, null, null, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return cursor;
    }
    /**
     * Returns IC rows whose code contains the search text anywhere. For example, "555" matches
     * both "NE555" and "555A". The returned cursor is positioned at its first row and must be
     * closed by the caller.
     */
    public Cursor searchIcCodes(String search) {
        Cursor cursor = null;
        database.beginTransaction();
        try {
            // A null or empty search returns every IC row, without the distinct flag.
            if (search == null || search.length() == 0) {
                cursor = database.query(IC_TABLE, icColumns, null, null, null, null, null);
            } else {
                // The search text is bound as an argument inside %...%. SQLite's LIKE ignores case
                // for ASCII letters by default, and any % or _ typed into the search also acts as
                // a wildcard.
                cursor = database.query(true, IC_TABLE, icColumns, IC_CODE_COLUMN + " like ?",
                        new String[]{"%" + search + "%"}, null, null, null, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return cursor;

    }

    /**
     * Once prepareDatabase has stamped the copied file with the same version number, opening it
     * through this helper triggers neither onCreate nor onUpgrade.
     */
    private static class ElectronicsOpenHelper extends SQLiteOpenHelper {

        Context context;

        ElectronicsOpenHelper(Context context, String databaseName, int databaseVersion) {
            super(context, databaseName, null, databaseVersion);
            this.context = context;
        }

        /**
         * Method is called during creation of the database
         */
        @Override
        public void onCreate(SQLiteDatabase database) {
            // If a statement throws, endTransaction runs without setTransactionSuccessful. Both
            // CREATE TABLE statements are then rolled back, and the exception is only printed, so
            // the caller gets a database with no tables.
            database.beginTransaction();

            try {
                //Create ic table
                database.execSQL("CREATE TABLE " + IC_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + IC_CODE_COLUMN + " VARCHAR(255), " + IC_DESCRIPTION_COLUMN +
                        " VARCHAR(255) );");
                //Create ascii table
                database.execSQL("CREATE TABLE " + ASCII_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ASCII_DECIMAL_COLUMN + " VARCHAR(255), " + ASCII_OCT_COLUMN +
                        " VARCHAR(255), " + ASCII_HEX_COLUMN + " VARCHAR(255), " + ASCII_BIN_COLUMN +
                        " VARCHAR(255), " + ASCII_SYMBOL_COLUMN + " VARCHAR(255), " + ASCII_HTML_NUM_COLUMN +
                        " VARCHAR(255), " + ASCII_HTML_NAME_COLUMN + " VARCHAR(255), " + ASCII_DESC_COLUMN +
                        " VARCHAR(255) );");

                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }

        /**
         * Drops the old database on updates
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion,
                              int newVersion) {
            // Runs only for a higher version. It drops both tables, deletes the file, and then
            // runs prepareDatabase on a fresh instance so the asset is copied again.
            if (newVersion > oldVersion) {
                try {
                    // Drops the old database
                    database.execSQL("DROP TABLE IF EXISTS " + IC_TABLE);
                    database.execSQL("DROP TABLE IF EXISTS " + ASCII_TABLE);
                    //Delete the database
                    context.deleteDatabase(kDatabaseName);
                    //Create new database
                    ElectronicsDatabase generalDatabase = new ElectronicsDatabase(context);
                    generalDatabase.prepareDatabase();
                    Log.e("onupgrade", "onupgrade");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
