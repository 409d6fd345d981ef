/*
 * Stores one row's sparse coefficients as a singly linked list threaded through three parallel
 * arrays. idArray holds each entry's variable id, coefArray its coefficient and directionArray the
 * slot of the next entry; firstIndex is the head and -1 marks the end. Entries are kept in
 * ascending id order, so each insert walks the chain to find its predecessor. Inserting an entry
 * increments the variable's C and calls its c method with the parent row; remove and addVariable
 * decrement C when they unlink an entry. Ids are turned back into variables through the array in
 * mCache.d.
 */
package solver;

import com.google.android.gms.internal.ads.zp0;

import solver.g_2;

import java.util.Arrays;

public final class ArrayLinkedVariables implements ArrayRow.RowVariables {
    /**
     * Number of linked entries; every walk also stops after this many steps.
     */
    public int size = 0;
    /**
     * Length the arrays grow to; doubled each time they fill.
     */
    public int currentSize = 8;
    public int[] idArray = new int[8];
    public int[] directionArray = new int[8];
    public float[] coefArray = new float[8];
    /**
     * Head slot of the chain, or -1 when the row has no entries.
     */
    public int firstIndex = -1;
    /**
     * While isOptimized is false, the highest slot handed out so far, so the next insert appends
     * at lastIndex + 1; once isOptimized is true, a slot freed by a removal that the next insert
     * tries first.
     */
    public int lastIndex = -1;
    /**
     * Becomes true once appends reach the end of the arrays, which switches slot choice from
     * appending to reusing freed slots.
     */
    public boolean isOptimized = false;
    public final ArrayRow mParent;
    public final zp0 mCache;

