// Stand-in for Health Connect's units (Kotlin, as the library's are): an amount of energy and a length.
package androidx.health.connect.client.units

class Energy private constructor(private val calories: Double) : Comparable<Energy> {
    val inCalories: Double get() = calories
    val inKilocalories: Double get() = calories / 1000.0

    operator fun plus(other: Energy) = Energy(calories + other.calories)

    override fun compareTo(other: Energy) = calories.compareTo(other.calories)

    override fun equals(other: Any?) = other is Energy && other.calories == calories

    override fun hashCode() = calories.hashCode()

    /**
     * Only calories and kilocalories here; the library's Energy also takes joules and kilojoules.
     */
    companion object {
        @JvmStatic fun calories(value: Double) = Energy(value)

        @JvmStatic fun kilocalories(value: Double) = Energy(value * 1000.0)
    }
}

class Length private constructor(private val meters: Double) : Comparable<Length> {
    val inMeters: Double get() = meters
    val inKilometers: Double get() = meters / 1000.0

    operator fun plus(other: Length) = Length(meters + other.meters)

    override fun compareTo(other: Length) = meters.compareTo(other.meters)

    override fun equals(other: Any?) = other is Length && other.meters == meters

    override fun hashCode() = meters.hashCode()

    companion object {
        @JvmStatic fun meters(value: Double) = Length(value)

        @JvmStatic fun kilometers(value: Double) = Length(value * 1000.0)
    }
}
