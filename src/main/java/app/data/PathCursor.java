/*
 * Shows only those rows of the wrapped cursor whose "_data" path is in paths, in the order of
 * paths. The constructor maps each path to its row and builds positions from that map. onMove
 * turns a position in this view into a row of the wrapped cursor, and every getter then reads that
 * row. close closes both cursors.
 */
package app.data;

import android.database.AbstractCursor;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/* Presents the rows of the wrapped cursor in the order of the given "_data" paths. */
public final class PathCursor extends AbstractCursor {

    public final Cursor cursor;

    public ArrayList<Integer> positions;
    /**
     * If two rows share a path, the later row overwrites the earlier one, so only the later row
     * can appear.
     */
    public HashMap<String, Integer> pathPositions;

    public PathCursor(Cursor cursor, String[] paths) {
        this.cursor = cursor;
        ArrayList arrayList = new ArrayList();
        this.positions = new ArrayList<>(this.cursor.getCount());
        this.pathPositions = new HashMap<>(this.cursor.getCount());
        int columnIndex = this.cursor.getColumnIndex("_data");
        if (this.cursor.moveToFirst()) {
            do {
                this.pathPositions.put(this.cursor.getString(columnIndex), Integer.valueOf(this.cursor.getPosition()));
            } while (this.cursor.moveToNext());
            // With null paths, positions stays empty and getCount returns 0.
            if (paths != null) {
                for (String path : paths) {
                    if (this.pathPositions.containsKey(path)) {
                        this.positions.add(this.pathPositions.get(path));
                        // The path is removed once it is matched, so a repeated path is used only
                        // once. For example, rows a, b, c at 0, 1, 2 and paths {c, a, c} give
                        // positions [2, 0].
                        this.pathPositions.remove(path);
                    } else {
                        arrayList.add(path);
                    }
                }
            }
            // The scan leaves the wrapped cursor past its last row, so it is rewound to the first
            // row.
            this.cursor.moveToFirst();
        }
    }

    @Override
    public final void close() {
        this.cursor.close();
        super.close();
    }

    @Override
    public final String[] getColumnNames() {
        return this.cursor.getColumnNames();
    }

    @Override
    public final int getCount() {
        return this.positions.size();
    }

    @Override
    public final double getDouble(int column) {
        return this.cursor.getDouble(column);
    }

    @Override
    public final float getFloat(int column) {
        return this.cursor.getFloat(column);
    }

    @Override
    public final int getInt(int column) {
        return this.cursor.getInt(column);
    }

    @Override
    public final long getLong(int column) {
        return this.cursor.getLong(column);
    }

    @Override
    public final short getShort(int column) {
        return this.cursor.getShort(column);
    }

    @Override
    public final String getString(int column) {
        return this.cursor.getString(column);
    }

    @Override
    public final boolean isNull(int column) {
        return this.cursor.isNull(column);
    }

    @Override
    public final boolean onMove(int oldPosition, int newPosition) {
        if (newPosition < 0 || newPosition >= getCount()) {
            return false;
        }
        // Continuing that example, newPosition 0 moves the wrapped cursor to row 2.
        this.cursor.moveToPosition(this.positions.get(newPosition).intValue());
        return true;
    }
}