    /**
     * Remove a variable from the row
     *
     * @param variable           variable to be removed
     * @param removeFromDefiningRow true to remove this variable row from the list of rows
     *                           using this variable.
     */
    @Override
    public final float remove(g_2 variable, boolean removeFromDefiningRow) {
        // An empty row has nothing to unlink, so 0 is returned as the coefficient.
        if (firstIndex == -1) return 0;
        int i = 0;
        int lastRecord = -1;
        // lastRecord trails current so that a matched entry in the middle can be unlinked by
        // pointing its predecessor past it.
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (idArray[current] == variable.s) {
                if (current == firstIndex) {
                    firstIndex = directionArray[current];
                } else {
                    directionArray[lastRecord] = directionArray[current];
                }
                if (removeFromDefiningRow) {
                    variable.e(mParent);
                }
                variable.C--;
                size--;
                // Marking the slot -1 lets the free-slot scan in add find it; in optimized mode
                // lastIndex is also pointed at this slot, so the next insert takes it directly.
                idArray[current] = -1;
                if (isOptimized) {
                    lastIndex = current;
                }
                // Returns the removed coefficient, which pivot uses to scale the row; an absent
                // variable yields 0.
                return coefArray[current];
            }
            lastRecord = current;
            current = directionArray[current];
        }
        return 0;
    }

    @Override
    public final void invert() {
        int i = 0;
        // Negates every coefficient in chain order; ids and links are left unchanged.
        for (int current = firstIndex; current != -1 && i < size; i++) {
            coefArray[current] *= -1;
            current = directionArray[current];
        }
    }

    /**
     * Variable to be added to the row
     *
     * @param variable variable to be added
     * @param value    value of a variable
     */
    @Override
    public final void add(g_2 variable, float value) {
        // A zero coefficient means removal, and the variable is also detached from the defining
        // row.
        if (value == 0) {
            remove(variable, true);
            return;
        }
        // The first entry goes into slot 0 as both head and tail.
        if (firstIndex == -1) {
            firstIndex = 0;
            coefArray[firstIndex] = value;
            idArray[firstIndex] = variable.s;
            directionArray[firstIndex] = -1;
            variable.C++;
            variable.c(mParent);
            size++;
            if (!isOptimized) {
                lastIndex++;
                if (lastIndex >= idArray.length) {
                    isOptimized = true;
                    lastIndex = idArray.length - 1;
                }
            }
            return;
        }
        int i = 0;
        int lastRecord = -1;
        // One pass either overwrites an existing coefficient, with no counter change, or, because
        // ids ascend, leaves lastRecord at the last entry with a smaller id, which becomes the new
        // entry's predecessor.
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (idArray[current] == variable.s) {
                coefArray[current] = value;
                return;
            }
            if (idArray[current] < variable.s) {
                lastRecord = current;
            }
            current = directionArray[current];
        }
        // Slot choice: append after lastIndex, or in optimized mode reuse lastIndex if that slot
        // was freed; otherwise scan for any -1 slot, and grow only if none is free.
        int nextIndex = lastIndex + 1;
        if (isOptimized) {
            if (idArray[lastIndex] != -1) {
                nextIndex = idArray.length;
            } else {
                nextIndex = lastIndex;
            }
        }
        if (nextIndex >= idArray.length && size < idArray.length) {
            for (int searchIndex = 0; searchIndex < idArray.length; searchIndex++) {
                if (idArray[searchIndex] == -1) {
                    nextIndex = searchIndex;
                    break;
                }
            }
        }
        // Example: eight inserts fill slots 0 to 7 and set isOptimized with lastIndex 7. A ninth
        // insert finds slot 7 occupied and skips the scan because size 8 is not below 8. So
        // nextIndex becomes 8, currentSize 16 and lastIndex 7, and the arrays are copied at double
        // length.
        if (nextIndex >= idArray.length) {
            nextIndex = idArray.length;
            currentSize *= 2;
            isOptimized = false;
            lastIndex = nextIndex - 1;
            coefArray = Arrays.copyOf(coefArray, currentSize);
            idArray = Arrays.copyOf(idArray, currentSize);
            directionArray = Arrays.copyOf(directionArray, currentSize);
        }
        idArray[nextIndex] = variable.s;
        coefArray[nextIndex] = value;
        // Splices the new entry in after its predecessor, or in front of the head when every
        // existing id is larger.
        if (lastRecord != -1) {
            directionArray[nextIndex] = directionArray[lastRecord];
            directionArray[lastRecord] = nextIndex;
        } else {
            directionArray[nextIndex] = firstIndex;
            firstIndex = nextIndex;
        }
        variable.C++;
        variable.c(mParent);
        size++;
        if (!isOptimized) {
            lastIndex++;
        }
        // A full array switches to optimized mode, so the next insert checks lastIndex for a freed
        // slot first.
        if (size >= idArray.length) {
            isOptimized = true;
        }
        if (lastIndex >= idArray.length) {
            isOptimized = true;
            lastIndex = idArray.length - 1;
        }
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void divideByAmount(float amount) {
        int i = 0;
        // Divides every coefficient in place; under float rules an amount of 0 gives infinities or
        // NaN.
        for (int current = firstIndex; current != -1 && i < size; i++) {
            coefArray[current] /= amount;
            current = directionArray[current];
        }
    }

    @Override
    public final void addVariable(g_2 variable, float value, boolean removeFromDefiningRow) {
        // Unlike add, this ignores values within 0.001 of zero and sums into a matching entry
        // instead of overwriting it.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        if (firstIndex == -1) {
            firstIndex = 0;
            coefArray[firstIndex] = value;
            idArray[firstIndex] = variable.s;
            directionArray[firstIndex] = -1;
            variable.C++;
            variable.c(mParent);
            size++;
            if (!isOptimized) {
                lastIndex++;
                if (lastIndex >= idArray.length) {
                    isOptimized = true;
                    lastIndex = idArray.length - 1;
                }
            }
            return;
        }
        int i = 0;
        int lastRecord = -1;
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (idArray[current] == variable.s) {
                // A sum close to zero is snapped to 0 and the entry is unlinked; for example, 0.5
                // plus -0.4995 gives 0.0005, which is dropped.
                float newValue = coefArray[current] + value;
                if (newValue > -0.001f && newValue < 0.001f) {
                    newValue = 0;
                }
                coefArray[current] = newValue;
                if (newValue == 0) {
                    if (current == firstIndex) {
                        firstIndex = directionArray[current];
                    } else {
                        directionArray[lastRecord] = directionArray[current];
                    }
                    if (removeFromDefiningRow) {
                        variable.e(mParent);
                    }
                    if (isOptimized) {
                        lastIndex = current;
                    }
                    variable.C--;
                    size--;
                }
                return;
            }
            if (idArray[current] < variable.s) {
                lastRecord = current;
            }
            current = directionArray[current];
        }
        // Slot choice and growth follow the same steps as in add.
        int nextIndex = lastIndex + 1;
        if (isOptimized) {
            if (idArray[lastIndex] != -1) {
                nextIndex = idArray.length;
            } else {
                nextIndex = lastIndex;
            }
        }
        if (nextIndex >= idArray.length && size < idArray.length) {
            for (int searchIndex = 0; searchIndex < idArray.length; searchIndex++) {
                if (idArray[searchIndex] == -1) {
                    nextIndex = searchIndex;
                    break;
                }
            }
        }
        if (nextIndex >= idArray.length) {
            nextIndex = idArray.length;
            currentSize *= 2;
            isOptimized = false;
            lastIndex = nextIndex - 1;
            coefArray = Arrays.copyOf(coefArray, currentSize);
            idArray = Arrays.copyOf(idArray, currentSize);
            directionArray = Arrays.copyOf(directionArray, currentSize);
        }
        idArray[nextIndex] = variable.s;
        coefArray[nextIndex] = value;
        if (lastRecord != -1) {
            directionArray[nextIndex] = directionArray[lastRecord];
            directionArray[lastRecord] = nextIndex;
        } else {
            directionArray[nextIndex] = firstIndex;
            firstIndex = nextIndex;
        }
        variable.C++;
        variable.c(mParent);
        size++;
        if (!isOptimized) {
            lastIndex++;
        }
        if (lastIndex >= idArray.length) {
            isOptimized = true;
            lastIndex = idArray.length - 1;
        }
    }

    @Override
    public final void clear() {
        int i = 0;
        for (int current = firstIndex; current != -1 && i < size; i++) {
            // Looks up each entry's variable through the cache array and calls its e method with
            // the parent row. The arrays keep their contents; only the head, tail, mode and size
            // are reset.
            g_2 var = ((g_2[]) mCache.d)[idArray[current]];
            if (var != null) {
                var.e(mParent);
            }
            current = directionArray[current];
        }
        firstIndex = -1;
        lastIndex = -1;
        isOptimized = false;
        size = 0;
    }

    /**
     * Get the current variable being visited
     *
     * @param id current visit position starting with 0
     */
    @Override
    public final g_2 getVariable(int id) {
        // Positional lookup: walks id steps from the head, so cost grows with the index; an index
        // at or past size returns null.
        int i = 0;
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (i == id) {
                return ((g_2[]) mCache.d)[idArray[current]];
            }
            current = directionArray[current];
        }
        return null;
    }

    /**
     * Get value pointing to variable provided
     *
     * @param variable variable asked for value
     */
    @Override
    public final float get(g_2 variable) {
        // Linear search by id; an absent variable reads as 0, the same as a zero coefficient.
        int i = 0;
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (idArray[current] == variable.s) {
                return coefArray[current];
            }
            current = directionArray[current];
        }
        return 0;
    }

    @Override
    public final float getValueAt(int index) {
        // Positional like getVariable; an out-of-range index gives 0.
        int i = 0;
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (i == index) {
                return coefArray[current];
            }
            current = directionArray[current];
        }
        return 0;
    }

    @Override
    public final boolean contains(g_2 variable) {
        if (firstIndex == -1) return false;
        int i = 0;
        for (int current = firstIndex; current != -1 && i < size; i++) {
            if (idArray[current] == variable.s) {
                return true;
            }
            current = directionArray[current];
        }
        return false;
    }

    @Override
    public final float updateFromRow(ArrayRow row, boolean removeFromDefiningRow) {
        // Substitutes row's defining variable. It reads that variable's coefficient here, unlinks
        // it, then adds that coefficient times each of row's coefficients through addVariable, so
        // matching terms merge. Example: 2 for that variable and 1 for y here, with row holding y
        // at 3 and z at -1, gives y 7 and z -2; the factor 2 is returned so the caller can scale
        // row's constant.
        float value = get(row.variable);
        remove(row.variable, removeFromDefiningRow);
        ArrayRow.RowVariables variables = row.variables;
        int currentSize = variables.size();
        for (int i = 0; i < currentSize; i++) {
            g_2 variable = variables.getVariable(i);
            float amount = variables.get(variable);
            addVariable(variable, value * amount, removeFromDefiningRow);
        }
        return value;
    }

    @Override
    public final String toString() {
        String result = "";
        int i = 0;
        int lastRecord = firstIndex;
        // Renders each entry as " -> coefficient : variable" in chain order.
        while (lastRecord != -1 && i < size) {
            result += " -> ";
            result += coefArray[lastRecord] + " : ";
            result += ((g_2[]) mCache.d)[idArray[lastRecord]];
            lastRecord = directionArray[lastRecord];
            i++;
        }
        return result;
    }

    /**
     * The parent row is the argument passed to the variables' c and e calls, and the cache
     * supplies the array that maps ids to variables.
     */
    public ArrayLinkedVariables(ArrayRow row, zp0 cache) {
        mParent = row;
        mCache = cache;
    }
}
