/*
 * Keeps the most recent value passed through a record call, either a double or an arbitrary
 * object, together with its type constant and that constant's string name. A conversion reads the
 * recorded double from the same state. Each record call replaces the whole state, so only the
 * latest record is visible.
 */
package com.garsalia.unitof;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UnitValue<P> implements Serializable {
    protected PassedValue<P> state = new PassedValue<>();

    /**
     * Returns t unchanged so the call can sit inside a fluent chain of calls.
     */
    public final <T, TT> T recordDouble(T t, double value, TT typeConstant) {
        String typeConstantUsedName = "";
        // If typeConstant is null or its toString throws, the name stays empty rather than the
        // record failing.
        try {
            typeConstantUsedName = typeConstant.toString();
        } catch (Exception e) {
        }
        state = new PassedValue<>(value, typeConstant, typeConstantUsedName);
        return t;
    }

    public final <T, TT> T recordObject(T t, Object value, TT typeConstant) {
        String typeConstantUsedName = "";
        try {
            typeConstantUsedName = typeConstant.toString();
        } catch (Exception e) {
        }
        state = new PassedValue<>(value, typeConstant, typeConstantUsedName);
        return t;
    }


    /**
     * Applies UnitMath.scale twice, first with base in the given direction and then with temp in
     * the reversed direction.
     */
    public final double convertDirected(double base, double temp, boolean regular) {
        return UnitMath.scale(UnitMath.scale(state.value, base, regular), temp, !regular);
    }

    public final double convert(double base, double temp) {
        return convertDirected(base, temp, true);
    }

    public final Object getValuePassed() {
        // a double was recorded: return it, else the recorded object
        return (state.isDouble) ? state.value : state.object;
    }

    public final String getTypeConstantPassed() {
        return state.typeName;
    }
}
