/*
 * Maps AppInfo entities to rows of the APP_INFO SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity's fields into
 * statement parameters 1 to 8, and readKey and both readEntity methods read them back from a
 * cursor starting at a given column offset. The ordinals in Properties, the column order in CREATE
 * TABLE, the bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal) must all
 * agree. If one changes without the others, values land in the wrong columns. After an insert, the
 * row id SQLite assigns is written back into the entity as its key.
 */
package in.talsara.edgelighting.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.edge.model.AppInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is the boxed Long because an entity's id stays null until an insert assigns it.
 */
public class AppInfoDao extends AbstractDao<AppInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_INFO";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name;
     * only Id is marked as the primary key, and its column is _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppType = new Property(2, int.class, "appType", false, "APP_TYPE");
        public final static Property EnableState = new Property(3, int.class, "enableState", false, "ENABLE_STATE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property MixedColorOne = new Property(5, int.class, "mixedColorOne", false, "MIXED_COLOR_ONE");
        public final static Property MixedColorTwo = new Property(6, int.class, "mixedColorTwo", false, "MIXED_COLOR_TWO");
        public final static Property MixedColorThree = new Property(7, int.class, "mixedColorThree", false, "MIXED_COLOR_THREE");
    }

    public AppInfoDao(DaoConfig config) {
        super(config);
    }

    public AppInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "APP_INFO" (...),
        // so calling it on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PACKAGE_NAME is UNIQUE, so a second row with the same non-null package name is rejected
        // by SQLite, while several rows may hold NULL there; the int fields map to NOT NULL
        // columns.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT UNIQUE ," + // 1: packageName
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 2: appType
                "\"ENABLE_STATE\" INTEGER NOT NULL ," + // 3: enableState
                "\"TITLE\" TEXT," + // 4: title
                "\"MIXED_COLOR_ONE\" INTEGER NOT NULL ," + // 5: mixedColorOne
                "\"MIXED_COLOR_TWO\" INTEGER NOT NULL ," + // 6: mixedColorTwo
                "\"MIXED_COLOR_THREE\" INTEGER NOT NULL );"); // 7: mixedColorThree
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AppInfo entity) {
        // Clearing first matters because a null id, packageName or title is skipped rather than
        // bound; a reused statement would otherwise keep the previous entity's value in that slot.
        // A slot left unbound is NULL, and a NULL _id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String packageName = entity.packageName;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        // The bind index is the column ordinal plus one, so appType (ordinal 2) goes to parameter
        // 3 and mixedColorThree (ordinal 7) to parameter 8.
        stmt.bindLong(3, entity.appType);
        stmt.bindLong(4, entity.enableState);
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.mixedColorOne);
        stmt.bindLong(7, entity.mixedColorTwo);
        stmt.bindLong(8, entity.mixedColorThree);
    }

    /**
     * Performs the same binding for a raw SQLiteStatement; the two overloads must stay identical
     * or inserts would differ by statement type.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AppInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String packageName = entity.packageName;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, entity.appType);
        stmt.bindLong(4, entity.enableState);
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.mixedColorOne);
        stmt.bindLong(7, entity.mixedColorTwo);
        stmt.bindLong(8, entity.mixedColorThree);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; offset lets the entity's columns start partway into a wider
        // cursor row, so offset 3 reads _id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so SQL NULL becomes Java null; the int columns are
        // NOT NULL in the schema and are read directly.
        AppInfo entity = new AppInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.getInt(offset + 2), // appType
            cursor.getInt(offset + 3), // enableState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // mixedColorOne
            cursor.getInt(offset + 6), // mixedColorTwo
            cursor.getInt(offset + 7) // mixedColorThree
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        // Refills an existing entity in place, using the same offset scheme as the constructing
        // overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.packageName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.appType = cursor.getInt(offset + 2);
        entity.enableState = cursor.getInt(offset + 3);
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.mixedColorOne = cursor.getInt(offset + 5);
        entity.mixedColorTwo = cursor.getInt(offset + 6);
        entity.mixedColorThree = cursor.getInt(offset + 7);
     }
    
    @Override
    public final Long updateKeyAfterInsert(AppInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes hasKey true, so later
        // updates and deletes can target the row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(AppInfo entity) {
        // A null entity yields null here instead of throwing, unlike hasKey, which reads entity.id
        // directly.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInfo entity) {
        // False for an entity that has not been inserted and was not given an id.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for AppInfo rows.
        return true;
    }
    
}
