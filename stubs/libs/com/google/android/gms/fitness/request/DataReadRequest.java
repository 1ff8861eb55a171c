// Stand-in for the Google Fit SDK's DataReadRequest: what to read, over which time range, in which buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataReadRequest {
    private final Map<Object, DataType> aggregates;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final long bucketDurationMillis;
    private final boolean serverQueriesEnabled;

    DataReadRequest(Builder builder) {
        this.aggregates = builder.aggregates;
        this.startTimeMillis = builder.startTimeMillis;
        this.endTimeMillis = builder.endTimeMillis;
        this.bucketDurationMillis = builder.bucketDurationMillis;
        this.serverQueriesEnabled = builder.serverQueriesEnabled;
    }

    public static class Builder {
        private final Map<Object, DataType> aggregates = new LinkedHashMap<>();
        private long startTimeMillis;
        private long endTimeMillis;
        private long bucketDurationMillis;
        private boolean serverQueriesEnabled;

        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            aggregates.put(dataSource, outputDataType);
            return this;
        }

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            aggregates.put(inputDataType, outputDataType);
            return this;
        }

        public Builder enableServerQueries() {
            serverQueriesEnabled = true;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startTimeMillis = timeUnit.toMillis(start);
            endTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        /**
         * Builds without any check, whereas the real builder rejects a missing or invalid time
         * range, a request that asks for nothing, or aggregates without a bucketing strategy.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
