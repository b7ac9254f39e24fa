package app.data;

import android.database.AbstractCursor;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/* Presents the rows of the wrapped cursor in the order of the given "_data" paths. */
public final class PathCursor extends AbstractCursor {

    public final Cursor cursor;

    public ArrayList<Integer> positions;
    public HashMap<String, Integer> pathPositions;

    /**
     * Only paths that have a row are shown. A null path array or an empty cursor gives a count of
     * zero.
     */
    public PathCursor(Cursor cursor, String[] strArr) {
        this.cursor = cursor;
        ArrayList arrayList = new ArrayList();
        this.positions = new ArrayList<>(this.cursor.getCount());
        this.pathPositions = new HashMap<>(this.cursor.getCount());
        int columnIndex = this.cursor.getColumnIndex("_data");
        if (this.cursor.moveToFirst()) {
            do {
                // If two rows share a path, the later row's position wins.
                this.pathPositions.put(this.cursor.getString(columnIndex), Integer.valueOf(this.cursor.getPosition()));
            } while (this.cursor.moveToNext());
            if (strArr != null) {
                for (String str : strArr) {
                    if (this.pathPositions.containsKey(str)) {
                        this.positions.add(this.pathPositions.get(str));
                        // Removing a path once it is matched makes a repeated path count as absent
                        // the second time.
                        this.pathPositions.remove(str);
                    } else {
                        arrayList.add(str);
                    }
                }
            }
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
    public final double getDouble(int i8) {
        return this.cursor.getDouble(i8);
    }

    @Override
    public final float getFloat(int i8) {
        return this.cursor.getFloat(i8);
    }

    @Override
    public final int getInt(int i8) {
        return this.cursor.getInt(i8);
    }

    @Override
    public final long getLong(int i8) {
        return this.cursor.getLong(i8);
    }

    @Override
    public final short getShort(int i8) {
        return this.cursor.getShort(i8);
    }

    @Override
    public final String getString(int i8) {
        return this.cursor.getString(i8);
    }

    @Override
    public final boolean isNull(int i8) {
        return this.cursor.isNull(i8);
    }

    @Override
    public final boolean onMove(int i8, int i10) {
        // Out-of-range moves fail without moving the wrapped cursor.
        if (i10 < 0 || i10 >= getCount()) {
            return false;
        }
        // Maps the view position to the wrapped row. For example, paths {b, a} with a at row 0 and
        // b at row 1 give positions [1, 0], so moving to 0 reads row 1.
        this.cursor.moveToPosition(this.positions.get(i10).intValue());
        return true;
    }
}
