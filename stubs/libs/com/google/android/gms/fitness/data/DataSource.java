// Stand-in for the Google Fit SDK's DataSource: where a stream of data comes from.
package com.google.android.gms.fitness.data;

public class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final String appPackageName;
    private final DataType dataType;
    private final int type;
    private final String streamName;

    DataSource(Builder builder) {
        this.appPackageName = builder.appPackageName;
        this.dataType = builder.dataType;
        this.type = builder.type;
        this.streamName = builder.streamName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private String appPackageName;
        private DataType dataType;
        private int type = TYPE_RAW;
        private String streamName = "";

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        /**
         * Builds without any check, whereas the real builder throws IllegalStateException when no
         * data type is set.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
