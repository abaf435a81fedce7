/*
 * Keeps each sequence as one row of a SQLite table and turns rows into SequenceModel objects.
 * SQLiteOpenHelper opens the file on the first getReadableDatabase or getWritableDatabase call and
 * runs onCreate to build the table if the file is new. Reads come back ordered by id, which is
 * insertion order. Writes split two ways: name and range go through range(), and the numbers
 * history is written by insertSequence and updateNumbers.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the sequences in one table, oldest first.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE = "sequences";

    public DatabaseHelper(Context context) {
        // Version 1 of sequences.db. onCreate runs only when the file does not exist yet; a higher
        // version number here would make the helper call onUpgrade instead.
        super(context, "sequences.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // min_number and max_number are TEXT columns, so the range is stored and read back exactly
        // as the strings the callers pass.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " numbers TEXT, min_number TEXT, max_number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<SequenceModel> getAllSequences() {
        ArrayList<SequenceModel> list = new ArrayList<>();
        // Ordering by id gives insertion order, because AUTOINCREMENT never reuses an id. The
        // try-with-resources closes the cursor even if read throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    /** Gives null when no sequence has this id. */
    public SequenceModel getSequence(int id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // id is the primary key, so at most one row can match.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public void insertSequence(String name, String numbers, String minNumber, String maxNumber) {
        ContentValues values = range(name, minNumber, maxNumber);
        values.put("numbers", numbers);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void updateNumbers(int id, String numbers) {
        ContentValues values = new ContentValues();
        values.put("numbers", numbers);
        // Only the numbers column changes. An id with no row updates zero rows and raises no
        // error.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void update(int id, String name, String minNumber, String maxNumber) {
        // Leaves numbers untouched, so editing a sequence's name or range keeps its history.
        getWritableDatabase().update(TABLE, range(name, minNumber, maxNumber), "id = ?",
                new String[]{String.valueOf(id)});
    }

    public void delete(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Shared by insertSequence and update so that both write the same three columns under the same
     * names.
     */
    private static ContentValues range(String name, String minNumber, String maxNumber) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("min_number", minNumber);
        values.put("max_number", maxNumber);
        return values;
    }

    private static SequenceModel read(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // cursor, instead of returning -1.
        return new SequenceModel(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("numbers")),
                cursor.getString(cursor.getColumnIndexOrThrow("min_number")),
                cursor.getString(cursor.getColumnIndexOrThrow("max_number")));
    }
}
