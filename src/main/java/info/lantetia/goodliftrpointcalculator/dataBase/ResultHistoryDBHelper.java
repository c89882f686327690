/*
 * Stores calculation results in a single SQLite table through one shared helper. getInstance
 * creates the helper lazily from the application context. Each read or write method then opens the
 * database, does one operation and closes it, and all of them are synchronized on that single
 * instance. Rows go in as ContentValues from ResultHistory and come back as ResultHistory objects
 * built from a cursor, sorted by date in descending order.
 */
package info.lantetia.goodliftrpointcalculator.dataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.lantetia.goodliftrpointcalculator.model.ResultHistory;

import java.util.ArrayList;
import java.util.List;

public class ResultHistoryDBHelper extends SQLiteOpenHelper {
    // DB information
    private final static String DBName = "lanteTiaResultHistory.db3";
    private final static int DBVersion = 7;

    /**
     * Built from the application context, so the helper never holds an Activity.
     */
    private static ResultHistoryDBHelper sInstance;

    // using the singleton pattern
    public static synchronized ResultHistoryDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ResultHistoryDBHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    // private constructor for use getInstance
    private ResultHistoryDBHelper(Context context) {
        super(context, DBName, null, DBVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(ResultHistory.CREATE_TABLE_RESULT_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table and recreates it empty, so all saved history is lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + ResultHistory.TABLE_NAME_RESULT_HISTORY);
        onCreate(db);
    }

    // delete all data from table when history erased
    public synchronized void deleteAllResultsFromDB(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(ResultHistory.TABLE_NAME_RESULT_HISTORY, null, null);
        db.close();
    }

    // delete results by result date
    public synchronized void deleteResultsFromDBByDate(String date){
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose date string matches exactly. The value is bound as a parameter,
        // not joined into the SQL.
        db.delete(ResultHistory.TABLE_NAME_RESULT_HISTORY,
                ResultHistory.COLUMN_RESULT_DATE + " = ?",
                new String[]{date});
        db.close();
    }

    public synchronized void insertRecordToDB(ResultHistory resultHistory){
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(ResultHistory.TABLE_NAME_RESULT_HISTORY, null, resultHistory.getContent());
        db.close();
    }

    public synchronized List<ResultHistory> selectAllResultsFromDB(){
        SQLiteDatabase db = this.getReadableDatabase();
        // SQL:
        // SELECT * FROM ResultHistory ORDER BY result_date DESC
        Cursor data = db.query(ResultHistory.TABLE_NAME_RESULT_HISTORY, null, null, null,
                null, null, ResultHistory.COLUMN_RESULT_DATE + " DESC");
        List<ResultHistory> list = convertFromCursorToList(data);
        data.close();
        db.close();
        return list;
    }

    private List<ResultHistory> convertFromCursorToList(Cursor cursor){
        // Presized to the row count, so adding each row needs no resizing.
        List<ResultHistory> list = new ArrayList<>(cursor.getCount());
        // On an empty cursor moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        if(!cursor.isAfterLast()) {
            do {
                list.add(new ResultHistory(cursor));
            } while (cursor.moveToNext());
        }
        return list;
    }
}
