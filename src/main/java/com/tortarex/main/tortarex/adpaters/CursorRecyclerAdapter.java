/*
 * Feeds a RecyclerView from a database Cursor: the item count and ids come from the cursor, and
 * onBindViewHolder moves the cursor to the requested row before passing it to the subclass's
 * bindCursor. A CursorDataObserver registered on the current cursor marks it valid or invalid as
 * its data changes or is invalidated, then refreshes the list. swapCursor moves that observer to a
 * new cursor. Subclasses still supply onCreateViewHolder.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter {
    protected Context context;
    private Cursor cursor;
    /**
     * While false, the adapter reports zero items and refuses to bind.
     */
    private boolean cursorValid;
    private DataSetObserver observer;
    private int idColumnIndex;

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        this.cursorValid = (this.cursor != null);
        // getColumnIndex yields -1 when there is no _id column, whereas swapCursor throws in that
        // case.
        this.idColumnIndex = (this.cursorValid) ? this.cursor.getColumnIndex("_id") : -1;
        this.observer = new CursorDataObserver(this);
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(observer);
        }
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    public void setCursorValid(boolean valid) {
        this.cursorValid = valid;
    }

    @Override
    public int getItemCount() {
        return (this.cursorValid && this.cursor != null) ? this.cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when the cursor is invalid or the position cannot be reached.
        if (this.cursorValid && this.cursor != null && this.cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.idColumnIndex);
        }

        return 0;
    }

    public abstract void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor);

    /**
     * Passing the current cursor returns null and changes nothing. Otherwise the old cursor is
     * returned without being closed, so the caller decides what to do with it; passing null
     * empties the list.
     */
    public Cursor swapCursor(Cursor newCursor) {
        final Cursor oldCursor = this.cursor;

        if (newCursor == oldCursor) {
            return null;
        }

        if (oldCursor != null && this.observer != null) {
            oldCursor.unregisterDataSetObserver(this.observer);
        }

        this.cursor = newCursor;

        if (newCursor != null) {
            if (this.observer != null) {
                newCursor.registerDataSetObserver(this.observer);
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the new cursor has no _id
            // column.
            this.idColumnIndex = newCursor.getColumnIndexOrThrow("_id");
            this.cursorValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            this.idColumnIndex = -1;
            this.cursorValid = false;
            // notify the observers about the lack of data
            notifyDataSetChanged();
        }

        return oldCursor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding requires a valid cursor; since getItemCount reports zero while it is invalid, no
        // rows should be requested then.
        if (!this.cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        bindCursor(holder, this.cursor);
    }

    private class CursorDataObserver extends DataSetObserver {
        private RecyclerView.Adapter myRecyclerAdapter;

        public CursorDataObserver(RecyclerView.Adapter adapter) {
            myRecyclerAdapter = adapter;
        }

        /**
         * A data change marks the cursor valid again and refreshes the list; invalidation, as when
         * the cursor is deactivated or closed, marks it invalid so the list shows no items.
         */
        @Override
        public void onChanged() {
            super.onChanged();
            ((CursorRecyclerAdapter) myRecyclerAdapter).setCursorValid(true);
            myRecyclerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            ((CursorRecyclerAdapter) myRecyclerAdapter).setCursorValid(false);
            myRecyclerAdapter.notifyDataSetChanged();
        }
    }

}
