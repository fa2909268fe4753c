/*
 * Fills the caller's route map with the "contacts" group: thirty-four ACTIVITY routes and one
 * FRAGMENT route, each keyed by a mixed-case path with a lower-cased copy stored inside its
 * RouteMeta. Routes that take extras get a map from extra name to integer type code, and the rest
 * pass null. Several keys are paired inside and outside screens with identical extras, and they
 * differ only in the target class. The atlas is only written, so existing entries under the same
 * keys are overwritten and others are kept.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.contacts_module.ui.abnormal.view.AbnormalListActivity;
import com.elmelio.contacts_module.ui.abnormal.view.FenceByAlarmActivity;
import com.elmelio.contacts_module.ui.carmanager.view.AddCarActivity;
import com.elmelio.contacts_module.ui.carmanager.view.CarDetailActivity;
import com.elmelio.contacts_module.ui.carmanager.view.CarMangerActivity;
import com.elmelio.contacts_module.ui.contacts.view.ContactsFragment;
import com.elmelio.contacts_module.ui.contacts.view.ContactsPeopleActivity;
import com.elmelio.contacts_module.ui.device.view.DeviceDetailActivity;
import com.elmelio.contacts_module.ui.personnel.OrgTreeSelectActivity;
import com.elmelio.contacts_module.ui.personnel.inside.ContractInformationActivity;
import com.elmelio.contacts_module.ui.personnel.inside.FilePerfectInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.LeaveWorkInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.OrganizationInformationActivity;
import com.elmelio.contacts_module.ui.personnel.inside.PeopleOrganizationInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.PersonnelApprovalActivity;
import com.elmelio.contacts_module.ui.personnel.inside.PersonnelArchivesInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.PersonnelBasicInfoActivity;
import com.elmelio.contacts_module.ui.personnel.inside.PersonnelTransferActivity;
import com.elmelio.contacts_module.ui.personnel.inside.WaitEntryInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.WaitLeaveInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.entry.CertificateInfoInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.entry.EntryWorkInsideActivity;
import com.elmelio.contacts_module.ui.personnel.outside.FilePerfectActivity;
import com.elmelio.contacts_module.ui.personnel.outside.PeopleOrganizationActivity;
import com.elmelio.contacts_module.ui.personnel.outside.PersonnelArchivesOutsideActivity;
import com.elmelio.contacts_module.ui.personnel.outside.RelieveGuardActivity;
import com.elmelio.contacts_module.ui.personnel.outside.WaitEntryOutsideActivity;
import com.elmelio.contacts_module.ui.personnel.outside.WaitLeaveOutsideActivity;
import com.elmelio.contacts_module.ui.personnel.outside.WorkInfoActivity;
import com.elmelio.contacts_module.ui.personnel.outside.entry.CertificateInfoOutsideActivity;
import com.elmelio.contacts_module.ui.personnel.outside.entry.EntryWorkOutsideActivity;
import com.elmelio.contacts_module.ui.personnel.view.OcrCameraXActivity;
import com.elmelio.contacts_module.ui.personnel.view.PersonnelManagementActivity;
import com.elmelio.contacts_module.ui.track.view.CarTrackActivityTo;
import com.elmelio.contacts_module.ui.track.view.PeopleTrackActivity;

import java.util.Map;

public class ARouter$$Group$$contacts implements IRouteGroup {
  /**
   * Every put uses priority -1 and extra Integer.MIN_VALUE, and the group string always equals the
   * second path segment, "contacts".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key and the next start their last segment with an upper-case letter, unlike the rest;
    // the stored paths are still lower-cased, so the difference matters only when looking up the
    // map key.
    atlas.put("/contacts/OrgTreeSelectActivity", RouteMeta.build(RouteType.ACTIVITY, OrgTreeSelectActivity.class, "/contacts/orgtreeselectactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("searchProjectId", 8); put("orgId", 8); }}, -1, -2147483648));
    // Declares the same extras, tag (3) and title (8), as the peopleOrganizationActivity route,
    // which targets PeopleOrganizationActivity instead.
    atlas.put("/contacts/PeopleOrganizationInsideActivity", RouteMeta.build(RouteType.ACTIVITY, PeopleOrganizationInsideActivity.class, "/contacts/peopleorganizationinsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("tag", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/contacts/abnormalListActivity", RouteMeta.build(RouteType.ACTIVITY, AbnormalListActivity.class, "/contacts/abnormallistactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("alarmTypeId", 8); }}, -1, -2147483648));
    atlas.put("/contacts/addCarActivity", RouteMeta.build(RouteType.ACTIVITY, AddCarActivity.class, "/contacts/addcaractivity", "contacts", null, -1, -2147483648));
    // vbiId and bean2Json share code 8 and tag has 3; vbiId also appears on the
    // deviceDetailActivity route with the same code.
    atlas.put("/contacts/carDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CarDetailActivity.class, "/contacts/cardetailactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("vbiId", 8); put("bean2Json", 8); put("tag", 3); }}, -1, -2147483648));
    // The key and path say "carManager" while the target class is CarMangerActivity; callers reach
    // it only through the key string, so renaming the class leaves the route key unchanged.
    atlas.put("/contacts/carManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CarMangerActivity.class, "/contacts/carmanageractivity", "contacts", new java.util.HashMap<String, Integer>() {{put("showAdd", 8); }}, -1, -2147483648));
    // All three extras, license, time and typeFlag, carry code 8.
    atlas.put("/contacts/carTrackActivityTo", RouteMeta.build(RouteType.ACTIVITY, CarTrackActivityTo.class, "/contacts/cartrackactivityto", "contacts", new java.util.HashMap<String, Integer>() {{put("license", 8); put("time", 8); put("typeFlag", 8); }}, -1, -2147483648));
    // This route and the next differ only in target class; both declare just employeeId with code
    // 8.
    atlas.put("/contacts/certificateInfoInsideActivity", RouteMeta.build(RouteType.ACTIVITY, CertificateInfoInsideActivity.class, "/contacts/certificateinfoinsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    atlas.put("/contacts/certificateInfoOutsideActivity", RouteMeta.build(RouteType.ACTIVITY, CertificateInfoOutsideActivity.class, "/contacts/certificateinfooutsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    // The only FRAGMENT route in this group, and it declares no extras.
    atlas.put("/contacts/contactsFragment", RouteMeta.build(RouteType.FRAGMENT, ContactsFragment.class, "/contacts/contactsfragment", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/contactsPeopleActivity", RouteMeta.build(RouteType.ACTIVITY, ContactsPeopleActivity.class, "/contacts/contactspeopleactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("orgId", 8); }}, -1, -2147483648));
    atlas.put("/contacts/contractInformationActivity", RouteMeta.build(RouteType.ACTIVITY, ContractInformationActivity.class, "/contacts/contractinformationactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    // vbiId and time carry code 8, pageIndex and tag code 3; four extras, the most on any route in
    // this group after peopleTrackActivity.
    atlas.put("/contacts/deviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/contacts/devicedetailactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("vbiId", 8); put("pageIndex", 3); put("tag", 3); put("time", 8); }}, -1, -2147483648));
    atlas.put("/contacts/entryWorkInsideActivity", RouteMeta.build(RouteType.ACTIVITY, EntryWorkInsideActivity.class, "/contacts/entryworkinsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    atlas.put("/contacts/entryWorkOutsideActivity", RouteMeta.build(RouteType.ACTIVITY, EntryWorkOutsideActivity.class, "/contacts/entryworkoutsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    // This route and the next two pass null, so no extras are declared for them.
    atlas.put("/contacts/fenceByAlarmActivity", RouteMeta.build(RouteType.ACTIVITY, FenceByAlarmActivity.class, "/contacts/fencebyalarmactivity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/filePerfectActivity", RouteMeta.build(RouteType.ACTIVITY, FilePerfectActivity.class, "/contacts/fileperfectactivity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/filePerfectInsideActivity", RouteMeta.build(RouteType.ACTIVITY, FilePerfectInsideActivity.class, "/contacts/fileperfectinsideactivity", "contacts", null, -1, -2147483648));
    // The key "/contacts/leaveWorkActivity" targets LeaveWorkInsideActivity; no outside
    // counterpart appears in this group.
    atlas.put("/contacts/leaveWorkActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveWorkInsideActivity.class, "/contacts/leaveworkactivity", "contacts", null, -1, -2147483648));
    // type carries code 3 and obtainResultType code 8.
    atlas.put("/contacts/ocrCameraXActivity", RouteMeta.build(RouteType.ACTIVITY, OcrCameraXActivity.class, "/contacts/ocrcameraxactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("type", 3); put("obtainResultType", 8); }}, -1, -2147483648));
    atlas.put("/contacts/organizationInformationActivity", RouteMeta.build(RouteType.ACTIVITY, OrganizationInformationActivity.class, "/contacts/organizationinformationactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    atlas.put("/contacts/peopleOrganizationActivity", RouteMeta.build(RouteType.ACTIVITY, PeopleOrganizationActivity.class, "/contacts/peopleorganizationactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("tag", 3); put("title", 8); }}, -1, -2147483648));
    // lng, employeeId, overTimeDate and lat all carry code 8.
    atlas.put("/contacts/peopleTrackActivity", RouteMeta.build(RouteType.ACTIVITY, PeopleTrackActivity.class, "/contacts/peopletrackactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("lng", 8); put("employeeId", 8); put("overTimeDate", 8); put("lat", 8); }}, -1, -2147483648));
    atlas.put("/contacts/personnelApprovalActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnelApprovalActivity.class, "/contacts/personnelapprovalactivity", "contacts", null, -1, -2147483648));
    // The inside and outside archive routes declare the same extras: typeTag with code 3 and
    // employeeId with code 8.
    atlas.put("/contacts/personnelArchivesInsideActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnelArchivesInsideActivity.class, "/contacts/personnelarchivesinsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("typeTag", 3); put("employeeId", 8); }}, -1, -2147483648));
    // The key spells "OutSide" while the class is PersonnelArchivesOutsideActivity; lower-casing
    // gives the stored path "/contacts/personnelarchivesoutsideactivity", but a lookup by
    // "/contacts/personnelArchivesOutsideActivity" misses the map.
    atlas.put("/contacts/personnelArchivesOutSideActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnelArchivesOutsideActivity.class, "/contacts/personnelarchivesoutsideactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("typeTag", 3); put("employeeId", 8); }}, -1, -2147483648));
    atlas.put("/contacts/personnelBasicInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnelBasicInfoActivity.class, "/contacts/personnelbasicinfoactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
    // Declares only tag, with code 3, matching the tag code on the other routes in this group.
    atlas.put("/contacts/personnelManagementActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnelManagementActivity.class, "/contacts/personnelmanagementactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("tag", 3); }}, -1, -2147483648));
    // mode carries code 8.
    atlas.put("/contacts/personnelTransferActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnelTransferActivity.class, "/contacts/personneltransferactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("mode", 8); }}, -1, -2147483648));
    // This route and the four wait-entry and wait-leave routes after it pass null, so none declare
    // extras.
    atlas.put("/contacts/relieveGuardActivity", RouteMeta.build(RouteType.ACTIVITY, RelieveGuardActivity.class, "/contacts/relieveguardactivity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/waitEntryInsideActivity", RouteMeta.build(RouteType.ACTIVITY, WaitEntryInsideActivity.class, "/contacts/waitentryinsideactivity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/waitEntryOutsideActivity", RouteMeta.build(RouteType.ACTIVITY, WaitEntryOutsideActivity.class, "/contacts/waitentryoutsideactivity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/waitLeaveInsideActivity", RouteMeta.build(RouteType.ACTIVITY, WaitLeaveInsideActivity.class, "/contacts/waitleaveinsideactivity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/waitLeaveOutsideActivity", RouteMeta.build(RouteType.ACTIVITY, WaitLeaveOutsideActivity.class, "/contacts/waitleaveoutsideactivity", "contacts", null, -1, -2147483648));
    // employeeId is the most common extra in this group, on ten routes, always with code 8.
    atlas.put("/contacts/workInfoActivity", RouteMeta.build(RouteType.ACTIVITY, WorkInfoActivity.class, "/contacts/workinfoactivity", "contacts", new java.util.HashMap<String, Integer>() {{put("employeeId", 8); }}, -1, -2147483648));
  }
}
