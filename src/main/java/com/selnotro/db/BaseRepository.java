package com.selnotro.db;

import java.util.List;

/**
 * A repository reads and writes the tables of one database; the subclass says which.
 */
public abstract class BaseRepository {

    /** The database this repository writes; subclasses that own a database override it. */
    public SQLiteDatabase getWritableDatabaseCore() {
        throw new UnsupportedOperationException(getClass().getName() + " names no database");
    }

    /** The database this repository reads; subclasses that own a database override it. */
    public SQLiteDatabase getReadableDatabaseCore() {
        throw new UnsupportedOperationException(getClass().getName() + " names no database");
    }

    /**
     * The values as the quoted list of an SQL "in (...)" clause, e.g. 'a','b'; quotes inside a
     * value are doubled.
     */
    public static String getInStringParams(List<String> params) {
        StringBuilder builder = new StringBuilder();
        for (String param : params) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("'").append(null == param ? "" : param.replace("'", "''")).append("'");
        }
        return builder.toString();
    }

    /** One value quoted as in getInStringParams(List), e.g. 'a'. */
    public static String getInStringParams(String param) {
        return getInStringParams(java.util.Collections.singletonList(param));
    }
}
