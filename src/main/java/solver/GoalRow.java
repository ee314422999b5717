/*
 * Keeps the goal row of the linear system as a list of variables sorted by id, where each
 * variable's values array holds its DIMENSION goal coefficients. initFromVariable starts the goal
 * from one variable, updateFromRow substitutes a defining row into the goal, and pickPivot chooses
 * a variable from the result. pickPivot, updateFromRow and toString all reassign the single cursor
 * field, so their calls must not overlap. Membership is held both in rows and in each variable's
 * inGoal flag, which addToGoal sets and removeVariable clears.
 */
package solver;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Subclass of an ArrayRow to represent a goal. The goal variables are kept in a list
 * sorted by their id.
 */
public class GoalRow extends ArrayRow {

    /**
     * Number of elements in the Goal row.
     */
    public int rowCount = 0;

    /**
     * Returns the variable whose values, compared from the last index down, are smallest; avoid is
     * indexed by id, and ties keep the earlier entry. The first candidate needs a negative highest
     * non-zero value, and any later one must compare smaller, so it is negative too. For example,
     * values ending in 3, -1 and in 0, -2 make the second win because -2 < -1. Returns null when
     * nothing qualifies, including an empty goal.
     */
    @Override
    public SolverVariable pickPivot(LinearSystem system, boolean[] avoid) {
        int pivotCandidate = -1;
        for (int i = 0; i < rowCount; i++) {
            SolverVariable v = rows[i];
            if (avoid[v.id]) {
                continue;
            }
            cursor.variable = v;
            if (pivotCandidate == -1) {
                // the first non-zero value, from the last index down, has to be negative
                for (int j = SolverVariable.DIMENSION - 1; j >= 0; j--) {
                    float value = cursor.variable.values[j];
                    if (value > 0) {
                        break;
                    }
                    if (value < 0) {
                        pivotCandidate = i;
                        break;
                    }
                }
            } else {
                SolverVariable prev = rows[pivotCandidate];
                // the first differing value, from the last index down, has to be smaller
                for (int j = SolverVariable.DIMENSION - 1; j >= 0; j--) {
                    float value = cursor.variable.values[j];
                    float prevValue = prev.values[j];
                    if (value != prevValue) {
                        if (value < prevValue) {
                            pivotCandidate = i;
                        }
                        break;
                    }
                }
            }
        }
        if (pivotCandidate == -1) {
            return null;
        }

        return rows[pivotCandidate];
    }


    /**
     * Resets the variable's values to a unit vector at its column, so column must lie in 0 to
     * DIMENSION - 1.
     */
    @Override
    public void initFromVariable(SolverVariable variable) {
        cursor.variable = variable;
        Arrays.fill(cursor.variable.values, 0);
        cursor.variable.values[cursor.variable.column] = 1;
        addToGoal(variable);
    }

    /**
     * Substitutes rowToAdd into the goal: each of its variables gains its coefficient times the
     * pivot's values, then the pivot (rowToAdd.variable) leaves the goal. A row with no variable
     * is ignored.
     */
    @Override
    public void updateFromRow(LinearSystem system, ArrayRow rowToAdd, boolean simplify) {
        SolverVariable pivotCandidate = rowToAdd.variable;
        if (pivotCandidate == null) {
            return;
        }

        RowVariables rv = rowToAdd.variables;
        int rvCount = rv.size();
        for (int i = 0; i < rvCount; i++) {
            SolverVariable v = rv.getVariable(i);
            float pivotValue = rv.getVariableValue(i);
            cursor.variable = v;
            // A variable already in the goal accumulates, and entries below 0.0001 in magnitude
            // snap to zero so float noise cannot keep it in the goal. For example, 0.5 - 0.49995 =
            // 0.00005 becomes 0. A variable whose values all snap to zero is removed.
            if (v.inGoal) {
                boolean isZero = true;
                for (int j = 0; j < SolverVariable.DIMENSION; j++) {
                    cursor.variable.values[j] += pivotCandidate.values[j] * pivotValue;
                    if (Math.abs(cursor.variable.values[j]) < 0.0001f) {
                        cursor.variable.values[j] = 0;
                    } else {
                        isZero = false;
                    }
                }
                if (isZero) {
                    removeVariable(cursor.variable);
                }
            } else {
                // A variable not in the goal has its old values overwritten, not added to, before
                // it joins.
                for (int j = 0; j < SolverVariable.DIMENSION; j++) {
                    float pivotStrength = pivotCandidate.values[j];
                    if (pivotStrength != 0) {
                        float scaled = pivotStrength * pivotValue;
                        if (Math.abs(scaled) < 0.0001f) {
                            scaled = 0;
                        }
                        cursor.variable.values[j] = scaled;
                    } else {
                        cursor.variable.values[j] = 0;
                    }
                }
                addToGoal(v);
            }
            constantValue += rowToAdd.constantValue * pivotValue;
        }
        removeVariable(pivotCandidate);
    }

    public final RowCursor cursor = new RowCursor(this);

    /**
     * Goal variables sit in ascending id order in the first rowCount slots; buffer is scratch
     * space for sorting.
     */
    public SolverVariable[] rows = new SolverVariable[8 * 16];
    public SolverVariable[] buffer = new SolverVariable[8 * 16];

    /**
     * Constructor
     *
     * @param cache cache of solver variables
     */
    public GoalRow(Cache cache) {
        super(cache);
    }

    @Override
    public void clear() {
        rowCount = 0;
        constantValue = 0;
    }

    @Override
    public boolean isEmpty() {
        return rowCount == 0;
    }

    /**
     * Appends the variable, doubling the arrays when full, and sorts only when the new id is below
     * the previous last one, so ids added in rising order cost no sort. No duplicate check is
     * made; updateFromRow calls it only for variables whose inGoal is false.
     */
    public final void addToGoal(SolverVariable variable) {
        if ((rowCount + 1) > rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
            buffer = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = variable;
        rowCount++;
        // rows is already sorted so we just check if the previous last element is really smaller,
        // otherwise, we sort...
        if (rowCount > 1 && rows[rowCount - 2].id > variable.id) {
            for (int i = 0; i < rowCount; i++) {
                buffer[i] = rows[i];
            }
            Arrays.sort(buffer, 0, rowCount, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((SolverVariable) o1).id - ((SolverVariable) o2).id;
                }
            });
            for (int i = 0; i < rowCount; i++) {
                rows[i] = buffer[i];
            }
        }
        variable.inGoal = true;
        variable.addToRow(this);
    }

    /**
     * Shifting the later entries left keeps the id order. An absent variable is ignored, and the
     * variable's own list of rows is left unchanged.
     */
    public final void removeVariable(SolverVariable variable) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == variable) {
                for (int j = i; j < rowCount - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public String toString() {
        String result = "";
        result += " goal -> (" + constantValue + ") : ";
        for (int i = 0; i < rowCount; i++) {
            SolverVariable variable = rows[i];
            cursor.variable = variable;
            result += cursor + " ";
        }
        return result;
    }

    /**
     * Prints one variable's values in brackets followed by its id, or empty brackets and null when
     * no variable is set.
     */
    public class RowCursor {
        public SolverVariable variable;

        public RowCursor(GoalRow row) {
        }

        @Override
        public String toString() {
            String representation = "[ ";
            if (variable != null) {
                for (int i = 0; i < SolverVariable.DIMENSION; i++) {
                    representation = representation + variable.values[i] + " ";
                }
            }
            representation += "] " + variable;
            return representation;
        }
    }

}
