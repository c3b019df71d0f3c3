/*
 * Holds the app's C2D_MESSAGE permission name as a constant that code can reference.
 */
package com.bradetro.appe;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.bradetro.appe.permission.C2D_MESSAGE";
    }
}
