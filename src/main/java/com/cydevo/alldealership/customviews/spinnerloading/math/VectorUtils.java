/*
 * Static helpers for 2D points stored as float[2], with x at index 0 and y at index 1; lengths are
 * Euclidean, and polarToCartesian reads the angle in radians.
 */
package com.cydevo.alldealership.customviews.spinnerloading.math;

public class VectorUtils {

    public static float[] polarToCartesian(float angle, float radius) {

        return new float[]{
                (float) (Math.cos(angle) * radius),
                (float) (Math.sin(angle) * radius)
        };
    }

    public static float distance(float[] a, float[] b) {

        float dx = a[0] - b[0];
        float dy = a[1] - b[1];

        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    public static float magnitude(float[] vector) {
        return (float) Math.sqrt((vector[0] * vector[0]) + (vector[1] * vector[1]));
    }
}
