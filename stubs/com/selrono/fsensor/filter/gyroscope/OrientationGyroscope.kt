/*
 * Stand-in for the FSensor library's gyroscope orientation filter, which no registry here serves:
 * it integrates gyroscope rates into an orientation quaternion, starting from a base orientation,
 * and reports it as three angles, one per device axis. Written from the app's callers only; it does
 * not use the library R class kept in com.selrono.fsensor.
 */
package com.selrono.fsensor.filter.gyroscope

import org.apache.commons.math3.complex.Quaternion
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class OrientationGyroscope {

    /** Current orientation, the base rotated by every integrated step; null while no base is set. */
    private var rotation: Quaternion? = null

    /** Timestamp (ns) of the last event; null when none has been seen since the base was set. */
    private var timestamp: Long? = null

    private val output = FloatArray(3)

    /** Backing store of baseOrientation. */
    private var base: Quaternion? = null

    /**
     * The orientation integration starts from. Setting it (also as setBaseOrientation) restarts the
     * integration there: the next calculateOrientation only stores its timestamp. Setting null is
     * the same as reset().
     */
    @set:JvmName("assignBaseOrientation")
    var baseOrientation: Quaternion?
        get() = base
        set(value) {
            setBaseOrientation(value)
        }

    /** True once a base orientation is set, until reset(). */
    val isBaseOrientationSet: Boolean
        get() = base != null

    /** Same as assigning baseOrientation. */
    fun setBaseOrientation(baseOrientation: Quaternion?) {
        if (baseOrientation == null) {
            reset()
            return
        }
        val normalized = baseOrientation.normalize()
        base = normalized
        rotation = normalized
        timestamp = null
        updateAngles(normalized)
    }

    /**
     * Integrates one gyroscope event and returns the orientation as angles in radians, in (−π, π],
     * at indices 0, 1, 2 for the device's x, y and z axes.
     *
     * @param gyroscope angular speeds about the device x, y and z axes, in rad/s
     * @param timestamp the event time in nanoseconds
     * @return a new array; all zeros until a base orientation is set
     */
    fun calculateOrientation(gyroscope: FloatArray, timestamp: Long): FloatArray {
        val current = rotation ?: return output.copyOf()
        val previous = this.timestamp
        if (previous != null) {
            val dt = (timestamp - previous) * NS_TO_S
            if (dt > 0.0) {
                val wx = gyroscope[0].toDouble()
                val wy = gyroscope[1].toDouble()
                val wz = gyroscope[2].toDouble()
                val speed = sqrt(wx * wx + wy * wy + wz * wz)
                if (speed > EPSILON) {
                    // Rotation by |ω|·dt about the unit axis ω/|ω|, in the device's own frame.
                    val halfAngle = speed * dt / 2.0
                    val s = sin(halfAngle) / speed
                    val delta = Quaternion(cos(halfAngle), wx * s, wy * s, wz * s)
                    val next = current.multiply(delta).normalize()
                    rotation = next
                    updateAngles(next)
                }
            }
        }
        this.timestamp = timestamp
        return output.copyOf()
    }

    /** Forgets the base orientation, the last timestamp and the angles. */
    fun reset() {
        base = null
        rotation = null
        timestamp = null
        output.fill(0f)
    }

    /**
     * Euler angles of q taken as R = Rz(γ)·Ry(β)·Rx(α): α about x at index 0, β about y at index 1,
     * γ about z at index 2. A turn about one axis alone shows only at that axis's index.
     */
    private fun updateAngles(q: Quaternion) {
        val w = q.q0
        val x = q.q1
        val y = q.q2
        val z = q.q3
        val aboutX = atan2(2.0 * (w * x + y * z), 1.0 - 2.0 * (x * x + y * y))
        val sinY = (2.0 * (w * y - z * x)).coerceIn(-1.0, 1.0)
        val aboutY = asin(sinY)
        val aboutZ = atan2(2.0 * (w * z + x * y), 1.0 - 2.0 * (y * y + z * z))
        output[0] = wrap(aboutX)
        output[1] = wrap(aboutY)
        output[2] = wrap(aboutZ)
    }

    /** Narrows to float, moving −π (which float rounding can also reach) to π. */
    private fun wrap(angle: Double): Float {
        val narrowed = angle.toFloat()
        return if (narrowed <= -PI_F) PI_F else narrowed
    }

    private companion object {
        const val NS_TO_S = 1.0e-9
        const val EPSILON = 1.0e-9
        val PI_F: Float = PI.toFloat()
    }
}
