/*
 * Maps objects to SQLite by reflection. Every public method is synchronized and first calls
 * table(), which opens the writable database and, once per class per instance, runs CREATE TABLE
 * IF NOT EXISTS built from columns(). save and queryAll walk the same column list, so each value
 * is read back into the field of the same name. An existing table is left as it is, so a field
 * added later gets a column only if the upgrade hook adds one.
 */
package com.ixmebex.libs.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores plain objects: each class in a table of its own, named after the class and made when
 * first needed, with a column per instance field. A field named "id" (long or int) is the row id:
 * save sets it, delete removes the row that has it. Fields of type String, int, long and boolean are
 * stored; values always go in as SQL parameters.
 */
public class SQLiteDB {

    private static final String ID = "id";

    private final SQLiteOpenHelper helper;
    /**
     * The classes whose table statement has already run in this instance; guarded by the
     * synchronized public methods.
     */
    private final Set<Class<?>> tables = new HashSet<>();

    /**
     * Package-private, so instances come from SQLiteDBFactory.
     */
    SQLiteDB(final SQLiteDBConfig config) {
        // The helper opens the file lazily; onCreate or onUpgrade run inside the first
        // getWritableDatabase call.
        helper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The listener is optional; without one, a new file has no tables until table()
                // makes them.
                if (config.getDbListener() != null) {
                    config.getDbListener().onDbCreateHandler(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.getDbListener() != null) {
                    config.getDbListener().onUpgradeHandler(db, oldVersion, newVersion);
                }
            }
        };
    }

    /**
     * Inserts the object and returns its row id (also set in its id field), -1 when it fails.
     */
    public synchronized long save(Object object) {
        try {
            SQLiteDatabase db = table(object.getClass());
            ContentValues values = new ContentValues();
            // The id is skipped so AUTOINCREMENT assigns it; any value already in the object's id
            // field is ignored.
            for (Field field : columns(object.getClass())) {
                if (!field.getName().equals(ID)) {
                    putValue(values, field, field.get(object));
                }
            }
            // insert returns -1 on a constraint or SQL failure instead of throwing.
            long rowId = db.insert(object.getClass().getSimpleName(), null, values);
            Field id = idField(object.getClass());
            if (rowId != -1 && id != null) {
                // The row id is a long; an int id field gets it through a narrowing cast, e.g. 5L
                // becomes 5.
                id.set(object, id.getType() == int.class ? (Object) (int) rowId : (Object) rowId);
            }
            return rowId;
        } catch (IllegalAccessException e) {
            return -1;
        }
    }

    /**
     * Removes the object's row; returns the number of rows removed.
     */
    public synchronized int delete(Object object) {
        try {
            Field id = idField(object.getClass());
            // Without an id field there is no way to name the object's row, so nothing is deleted.
            if (id == null) {
                return 0;
            }
            // The id is bound as text and converted by the INTEGER column's affinity, e.g. id 7
            // binds "7". An object that was never saved has id 0, which AUTOINCREMENT never
            // assigns, so 0 rows are removed.
            return table(object.getClass()).delete(object.getClass().getSimpleName(), ID + " = ?",
                    new String[]{String.valueOf(id.get(object))});
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    /**
     * Every stored object of the class, in the order saved. The class needs a no-argument
     * constructor.
     */
    public synchronized <T> List<T> queryAll(Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Ordered by id, which AUTOINCREMENT increases with every insert; this gives the save
        // order. The try block closes the cursor.
        try (Cursor cursor = table(cls).query(cls.getSimpleName(), null, null, null, null, null, ID)) {
            while (cursor.moveToNext()) {
                // A missing or inaccessible no-argument constructor comes out as an
                // IllegalStateException.
                T object = cls.getDeclaredConstructor().newInstance();
                for (Field field : columns(cls)) {
                    // A column absent from the table (index -1) or an SQL NULL leaves the field at
                    // the value the constructor gave it.
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(object, readValue(cursor, index, field.getType()));
                    }
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private SQLiteDatabase table(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Set.add returns false after the first time, so the statement runs once per class for
        // each SQLiteDB instance.
        if (tables.add(cls)) {
            // Example: TableLog, with long id and String log, gives CREATE TABLE IF NOT EXISTS
            // TableLog (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT).
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(cls.getSimpleName()).append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(cls)) {
                if (!field.getName().equals(ID)) {
                    // boolean, int and long all map to INTEGER; booleans go in as 0 or 1.
                    sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields covers only this class and not its superclasses. Values are matched to
        // columns by name, so the order of the fields does not matter.
        for (Field field : cls.getDeclaredFields()) {
            Class<?> type = field.getType();
            boolean stored = type == String.class || type == int.class || type == long.class || type == boolean.class;
            // Static and synthetic fields never become columns.
            if (stored && !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                // Lets save, delete and queryAll read and write private fields.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> cls) {
        for (Field field : columns(cls)) {
            if (field.getName().equals(ID) && (field.getType() == long.class || field.getType() == int.class)) {
                return field;
            }
        }
        return null;
    }

    private static void putValue(ContentValues values, Field field, Object value) {
        // Only a String field can be null here, because primitive values arrive boxed and
        // non-null.
        if (value == null) {
            values.putNull(field.getName());
        } else if (value instanceof Boolean) {
            values.put(field.getName(), (Boolean) value ? 1 : 0);
        } else if (value instanceof String) {
            values.put(field.getName(), (String) value);
        } else {
            // int and long values are both stored as long.
            values.put(field.getName(), ((Number) value).longValue());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class) {
            return cursor.getInt(index);
        } else if (type == long.class) {
            return cursor.getLong(index);
        }
        // Whatever type is left is boolean; any non-zero value reads as true.
        return cursor.getInt(index) != 0;
    }
}
