// Stand-in for the app's backend: the H2 (in-memory) database behind standin.StandInServer.
package standin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Small JDBC helper: one named in-memory H2 database, seeded from standin/seed.sql. */
final class Db {

    /** A result as the app gets it: column names and rows of strings (null = SQL NULL). */
    static final class Table {
        final List<String> cols;
        final List<String[]> rows = new ArrayList<>();
        /** true: zero rows are sent as an empty NewDataSet; false: as an empty diffgram. */
        boolean emptyNewDataSet;

        Table(String... cols) { this.cols = List.of(cols); }
        Table(List<String> cols) { this.cols = List.copyOf(cols); }

        Table add(String... row) { rows.add(row); return this; }
        Table keepEmptyNewDataSet() { emptyNewDataSet = true; return this; }
    }

    private static final AtomicInteger SEQ = new AtomicInteger();

    final String url;
    private final Connection keeper; // keeps the in-memory database alive

    Db() throws SQLException {
        // SQL Server dialect ([brackets], TOP, case-insensitive names and comparisons), as the
        // queries the app sends were written for the .NET backend.
        url = "jdbc:h2:mem:standin" + SEQ.incrementAndGet() + "_" + System.nanoTime()
                + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"
                + ";IGNORECASE=TRUE;NON_KEYWORDS=VALUE,KEY,YEAR,MONTH,DAY,USER;DB_CLOSE_DELAY=-1";
        keeper = DriverManager.getConnection(url);
        reset();
    }

    Connection open() throws SQLException { return DriverManager.getConnection(url); }

    /** Drops everything (form tables included) and runs the seed script again. */
    synchronized void reset() throws SQLException {
        try (Statement s = keeper.createStatement()) {
            s.execute("DROP ALL OBJECTS");
            s.execute("RUNSCRIPT FROM 'classpath:/standin/seed.sql'");
        }
    }

    // ------------------------------------------------------------------ helpers

    private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }

    static int update(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, args)) { return ps.executeUpdate(); }
    }

    static List<String[]> rows(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery()) {
            return table(rs).rows;
        }
    }

    /** First column of the first row, or null. */
    static String one(Connection c, String sql, Object... args) throws SQLException {
        List<String[]> r = rows(c, sql, args);
        return r.isEmpty() ? null : r.get(0)[0];
    }

    static Table table(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        List<String> cols = new ArrayList<>();
        for (int i = 1; i <= md.getColumnCount(); i++) cols.add(md.getColumnLabel(i));
        Table t = new Table(cols);
        while (rs.next()) {
            String[] row = new String[cols.size()];
            for (int i = 0; i < row.length; i++) row[i] = rs.getString(i + 1);
            t.rows.add(row);
        }
        return t;
    }

    /** Runs SQL text as given (the query strings the app sends) and returns its rows. */
    static Table query(Connection c, String sql) throws SQLException {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) { return table(rs); }
    }

    static void exec(Connection c, String sql) throws SQLException {
        try (Statement s = c.createStatement()) { s.execute(sql); }
    }

    /** Quoted identifier for names that come from user values. */
    static String q(String ident) { return "\"" + ident.replace("\"", "\"\"") + "\""; }

    /** The stored spelling of a table in PUBLIC, matched case-insensitively, or null. */
    static String tableName(Connection c, String name) throws SQLException {
        if (name == null || name.isBlank()) return null;
        return one(c, "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'"
                + " AND LOWER(TABLE_NAME) = LOWER(?)", name.trim());
    }

    /** Column names of a table in their stored spelling and order. */
    static List<String> columns(Connection c, String table) throws SQLException {
        List<String> out = new ArrayList<>();
        for (String[] r : rows(c, "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC'"
                + " AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION", table)) out.add(r[0]);
        return out;
    }

    static long count(Connection c, String table) throws SQLException {
        return Long.parseLong(one(c, "SELECT COUNT(*) FROM " + q(table)));
    }
}
