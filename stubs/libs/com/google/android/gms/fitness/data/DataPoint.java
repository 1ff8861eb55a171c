// Stand-in for the Google Fit SDK's DataPoint: values of one data type over a time span.
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long startTimeNanos;
    private final long endTimeNanos;
    private final Map<Field, Value> values;

    DataPoint(DataType dataType, long startTimeNanos, long endTimeNanos, Map<Field, Value> values) {
        this.dataType = dataType;
        this.startTimeNanos = startTimeNanos;
        this.endTimeNanos = endTimeNanos;
        this.values = values;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    /**
     * A field that is not in the map gives null here, whereas the real SDK throws
     * IllegalArgumentException for a field outside the data type.
     */
    public Value getValue(Field field) {
        return values.get(field);
    }
}
