/*
 * SQLite helper for project.db at schema version 1. The tables are made in onCreate, which Android
 * runs only the first time the database is opened.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved projects: the music, the photos and the texts of each exported slideshow, keyed by its number. */
public class ProjectDatabaseHelper extends SQLiteOpenHelper {

    public ProjectDatabaseHelper(Context context) {
        super(context, "project.db", null, 1);
    }

    /** Opens the database once, creating its tables on first use. */
    public void prepare() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbnumberproject (numberproject INTEGER, urlmp3 TEXT)");
        db.execSQL("CREATE TABLE tbimages (numberproject INTEGER, path TEXT)");
        // The column is spelled positon here while the array tables use position, so queries must
        // match each spelling.
        db.execSQL("CREATE TABLE tbproject (numberproject INTEGER, positon INTEGER, typetheme INTEGER, textcontent TEXT, "
                + "textFont TEXT, textColor INTEGER, textColorShadow INTEGER, textSize REAL, textDx REAL, textDy REAL, "
                + "dxShadow REAL, dyShadow REAL, radiusShadow REAL, startFrame INTEGER, endFrame INTEGER)");
        // Each of these tables stores one value per project and position.
        db.execSQL("CREATE TABLE tbarrColorAlpha (numberproject INTEGER, position INTEGER, arrColorAlpha INTEGER)");
        db.execSQL("CREATE TABLE tbarrColorShadowAlpha (numberproject INTEGER, position INTEGER, arrColorShadowAlpha INTEGER)");
        db.execSQL("CREATE TABLE tbarrTextSize (numberproject INTEGER, position INTEGER, arrTextSize REAL)");
        db.execSQL("CREATE TABLE tbarrDxDy (numberproject INTEGER, position INTEGER, dx REAL, dy REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
