/*
 * Stores the user's favourites as rows of class name, title, description and category in a
 * separate SQLite file whose single table is created by the nested helper. open must run before
 * every method except addFavourite, because they all use the database field that open sets;
 * addFavourite fetches a writable handle itself. Each operation runs inside its own transaction.
 * getAll hands its cursor to the caller, while the other readers close theirs before returning.
 * The class name serves as the lookup key: isFavourite and deleteByClass match it exactly, and
 * getClassName maps a row id back to it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouritesDatabase {

        /**
         * These names appear both in the helper's CREATE TABLE statement and in every query, so a
         * rename must change both places together.
         */
        private static final String FAVOURITES_TABLE = "favouritesTable";
        private static final String FAV_CLASS_COLUMN = "favClass";
        private static final String FAV_TITLE_COLUMN = "favTitle";
        private static final String FAV_DESCRIPTION_COLUMN = "favDescription";
        private static final String FAV_CATEGORY_COLUMN = "favCategory";
        private static final String kDatabaseName = "FavouritesDatabase";
        /**
         * Version 1 is what the helper compares against the file. Raising this value makes
         * onUpgrade drop the table and recreate it empty, which discards every saved favourite.
         */
        private static final int kDatabaseVersion = 1;
        private FavouritesOpenHelper helper;
        private SQLiteDatabase database;
        private static final String[] favColumns = {"_id", FAV_CLASS_COLUMN, FAV_TITLE_COLUMN, FAV_DESCRIPTION_COLUMN, FAV_CATEGORY_COLUMN};

        public FavouritesDatabase(Context context) {
            helper = new FavouritesOpenHelper(context);
        }

        /**
         * Sets the database field that all the other methods except addFavourite use. It returns
         * this so that construction and opening can be chained.
         */
        public FavouritesDatabase open() {
            database = helper.getWritableDatabase();
            return this;
        }

        /**
         * SQLiteOpenHelper.close also closes the connection it handed out, so this ends the handle
         * obtained by open and by addFavourite.
         */
        public void close() {
            helper.close();
        }

        public Cursor getAll() {
            Cursor cursor = null;
            database.beginTransaction();
            try {
                // Sorts case-insensitively by class name. For example, "b" and "A" come back as
                // "A" then "b". The distinct flag merges no rows, because _id is unique and is in
                // the projection.
                cursor = database.query(true, FAVOURITES_TABLE, favColumns, null, null, null, null, FAV_CLASS_COLUMN + " COLLATE NOCASE", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
                // On a query failure the caller receives null instead of a cursor. The finally
                // block still ends the transaction first.
                return null;
            } finally {
                database.endTransaction();
            }
            return cursor;
        }

        /**
         * Returns the new row id, or -1 when the insert fails or an SQLException is caught.
         * AUTOINCREMENT ids start at 1. Nothing in the schema makes favClass unique, so the same
         * class can be added more than once.
         */
        public long addFavourite(String className, String title, String description, String category) {
            database = helper.getWritableDatabase();
            database.beginTransaction();
            ContentValues initialValues = new ContentValues();
            try {
                initialValues.put(FAV_CLASS_COLUMN, className);
                initialValues.put(FAV_TITLE_COLUMN, title);
                initialValues.put(FAV_DESCRIPTION_COLUMN, description);
                initialValues.put(FAV_CATEGORY_COLUMN, category);
                database.setTransactionSuccessful();
                return database.insert(FAVOURITES_TABLE, null, initialValues);
            } catch (SQLException e) {
                e.printStackTrace();
                return -1;
            } finally {
                database.endTransaction();
            }
        }

        /**
         * Queries all rows only to count them, and returns true when there are none. If the query
         * throws, the method returns false even though the table's state is unknown. The cursor is
         * closed in finally on every path.
         */
        public boolean isEmpty() {
            Cursor cursor = null;
            boolean isEmpty = false;
            database.beginTransaction();
            try {
                cursor = database.query(FAVOURITES_TABLE, favColumns, null, null, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    isEmpty = true;
                }
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
            }
            return isEmpty;
        }

        /**
         * Deletes every row whose favClass equals the argument exactly, including duplicates added
         * by addFavourite. It returns true when at least one row was removed, and false when none
         * matched or the delete threw.
         */
        public boolean deleteByClass(String deleteClass) {
            database.beginTransaction();
            try {
                String[] args = {deleteClass};
                database.setTransactionSuccessful();
                return database.delete(FAVOURITES_TABLE, FAV_CLASS_COLUMN + " =?", args) != 0;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            return false;
        }

        /**
         * Empties the table. It returns false when the table was already empty, because delete
         * then reports 0 rows.
         */
        public boolean deleteAll() {
            database.beginTransaction();
            try {
                database.setTransactionSuccessful();
                return database.delete(FAVOURITES_TABLE, null, null) != 0;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            return false;
        }

        /**
         * The "=" comparison uses SQLite's default binary collation, so matching is
         * case-sensitive. moveToFirst returns true exactly when at least one row matched.
         */
        public boolean isFavourite(String className) {
            Cursor cursor = null;
            database.beginTransaction();
            try {
                String[] args = {className};
                cursor = database.query(FAVOURITES_TABLE, favColumns, FAV_CLASS_COLUMN + " = ?", args, null, null, null,null);
                database.setTransactionSuccessful();
                return cursor.moveToFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
            }
            return false;
        }

        /**
         * Returns the class name stored for a row id, or null when no row has that id or the query
         * throws. For example, id 3 produces the selection "_id=3"; a long can contain only digits
         * and a minus sign. Because _id is the primary key, the loop sees at most one row.
         */
        public String getClassName(long id) {
            Cursor cursor = null;
            database.beginTransaction();
            try {
                String className = null;
                String favId = "_id=" + id;
                String[] columns = {"favClass"};
                cursor = database.query(FAVOURITES_TABLE, columns, favId, null, null, null, null);
                while (cursor.moveToNext()) {
                    className = cursor.getString(cursor.getColumnIndex(FAV_CLASS_COLUMN));
                }
                database.setTransactionSuccessful();
                return className;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
            }
            return null;
        }

        private static class FavouritesOpenHelper extends SQLiteOpenHelper {

            Context context;

            FavouritesOpenHelper(Context context) {
                super(context, kDatabaseName, null, kDatabaseVersion);
                this.context = context;
            }

            @Override
            public void onCreate(SQLiteDatabase database) {
                // Builds the single favourites table. With AUTOINCREMENT, ids of deleted rows are
                // never handed out again, so a stale id passed to getClassName finds nothing
                // instead of a newer favourite.
                database.beginTransaction();
                try {
                    //Create favourites table
                    database.execSQL("CREATE TABLE " + FAVOURITES_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + FAV_CLASS_COLUMN + " VARCHAR(255), " + FAV_TITLE_COLUMN + " VARCHAR(255), "
                            + FAV_DESCRIPTION_COLUMN + " VARCHAR(255), " + FAV_CATEGORY_COLUMN + " VARCHAR(255) );");
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion,
                                  int newVersion) {
                // onCreate runs even if the DROP threw, because the catch block only prints the
                // exception.
                if (newVersion > oldVersion) {
                    try {
                        // Drops the old table
                        database.execSQL("DROP TABLE IF EXISTS " + FAVOURITES_TABLE);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    onCreate(database);
                }
            }
        }

}
