// Stand-in for the vivo Health kit: Query, which records of a data type and time span to read.
package com.vivo.healthservice.kit.bean.dbOperation;

import com.vivo.healthservice.kit.bean.data.DataType;

public class Query {
    private final DataType dataType;
    private final long startTime, endTime;
    private QuerySortOrder sortOrder;

    private Query(DataType dataType, long startTime, long endTime) {
        this.dataType = dataType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public DataType getDataType() { return dataType; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public QuerySortOrder getSortOrder() { return sortOrder; }
    public void setSortOrder(QuerySortOrder sortOrder) { this.sortOrder = sortOrder; }

    public static class Builder {
        private final DataType dataType;
        private long startTime, endTime;

        public Builder(DataType dataType) {
            this.dataType = dataType;
        }

        public Builder setStartTime(long startTime) { this.startTime = startTime; return this; }
        public Builder setEndTime(long endTime) { this.endTime = endTime; return this; }

        public Query build() {
            return new Query(dataType, startTime, endTime);
        }
    }
}
