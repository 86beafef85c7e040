/*
 * Pairs a greenDAO Database with a raw-typed HashMap that starts empty for each instance.
 */
package app.dao;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;

public class IdentityScopeHolder {
    public final Database database;
    public final HashMap scopes = new HashMap();

    public IdentityScopeHolder(Database database) {
        this.database = database;
    }
}
