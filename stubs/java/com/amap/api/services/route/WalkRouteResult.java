// Stand-in for the AMap search SDK: WalkRouteResult (this app searches drive routes only, so none is made).
package com.amap.api.services.route;

public class WalkRouteResult {
}
