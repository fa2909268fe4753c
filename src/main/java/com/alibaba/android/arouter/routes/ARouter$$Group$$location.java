/*
 * Fills a caller-supplied map with the thirteen routes of the "location" group. Each route is
 * keyed by its path and described by a RouteMeta holding the target class, whether it is an
 * activity or a fragment, the lowercased path, the group name, an optional map from extra name to
 * type code, and the priority and extra arguments (-1 and Integer.MIN_VALUE). The method keeps no
 * state of its own; it only puts into the map it is given, so a later put under the same key
 * replaces the earlier value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.location_module.ui.footprint.view.AddLineMapActivity;
import com.elmelio.location_module.ui.footprint.view.AddPointActivity;
import com.elmelio.location_module.ui.footprint.view.EditFootprintActivity;
import com.elmelio.location_module.ui.footprint.view.FootprintListActivity;
import com.elmelio.location_module.ui.footprint.view.FootprintSearchActivity;
import com.elmelio.location_module.ui.footprint.view.NewFootPrintActivity;
import com.elmelio.location_module.ui.location.view.GridDetailsModuleActivity;
import com.elmelio.location_module.ui.location.view.GridWorkDetailsActivity;
import com.elmelio.location_module.ui.location.view.LocationSearchActivity;
import com.elmelio.location_module.ui.location.view.NewLocationFragment;
import com.elmelio.location_module.ui.location.view.PeopleMsgDetailsActivity;
import com.elmelio.location_module.ui.location.view.PersonDetailsModuleActivity;
import com.elmelio.location_module.ui.location.view.RoadModuleActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$location implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its mixed case while the path handed to RouteMeta is lowercase: this entry is
    // stored under "/location/AddLineMapActivity" but its meta records
    // "/location/addlinemapactivity", so a lookup in the map must match the key's case.
    atlas.put("/location/AddLineMapActivity", RouteMeta.build(RouteType.ACTIVITY, AddLineMapActivity.class, "/location/addlinemapactivity", "location", new HashMap<String, Integer>() {{put("Bundle", 10); }}, -1, Integer.MIN_VALUE));
    // The parameter map gives one type code per extra name; here there are two entries,
    // "sourceType" and "Bundle", and a HashMap keeps no order among them.
    atlas.put("/location/EditFootprintActivity", RouteMeta.build(RouteType.ACTIVITY, EditFootprintActivity.class, "/location/editfootprintactivity", "location", new HashMap<String, Integer>() {{put("sourceType", 0); put("Bundle", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/location/FootprintListActivity", RouteMeta.build(RouteType.ACTIVITY, FootprintListActivity.class, "/location/footprintlistactivity", "location", new HashMap<String, Integer>() {{put("sourceType", 0); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/location/FootprintSearchActivity", RouteMeta.build(RouteType.ACTIVITY, FootprintSearchActivity.class, "/location/footprintsearchactivity", "location", null, -1, Integer.MIN_VALUE));
    atlas.put("/location/GridDetailsModuleActivity", RouteMeta.build(RouteType.ACTIVITY, GridDetailsModuleActivity.class, "/location/griddetailsmoduleactivity", "location", null, -1, Integer.MIN_VALUE));
    // Six extras, the most in this group; "lon" and "lat" share one type code, so they are
    // declared as the same kind of value, while "submitType" has a code of its own.
    atlas.put("/location/addPointActivity", RouteMeta.build(RouteType.ACTIVITY, AddPointActivity.class, "/location/addpointactivity", "location", new HashMap<String, Integer>() {{put("address", 8); put("submitType", 3); put("sourceType", 0); put("Bundle", 10); put("lon", 7); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    // The path name and the class differ, so a lookup of "/location/footPrintActivity" yields
    // NewFootPrintActivity.
    atlas.put("/location/footPrintActivity", RouteMeta.build(RouteType.ACTIVITY, NewFootPrintActivity.class, "/location/footprintactivity", "location", null, -1, Integer.MIN_VALUE));
    atlas.put("/location/gridWorkDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GridWorkDetailsActivity.class, "/location/gridworkdetailsactivity", "location", new HashMap<String, Integer>() {{put("gridId", 8); }}, -1, Integer.MIN_VALUE));
    // The only FRAGMENT entry in this group, so this route resolves to a fragment instance rather
    // than starting an activity.
    atlas.put("/location/locationFragment", RouteMeta.build(RouteType.FRAGMENT, NewLocationFragment.class, "/location/locationfragment", "location", null, -1, Integer.MIN_VALUE));
    atlas.put("/location/locationSearchActivity", RouteMeta.build(RouteType.ACTIVITY, LocationSearchActivity.class, "/location/locationsearchactivity", "location", null, -1, Integer.MIN_VALUE));
    atlas.put("/location/peopleMsgDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PeopleMsgDetailsActivity.class, "/location/peoplemsgdetailsactivity", "location", new HashMap<String, Integer>() {{put("empId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/location/personDetailsModuleActivity", RouteMeta.build(RouteType.ACTIVITY, PersonDetailsModuleActivity.class, "/location/persondetailsmoduleactivity", "location", null, -1, Integer.MIN_VALUE));
    atlas.put("/location/roadModuleActivity", RouteMeta.build(RouteType.ACTIVITY, RoadModuleActivity.class, "/location/roadmoduleactivity", "location", null, -1, Integer.MIN_VALUE));
  }
}
