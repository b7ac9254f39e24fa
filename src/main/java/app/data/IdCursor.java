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
     * Only ids that have a row are shown, in jArr order. When the cursor has no rows, missingIds
     * stays empty even if ids were given.
     */
    public IdCursor(Cursor cursor, long[] jArr) {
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
            for (long j : jArr) {
                if (this.idPositions.containsKey(Long.valueOf(j))) {
                    this.positions.add(this.idPositions.get(Long.valueOf(j)));
                    // Removing an id once it is matched makes a repeated id in jArr count as
                    // missing the second time.
                    this.idPositions.remove(Long.valueOf(j));
                } else {
                    arrayList.add(Long.valueOf(j));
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
        // A move outside 0..count-1 returns false and leaves the wrapped cursor where it was.
        if (i10 < 0 || i10 >= getCount()) {
            return false;
        }
        // For example, ids {7, 3} with id 3 at row 0 and id 7 at row 1 give positions [1, 0], so
        // position 0 reads row 1.
        this.cursor.moveToPosition(this.positions.get(i10).intValue());
        return true;
    }
}
