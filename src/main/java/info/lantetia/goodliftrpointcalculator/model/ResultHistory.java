/*
 * Holds one saved result and maps it to and from the ResultHistory SQLite table. The column-name
 * constants are shared by the table definition, the cursor constructor and getContent, so all
 * three stay in step when a name changes. Each field, including the numbers and the category
 * names, is stored and returned as a string. An instance never changes after construction.
 */
package info.lantetia.goodliftrpointcalculator.model;

import android.content.ContentValues;
import android.database.Cursor;

public class ResultHistory {
    // DB constant for the table columns (result_date, bodyweight, total, r_point, r_coefficient,
// gender, mass, type, equip)
    public final static String TABLE_NAME_RESULT_HISTORY = "ResultHistory";
    public final static String COLUMN_RESULT_DATE = "result_date";
    public final static String COLUMN_BODY_WEIGHT = "bodyweight";
    public final static String COLUMN_TOTAL = "total";
    public final static String COLUMN_R_POINT = "r_point";
    public final static String COLUMN_R_COEFFICIENT  = "r_coefficient";
    public final static String COLUMN_GENDER  = "gender";
    public final static String COLUMN_MASS  = "mass";
    public final static String COLUMN_TYPE  = "type";
    public final static String COLUMN_EQUIP = "equip";


    /**
     * There is no primary key or uniqueness constraint, so identical rows, including rows with the
     * same result date, can coexist, and every column is TEXT.
     */
    public final static String CREATE_TABLE_RESULT_HISTORY =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_RESULT_HISTORY + " (\n" +
                    COLUMN_RESULT_DATE + " TEXT,\n" +
                    COLUMN_BODY_WEIGHT + " TEXT,\n" +
                    COLUMN_TOTAL + " TEXT,\n" +
                    COLUMN_R_POINT + " TEXT,\n" +
                    COLUMN_R_COEFFICIENT + " TEXT,\n" +
                    COLUMN_GENDER + " TEXT,\n" +
                    COLUMN_MASS + " TEXT,\n" +
                    COLUMN_TYPE + " TEXT,\n" +
                    COLUMN_EQUIP + " TEXT\n" +
                    ");";


    /**
     * Numeric values are kept as text; nothing in this class parses or checks them.
     */
    private final String resultDate;
    private final String bodyWeight;
    private final String total;
    private final String rPoint;
    private final String rCoefficient;
    /**
     * Gender, mass, type and equip hold the constant names that HistoryAdapter turns back into
     * values with valueOf.
     */
    private final String gender;
    private final String mass;
    private final String type;
    private final String equip;


    /**
     * The parameter order puts rCoefficient before rPoint, unlike the column order, so callers
     * must pass the coefficient fourth and the points fifth.
     */
    public ResultHistory(String resultDate, String bodyWeight, String total, String rCoefficient, String rPoint, String gender, String mass, String type, String equip)
    {
        this.resultDate = resultDate;
        this.bodyWeight = bodyWeight;
        this.total = total;
        this.rPoint = rPoint;
        this.rCoefficient = rCoefficient;
        this.gender = gender;
        this.mass = mass;
        this.type = type;
        this.equip = equip;
    }


    /**
     * Reads the cursor's current row by column name, so the query's column order does not matter.
     * The cursor must already sit on a row and contain every column listed above, because a
     * missing name gives index -1.
     */
    public ResultHistory(Cursor cursor){
        // field values - from current cursor
        this.resultDate = cursor.getString(cursor.getColumnIndex(COLUMN_RESULT_DATE));
        this.bodyWeight = cursor.getString(cursor.getColumnIndex(COLUMN_BODY_WEIGHT));
        this.total = cursor.getString(cursor.getColumnIndex(COLUMN_TOTAL));
        this.rPoint = cursor.getString(cursor.getColumnIndex(COLUMN_R_POINT));
        this.rCoefficient = cursor.getString(cursor.getColumnIndex(COLUMN_R_COEFFICIENT));
        this.gender = cursor.getString(cursor.getColumnIndex(COLUMN_GENDER));
        this.mass = cursor.getString(cursor.getColumnIndex(COLUMN_MASS));
        this.type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
        this.equip = cursor.getString(cursor.getColumnIndex(COLUMN_EQUIP));
    }

    // getters for parameters
    public String getResultDate() {
        return resultDate;
    }

    public String getBodyWeight() {
        return bodyWeight;
    }

    public String getTotal() {
        return total;
    }

    public String getRPoint() {
        return rPoint;
    }

    public String getRCoefficient() {
        return rCoefficient;
    }

    public String getGender() {
        return gender;
    }

    public String getMass() {
        return mass;
    }

    public String getType() {
        return type;
    }

    public String getEquip() {
        return equip;
    }

    // transform result object to ContentValues (similar Map<String, String>)
    public ContentValues getContent(){
        ContentValues content = new ContentValues();
        content.put(COLUMN_RESULT_DATE, getResultDate());
        content.put(COLUMN_BODY_WEIGHT, getBodyWeight());
        content.put(COLUMN_TOTAL, getTotal());
        content.put(COLUMN_R_POINT, getRPoint());
        content.put(COLUMN_R_COEFFICIENT, getRCoefficient());
        content.put(COLUMN_GENDER, getGender());
        content.put(COLUMN_MASS, getMass());
        content.put(COLUMN_TYPE, getType());
        content.put(COLUMN_EQUIP, getEquip());
        return content;
    }
}
