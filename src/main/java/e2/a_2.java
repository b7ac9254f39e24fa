package e2;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Closeable. G and p declare android.database.SQLException, and v returns an e for the given SQL.
 */
public interface a_2 extends Closeable {
    void F();

    void G(String sql, Object[] args) throws SQLException;

    void H();

    void P();

    boolean b0();

    boolean f0();

    String h();

    boolean isOpen();

    void j();

    List<Pair<String, String>> m();

    void p(String sql) throws SQLException;

    Cursor r0(androidx.sqlite.db.SupportSQLiteQuery query);

    e v(String sql);
}
