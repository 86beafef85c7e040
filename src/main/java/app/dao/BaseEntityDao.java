/*
 * Maps entities of type T with key K to SQLite rows. It inserts through one lazily compiled,
 * shared INSERT statement, deletes by a Long key, and turns cursors into entity lists, while
 * subclasses supply value binding and row reading. An optional identity scope from DaoSettings
 * keeps loaded and inserted entities, so repeated loads of one key return the same object. List
 * loading locks that scope for the whole pass and unlocks it in a finally block.
 */
package app.dao;

import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.gms.internal.ads.gf0;
import com.google.android.gms.internal.ads.w6_2;

import daoconfig.DaoSettings;
import daoconfig.SqlBuilder;
import daoconfig.WindowCursor;
import daodb.DatabaseHandle;
import daoscope.EntityScope;
import daoscope.LongEntityScope;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.IdEntity;

import org.greenrobot.greendao.DaoException;

public abstract class BaseEntityDao<T, K> {
    public final DaoSettings config;
    public final DatabaseHandle db;
    public final int pkOffset;
    public final boolean usesSqlite;
    public final EntityScope<K, T> identityScope;
    public final LongEntityScope<T> longIdentityScope;
    public final gf0 statements;

    public BaseEntityDao(DaoSettings daoSettings) {
        this.config = daoSettings;
        DatabaseHandle database = daoSettings.database;
        this.db = database;
        // usesSqlite decides which bindValues overload insertWithStatement calls.
        this.usesSqlite = database.sqliteDatabase instanceof SQLiteDatabase;
        this.identityScope = (EntityScope<K, T>) daoSettings.identityScope;
        // A long-keyed scope gets a typed alias so loadCurrent can read primary keys as primitive
        // longs and look them up in its map.
        if (this.identityScope instanceof LongEntityScope) {
            this.longIdentityScope = (LongEntityScope) this.identityScope;
        } else {
            this.longIdentityScope = null;
        }
        this.statements = daoSettings.statements;
        PropertyColumn pkProperty = daoSettings.pkProperty;
        // pkOffset is the primary key's column index in each row, or -1 when there is no key
        // property.
        this.pkOffset = pkProperty != null ? pkProperty.ordinal : -1;
    }

    /**
     * Throws DaoException unless the primary key has exactly one column.
     */
    public final void assertSinglePk() {
        if (this.config.pkColumns.length == 1) {
            return;
        }
        throw new DaoException(this + " (" + this.config.tablename + ") does not have a single-column primary key");
    }

    public final void deleteByKeyWithStatement(K key, w6_2 statement) {
        // The key is cast to Long, so a key of any other type fails with ClassCastException before
        // the statement runs.
        statement.d(1, (Long) key);
        ((SQLiteStatement) statement.g).execute();
    }

