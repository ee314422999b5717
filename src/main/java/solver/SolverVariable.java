package solver;

import java.util.Arrays;

/**
 * A variable used in the linear system.
 */

public class SolverVariable implements Comparable {
    /**
     * Length of every strength vector, both values and scratch.
     */
    public static final int DIMENSION = 9;

    public static int idCounter = 1;
    public int id = -1;

    public int pivotRow = -1;
    public int column = 0;

    public boolean updated = false;
    public float value;
    public float[] scratch = new float[DIMENSION];

    public int rowCount = 0;
    public ArrayRow[] rows = new ArrayRow[16];

    public int usageCount = 0;
    public float[] values = new float[DIMENSION];

    public boolean inGoal;

    /**
     * Comparator
     *
     * @param o The object to compare with
     * @return Less than 0 if this is less than o, 0 if this is equal to o and more
     * than 0 if this is more than o
     */
    @Override
    public int compareTo(Object o) {
        SolverVariable other = (SolverVariable) o;
        return id - other.id;
    }

    /**
     * Add a ArrayRow to keep track of the rows which involve this variable
     *
     * @param row row to add
     */
    public final void addToRow(ArrayRow row) {
        // A row already listed is not added twice; the array doubles when full.
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    /**
     * Remove a row from the rows which involve this variable
     *
     * @param row the row to remove
     */
    public final void removeFromRow(ArrayRow row) {
        // Shifting keeps the order of the remaining rows; an unlisted row is ignored.
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                for (int j = i; j < rowCount - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                return;
            }
        }
    }

    /**
     * Creates a variable of the given type.
     */
    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * The type of variable.
     */
    public int type;

    /**
     * Returns the fields to their initial state, except that type becomes 5 instead of the
     * constructor argument.
     */
    public void reset() {

        type = 5;
        column = 0;
        id = -1;
        pivotRow = -1;
        value = 0;
        updated = false;

        int count = rowCount;
        for (int i = 0; i < count; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        usageCount = 0;
        inGoal = false;
        Arrays.fill(values, 0);
    }

    /**
     * Sets the value and updates the rows the variable is used in.
     */
    public void updateRows(LinearSystem system, float newValue) {
        this.value = newValue;
        updated = true;
        int count = rowCount;
        pivotRow = -1;
        // Every listed row is told once, then the list is emptied, so a row must register again to
        // hear of later changes.
        for (int i = 0; i < count; i++) {
            rows[i].updateFromSystem(system, this, false);
        }
        rowCount = 0;
    }

    public final void substituteIn(LinearSystem system, ArrayRow row) {
        // Same pattern as updateRows: each listed row substitutes row into itself, then the list
        // is emptied.
        int count = rowCount;
        for (int i = 0; i < count; i++) {
            rows[i].updateFromRow(system, row, false);
        }
        rowCount = 0;
    }

    @Override
    public String toString() {
        String s = "";

        s += id;
        return s;
    }
}
