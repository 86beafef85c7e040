package app.dao;

import daodb.DatabaseHandle;

import java.util.HashMap;

/**
 * Holds the database and a plain, unsynchronized map of scopes.
 */
public class IdentityScopeHolder {
    public final DatabaseHandle database;
    public final HashMap scopes = new HashMap();

    public IdentityScopeHolder(DatabaseHandle database) {
        this.database = database;
    }
}
