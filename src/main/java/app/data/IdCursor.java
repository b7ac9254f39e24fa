package app.data;

import android.database.AbstractCursor;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/* Presents the rows of the wrapped cursor in the order of the given "_id" values; ids without a row are kept in missingIds. */
public final class IdCursor extends AbstractCursor {

    public final Cursor cursor;

    public final ArrayList<Long> missingIds;
    public ArrayList<Integer> positions;

    public HashMap<Long, Integer> idPositions;

    /**
     * Only ids that have a row are shown, in ids order. When the cursor has no rows, missingIds
     * stays empty even if ids were given.
     */
    public IdCursor(Cursor cursor, long[] ids) {
        this.cursor = cursor;
        ArrayList<Long> arrayList = new ArrayList<>();
        this.positions = new ArrayList<>(this.cursor.getCount());
        this.idPositions = new HashMap<>(this.cursor.getCount());
        int columnIndex = this.cursor.getColumnIndex("_id");
        if (this.cursor.moveToFirst()) {
            do {
                // If two rows share an id, the later row's position wins.
                this.idPositions.put(Long.valueOf(this.cursor.getLong(columnIndex)), Integer.valueOf(this.cursor.getPosition()));
            } while (this.cursor.moveToNext());
            for (long id : ids) {
                if (this.idPositions.containsKey(Long.valueOf(id))) {
                    this.positions.add(this.idPositions.get(Long.valueOf(id)));
                    // Removing an id once it is matched makes a repeated id in ids count as
                    // missing the second time.
                    this.idPositions.remove(Long.valueOf(id));
                } else {
                    arrayList.add(Long.valueOf(id));
                }
            }
            // Resets the wrapped cursor after the scan, because the scan leaves it past the last
            // row.
            this.cursor.moveToFirst();
        }
        this.missingIds = arrayList;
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
        // A move outside 0..count-1 returns false and leaves the wrapped cursor where it was.
        if (newPosition < 0 || newPosition >= getCount()) {
            return false;
        }
        // For example, ids {7, 3} with id 3 at row 0 and id 7 at row 1 give positions [1, 0], so
        // position 0 reads row 1.
        this.cursor.moveToPosition(this.positions.get(newPosition).intValue());
        return true;
    }
}