    /**
     * Compiles the INSERT on first use and runs it, inside a transaction unless the current thread
     * already holds the database lock. On success it writes the new row id into the entity and
     * registers the entity in the identity scope. Returns the row id, or -1 when the insert
     * failed.
     */
    public final long insert(T t) {
        gf0 statementCache = this.statements;
        if (((w6_2) statementCache.e) == null) {
            String tableName = (String) statementCache.b;
            String[] columns = (String[]) statementCache.c;
            StringBuilder sb = new StringBuilder("INSERT INTO ");
            sb.append('\"');
            sb.append(tableName);
            sb.append('\"');
            sb.append(" (");
            int length = columns.length;
            for (int i2 = 0; i2 < length; i2++) {
                sb.append('\"');
                sb.append(columns[i2]);
                sb.append('\"');
                if (i2 < length - 1) {
                    sb.append(',');
                }
            }
            sb.append(") VALUES (");
            // For a table T with columns A and B, this yields INSERT INTO "T" ("A","B") VALUES (
            // followed by two placeholders from SqlBuilder and the closing parenthesis.
            SqlBuilder.appendPlaceholders(sb, columns.length);
            sb.append(')');
            String sql = sb.toString();
            DatabaseHandle database = (DatabaseHandle) statementCache.a;
            // The statement is compiled outside the lock, so two threads may both compile one;
            // only the first stored statement is kept.
            w6_2 compiled = new w6_2(database.sqliteDatabase.compileStatement(sql), 8);
            synchronized (statementCache) {
                if (((w6_2) statementCache.e) == null) {
                    statementCache.e = compiled;
                }
            }
            // another thread stored its statement first
            if (((w6_2) statementCache.e) != compiled) {
                ((SQLiteStatement) compiled.g).close();
            }
        }
        w6_2 statement = (w6_2) statementCache.e;
        DatabaseHandle database = this.db;
        long rowId;
        // Inside an outer transaction the insert joins it. Otherwise endTransaction in the finally
        // block commits only if setTransactionSuccessful was reached, so an exception rolls the
        // insert back.
        if (database.isLockedByCurrentThread()) {
            rowId = insertWithStatement(t, statement);
        } else {
            database.beginTransaction();
            try {
                rowId = insertWithStatement(t, statement);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // -1 is the SQLite failure result, so only a real row gets an id and a scope entry; the
        // entity must be an IdEntity or the cast throws.
        if (rowId != -1L) {
            ((IdEntity) t).id = rowId;
            Long key = rowId;
            EntityScope<K, T> scope = this.identityScope;
            if (scope != null && key != null) {
                scope.put((K) key, t);
            }
        }
        return rowId;
    }

    /**
     * Reads rows into list across successive cursor windows while the caller holds the
     * identity-scope lock. At each window boundary the lock is released around moveToNext, which
     * may fill a new window. It is retaken in a finally block so the caller's unlock stays
     * balanced.
     */
    public final void loadAllFromWindow(Cursor cursor, CursorWindow cursorWindow, List<T> list) {
        int startPosition = cursorWindow.getStartPosition();
        int windowEnd = cursorWindow.getNumRows() + startPosition;
        int row = 0;
        while (true) {
            list.add((T) loadCurrent(cursor));
            row++;
            if (row >= windowEnd) {
                this.identityScope.unlock();
                CursorWindow nextWindow;
                try {
                    if (cursor.moveToNext()) {
                        nextWindow = ((CrossProcessCursor) cursor).getWindow();
                    } else {
                        nextWindow = null;
                    }
                } finally {
                    this.identityScope.lock();
                }
                // No next window means the cursor is exhausted, so loading ends.
                if (nextWindow == null) {
                    return;
                }
                int nextStart = nextWindow.getStartPosition();
                windowEnd = nextWindow.getNumRows() + nextStart;
            } else if (!cursor.moveToNext()) {
                return;
            }
            // the row counter advances a second time on every pass
            row++;
        }
    }

    /**
     * Returns the entity for the current row, reusing one the identity scope already holds for
     * that key; otherwise it reads a new one with readEntity and records it.
     */
    public final Object loadCurrent(Cursor cursor) {
        LongEntityScope<T> longScope = this.longIdentityScope;
        Object entity = null;
        if (longScope != null) {
            // On the long-keyed path the key is read at pkOffset and matched against weak
            // references, so an entry whose entity was collected is read again and replaced.
            long j = cursor.getLong(this.pkOffset + 0);
            Reference<T> reference = this.longIdentityScope.map.get(j);
            if (reference != null) {
                entity = reference.get();
            }
            if (entity != null) {
                return entity;
            }
            Object readEntity = readEntity(cursor);
            this.longIdentityScope.map.put(j, new WeakReference<>(readEntity));
            return readEntity;
        }
        if (this.identityScope != null) {
            // On the generic path the key comes from column 0 and stays null when that column is
            // null, in which case the new entity is not stored. putNoLock relies on the caller
            // already holding the scope lock.
            if (!cursor.isNull(0)) {
                entity = cursor.getLong(0);
            }
            T cached = this.identityScope.get((K) entity);
            if (cached != null) {
                return cached;
            }
            Object readEntity = readEntity(cursor);
            EntityScope<K, T> scope = this.identityScope;
            if (scope != null && entity != null) {
                scope.putNoLock((K) entity, (T) readEntity);
            }
            return readEntity;
        }
        // Without a scope, every call builds a fresh entity.
        return readEntity(cursor);
    }

    public final long insertWithStatement(T t, w6_2 statement) {
        long executeInsert;
        // Binding and executing happen under the shared statement's monitor, so concurrent inserts
        // cannot overwrite each other's bound values.
        synchronized (statement) {
            if (this.usesSqlite) {
                SQLiteStatement sQLiteStatement = (SQLiteStatement) statement.g;
                bindValues(sQLiteStatement, t);
                executeInsert = sQLiteStatement.executeInsert();
            } else {
                bindValues(statement, t);
                executeInsert = ((SQLiteStatement) statement.g).executeInsert();
            }
        }
        return executeInsert;
    }

    /**
     * Returns every cursor row as an entity, or a new empty list when the cursor has no rows.
     */
    public final List<T> loadAllFromCursor(Cursor cursor) {
        int i;
        int count = cursor.getCount();
        if (count == 0) {
            return new ArrayList<>();
        }
        ArrayList<T> arrayList = new ArrayList<>(count);
        CursorWindow cursorWindow = null;
        if (cursor instanceof CrossProcessCursor) {
            cursorWindow = ((CrossProcessCursor) cursor).getWindow();
            if (cursorWindow != null) {
                // When one window holds every row, for example 50 of 50, rows are read straight
                // from it through WindowCursor. With 20 of 50, the window-by-window path below is
                // used instead.
                if (cursorWindow.getNumRows() == count) {
                    cursor = new WindowCursor(cursorWindow);
                    i = 1;
                } else {
                    cursorWindow.getNumRows();
                    i = 0;
                }
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        if (cursor.moveToFirst()) {
            EntityScope<K, T> scope = this.identityScope;
            if (scope != null) {
                // The scope is locked once for the whole pass and given room for count entries up
                // front.
                scope.lock();
                this.identityScope.reserveRoom(count);
            }
            try {
                // The window-by-window loader runs only with a partial window and a scope, because
                // it releases and retakes the scope lock.
                if (i == 0 && cursorWindow != null && this.identityScope != null) {
                    loadAllFromWindow(cursor, cursorWindow, arrayList);
                } else {
                    do {
                        arrayList.add((T) loadCurrent(cursor));
                    } while (cursor.moveToNext());
                }
            } finally {
                EntityScope<K, T> scopeToUnlock = this.identityScope;
                if (scopeToUnlock != null) {
                    scopeToUnlock.unlock();
                }
            }
        }
        return arrayList;
    }

    /**
     * Binds entity fields to the INSERT parameters; insertWithStatement uses this overload when
     * usesSqlite is true.
     */
    public abstract void bindValues(SQLiteStatement sQLiteStatement, T t);

    /**
     * Binding overload used when the database is not a plain SQLiteDatabase.
     */
    public abstract void bindValues(w6_2 statement, T t);

    /**
     * Builds an entity from the cursor's current row.
     */
    public abstract Object readEntity(Cursor cursor);
}
