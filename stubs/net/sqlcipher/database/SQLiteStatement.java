// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteStatement (library not served): a plain
// Android SQLite statement.
package net.sqlcipher.database;

public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) { statement.bindString(index, value); }

    public void clearBindings() { statement.clearBindings(); }

    public void execute() { statement.execute(); }

    public int executeUpdateDelete() { return statement.executeUpdateDelete(); }

    public void close() { statement.close(); }
}
