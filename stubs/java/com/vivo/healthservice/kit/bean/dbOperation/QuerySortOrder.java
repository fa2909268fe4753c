// Stand-in for the vivo Health kit: QuerySortOrder, how query results are ordered.
package com.vivo.healthservice.kit.bean.dbOperation;

public class QuerySortOrder {
    public int orderType;
    public boolean ascending;
}
