/*
 * Describes a collage layout that can be configured, rendered and captured as a snapshot, together
 * with the Parcelable records a snapshot is made of. A PuzzleSnapshot holds the layout mode, the
 * bounds and look settings, the Operation steps that rebuild the pieces, and LinePoints giving
 * each edge's saved endpoints. PuzzleStateRestorer drives these methods in a fixed order:
 * setBounds, render, setBorderMode, setSpacing, setRotation, the endpoint overwrite through
 * getEdges, applyLayout, then onPrepared. Each Parcelable reads its fields in exactly the order it
 * writes them, so a change to one side must be mirrored on the other.
 */
package com.bramerel.maker.collagepro.activity.puzzle;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import pieces.PieceEdge;
import pieces.PieceItem;

import java.util.ArrayList;

/**
 * puzzle spec
 */
public interface PuzzleState {

    /**
     * Endpoints of one edge, held as plain floats; the fields are final, so a saved line never
     * changes after creation.
     */
    final class LinePoints implements Parcelable {
        public static final Parcelable.Creator<LinePoints> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new LinePoints(parcel);
            }

            @Override
            public final Object[] newArray(int size) {
                return new LinePoints[size];
            }
        };
        public final float x1;
        public final float x2;
        public final float y1;
        public final float y2;

        /**
         * Reads in the order x1, y1, x2, y2, matching writeToParcel rather than the field
         * declaration order.
         */
        public LinePoints(Parcel parcel) {
            this.x1 = parcel.readFloat();
            this.y1 = parcel.readFloat();
            this.x2 = parcel.readFloat();
            this.y2 = parcel.readFloat();
        }

        /**
         * Copies the edge's start and end coordinates at construction; later moves of the edge are
         * not reflected here.
         */
        public LinePoints(PieceEdge edge) {
            this.x1 = edge.getStartPoint().x;
            this.y1 = edge.getStartPoint().y;
            this.x2 = edge.getEndPoint().x;
            this.y2 = edge.getEndPoint().y;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeFloat(this.x1);
            parcel.writeFloat(this.y1);
            parcel.writeFloat(this.x2);
            parcel.writeFloat(this.y2);
        }
    }

    /**
     * One replayed layout step. The restorer picks the action from opType: 0 adds a line, 1 adds a
     * cross, 2 cuts a grid, 3 cuts equally and 4 cuts a piece, with 3 and 4 handled only in mode
     * 0; any other value does nothing. A direction of 0 maps to 1 and any other value to 2.
     */
    final class Operation implements Parcelable {
        public static final Parcelable.Creator<Operation> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new Operation(parcel);
            }

            @Override
            public final Object[] newArray(int size) {
                return new Operation[size];
            }
        };
        public int amount;
        public int direction;
        public int extra;
        public int index;
        public int offset;
        /**
         * scaleX and scaleY are used only by the mode 0 cross step as its two position fractions.
         */
        public float scaleX;
        public float scaleY;
        public int opType;
        /**
         * PuzzleStateRestorer advances its index into the snapshot's edges by this amount after
         * each operation.
         */
        public int step = 1;

        public Operation() {
        }

        /**
         * Restores six ints in the order writeToParcel emits them. scaleX, scaleY and step are not
         * in the parcel, so a rebuilt Operation has both scales 0 and step 1.
         */
        public Operation(Parcel parcel) {
            this.opType = parcel.readInt();
            this.direction = parcel.readInt();
            this.index = parcel.readInt();
            this.offset = parcel.readInt();
            this.amount = parcel.readInt();
            this.extra = parcel.readInt();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.opType);
            parcel.writeInt(this.direction);
            parcel.writeInt(this.index);
            parcel.writeInt(this.offset);
            parcel.writeInt(this.amount);
            parcel.writeInt(this.extra);
        }
    }

    /**
     * Everything needed to rebuild a layout. Only mode, operations, lines, rotation, spacing,
     * borderMode and the four bound coordinates cross a Parcel.
     */
    final class PuzzleSnapshot implements Parcelable {
        public static final Parcelable.Creator<PuzzleSnapshot> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new PuzzleSnapshot(parcel);
            }

            @Override
            public final Object[] newArray(int size) {
                return new PuzzleSnapshot[size];
            }
        };
        public float bottom;
        public int borderMode;
        public float left;
        /**
         * Not written to the Parcel, so a snapshot rebuilt from a Parcel has edges null.
         */
        public ArrayList<PieceEdge> edges;
        /**
         * Saved endpoints, matched to getEdges() by list index during restore, so there must be no
         * more of them than the restored layout has edges.
         */
        public ArrayList<LinePoints> lines;
        public int mode;
        /**
         * Replayed in list order by the restored layout's render.
         */
        public ArrayList<Operation> operations;
        public float right;
        public float rotation;
        public float spacing;
        public float top;

        public PuzzleSnapshot() {
        }

        /**
         * Field order here must match writeToParcel exactly. A list written as null comes back as
         * null.
         */
        public PuzzleSnapshot(Parcel parcel) {
            this.mode = parcel.readInt();
            this.operations = parcel.createTypedArrayList(Operation.CREATOR);
            this.lines = parcel.createTypedArrayList(LinePoints.CREATOR);
            this.rotation = parcel.readFloat();
            this.spacing = parcel.readFloat();
            this.borderMode = parcel.readInt();
            this.left = parcel.readFloat();
            this.top = parcel.readFloat();
            this.right = parcel.readFloat();
            this.bottom = parcel.readFloat();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.mode);
            parcel.writeTypedList(this.operations);
            parcel.writeTypedList(this.lines);
            parcel.writeFloat(this.rotation);
            parcel.writeFloat(this.spacing);
            parcel.writeInt(this.borderMode);
            parcel.writeFloat(this.left);
            parcel.writeFloat(this.top);
            parcel.writeFloat(this.right);
            parcel.writeFloat(this.bottom);
        }
    }

    /**
     * Raw list; the restorer casts each element to PieceEdge and edits its points in place.
     */
    ArrayList getEdges();

    void applyLayout();

    int getCount();

    ArrayList getLines();

    PieceItem getPiece(int i);

    PuzzleSnapshot getSnapshot();

    /**
     * Called last by the restorer, after applyLayout.
     */
    void onPrepared();

    void setBorderMode(int i);

    /**
     * Called by the restorer before render.
     */
    void setBounds(RectF rectF);

    void render();

    void reset();

    void setRotation(float rotation);

    void setSpacing(float spacing);
}
