/*
 * Holds one row as an optional defining variable, a float constant and a RowVariables collection
 * of coefficients, and implements the c_2.a_2 callback by offering a pivot candidate. The
 * createRow methods build rows. pivot makes a chosen variable the defining one and rescales the
 * row. substituteVariable and updateFromRow fold known values or other rows into the constant and
 * terms. When those leave a row with no terms, it can be flagged isSimple, which also sets the
 * system's a flag.
 */
package solver;

import com.google.android.gms.internal.ads.zp0;

import solver.c_2;
import solver.g_2;

import java.util.ArrayList;

/**
 * Internal representation of an equation
 *
 */
public class ArrayRow implements c_2.a_2 {

    public g_2 variable = null;
    public float constant = 0;
    public final ArrayList<g_2> pooledVariables = new ArrayList<g_2>();
    public boolean isSimple = false;
    /**
     * Null after the no-argument constructor; only the cache constructor creates it here.
     */
    public RowVariables variables;

    /**
     * An interface to handle how variables are saved
     */
    public interface RowVariables {
        float get(g_2 variable);

        float getValueAt(int i);

        float remove(g_2 variable, boolean removeFromDefiningRow);

        g_2 getVariable(int index);

        void clear();

        void invert();

        boolean contains(g_2 variable);

        void divideByAmount(float amount);

        void add(g_2 variable, float value);

        void addVariable(g_2 variable, float value, boolean removeFromDefiningRow);

        float updateFromRow(ArrayRow row, boolean removeFromDefiningRow);

        int size();
    }

    @Override
    public g_2 a(boolean[] avoid) {
        return getPivotCandidate(avoid, null);
    }

    @Override
    public String toString() {
        // Example: no variable, constant 0, x at -1 and y at 2 renders as "0 = - x + 2.0 y"; a
        // unit coefficient omits the number.
        String representation = variable == null ? "0" : "" + variable;
        representation += " = ";
        boolean addedVariable = false;
        if (constant != 0) {
            representation += constant;
            addedVariable = true;
        }
        int count = variables.size();
        for (int i = 0; i < count; i++) {
            g_2 variable = variables.getVariable(i);
            if (variable == null) {
                continue;
            }
            float amount = variables.getValueAt(i);
            if (amount == 0) {
                continue;
            }
            String name = variable.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    representation += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    representation += " + ";
                } else {
                    representation += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                representation += name;
            } else {
                representation += amount + " " + name;
            }
            addedVariable = true;
        }
        if (!addedVariable) {
            representation += "0.0";
        }
        return representation;
    }

    public ArrayRow() {

    }

    public ArrayRow(zp0 cache) {
        variables = new ArrayLinkedVariables(this, cache);
    }

    public final void addError(c_2 system, int strength) {
        variables.add(system.k(strength), 1);
        variables.add(system.k(strength), -1);
    }

    /**
     * A non-negative margin becomes the constant, with A at -1, B at 1 and slack at 1. A negative
     * margin is stored as its absolute value and all three signs flip, so margin -5 gives constant
     * 5 with A at 1, B at -1 and slack at -1.
     */
    public final void createRowLowerThan(g_2 variableA, g_2 variableB, g_2 slack, int margin) {
        boolean played = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                played = true;
            }
            constant = margin;
        }
        if (!played) {
            variables.add(variableA, -1);
            variables.add(variableB, 1);
            variables.add(slack, 1);
        } else {
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(slack, -1);
        }
    }


    /**
     * Same as createRowLowerThan except that the slack sign is opposite: -1 with a non-negative
     * margin and 1 with a negative one.
     */
    public final void createRowGreaterThan(g_2 variableA, g_2 variableB, g_2 slack, int margin) {
        boolean played = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                played = true;
            }
            constant = margin;
        }
        if (!played) {
            variables.add(variableA, -1);
            variables.add(variableB, 1);
            variables.add(slack, -1);
        } else {
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(slack, 1);
        }
    }


    public boolean isEmpty() {
        return variable == null && constant == 0 && variables.size() == 0;
    }


    /**
     * Returns the most negative coefficient's variable, among those not flagged in avoid, not
     * equal to exception and with z equal to 3 or 4; returns null if none qualifies. Example:
     * eligible -0.5 then -2 picks -2, and on a tie the earlier one stays because the comparison is
     * strict.
     */
    public final g_2 getPivotCandidate(boolean[] avoid, g_2 exception) {
        float minNegative = 0;
        g_2 candidate = null;
        int count = variables.size();
        for (int i = 0; i < count; i++) {
            float amount = variables.getValueAt(i);
            if (amount < 0) {
                g_2 current = variables.getVariable(i);
                if (avoid != null && avoid[current.s]) {
                    continue;
                }
                if (current == exception) {
                    continue;
                }
                if (current.z == 3 || current.z == 4) {
                    if (amount < minNegative) {
                        minNegative = amount;
                        candidate = current;
                    }
                }
            }
        }
        return candidate;
    }

    public final void pivot(g_2 v) {
        // The previous defining variable goes back into the terms with coefficient -1, and its t
        // is reset to -1.
        if (variable != null) {
            variables.add(variable, -1);
            variable.t = -1;
            variable = null;
        }
        // Example: constant 6 with v at -2 and x at 4 gives amount 2, so v becomes the defining
        // variable, the constant 3 and x 2. A coefficient of -1 makes amount 1 and skips the
        // division.
        float amount = variables.remove(v, true) * -1;
        variable = v;
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        variables.divideByAmount(amount);
    }

    public final void substituteVariable(c_2 system, g_2 v, boolean removeFromMatrix) {
        if (v == null) return;
        // Acts only when v.w is set: v's coefficient times v.v moves into the constant, so
        // coefficient 3 with v.v 2 adds 6, and v is unlinked.
        if (v.w) {
            float amount = variables.get(v);
            constant = constant + (amount * v.v);
            variables.remove(v, removeFromMatrix);
            if (removeFromMatrix) {
                v.e(this);
            }
            if (variables.size() == 0) {
                isSimple = true;
                system.a = true;
            }
        }

    }

    public void updateFromRow(c_2 system, ArrayRow row, boolean removeFromDefiningRow) {
        // The factor returned by the terms' substitution also scales row's constant, matching how
        // its coefficients were scaled.
        float amount = variables.updateFromRow(row, removeFromDefiningRow);
        constant = constant + (row.constant * amount);
        if (removeFromDefiningRow) {
            row.variable.e(this);
        }
        // Unlike in substituteVariable, isSimple is set here only when the row has a defining
        // variable.
        if (variable != null) {
            if (variables.size() == 0) {
                isSimple = true;
                system.a = true;
            }
        }
    }
}
