/*
 * Stand-in for the FSensor library's gyroscope orientation filter, which no registry here serves:
 * it integrates gyroscope rates into an orientation quaternion, starting from a base orientation,
 * and reports it as three angles, one per device axis. Written from the app's callers only.
 */
package com.selrono.fsensor.filter.gyroscope;

import org.apache.commons.math3.complex.Quaternion;

import java.util.Arrays;

public class OrientationGyroscope {
    private static final double NS_TO_S = 1.0e-9;

    private Quaternion base;
    private Quaternion rotation;
    private long timestamp;
    private final float[] angles = new float[3];

    public Quaternion getBaseOrientation() {
        return base;
    }

    /** Integration starts here; the next event only gives the time it is measured from. */
    public void setBaseOrientation(Quaternion baseOrientation) {
        base = baseOrientation.normalize();
        rotation = base;
        timestamp = 0;
        updateAngles();
    }

    public boolean isBaseOrientationSet() {
        return base != null;
    }

    /**
     * @param gyroscope angular speeds about the device x, y and z axes, in rad/s
     * @param timestamp the event time in nanoseconds
     * @return the angles about x, y and z in radians, from -π to π; zeros until a base is set
     */
    public float[] calculateOrientation(float[] gyroscope, long timestamp) {
        // Without a base orientation this returns zeros; the FSensor filter throws
        // IllegalStateException instead.
        if (rotation == null) return angles.clone();
        if (this.timestamp != 0) {
            double dt = (timestamp - this.timestamp) * NS_TO_S;
            double wx = gyroscope[0], wy = gyroscope[1], wz = gyroscope[2];
            double speed = Math.sqrt(wx * wx + wy * wy + wz * wz);
            if (dt > 0 && speed > 1e-9) {
                // The turn of |ω|·dt about the axis ω, in the device's own frame.
                double half = speed * dt / 2;
                double s = Math.sin(half) / speed;
                rotation = rotation.multiply(new Quaternion(Math.cos(half), wx * s, wy * s, wz * s)).normalize();
                updateAngles();
            }
        }
        this.timestamp = timestamp;
        return angles.clone();
    }

    public void reset() {
        base = null;
        rotation = null;
        timestamp = 0;
        Arrays.fill(angles, 0f);
    }

    /** Euler angles of R = Rz·Ry·Rx, so a turn about one axis alone shows at that axis's index. */
    private void updateAngles() {
        double w = rotation.getQ0(), x = rotation.getQ1(), y = rotation.getQ2(), z = rotation.getQ3();
        angles[0] = (float) Math.atan2(2 * (w * x + y * z), 1 - 2 * (x * x + y * y));
        angles[1] = (float) Math.asin(Math.max(-1, Math.min(1, 2 * (w * y - z * x))));
        angles[2] = (float) Math.atan2(2 * (w * z + x * y), 1 - 2 * (y * y + z * z));
    }
}
