/*
 * Declares the Retrofit endpoints the app calls. Each one returns an RxJava Observable that sends
 * its request when subscribed and emits one Response wrapper holding the parsed payload. Almost
 * every method takes a @Url and a @FieldMap, so the request path and fields come wholly from the
 * caller; the method name only chooses which type the body is parsed into. Multipart methods send
 * their file parts beside a "params" part. getVersion is the one GET, with a fixed path and a
 * query, and uploadFileCall alone returns a Retrofit Call instead of an Observable.
 */
package com.elmelio.network_library.api;

import com.elmelio.network_library.model.AbnormalAnalyzeBean;
import com.elmelio.network_library.model.AccidentListBean;
import com.elmelio.network_library.model.AccidentReasonBean;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmHandleCountBean;
import com.elmelio.network_library.model.AlarmRecordHandleTypeBean;
import com.elmelio.network_library.model.AlarmRecordListBean;
import com.elmelio.network_library.model.AnomalySpecialDetailsBean;
import com.elmelio.network_library.model.AppVersionBean;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.AreasInfoSettingBean;
import com.elmelio.network_library.model.AreasListBean;
import com.elmelio.network_library.model.AuditUserBean;
import com.elmelio.network_library.model.CarKeepBean;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.CarModelBean;
import com.elmelio.network_library.model.CarSmallTypeBean;
import com.elmelio.network_library.model.CarTabCountBean;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.ClockRegisterDayCountBean;
import com.elmelio.network_library.model.ClockRegisterDayListBean;
import com.elmelio.network_library.model.ClockRegisterMonthListBean;
import com.elmelio.network_library.model.ClothesSizeBean;
import com.elmelio.network_library.model.ClothesSizeImgBean;
import com.elmelio.network_library.model.CollectionBean;
import com.elmelio.network_library.model.CreateUserContactBean;
import com.elmelio.network_library.model.CustomerServicePhoneBean;
import com.elmelio.network_library.model.DataBaseInfoBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.DriverLicenseVehBean;
import com.elmelio.network_library.model.DriverVehOilCountBean;
import com.elmelio.network_library.model.DriverVehicleOverviewBean;
import com.elmelio.network_library.model.EmpAttendanceDetailBean;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.EmpMonthAttendanceListBean;
import com.elmelio.network_library.model.EmployeeCreateBean;
import com.elmelio.network_library.model.EntryContractBodyBean;
import com.elmelio.network_library.model.EntryContractNoBean;
import com.elmelio.network_library.model.EntryContractTypeBean;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.EntryNoticeCountBean;
import com.elmelio.network_library.model.EventClasspageBean;
import com.elmelio.network_library.model.EventConditionBean;
import com.elmelio.network_library.model.EventProgressRecordBean;
import com.elmelio.network_library.model.EventProjectFenceBean;
import com.elmelio.network_library.model.EventStatisticCountListBean;
import com.elmelio.network_library.model.EventStatisticListBean;
import com.elmelio.network_library.model.FacTypeCountListBean;
import com.elmelio.network_library.model.FacilityTabCountBean;
import com.elmelio.network_library.model.FeedbackBean;
import com.elmelio.network_library.model.FeedbackHandleTypeListBean;
import com.elmelio.network_library.model.FilePerfectReminderBean;
import com.elmelio.network_library.model.GetRegisterStatisticListBean;
import com.elmelio.network_library.model.GroupVehCountListBean;
import com.elmelio.network_library.model.HistTaskListBean;
import com.elmelio.network_library.model.HomeAlarmBean;
import com.elmelio.network_library.model.HomeMsgBean;
import com.elmelio.network_library.model.IcPayBackListItemBean;
import com.elmelio.network_library.model.IcProjectReportBean;
import com.elmelio.network_library.model.IndexAnalysisBean;
import com.elmelio.network_library.model.InsuranceDetailBean;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.InsurancePolicyBean;
import com.elmelio.network_library.model.InsuranceTypeBean;
import com.elmelio.network_library.model.InsuranceTypeListBean;
import com.elmelio.network_library.model.LastEditHistoryBean;
import com.elmelio.network_library.model.LastVehOilDetailBean;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.LcCarList;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcConfirmSampleCountBean;
import com.elmelio.network_library.model.LcDictionaryBean;
import com.elmelio.network_library.model.LcEmpList;
import com.elmelio.network_library.model.LcEventFinishListBean;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.elmelio.network_library.model.LcEventListCountBean;
import com.elmelio.network_library.model.LcEventProcessBean;
import com.elmelio.network_library.model.LcEventSubmitBean;
import com.elmelio.network_library.model.LcFollowEventListBean;
import com.elmelio.network_library.model.LcHTSampleListBean;
import com.elmelio.network_library.model.LcLawListBean;
import com.elmelio.network_library.model.LcNotCloseEventListBean;
import com.elmelio.network_library.model.LcSampleListBean;
import com.elmelio.network_library.model.LcSampleStyleConfigBean;
import com.elmelio.network_library.model.LcWgEventCountBean;
import com.elmelio.network_library.model.MaintFacilityDetailBean;
import com.elmelio.network_library.model.MaintFacilityListBean;
import com.elmelio.network_library.model.MaintSideMaterialBean;
import com.elmelio.network_library.model.MaintSideProjectBean;
import com.elmelio.network_library.model.MaintStatistBean;
import com.elmelio.network_library.model.MaintVehInfoBean;
import com.elmelio.network_library.model.MaintainBeans;
import com.elmelio.network_library.model.MaintainCountBean;
import com.elmelio.network_library.model.MaintainDetailBean;
import com.elmelio.network_library.model.MaintainHistoryList;
import com.elmelio.network_library.model.MaintainListBean;
import com.elmelio.network_library.model.MaintainListCountBean;
import com.elmelio.network_library.model.MaintainLogDetailBean;
import com.elmelio.network_library.model.MaintainLogListBean;
import com.elmelio.network_library.model.MaintainLogListBeans;
import com.elmelio.network_library.model.MaintainRemindBean;
import com.elmelio.network_library.model.MaintainSettlementListBeans;
import com.elmelio.network_library.model.NoticeAlarmCountBean;
import com.elmelio.network_library.model.NoticeBean;
import com.elmelio.network_library.model.NoticeDataBean;
import com.elmelio.network_library.model.NoticeSingleListBean;
import com.elmelio.network_library.model.OilAddLeakBean;
import com.elmelio.network_library.model.OilAnalyzeBean;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.OilIndexDetailBean;
import com.elmelio.network_library.model.OilIndexListBean;
import com.elmelio.network_library.model.OilStatisticsAnalysisBean;
import com.elmelio.network_library.model.OilStatisticsBillBean;
import com.elmelio.network_library.model.OilTrendBean;
import com.elmelio.network_library.model.OperateSpecialAlarmListBean;
import com.elmelio.network_library.model.OrgEmpCountListBean;
import com.elmelio.network_library.model.OvertimeCountBean;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.OvertimeStatCalendarBean;
import com.elmelio.network_library.model.OvertimeStatDetailBean;
import com.elmelio.network_library.model.OvertimeStatListBean;
import com.elmelio.network_library.model.OvertimeStatSummaryBean;
import com.elmelio.network_library.model.OvertimeStatisticAnalysisBean;
import com.elmelio.network_library.model.OvertimeStatisticListBean;
import com.elmelio.network_library.model.OvertimeStatisticSummaryBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.PaybackRecordListBean;
import com.elmelio.network_library.model.PersonApproveOvertimeSalaryBean;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.ProcessCenterListCountBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.PunchStatisticCountBean;
import com.elmelio.network_library.model.PunchStatisticListBean;
import com.elmelio.network_library.model.QualityCheckDataList;
import com.elmelio.network_library.model.QualityCheckListBean;
import com.elmelio.network_library.model.QualityEvaluateListBean;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.QualityProjectLocalSelectorBean;
import com.elmelio.network_library.model.QualityStaticListBean;
import com.elmelio.network_library.model.RegisterCalendarBean;
import com.elmelio.network_library.model.RegisterLogListBean;
import com.elmelio.network_library.model.RegisterOrgStatisticListBean;
import com.elmelio.network_library.model.RegisterSignStatusBean;
import com.elmelio.network_library.model.RegisterStatisticListBean;
import com.elmelio.network_library.model.RegisterStatisticSummaryBean;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.model.RegisterStatusStatisticListBean;
import com.elmelio.network_library.model.RowsResultBean;
import com.elmelio.network_library.model.RunDataBean;
import com.elmelio.network_library.model.RunDataCountBean;
import com.elmelio.network_library.model.RunSingleListBean;
import com.elmelio.network_library.model.SafeSelfCheckGetAddrBean;
import com.elmelio.network_library.model.SearchCarBean;
import com.elmelio.network_library.model.SelfPhotoEvaluateTypeBean;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.SevenTrendAttendanceBean;
import com.elmelio.network_library.model.SevenTrendGarbageBean;
import com.elmelio.network_library.model.SevenTrendOilBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.ShoeSizeBean;
import com.elmelio.network_library.model.SingleOilBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.TransferIndexDetailBean;
import com.elmelio.network_library.model.TransferIndexListBean;
import com.elmelio.network_library.model.UnReadNoticeBean;
import com.elmelio.network_library.model.UseAnalyzeBean;
import com.elmelio.network_library.model.UserImgSaveBean;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.VehOilStatisticsCountBean;
import com.elmelio.network_library.model.VehOilStatisticsHistoryBean;
import com.elmelio.network_library.model.VehOilStatisticsListBean;
import com.elmelio.network_library.model.VehicleDutyDailyBean;
import com.elmelio.network_library.model.WashIndexChartBean;
import com.elmelio.network_library.model.WashIndexDetailBean;
import com.elmelio.network_library.model.WashIndexListBean;
import com.elmelio.network_library.model.WorkAnalyzeBean;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.model.WorkDataCountBean;
import com.elmelio.network_library.model.WorkEmpBean;
import com.elmelio.network_library.model.WorkSingleListBean;
import com.elmelio.network_library.model.YearCheckBean;
import com.elmelio.network_library.model.attendances.ClockRecordBean;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapBean;
import com.elmelio.network_library.model.attendances.GetDayStatusListBean;
import com.elmelio.network_library.model.attendances.GetMonthPointStaticViewBean;
import com.elmelio.network_library.model.attendances.GetMonthUnPointDayListBean;
import com.elmelio.network_library.model.attendances.GetOrgRegisterStaticListBean;
import com.elmelio.network_library.model.attendances.GetRegisterStaticChartBean;
import com.elmelio.network_library.model.attendances.NewGetRegisterStatusCountBean;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;
import com.elmelio.network_library.model.attendances.OrgPointInfoBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.attendances.PersonOvertimeSalaryListBean;
import com.elmelio.network_library.model.attendances.PersonOvertimeTotalSalaryListBean;
import com.elmelio.network_library.model.attendances.RegisterPointClockBean;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.attendances.SelectHisByDateBean;
import com.elmelio.network_library.model.carinfo.CarWorkBean;
import com.elmelio.network_library.model.carinfo.CarYunBean;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.checkin.CurrentEmpTaskBean;
import com.elmelio.network_library.model.checkin.OldTeamBean;
import com.elmelio.network_library.model.clockin.AutoClockBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.clockin.ClockSetBean;
import com.elmelio.network_library.model.clockin.EmpLeaveRestCntBean;
import com.elmelio.network_library.model.clockin.GetAttendanceApplyBean;
import com.elmelio.network_library.model.clockin.GetMonthClockEmployeeListBean;
import com.elmelio.network_library.model.clockin.GetPointOrgStaticListBean;
import com.elmelio.network_library.model.clockin.GridClockDetailBean;
import com.elmelio.network_library.model.clockin.GroupPhotosBean;
import com.elmelio.network_library.model.clockin.InitiativeClockBean;
import com.elmelio.network_library.model.clockin.OvertimePhotoListBean;
import com.elmelio.network_library.model.common.CarHouseSysDicBean;
import com.elmelio.network_library.model.common.SysDicListInfoBean;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.model.contacts.GetParentOrgBean;
import com.elmelio.network_library.model.contacts.OrgListBean;
import com.elmelio.network_library.model.demo.ApplyJoinBean;
import com.elmelio.network_library.model.demo.ProInfo;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.ProjectGroupBean;
import com.elmelio.network_library.model.equip.AreaBean;
import com.elmelio.network_library.model.equip.AreaToBean;
import com.elmelio.network_library.model.equip.DictNameBean;
import com.elmelio.network_library.model.equip.DtsBean;
import com.elmelio.network_library.model.equip.FileBean;
import com.elmelio.network_library.model.equip.PersonBean;
import com.elmelio.network_library.model.equip.QueryBeforeBean;
import com.elmelio.network_library.model.equip.UserBean;
import com.elmelio.network_library.model.equip.WebBean;
import com.elmelio.network_library.model.equip.WorkitemsBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.facility.FacilityTypeBean;
import com.elmelio.network_library.model.garbage.SelectCollectionTypeBean;
import com.elmelio.network_library.model.garbage.SelectGarbageTypeBean;
import com.elmelio.network_library.model.h5.VersionBean;
import com.elmelio.network_library.model.home.AddCustomerMenuMethodBean;
import com.elmelio.network_library.model.home.ClockRecordListBean;
import com.elmelio.network_library.model.home.ClockRecordListByPositionBean;
import com.elmelio.network_library.model.home.EmpCountInfoBean;
import com.elmelio.network_library.model.home.EmpCountListBean;
import com.elmelio.network_library.model.home.GetAcceptVehTransferListBean;
import com.elmelio.network_library.model.home.GetApproveListBean;
import com.elmelio.network_library.model.home.GetCarDutyToadyBean;
import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;
import com.elmelio.network_library.model.home.GetDailyReportInfoMethodBean;
import com.elmelio.network_library.model.home.GetEmpCountListByEmpBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.GetFrontPageProjectRankBean;
import com.elmelio.network_library.model.home.GetHomePageMenuCountBean;
import com.elmelio.network_library.model.home.GetHomeWarningCountBean;
import com.elmelio.network_library.model.home.GetLargeMaintainBean;
import com.elmelio.network_library.model.home.GetMaintainTotalInfoBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.model.home.GetOvertimeBudgetChartBean;
import com.elmelio.network_library.model.home.GetProcessEventTypeGroupBean;
import com.elmelio.network_library.model.home.GetSettlementHomeReportBean;
import com.elmelio.network_library.model.home.GetVehOilAndAlarmBean;
import com.elmelio.network_library.model.home.GroupLeaderBean;
import com.elmelio.network_library.model.home.HomeOvertimeStaticBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomePageModelBean;
import com.elmelio.network_library.model.home.HomeTopBean;
import com.elmelio.network_library.model.home.HrBPNameBean;
import com.elmelio.network_library.model.home.LargeMaintainStatisticsBean;
import com.elmelio.network_library.model.home.MaintainListsBean;
import com.elmelio.network_library.model.home.MiniProgramAdvertisingBean;
import com.elmelio.network_library.model.home.OrgRegionsBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.SelectDailyAlarmListBean;
import com.elmelio.network_library.model.home.SelectHisByDatesBeans;
import com.elmelio.network_library.model.home.SelectRegisterCountBean;
import com.elmelio.network_library.model.home.SingleTimeCountInfoBean;
import com.elmelio.network_library.model.home.TimeCountInfoBean;
import com.elmelio.network_library.model.home.ToDoModuleBean;
import com.elmelio.network_library.model.home.VehOilTodayBean;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmBean;
import com.elmelio.network_library.model.home.attendance.EmpClockAddressBean;
import com.elmelio.network_library.model.home.attendance.EmpStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetClockDailyStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetClockMonthStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetOrgNotPointDateBean;
import com.elmelio.network_library.model.home.attendance.GetOrgProcessNumBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterCalendarPeriodBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterOrgListBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterStatusOrgBean;
import com.elmelio.network_library.model.home.attendance.GetSignAuthOrgListBean;
import com.elmelio.network_library.model.home.attendance.GetSignCalendarViewBean;
import com.elmelio.network_library.model.home.attendance.GroupStatisticsBean;
import com.elmelio.network_library.model.home.attendance.InspectedStatisticsBean;
import com.elmelio.network_library.model.home.attendance.PointAddClockListBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventCountBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventListBean;
import com.elmelio.network_library.model.home.cityPatrol.CommunityBean;
import com.elmelio.network_library.model.home.cityPatrol.DepartmentBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailBean;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;
import com.elmelio.network_library.model.home.cityPatrol.GetCityEventSelectBean;
import com.elmelio.network_library.model.home.cityPatrol.GongEventCountBean;
import com.elmelio.network_library.model.home.cityPatrol.LcBelongStreetBean;
import com.elmelio.network_library.model.home.cityPatrol.LcRecommendedInstitutionBean;
import com.elmelio.network_library.model.home.cityPatrol.StreetBean;
import com.elmelio.network_library.model.home.cityPatrol.WgEventHandleBean;
import com.elmelio.network_library.model.home.maintenance.GetMarkCountBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsItemBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolStatictisBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolAreasListBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolConditionBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.ProGroupPhotoListBean;
import com.elmelio.network_library.model.home.setting.GetEmployeeDrivBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventSelectBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.location.AllTaskFacRecordBean;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.GetEmpWorkDetailsBean;
import com.elmelio.network_library.model.location.GetLocateSearchBean;
import com.elmelio.network_library.model.location.GetRangeSysDicBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.model.location.GetWorkGridDetailsBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.location.VehUserAuthPointListBean;
import com.elmelio.network_library.model.location.VehWorkRouteNewListBean;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDetailPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapUnFinishBean;
import com.elmelio.network_library.model.location.footprint.UpdateSurveyMapDrawMarkBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.login.SmsBean;
import com.elmelio.network_library.model.main.CheckOvertimeOrgMemberBean;
import com.elmelio.network_library.model.main.GetWorkCalendarBean;
import com.elmelio.network_library.model.main.PreEmploymentBean;
import com.elmelio.network_library.model.main.UserActiveRecordBean;
import com.elmelio.network_library.model.maintain.AcceptVehTransferListBean;
import com.elmelio.network_library.model.maintain.AuditAmountBean;
import com.elmelio.network_library.model.maintain.GetBindSupplierBean;
import com.elmelio.network_library.model.maintain.GetMaintainLogApprovalBean;
import com.elmelio.network_library.model.maintain.MaintainBean;
import com.elmelio.network_library.model.maintain.UserMenuBean;
import com.elmelio.network_library.model.maintain.WithDrawMaintainApplyBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.manage.ManufactorListBean;
import com.elmelio.network_library.model.manage.SupplierInfoListBean;
import com.elmelio.network_library.model.message.EvaluatePublishNewsDetailBean;
import com.elmelio.network_library.model.message.GetHomePageMsgTotalCountMethodBean;
import com.elmelio.network_library.model.message.GetMsgReportInfoMethodBean;
import com.elmelio.network_library.model.message.GetMsgReportListMethodBean;
import com.elmelio.network_library.model.message.GetOperatingOrgReadBean;
import com.elmelio.network_library.model.message.GetProfitDataBean;
import com.elmelio.network_library.model.message.MsgFouldMethodBean;
import com.elmelio.network_library.model.message.MsgMethodBean;
import com.elmelio.network_library.model.message.OrgAreaAndProjectRankListBean;
import com.elmelio.network_library.model.message.ReadMsgReportInfoMethodBean;
import com.elmelio.network_library.model.message.ReportMsgMethodBean;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryPlanBean;
import com.elmelio.network_library.model.message.assetinventory.GetPlanDetailBean;
import com.elmelio.network_library.model.message.assetinventory.GetTypesAndStatusBean;
import com.elmelio.network_library.model.message.assetinventory.GetVehBaseListBean;
import com.elmelio.network_library.model.message.daily.DailyBean;
import com.elmelio.network_library.model.message.daily.DailyIdsBean;
import com.elmelio.network_library.model.message.daily.DailyStatisticBean;
import com.elmelio.network_library.model.message.daily.GetDailyLackUserBean;
import com.elmelio.network_library.model.message.daily.GetDailyMonthCountBean;
import com.elmelio.network_library.model.message.daily.GetUserSubmitDailyBean;
import com.elmelio.network_library.model.message.daily.HeadMessageCountBean;
import com.elmelio.network_library.model.message.daily.ListByDailyBean;
import com.elmelio.network_library.model.message.daily.MyDailyStatusBean;
import com.elmelio.network_library.model.message.daily.ReportdetailBean;
import com.elmelio.network_library.model.message.daily.TabCountBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoBean;
import com.elmelio.network_library.model.message.safe.GetAccidentTypeSelectorBean;
import com.elmelio.network_library.model.message.toberead.GetPerusalEmployeeListBean;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.navigation.TaskPlanLineBean;
import com.elmelio.network_library.model.navigation.TodayTraBean;
import com.elmelio.network_library.model.notice.AlarmCountsBean;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.network_library.model.notice.AlarmRemindCountBean;
import com.elmelio.network_library.model.notice.AlarmRemindModelBean;
import com.elmelio.network_library.model.notice.AnomalyTypeNameBean;
import com.elmelio.network_library.model.operate.IcProjectFinanceReportBean;
import com.elmelio.network_library.model.operation.CarAnalyzeBean1;
import com.elmelio.network_library.model.operation.CarRankBean;
import com.elmelio.network_library.model.people.AllConfigBean;
import com.elmelio.network_library.model.people.CheckEmpEditAuthBean;
import com.elmelio.network_library.model.people.CreateWorkNoBean;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.EmployeeStatisticListBean;
import com.elmelio.network_library.model.people.EmployeeStatisticSummaryBean;
import com.elmelio.network_library.model.people.EmployeeSummaryBean;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.model.people.GetWaitingForApproveCountBean;
import com.elmelio.network_library.model.people.OrgEmpListBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.people.PeopleRoleBean;
import com.elmelio.network_library.model.people.ProcessApproveBean;
import com.elmelio.network_library.model.report.DataAlarmBean;
import com.elmelio.network_library.model.report.DataAlarmBean1;
import com.elmelio.network_library.model.report.DataDutyBean;
import com.elmelio.network_library.model.report.DataDutyBean1;
import com.elmelio.network_library.model.report.DataEcBean;
import com.elmelio.network_library.model.report.DataWorkBean;
import com.elmelio.network_library.model.safe.FindDangerworkListBean;
import com.elmelio.network_library.model.safe.FindDangerworkTypeSelectorBean;
import com.elmelio.network_library.model.safe.GetAccidentProjectRankBean;
import com.elmelio.network_library.model.safe.GetAccidentRecordDetailBean;
import com.elmelio.network_library.model.safe.GetAccidentRecordListBean;
import com.elmelio.network_library.model.safe.GetAccidentSafeDayBean;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.model.safe.GetSafeEventCountBean;
import com.elmelio.network_library.model.safe.GetSafeEventDetailBean;
import com.elmelio.network_library.model.safe.SafeEventListBean;
import com.elmelio.network_library.model.safe.SafeSelfCheckGetInfoBean;
import com.elmelio.network_library.model.safe.SelectEachDangerworkCountDatasBean;
import com.elmelio.network_library.model.safe.SelectExplainByDangerworkTypeBean;
import com.elmelio.network_library.model.salary.SalaryBean;
import com.elmelio.network_library.model.salary.SalaryDetailsBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.substitute.OvertimePointLeaveBean;
import com.elmelio.network_library.model.substitute.OvertimePostEmpListBean;
import com.elmelio.network_library.model.team.CarGrantBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.model.their.EmpPhotoAddressListBean;
import com.elmelio.network_library.model.their.EvaluateProjectRankListBean;
import com.elmelio.network_library.model.their.EvaluateTypeScoreListBean;
import com.elmelio.network_library.model.their.EvaluationScoreBean;
import com.elmelio.network_library.model.todo.GetAddableProcessBean;
import com.elmelio.network_library.model.todo.ProcessDetailBean;
import com.elmelio.network_library.model.track.EmpTrackBean;
import com.elmelio.network_library.model.track.TrackCarInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.model.welcome.AdvertisingInfoBean;
import com.elmelio.network_library.model.work.AttendanceAdvertBean;
import com.elmelio.network_library.model.work.DatePhotoGraphBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.GroupPhotoBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.PhotoCountByHourBean;
import com.elmelio.network_library.model.work.PhotoListBeans;
import com.elmelio.network_library.model.work.ProjectAuditorEmpBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityAreaKindSelectorBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityEventBean;
import com.elmelio.network_library.model.work.QualityEventCountBean;
import com.elmelio.network_library.model.work.QualityEventPriorityBean;
import com.elmelio.network_library.model.work.QualityEventTransferListBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.elmelio.network_library.model.work.UserQualityAnalysisMonthBean;
import com.elmelio.network_library.model.work.WorkCycleEventBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.elmelio.network_library.model.work.WorkStatisticsBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's calls. Each posts to the relative path it is given (an ApiUrls value, or a
 * gateway with the real path inside the parameters): forms carry one field "datas" (see
 * ECodeUtils.encryptionCode); uploads are multipart, with the same encoded map as JSON in the
 * part "params" beside the file parts.
 */
public interface ApiService {
    /**
     * The Observable is cold: creating it sends nothing. The form is posted on subscribe, and each
     * further subscription posts it again, which matters for writes like this one.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> abandonSurveyMapDraw(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The payload is typed Object, so callers read only the wrapper. addAttention and
     * postAddAttention have the same signature, and for the same url and map they send identical
     * requests.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addAttention(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Retrofit percent-encodes every key and value of this map because the FieldMap is not marked
     * encoded, so callers pass raw text.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addCarTeam(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A null map, null key or null value makes Retrofit fail the call before anything is sent, so
     * an absent field must be left out of the map, not set to null.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addClickNumStatistics(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addCollection(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * java.lang.Object is the same type as the plain Object its neighbours use; writing the full
     * name changes nothing in parsing.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<java.lang.Object>> addEmpAttendanceRecord(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Nothing in the payload type is readable beyond the wrapper, so a feedback id or similar
     * result is not parsed into a bean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addFeedback(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as updateFence; which fence action the server runs depends only on the url
     * passed.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addFence(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as updateInspectionInfo; on the wire the two differ only by the url and map
     * the caller supplies.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addInspectionInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as editInsurance. Resubscribing after an error repeats the whole insert.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addInsurance(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Retrofit sends the map exactly as given, so whether the server adds or updates depends only
     * on the fields the caller puts in it.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addOrUpdateEmployeeDriv(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Emits one item or one error per subscription; a retry operator resends the overtime form
     * each time.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addOvertime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Uses java.lang.Object, identical to Object. submitPeoplePoint and updatePeoplePoint share
     * this exact signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<java.lang.Object>> addPeoplePoint(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; the caller learns the outcome only from the wrapper.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addPraise(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * addVisitCount and postVisitCount share this signature, so either one sends the same request
     * for the same url and map.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> addVisitCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Returns a list that may be empty. The same ContactsPeopleOgrBean list type also comes from
     * getAddressBook, postContactsPeopleList, postContactsPeopleOgrList and
     * queryContactsPeopleOgrList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ContactsPeopleOgrBean>>> addressBookSearch(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The approval outcome is not typed; callers check only the wrapper.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> approveOvertime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A form post with no typed result; the vehicle association is carried entirely by the map
     * entries.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> associateVeh(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into SingleStringBean, the single-value shape also used by checkEvent, submitEvent,
     * profileUpdate and the SingleString methods.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> auditEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The payload is typed Object, so no detail fields are parsed into a bean here.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> checkDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses the reply into CheckEmpEditAuthBean; a new request is sent on each subscription.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CheckEmpEditAuthBean>> checkEmpEditAuth(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * SingleStringBean payload, the same as auditEvent; the two differ only in the url and map
     * passed.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> checkEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; any check result is visible only through the wrapper.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> checkPhone(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * closeEvent and closeHtEvent share this signature; the url chosen decides which close runs.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> closeEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same form-post shape as closeEvent.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> closeHtEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A generic form post whose payload is left as Object, usable for any url the caller targets.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> crm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * This AreaBean is the one imported from model.equip; getDistrictList names model.AreaBean in
     * full because the simple name is already taken by this import.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AreaBean>> crmArea(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into AreaToBean from the model.equip package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AreaToBean>> crmAreaTo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * model.AreaBean is a different class from the equip AreaBean that crmArea returns; this call
     * yields a list of it, which may be empty.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.AreaBean>>> getDistrictList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Returns a single ProjectGroupBean, while fetchProjectGroups returns a list of the same bean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProjectGroupBean>> getUserProject(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * QrcodeLoginBean is written with its full package name because it is not among the imports.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.QrcodeLoginBean>> getQrcodeLoginVerify(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * ContractInfoByQrCodeBean comes from the seal package and is distinct from the imported
     * ContractInfoBean that getContractInfo returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.seal.ContractInfoByQrCodeBean>> getContractInfoByQrCodeUuid(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The bean comes from model.video and is named in full because nothing from that package is
     * imported.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.video.InsertReadStudyFileRecordsBean>> insertReadStudyFileRecords(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into DictNameBean from model.equip.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DictNameBean>> crmDictName(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * crmGetToDoByLen and crmGetTodoDoneByLen both parse into WorkitemsBean; only the url and map
     * tell them apart on the wire.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WorkitemsBean>> crmGetToDoByLen(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as crmGetToDoByLen.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WorkitemsBean>> crmGetTodoDoneByLen(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into PersonBean, the same payload type queryPersons returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PersonBean>> crmPerson(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Multipart upload. Each MultipartBody.Part in files is added as it is, with no name on the
     * annotation, as Retrofit requires for that type; a null list adds no file parts, leaving
     * "params" as the only part.
     */
    @Multipart
    @POST
    Observable<Response<FileBean>> crmUploadFileIntf(@Url String url, @Part List<MultipartBody.Part> files, @Part("params") String params);

    /**
     * Parses into UserBean from model.equip.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<UserBean>> crmUser(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as addCarTeam and editCarTeam; the three differ only in url and map.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> deleteCarTeam(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload. updateHTEventSample is the matching update, with the same signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> deleteHTEventSample(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Unlike the other deletes, the payload is a list of GroupPhotoDetailBean.PhotoListBean, the
     * item type also returned by fetchGroupPhotoList, postForPhotoList and postGroupPhotos2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupPhotoDetailBean.PhotoListBean>>> deletePhoto(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the delete.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> deleteWork(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as withdrawOvertime and reapplyOvertime; only the url separates these overtime
     * actions.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> discardOvertime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addCarTeam.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> editCarTeam(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postEditEmpPhoto; for the same url and map the two send the same request.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> editEmpPhoto(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addInsurance.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> editInsurance(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * execute, execute12, execute2, execute22, execute3, execute4 and execute7 all share this
     * signature. The numbers only keep the names apart; each request depends solely on the url and
     * map passed.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Identical in shape to execute; a retry resends the form.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute12(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Identical in shape to execute; the payload is not parsed into a bean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Identical in shape to execute; the url alone picks the server action.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute22(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Identical in shape to execute; keys and values are percent-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute3(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Identical in shape to execute; a null map value fails the call before it is sent.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute4(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Identical in shape to execute and the last of that numbered group.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> execute7(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * GetAcceptVehTransferListBean is a home-package class, different from the
     * AcceptVehTransferListBean that postAcceptVehTransferList returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetAcceptVehTransferListBean>> fetchAcceptVehTransferList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetAccidentRecordListBean, the item type SafeAdapter binds to its name, time and
     * address rows.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetAccidentRecordListBean>>> fetchAccidentRecordList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into a single AlarmCountsBean from the notice package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AlarmCountsBean>> fetchAlarmCounts(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * fetchAlarmHandleCount and postAlarmHandleCount both parse into AlarmHandleCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AlarmHandleCountBean>> fetchAlarmHandleCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AlarmListBean, which may be empty; AlarmCountsBean counts come from
     * fetchAlarmCounts instead.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AlarmListBean>>> fetchAlarmList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetBindSupplierBean from the maintain package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetBindSupplierBean>>> fetchBindSuppliers(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into GetCarDutyToadyBean, a single object rather than a list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetCarDutyToadyBean>> fetchCarDutyToday(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into CarYunBean from model.carinfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarYunBean>> fetchCarYun(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ClockRecordListByPositionBean; clockPostClockRecordList returns the differently
     * typed ClockRecordListBean list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ClockRecordListByPositionBean>>> fetchClockRecordsByPosition(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ClockRegisterMonthListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ClockRegisterMonthListBean>>> fetchClockRegisterMonths(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetContractLockContrastBean from the safe package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetContractLockContrastBean>>> fetchContractLockContrast(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single DriverVehicleOverviewBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DriverVehicleOverviewBean>> fetchDriverVehicleOverview(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmpAttendancePeriodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmpAttendancePeriodBean>> fetchEmpAttendancePeriod(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmpClockAddressBean from the attendance package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpClockAddressBean>>> fetchEmpClockAddresses(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmpLocationBean; fetchEmpTracks returns a list of track points instead.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmpLocationBean>> fetchEmpLocation(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmpMonthAttendanceListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpMonthAttendanceListBean>>> fetchEmpMonthAttendance(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmpTrackBean, which may be empty.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpTrackBean>>> fetchEmpTracks(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryEmployeeSummaries, a list of EmployeeSummaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmployeeSummaryBean>>> fetchEmployeeSummaries(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EntryContractNoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EntryContractNoBean>>> fetchEntryContractNos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EntryContractTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EntryContractTypeBean>>> fetchEntryContractTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into EventGongDetailBean from the cityPatrol package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EventGongDetailBean>> fetchEventDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EventProgressRecordBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EventProgressRecordBean>>> fetchEventProgressRecords(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EventStatisticCountListBean; postEventStatisticList returns the differently typed
     * EventStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EventStatisticCountListBean>>> fetchEventStatisticCounts(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of the nested GroupPhotoDetailBean.PhotoListBean, the same item type deletePhoto
     * returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupPhotoDetailBean.PhotoListBean>>> fetchGroupPhotoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single HomeOvertimeStaticBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<HomeOvertimeStaticBean>> fetchHomeOvertimeStatic(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of HomeTopBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HomeTopBean>>> fetchHomeTopList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single InspectedStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<InspectedStatisticsBean>> fetchInspectedStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single InspectionCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<InspectionCountBean>> fetchInspectionCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single InsuranceDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<InsuranceDetailBean>> fetchInsuranceDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of InsurancePolicyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InsurancePolicyBean>>> fetchInsurancePolicies(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcDictionaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcDictionaryBean>>> fetchLcDictionaries(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcEventProcessBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcEventProcessBean>> fetchLcEventProcess(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcFollowEventListBean object, not a List, even though the bean name ends in List.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcFollowEventListBean>> fetchLcFollowEvents(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcLawListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcLawListBean>>> fetchLcLawList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcWgEventCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcWgEventCountBean>> fetchLcWgEventCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintFacilityDetailBean; fetchMaintFacilityList gives the list form.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintFacilityDetailBean>> fetchMaintFacilityDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MaintFacilityListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MaintFacilityListBean>>> fetchMaintFacilityList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryMaintSideMaterial.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintSideMaterialBean>> fetchMaintSideMaterial(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryMaintSideProject.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintSideProjectBean>> fetchMaintSideProject(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintStatistBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintStatistBean>> fetchMaintStatist(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainLogDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainLogDetailBean>> fetchMaintainLogDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetMarkCountBean from the maintenance package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetMarkCountBean>> fetchMarkCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetMonthUnPointDayListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetMonthUnPointDayListBean>>> fetchMonthUnPointDays(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getNormalRegisterDetailView; the two send identical requests for the
     * same url and map.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<NormalRegisterDetailViewBean>> fetchNormalRegisterDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list whose elements are typed only as Object, so no element is bound to a bean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<Object>>> fetchObjectList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeGetEmpPhotoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeGetEmpPhotoBean>>> fetchOvertimeEmpPhotos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeListBean>>> fetchOvertimeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getOvertimePostEmpList, a list of OvertimePostEmpListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimePostEmpListBean>>> fetchOvertimePostEmps(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PhotoListBeans from the work package, unrelated to the nested PhotoListBean types.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PhotoListBeans>>> fetchPhotoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ProjectAuditorEmpBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProjectAuditorEmpBean>> fetchProjectAuditorEmp(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ProjectGroupBean; getUserProject returns one of them.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProjectGroupBean>>> fetchProjectGroups(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityAreaBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityAreaBean>>> fetchQualityAreas(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ReadMsgReportInfoMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ReadMsgReportInfoMethodBean>> fetchReadMsgReportInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single RegisterCalendarBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RegisterCalendarBean>> fetchRegisterCalendar(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single RegisterPointListBean, whose nested ClockListBean type postClockList returns on its
     * own.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RegisterPointListBean>> fetchRegisterPoints(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetRegisterStaticChartBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetRegisterStaticChartBean>>> fetchRegisterStaticChart(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into SingleStringBean, one of several methods with this single-value payload.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> fetchSingleString(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QuerySurveyMapMarkByDrawBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QuerySurveyMapMarkByDrawBean>>> fetchSurveyMapMarks(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of TimeCountInfoBean; querySingleTimeCountInfo returns the single-object form.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<TimeCountInfoBean>>> fetchTimeCountInfos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of TrackCarInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<TrackCarInfoBean>>> fetchTrackCarInfos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetTypesAndStatusBean from the assetinventory package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetTypesAndStatusBean>> fetchTypesAndStatus(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postUserBindVehList; postUserBindVeh returns a single GetUserBindVehBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetUserBindVehBean>>> fetchUserBindVehicles(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetVehOilAndAlarmBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetVehOilAndAlarmBean>> fetchVehOilAndAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of VehOilTodayBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<VehOilTodayBean>>> fetchVehOilToday(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetWaitingForApproveCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetWaitingForApproveCountBean>> fetchWaitingApproveCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WorkGroupListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WorkGroupListBean>>> fetchWorkGroupList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postYearChecks.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<YearCheckBean>>> fetchYearChecks(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postFindDangerworkTypeSelectorList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FindDangerworkTypeSelectorBean>>> findDangerType(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the finish request.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> finishCheck(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an event follow-up post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> followupHtEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ContactsPeopleOgrBean, the type shared with addressBookSearch.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ContactsPeopleOgrBean>>> getAddressBook(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AlarmRecordListBean; getHandleTypes supplies the related AlarmRecordHandleTypeBean
     * list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AlarmRecordListBean>>> getAlarmRecords(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postLcAreaSampleList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcAreaSampleListBean>>> getAreaSampleList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into VehEquipmentBean, the same type getVehEquipment and postVehEquipment return.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<VehEquipmentBean>> getCarDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarInfoBean, the item type shared with getVehList, postCarInfoList,
     * postCarInfoList2 and queryCarList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarInfoBean>>> getCarInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CarRankBean from the operation package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarRankBean>> getCarRank(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into CarTypeBean, the same type postCarType and queryCarType return.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarTypeBean>> getCarType(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into CarAnalyzeBean1 from the operation package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarAnalyzeBean1>> getCarUseAnalyze(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcConfirmSampleCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcConfirmSampleCountBean>> getConfirmSampleCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryContractInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ContractInfoBean>> getContractInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryDataAlarm, DataAlarmBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataAlarmBean>> getDataAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postDataAlarm, DataAlarmBean1, which is distinct from DataAlarmBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataAlarmBean1>> getDataAlarm1(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryDataDuty2, DataDutyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataDutyBean>> getDataAttRate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryDataDuty, DataDutyBean1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataDutyBean1>> getDataAttRate1(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DataBaseInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DataBaseInfoBean>>> getDataBaseInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postDataEc.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataEcBean>> getDataEc(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postDataWork.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataWorkBean>> getDataWorkRate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into DtsBean from model.equip.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DtsBean>> getDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmpCountListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpCountListBean>>> getEmpCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcEventFinishListBean, while getEventIngList returns a list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcEventFinishListBean>> getEventFinishList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postLcEventIngList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcEventIngListBean>>> getEventIngList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcEventListCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcEventListCountBean>> getEventListCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarGrantBean; grantAddVeh and grantDeleteVeh are the matching writes.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarGrantBean>>> getGrantVehList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcHTSampleListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcHTSampleListBean>>> getHTSampleList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AlarmRecordHandleTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AlarmRecordHandleTypeBean>>> getHandleTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postHistTaskList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HistTaskListBean>>> getHistTaskList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postInsuranceTypeList; queryInsuranceTypes returns InsuranceTypeListBean
     * instead.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InsuranceTypeBean>>> getInsuranceTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LargeMaintainStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LargeMaintainStatisticsBean>> getLargeMaintainStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MaintainBean from the maintain package, not the MaintainBeans that
     * postMaintainBeans returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MaintainBean>>> getMaintainCaseList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MaintainListsBean from the home package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MaintainListsBean>>> getMaintainLists(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as fetchNormalRegisterDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<NormalRegisterDetailViewBean>> getNormalRegisterDetailView(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as fetchOvertimePostEmps.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimePostEmpListBean>>> getOvertimePostEmpList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryProcessDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProcessDetailBean>> getProcessDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryProjectOrgs.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProjectOrgListBean>>> getProjectOrgList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A SingleStringBean payload; the caller reads its one value.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> getQualityTaskDetailHtml(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postRegisterLogList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterLogListBean>>> getRegisterLogList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetRegisterStatisticListBean, a different class from the RegisterStatisticListBean
     * that postRegisterStatisticList returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetRegisterStatisticListBean>>> getRegisterStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A SingleStringBean payload, the same shape as getQualityTaskDetailHtml.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> getSalaryApproveHtml(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ShareBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ShareBean>> getSharePageUrl(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single HomeAlarmBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<HomeAlarmBean>> getVehAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getCarDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<VehEquipmentBean>> getVehEquipment(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postCarGroupList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarGroupBean>>> getVehGroup(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarInfoBean>>> getVehList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as querySubsystems.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SubsystemBean>>> getVehSubsystemList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CarWorkBean from model.carinfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarWorkBean>> getVehWork(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The one GET: the path is fixed relative to the base URL, and a null packageName is left out
     * of the query by Retrofit. The body is VersionBean itself, not wrapped in Response.
     */
    @GET("getVersion")
    Observable<VersionBean> getVersion(@Query("packageName") String packageName);

    /**
     * Same list type as postWorkCycleEventList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WorkCycleEventBean>>> getWorkCycleEventList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; pairs with grantDeleteVeh, which has the same signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> grantAddVeh(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as grantAddVeh.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> grantDeleteVeh(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into WebBean from model.equip.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WebBean>> h5(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postLcClosePermission.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcClosePermissionBean>> hasClosePermission(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OilAddLeakBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OilAddLeakBean>> oilAddLeak(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OilAnalyzeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OilAnalyzeBean>> oilConsume(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OilTrendBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OilTrendBean>> oilConsumeTrend(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeStatCalendarBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeStatCalendarBean>>> overtimeStatCalendarList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Despite the generic name, it parses into CheckOvertimeOrgMemberBean, the same type
     * postCheckOvertimeOrgMember returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CheckOvertimeOrgMemberBean>> post(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into AcceptVehTransferListBean from the maintain package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AcceptVehTransferListBean>> postAcceptVehTransferList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AccidentListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AccidentListBean>>> postAccidentList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetAccidentProjectRankBean, the item type SafeRankingAdapter binds.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetAccidentProjectRankBean>>> postAccidentProjectRank(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetAccidentRecordDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetAccidentRecordDetailBean>> postAccidentRecordDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetAccidentSafeDayBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetAccidentSafeDayBean>> postAccidentSafeDay(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetAccidentTypeSelectorBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetAccidentTypeSelectorBean>>> postAccidentTypeSelectorList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postAck2, postAck7 and postAcknowledgement share this signature and differ only by url and
     * map.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postAck2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postAck2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postAck7(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postAck2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postAcknowledgement(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the activation post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postActivation(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addAttention.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postAddAttention(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AddCustomerMenuMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AddCustomerMenuMethodBean>> postAddCustomerMenu(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AddOilPhotoTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AddOilPhotoTypeBean>>> postAddOilPhotoTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; postDeleteSafeEvent and postHandleSafeEvent share this shape.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postAddSafeEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetAddableProcessBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetAddableProcessBean>>> postAddableProcessList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AlarmDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AlarmDetail>> postAlarmDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as fetchAlarmHandleCount.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AlarmHandleCountBean>> postAlarmHandleCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as updateAlarmRead.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postAlarmRead(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AlarmRemindCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AlarmRemindCountBean>>> postAlarmRemindCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AllConfigBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AllConfigBean>> postAllConfig(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AllTaskFacRecordBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AllTaskFacRecordBean>>> postAllTaskFacRecordList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AnomalySpecialDetailsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AnomalySpecialDetailsBean>> postAnomalySpecialDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AnomalyTypeNameBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AnomalyTypeNameBean>>> postAnomalyTypeNameList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ApplyJoinBean; submitApplyJoin is the write.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ApplyJoinBean>>> postApplyJoinList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetApproveListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetApproveListBean>>> postApproveList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ApproverListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ApproverListBean>>> postApproverList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AreasInfoSettingBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AreasInfoSettingBean>>> postAreasInfoSettingList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AreasListBean object, not a list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AreasListBean>> postAreasList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AssetInventoryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AssetInventoryBean>>> postAssetInventoryList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AssetInventoryPlanBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AssetInventoryPlanBean>>> postAssetInventoryPlans(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AttendanceAdvertBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AttendanceAdvertBean>> postAttendanceAdvert(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetAttendanceApplyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetAttendanceApplyBean>>> postAttendanceApplyList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetAuthOrgClockMapBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetAuthOrgClockMapBean>> postAuthOrgClockMap(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AutoClockBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AutoClockBean>> postAutoClock(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; same shape as postBatchAlarmFeedback.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postBatchAlarmAppeal(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postBatchAlarmAppeal.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postBatchAlarmFeedback(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The payload is a String, converted as such rather than bound to a bean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> postBatchConfirmationAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single BatchHandleAlarmBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<BatchHandleAlarmBean>> postBatchHandleAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getVehGroup.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarGroupBean>>> postCarGroupList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CarInfoBean, the bean the CarInfoBean list calls return many of.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarInfoBean>> postCarInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postCarInfoList and postCarInfoList2 share this signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarInfoBean>>> postCarInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postCarInfoList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarInfoBean>>> postCarInfoList2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarKeepBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarKeepBean>>> postCarKeeps(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarLocationBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarLocationBean>>> postCarLocations(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarModelBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarModelBean>>> postCarModelList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarSmallTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarSmallTypeBean>>> postCarSmallTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CarTrackToBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarTrackToBean>> postCarTrackTo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getCarType.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarTypeBean>> postCarType(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CheckOvertimeOrgMemberBean>> postCheckOvertimeOrgMember(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CityEventCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CityEventCountBean>>> postCityEventCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CityEventListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CityEventListBean>>> postCityEventList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetCityEventSelectBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetCityEventSelectBean>> postCityEventSelect(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetClockDailyStatisticsListBean; queryClockDailyStatistics returns the different
     * GetClockDailyStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetClockDailyStatisticsListBean>>> postClockDailyStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into the nested RegisterPointListBean.EmpListBean.ClockListBean on its own, as a
     * single object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RegisterPointListBean.EmpListBean.ClockListBean>> postClockList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetClockMonthStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetClockMonthStatisticsBean>> postClockMonthStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ClockRecordListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ClockRecordListBean>>> postClockRecordList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryClockRegisterDayList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ClockRegisterDayListBean>>> postClockRegisterDayList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped write; queryClockSet reads the setting back as ClockSetBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postClockSet(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ClothesSizeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ClothesSizeBean>>> postClothesSizeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a command result post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postCommandResult(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CommunityBean; postCommunity returns one.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CommunityBean>>> postCommunities(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CommunityBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CommunityBean>> postCommunity(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a confirmation post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postConfirmation(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A ContactsPeopleOgrBean list, the same as postContactsPeopleOgrList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ContactsPeopleOgrBean>>> postContactsPeopleList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postContactsPeopleList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ContactsPeopleOgrBean>>> postContactsPeopleOgrList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CreateUserContactBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CreateUserContactBean>> postCreateUserContact(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CreateWorkNoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CreateWorkNoBean>> postCreateWorkNo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CurrentEmpTaskBean.PhotoListBean, a nested type distinct from
     * GroupPhotoDetailBean.PhotoListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CurrentEmpTaskBean.PhotoListBean>>> postCurrentEmpTaskPhotos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CustomerServicePhoneBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CustomerServicePhoneBean>>> postCustomerServicePhoneList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ListByDailyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ListByDailyBean>>> postDailyCommentList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single DailyIdsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DailyIdsBean>> postDailyIds(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetDailyLackUserBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetDailyLackUserBean>>> postDailyLackUserList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DailyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DailyBean>>> postDailyList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetDailyMonthCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetDailyMonthCountBean>> postDailyMonthCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetDailyReportInfoMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetDailyReportInfoMethodBean>> postDailyReportInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the star post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postDailyStar(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DailyStatisticBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DailyStatisticBean>>> postDailyStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getDataAlarm1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataAlarmBean1>> postDataAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getDataEc.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataEcBean>> postDataEc(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getDataWorkRate.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataWorkBean>> postDataWork(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DatePhotoGraphBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DatePhotoGraphBean>>> postDatePhotoGraphList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetDayStatusListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetDayStatusListBean>>> postDayStatusList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the delete.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postDeleteSafeEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a vehicle accident delete.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postDeleteVehAccidentEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DepartmentBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DepartmentBean>>> postDepartmentList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DictListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DictListBean>>> postDictList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SelectEachDangerworkCountDatasBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SelectEachDangerworkCountDatasBean>> postEachDangerworkCountDatas(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as editEmpPhoto.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEditEmpPhoto(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addEmpAttendanceRecord, apart from how Object is spelled.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEmpAttendanceRecord(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmpCountInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmpCountInfoBean>> postEmpCountInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetEmpCountListByEmpBean, not a list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetEmpCountListByEmpBean>> postEmpCountListByEmp(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmpLeaveRestCntBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmpLeaveRestCntBean>> postEmpLeaveRestCnt(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmpStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmpStatisticsBean>> postEmpStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetEmpWorkDetailsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetEmpWorkDetailsBean>> postEmpWorkDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmployeeCreateBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmployeeCreateBean>> postEmployeeCreate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetEmployeeDrivBean; addOrUpdateEmployeeDriv is the write.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetEmployeeDrivBean>> postEmployeeDriv(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryEmployeeInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmployeeInfoBean>> postEmployeeInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a leave post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEmployeeLeave(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryEmployeeList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmployeeListBean>>> postEmployeeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmployeeStatisticSummaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmployeeStatisticSummaryBean>>> postEmployeeStatisticSummaryList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmployeeStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmployeeStatisticListBean>>> postEmployeeStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postEmployeeTransferAdd.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEmployeeTransfer(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postEmployeeTransfer.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEmployeeTransferAdd(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; the name adds nothing to the request beyond what the map holds.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEncrypted(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EntryEmployeeDetailsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EntryEmployeeDetailsBean>> postEntryEmployeeDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postUnFinishEmpCount, EntryNoticeCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EntryNoticeCountBean>> postEntryNoticeCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EvaluatePublishNewsDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EvaluatePublishNewsDetailBean>> postEvaluatePublishNewsDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EvaluateTypeScoreListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EvaluateTypeScoreListBean>>> postEvaluateTypeScoreList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EvaluationScoreBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EvaluationScoreBean>> postEvaluationScore(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an event acknowledgement.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postEventAck(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EventClasspageBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EventClasspageBean>>> postEventClasspageList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EventConditionBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EventConditionBean>> postEventCondition(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into RowsResultBean of EventGongBean, a shape shared with postEventGongRows and
     * postEventGongRows2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RowsResultBean<EventGongBean>>> postEventGongListRows(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postEventGongListRows.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RowsResultBean<EventGongBean>>> postEventGongRows(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postEventGongListRows.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RowsResultBean<EventGongBean>>> postEventGongRows2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EventStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EventStatisticListBean>>> postEventStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EventTypeGongBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EventTypeGongBean>>> postEventTypeGongList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as selectExplainByDangerworkType.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SelectExplainByDangerworkTypeBean>> postExplainByDangerworkType(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postFacilityEdit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postFacilityAdd(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postFacilityAdd.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postFacilityEdit(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FacilityInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FacilityInfoBean>>> postFacilityInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FacilityTabCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FacilityTabCountBean>>> postFacilityTabCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FeedbackHandleTypeListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FeedbackHandleTypeListBean>>> postFeedbackHandleTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single FenceBean; postFences returns a list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<FenceBean>> postFence(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FenceBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FenceBean>>> postFences(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postUnFinishEmpList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FilePerfectReminderBean>>> postFilePerfectReminderList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FindDangerworkListBean, the item type DangerWorkAdapter binds.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FindDangerworkListBean>>> postFindDangerworkList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as findDangerType.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FindDangerworkTypeSelectorBean>>> postFindDangerworkTypeSelectorList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A GroupPhotoDetailBean.PhotoListBean list, like fetchGroupPhotoList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupPhotoDetailBean.PhotoListBean>>> postForPhotoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetFrontPageProjectRankBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetFrontPageProjectRankBean>> postFrontPageProjectRank(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GongEventCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GongEventCountBean>> postGongEventCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GridClockDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GridClockDetailBean>> postGridClockDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GroupLeaderBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GroupLeaderBean>> postGroupLeader(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GroupPhotoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupPhotoBean>>> postGroupPhotoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GroupPhotosBean, not to be confused with postGroupPhotos2's list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GroupPhotosBean>> postGroupPhotos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GroupPhotoDetailBean.PhotoListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupPhotoDetailBean.PhotoListBean>>> postGroupPhotos2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GroupStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GroupStatisticsBean>> postGroupStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GroupVehCountListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupVehCountListBean>>> postGroupVehCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a safe-event handling post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postHandleSafeEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single HeadMessageCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<HeadMessageCountBean>> postHeadMessageCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getHistTaskList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HistTaskListBean>>> postHistTaskList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single HomeMsgBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<HomeMsgBean>> postHomeMsg(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetHomePageMenuCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetHomePageMenuCountBean>>> postHomePageMenuCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A HomePageMenuBean list, shared with postHomePageMenus and the two queryHomePageMenuList
     * methods.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HomePageMenuBean>>> postHomePageMenuList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postHomePageMenuList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HomePageMenuBean>>> postHomePageMenus(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetHomePageMsgTotalCountMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetHomePageMsgTotalCountMethodBean>> postHomePageMsgTotalCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetHomeWarningCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetHomeWarningCountBean>> postHomeWarningCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single IcPayBackListItemBean; postIcPayBackList returns a list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<IcPayBackListItemBean>> postIcPayBackItem(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of IcPayBackListItemBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<IcPayBackListItemBean>>> postIcPayBackList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of IcProjectReportBean, the bean the income screens test for in showResult.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<IcProjectReportBean>>> postIcProjectReportList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postInspectionWorkList, postInspectionWorkList2 and queryInspectionWorkList all return
     * InspectionWorkBean lists.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InspectionWorkBean>>> postInspectionWorkList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postInspectionWorkList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InspectionWorkBean>>> postInspectionWorkList2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of InsuranceListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InsuranceListBean>>> postInsuranceList2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getInsuranceTypeList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InsuranceTypeBean>>> postInsuranceTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetLargeMaintainBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetLargeMaintainBean>>> postLargeMaintainList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LastEditHistoryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LastEditHistoryBean>> postLastEditHistory(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LastVehOilDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LastVehOilDetailBean>>> postLastVehOilDetailList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getAreaSampleList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcAreaSampleListBean>>> postLcAreaSampleList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcBelongStreetBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcBelongStreetBean>> postLcBelongStreet(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as hasClosePermission.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcClosePermissionBean>> postLcClosePermission(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getEventIngList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcEventIngListBean>>> postLcEventIngList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcNotCloseEventListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcNotCloseEventListBean>>> postLcNotCloseEventList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcRecommendedInstitutionBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcRecommendedInstitutionBean>> postLcRecommendedInstitution(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryLcSamples.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcSampleListBean>>> postLcSampleList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcSampleStyleConfigBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcSampleStyleConfigBean>>> postLcSampleStyleConfigs(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetLocateSearchBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetLocateSearchBean>>> postLocateSearchList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into LoginBean, the same type postLogin2, queryLogin, queryLogin2 and queryUserInfo
     * return.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LoginBean>> postLogin(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postLogin.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LoginBean>> postLogin2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainBeans object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainBeans>> postMaintainBeans(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainCountBean>> postMaintainCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainDetailBean>> postMaintainDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainHistoryList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainHistoryList>> postMaintainHistory(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MaintainListCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MaintainListCountBean>>> postMaintainListCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainListBean page object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainListBean>> postMaintainListPage(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetMaintainLogApprovalBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetMaintainLogApprovalBean>>> postMaintainLogApprovals(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into MaintainLogListBeans, a different class from the MaintainLogListBean that
     * queryMaintainLogs returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainLogListBeans>> postMaintainLogList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MaintainRemindBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MaintainRemindBean>>> postMaintainRemindList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainSettlementListBeans.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainSettlementListBeans>> postMaintainSettlementList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MiniProgramAdvertisingBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MiniProgramAdvertisingBean>>> postMiniProgramAdvertisingList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postMsgFoulds.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MsgFouldMethodBean>>> postMsgFouldMethodList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postMsgFouldMethodList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MsgFouldMethodBean>>> postMsgFoulds(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetMsgReportListMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetMsgReportListMethodBean>>> postMsgReportList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a notification post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postNotification(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postObjectResult10, postObjectResult11 and postObjectResult15 share this signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postObjectResult10(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postObjectResult10.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postObjectResult11(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postObjectResult10.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postObjectResult15(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OilHistroyListBean, the same as postOilHistroyList2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OilHistroyListBean>>> postOilHistroyItems(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OilHistroyListBean, unlike its list-returning siblings.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OilHistroyListBean>> postOilHistroyList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postOilHistroyItems.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OilHistroyListBean>>> postOilHistroyList2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OilStatisticsBillBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OilStatisticsBillBean>> postOilStatisticsBill(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetOilUseBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetOilUseBean>> postOilUse(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OldTeamBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OldTeamBean>> postOldTeam(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetOperatingOrgReadBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetOperatingOrgReadBean>>> postOperatingOrgReadList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an outcome post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postOperationOutcome(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OrgAreaAndProjectRankListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OrgAreaAndProjectRankListBean>>> postOrgAreaAndProjectRankList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryOrgEmpCounts.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OrgEmpCountListBean>>> postOrgEmpCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OrgListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OrgListBean>>> postOrgList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetOrgNotPointDateBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetOrgNotPointDateBean>> postOrgNotPointDate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OrgPointInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OrgPointInfoBean>> postOrgPointInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetOrgRegisterStaticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetOrgRegisterStaticListBean>>> postOrgRegisterStaticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OvertimeDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OvertimeDetailBean>> postOvertimeDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimePhotoListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimePhotoListBean>>> postOvertimePhotoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OvertimePointLeaveBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OvertimePointLeaveBean>> postOvertimePointLeave(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OvertimeStatSummaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OvertimeStatSummaryBean>> postOvertimeStatSummary(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeStatisticAnalysisBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeStatisticAnalysisBean>>> postOvertimeStatisticAnalysisList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeStatisticListBean>>> postOvertimeStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeStatisticSummaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeStatisticSummaryBean>>> postOvertimeStatisticSummaryList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetParentOrgBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetParentOrgBean>>> postParentOrgs(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PatrolAreasListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PatrolAreasListBean>>> postPatrolAreasList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetPatrolDetailsBean; its items come from postPatrolDetailsItemList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetPatrolDetailsBean>> postPatrolDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetPatrolDetailsItemBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetPatrolDetailsItemBean>>> postPatrolDetailsItemList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetPatrolStatictisBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetPatrolStatictisBean>>> postPatrolStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryDutyName.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PeopleInfoBean>>> postPeopleInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PeopleJobBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PeopleJobBean>>> postPeopleJobList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PeopleRoleBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PeopleRoleBean>>> postPeopleRoleList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single PersonApproveOvertimeSalaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PersonApproveOvertimeSalaryBean>> postPersonApproveOvertimeSalary(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PersonOvertimeSalaryListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PersonOvertimeSalaryListBean>>> postPersonOvertimeSalaryList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetPerusalEmployeeListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetPerusalEmployeeListBean>>> postPerusalEmployeeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetPointOrgStaticListBean object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetPointOrgStaticListBean>> postPointOrgStatic(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ProGroupPhotoListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProGroupPhotoListBean>>> postProGroupPhotoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ProcessApproveBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProcessApproveBean>>> postProcessApproveList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ProcessCenterListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProcessCenterListBean>>> postProcessCenterList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ProcessCenterListCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProcessCenterListCountBean>> postProcessCenterListCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetProcessEventTypeGroupBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetProcessEventTypeGroupBean>>> postProcessEventTypeGroupList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postProcessPerusalMethodList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetProcessPerusalMethodBean>>> postProcessPerusalList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postProcessPerusalList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetProcessPerusalMethodBean>>> postProcessPerusalMethodList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetProfitDataBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetProfitDataBean>>> postProfitData(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ProjectEmpListBean object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProjectEmpListBean>> postProjectEmpList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of IcProjectFinanceReportBean from the operate package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<IcProjectFinanceReportBean>>> postProjectFinanceReportList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PunchStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PunchStatisticListBean>>> postPunchStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityAreaKindSelectorBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityAreaKindSelectorBean>>> postQualityAreaKindSelectors(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityCheckDataList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityCheckDataList>>> postQualityCheckDataList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityCheckListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityCheckListBean>>> postQualityCheckList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityEvaluateListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEvaluateListBean>>> postQualityEvaluateList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postQualityEvaluateTypes.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEvaluateTypeBean>>> postQualityEvaluateTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postQualityEvaluateTypeList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEvaluateTypeBean>>> postQualityEvaluateTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityEventCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEventCountBean>>> postQualityEventCountList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QualityEventDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QualityEventDetailBean>> postQualityEventDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QualityEventTransferListBean object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QualityEventTransferListBean>> postQualityEventTransferList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityEventTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEventTypeBean>>> postQualityEventTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityLocalListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityLocalListBean>>> postQualityLocalList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QualityProjectLocalSelectorBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QualityProjectLocalSelectorBean>> postQualityProjectLocalSelector(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetRangeSysDicBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetRangeSysDicBean>> postRangeSysDic(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SelectRegisterCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SelectRegisterCountBean>> postRegisterCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getRegisterLogList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterLogListBean>>> postRegisterLogList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetRegisterOrgListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetRegisterOrgListBean>>> postRegisterOrgList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single RegisterPointClockBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RegisterPointClockBean>> postRegisterPointClock(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of RegisterStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterStatisticListBean>>> postRegisterStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of RegisterStatisticSummaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterStatisticSummaryBean>>> postRegisterStatisticSummaryList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the removal.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postRemoval(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ReportdetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ReportdetailBean>> postReportDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as searchReportOrgList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetReportOrgTreeBean>>> postReportOrgTreeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Despite the generic name, it parses into a list of CollectionBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CollectionBean>>> postRequest(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetSafeEventCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetSafeEventCountBean>> postSafeEventCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetSafeEventDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetSafeEventDetailBean>> postSafeEventDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SafeEventListBean, the item type SafeEventAdapter binds.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SafeEventListBean>>> postSafeEventList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SafeSelfCheckGetAddrBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SafeSelfCheckGetAddrBean>>> postSafeSelfCheckAddrList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SafeSelfCheckGetInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SafeSelfCheckGetInfoBean>> postSafeSelfCheckGetInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SalaryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SalaryBean>> postSalary(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SalaryDetailsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SalaryDetailsBean>> postSalaryDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SearchCarBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SearchCarBean>>> postSearchCarList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SelectCollectionTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SelectCollectionTypeBean>>> postSelectCollectionTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SelectGarbageTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SelectGarbageTypeBean>>> postSelectGarbageTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into SelectHisByDatesBeans, a different class from the SelectHisByDateBean that
     * querySelectHisByDate returns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SelectHisByDatesBeans>> postSelectHisByDates(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ServerTimeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ServerTimeBean>> postServerTime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetSettlementHomeReportBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetSettlementHomeReportBean>>> postSettlementHomeReportList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetSignAuthOrgListBean object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetSignAuthOrgListBean>> postSignAuthOrgList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SingleOrgEmpListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SingleOrgEmpListBean>>> postSingleOrgEmpList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postSingleString, postSingleString2 and postSingleString3 share this signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> postSingleString(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postSingleString.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> postSingleString2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postSingleString.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> postSingleString3(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SmsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SmsBean>> postSms(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetSnowWorkEventBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetSnowWorkEventBean>>> postSnowWorkEventList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a status update.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postStatusUpdate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single StreetBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<StreetBean>> postStreet(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postStringResponse, postStringResult, postStringText and postStringValue all take a String
     * payload.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> postStringResponse(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postStringResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> postStringResult(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postStringResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> postStringText(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postStringResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> postStringValue(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; resubscribing repeats the submission.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postSubmission(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SupplierInfoListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SupplierInfoListBean>>> postSupplierInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QuerySurveyMapDetailPageBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QuerySurveyMapDetailPageBean>>> postSurveyMapDetailPageList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QuerySurveyMapDrawBean; querySurveyMapDraw returns one.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QuerySurveyMapDrawBean>>> postSurveyMapDrawList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QuerySurveyMapUnFinishBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QuerySurveyMapUnFinishBean>> postSurveyMapUnFinish(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single TabCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<TabCountBean>> postTabCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single TaskPlanLineBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<TaskPlanLineBean>> postTaskPlanLine(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postEntryNoticeCount.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EntryNoticeCountBean>> postUnFinishEmpCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postFilePerfectReminderList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FilePerfectReminderBean>>> postUnFinishEmpList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single UnReadNoticeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<UnReadNoticeBean>> postUnReadNotice(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a certificate update.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postUpdateEmpCertificateInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of UploadBean, the type the examination adapter holds as rectification voices.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<UploadBean>>> postUploadList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of UserActiveRecordBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<UserActiveRecordBean>>> postUserActiveRecordList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postUserBindVeh2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetUserBindVehBean>> postUserBindVeh(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postUserBindVeh.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetUserBindVehBean>> postUserBindVeh2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as fetchUserBindVehicles.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetUserBindVehBean>>> postUserBindVehList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of UserPatrolTaskListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<UserPatrolTaskListBean>>> postUserPatrolTaskList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of UserQualityAnalysisMonthBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<UserQualityAnalysisMonthBean>>> postUserQualityAnalysisMonthList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetUserSubmitDailyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetUserSubmitDailyBean>> postUserSubmitDaily(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetVehBaseListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetVehBaseListBean>>> postVehBaseList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getCarDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<VehEquipmentBean>> postVehEquipment(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of VehOilStatisticsHistoryBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<VehOilStatisticsHistoryBean>>> postVehOilStatisticsHistoryList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of VehOilStatisticsListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<VehOilStatisticsListBean>>> postVehOilStatisticsList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of VehWorkRouteNewListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<VehWorkRouteNewListBean>>> postVehWorkRouteNewList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addVisitCount.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postVisitCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * postWithoutResult1, postWithoutResult15, postWithoutResult2, postWithoutResult6 and
     * postWithoutResult9 share this signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postWithoutResult1(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postWithoutResult1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postWithoutResult15(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postWithoutResult1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postWithoutResult2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postWithoutResult1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postWithoutResult6(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as postWithoutResult1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postWithoutResult9(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetWorkCalendarBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetWorkCalendarBean>> postWorkCalendar(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getWorkCycleEventList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WorkCycleEventBean>>> postWorkCycleEventList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WorkEmpBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WorkEmpBean>>> postWorkEmpList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as queryWorkGrids.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetWorkGridBean>>> postWorkGrids(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WorkStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WorkStatisticsBean>>> postWorkStatisticsList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as fetchYearChecks.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<YearCheckBean>>> postYearChecks(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A SingleStringBean payload.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> profileUpdate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AccidentReasonBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AccidentReasonBean>>> queryAccidentReasonList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AdvertisingInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AdvertisingInfoBean>> queryAdvertisingInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AlarmRemindModelBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AlarmRemindModelBean>>> queryAlarmRemindModelList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Parses into the wrapped AppVersionBean, unlike getVersion, which is an unwrapped GET.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AppVersionBean>> queryAppVersion(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AuditAmountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AuditAmountBean>> queryAuditAmount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of AuditUserBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<AuditUserBean>>> queryAuditUsers(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QueryBeforeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QueryBeforeBean>> queryBeforeActivity(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarHouseSysDicBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarHouseSysDicBean>>> queryCarHouseSysDics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of CarInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<CarInfoBean>>> queryCarList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CarTabCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarTabCountBean>> queryCarTabCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getCarType.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CarTypeBean>> queryCarType(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetClockDailyStatisticsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetClockDailyStatisticsBean>> queryClockDailyStatistics(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ClockPageDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ClockPageDetailBean>> queryClockPageDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ClockRecordBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ClockRecordBean>> queryClockRecord(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ClockRegisterDayCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ClockRegisterDayCountBean>> queryClockRegisterDayCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postClockRegisterDayList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ClockRegisterDayListBean>>> queryClockRegisterDayList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ClockSetBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ClockSetBean>> queryClockSet(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ClothesSizeImgBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ClothesSizeImgBean>> queryClothesSizeImg(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A ContactsPeopleOgrBean list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ContactsPeopleOgrBean>>> queryContactsPeopleOgrList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getContractInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ContractInfoBean>> queryContractInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single CurrentEmpTaskBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CurrentEmpTaskBean>> queryCurrentEmpTask(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getDataAlarm.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataAlarmBean>> queryDataAlarm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getDataAttRate1.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataDutyBean1>> queryDataDuty(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getDataAttRate.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DataDutyBean>> queryDataDuty2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DriverAllVehListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DriverAllVehListBean>>> queryDriverAllVehicles(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single DriverLicenseVehBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DriverLicenseVehBean>> queryDriverLicenseVeh(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DriverVehListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<DriverVehListBean>>> queryDriverVehList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single DriverVehOilCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<DriverVehOilCountBean>> queryDriverVehOilCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PeopleInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PeopleInfoBean>>> queryDutyName(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single EmpAttendanceDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmpAttendanceDetailBean>> queryEmpAttendanceDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryEmpClockIns.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpClockInBean>>> queryEmpClockInList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryEmpClockInList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpClockInBean>>> queryEmpClockIns(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetEmpCountListByImportantJodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetEmpCountListByImportantJodBean>>> queryEmpCountsByImportantJob(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmpListForQualityBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpListForQualityBean>>> queryEmpListForQuality(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EmpPhotoAddressListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmpPhotoAddressListBean>>> queryEmpPhotoAddressList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postEmployeeInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EmployeeInfoBean>> queryEmployeeInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postEmployeeList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmployeeListBean>>> queryEmployeeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as fetchEmployeeSummaries.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EmployeeSummaryBean>>> queryEmployeeSummaries(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EntryContractBodyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EntryContractBodyBean>>> queryEntryContractBodies(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EvaluateProjectRankListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EvaluateProjectRankListBean>>> queryEvaluateProjectRankList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of EventProjectFenceBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<EventProjectFenceBean>>> queryEventProjectFenceList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FacTypeCountListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FacTypeCountListBean>>> queryFacTypeCounts(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FacilityTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FacilityTypeBean>>> queryFacilityTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of FeedbackBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<FeedbackBean>>> queryFeedbacks(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GroupPhotoDetailBean itself, not its nested PhotoListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GroupPhotoDetailBean>>> queryGroupPhotoDetailList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryHomePageMenuList2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HomePageMenuBean>>> queryHomePageMenuList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryHomePageMenuList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HomePageMenuBean>>> queryHomePageMenuList2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of HomePageModelBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<HomePageModelBean>>> queryHomePageModels(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single HrBPNameBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<HrBPNameBean>> queryHrBpName(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single IcProjectReportBean, the bean the income screens check for in showResult.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<IcProjectReportBean>> queryIcProjectReport(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single IndexAnalysisBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<IndexAnalysisBean>> queryIndexAnalysis(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SevenTrendOilBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SevenTrendOilBean>>> queryIndexOilChart(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OilIndexDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OilIndexDetailBean>>> queryIndexOilDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OilIndexListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OilIndexListBean>>> queryIndexOilList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SevenTrendGarbageBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SevenTrendGarbageBean>>> queryIndexTransferChart(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of TransferIndexDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<TransferIndexDetailBean>>> queryIndexTransferDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of TransferIndexListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<TransferIndexListBean>>> queryIndexTransferList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WashIndexChartBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WashIndexChartBean>>> queryIndexWashChart(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WashIndexDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WashIndexDetailBean>>> queryIndexWashDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WashIndexListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WashIndexListBean>>> queryIndexWashList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single InitiativeClockBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<InitiativeClockBean>> queryInitiativeClock(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * An InspectionWorkBean list.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InspectionWorkBean>>> queryInspectionWorkList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of InsuranceTypeListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<InsuranceTypeListBean>>> queryInsuranceTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcCarList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcCarList>>> queryLcCarList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of LcEmpList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcEmpList>>> queryLcEmpList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single LcEventSubmitBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LcEventSubmitBean>> queryLcEventSubmit(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postLcSampleList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<LcSampleListBean>>> queryLcSamples(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A LoginBean payload, like postLogin.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LoginBean>> queryLogin(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryLogin.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LoginBean>> queryLogin2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as fetchMaintSideMaterial.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintSideMaterialBean>> queryMaintSideMaterial(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as fetchMaintSideProject.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintSideProjectBean>> queryMaintSideProject(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintVehInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintVehInfoBean>> queryMaintVehInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single MaintainLogListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<MaintainLogListBean>> queryMaintainLogs(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetMaintainTotalInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetMaintainTotalInfoBean>> queryMaintainTotalInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ManufactorListBean object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ManufactorListBean>> queryManufactorList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetMonthClockEmployeeListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetMonthClockEmployeeListBean>>> queryMonthClockEmployeeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetMonthPointStaticViewBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetMonthPointStaticViewBean>> queryMonthPointStatic(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MsgMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MsgMethodBean>>> queryMsgMethodList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetMsgReportInfoMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetMsgReportInfoMethodBean>> queryMsgReportInfoMethod(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of MyDailyStatusBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<MyDailyStatusBean>>> queryMyDailyStatusList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of NewGetRegisterStatusCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<NewGetRegisterStatusCountBean>>> queryNewRegisterStatusCounts(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of NoticeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<NoticeBean>>> queryNotices(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OilStatisticsAnalysisBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OilStatisticsAnalysisBean>> queryOilStatisticsAnalysis(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OperateSpecialAlarmListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OperateSpecialAlarmListBean>>> queryOperateSpecialAlarms(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postOrgEmpCountList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OrgEmpCountListBean>>> queryOrgEmpCounts(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OrgEmpListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OrgEmpListBean>>> queryOrgEmps(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetOrgProcessNumBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetOrgProcessNumBean>> queryOrgProcessNum(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OrgRegionsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OrgRegionsBean>>> queryOrgRegions(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetOvertimeBudgetChartBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetOvertimeBudgetChartBean>> queryOvertimeBudgetChart(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single OvertimeCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OvertimeCountBean>> queryOvertimeCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeOrgPhotoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeOrgPhotoBean>>> queryOvertimeOrgPhotos(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeStatDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeStatDetailBean>>> queryOvertimeStatDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeStatListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeStatListBean>>> queryOvertimeStatList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of OvertimeTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<OvertimeTypeBean>>> queryOvertimeTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single PatrolConditionBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PatrolConditionBean>> queryPatrolCondition(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single PaybackRecordListBean object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PaybackRecordListBean>> queryPaybackRecordList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single PersonCardBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PersonCardBean>> queryPersonCard(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PersonOvertimeTotalSalaryListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PersonOvertimeTotalSalaryListBean>>> queryPersonOvertimeSalaries(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as crmPerson.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PersonBean>> queryPersons(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PhotoCountByHourBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PhotoCountByHourBean>>> queryPhotoCountByHour(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetPlanDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetPlanDetailBean>> queryPlanDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PointAddClockListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PointAddClockListBean>>> queryPointAddClockList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single PreEmploymentBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PreEmploymentBean>> queryPreEmployment(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as getProcessDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProcessDetailBean>> queryProcessDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ProjectIdGroupBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProjectIdGroupBean>>> queryProjectIdGroupList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ProInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ProInfo>> queryProjectInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getProjectOrgList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ProjectOrgListBean>>> queryProjectOrgs(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single PunchStatisticCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<PunchStatisticCountBean>> queryPunchStatisticCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityAreasInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityAreasInfoBean>>> queryQualityAreasInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityEventPriorityBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEventPriorityBean>>> queryQualityEventPriorities(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityEventBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QualityEventBean>>> queryQualityEvents(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QualityStaticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QualityStaticListBean>> queryQualityStatic(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetRegisterCalendarPeriodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetRegisterCalendarPeriodBean>> queryRegisterCalendarPeriod(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single RegisterSignStatusBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RegisterSignStatusBean>> queryRegisterSignStatus(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetRegisterStatusOrgBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetRegisterStatusOrgBean>>> queryRegisterStatusOrgList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of RegisterStatusSecondBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterStatusSecondBean>>> queryRegisterStatusSeconds(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of RegisterStatusStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterStatusStatisticListBean>>> queryRegisterStatusStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ReportMsgMethodBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ReportMsgMethodBean>>> queryReportMsgMethodList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SelectDailyAlarmListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SelectDailyAlarmListBean>>> querySelectDailyAlarmList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SelectHisByDateBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SelectHisByDateBean>> querySelectHisByDate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SelfPhotoEvaluateTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SelfPhotoEvaluateTypeBean>>> querySelfPhotoEvaluateTypeList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SevenTrendAttendanceBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SevenTrendAttendanceBean>>> querySevenTrendAttendance(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of ShoeSizeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<ShoeSizeBean>>> queryShoeSizes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetSignCalendarViewBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetSignCalendarViewBean>> querySignCalendarView(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * querySingleString2, querySingleString5 and querySingleStringAlt share this signature.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> querySingleString2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as querySingleString2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> querySingleString5(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as querySingleString2.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> querySingleStringAlt(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SingleTimeCountInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleTimeCountInfoBean>> querySingleTimeCountInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetSnowWorkEventSelectBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetSnowWorkEventSelectBean>>> querySnowWorkEventSelectList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * queryStatusCode, queryStatusText, queryString, queryString2, queryStringResult and
     * queryStringValue all take a String payload.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryStatusCode(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryStatusCode.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryStatusText(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryStatusCode.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryString(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryStatusCode.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryString2(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryStatusCode.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryStringResult(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryStatusCode.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryStringValue(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as getVehSubsystemList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SubsystemBean>>> querySubsystems(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QuerySurveyMapDrawBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<QuerySurveyMapDrawBean>> querySurveyMapDraw(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of GetSurveyMapGroupBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetSurveyMapGroupBean>>> querySurveyMapGroups(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QuerySurveyMapMainPageBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<QuerySurveyMapMainPageBean>>> querySurveyMapMainPageList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SysDicListInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<SysDicListInfoBean>>> querySysDicListInfos(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<Response<ToDoModuleBean>> queryToDoModule(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single TodayTraBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<TodayTraBean>> queryTodayTra(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A String payload, converted as such.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> queryToken(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of UserImgSaveBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<UserImgSaveBean>>> queryUserImages(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A LoginBean payload, the same type the login methods return.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<LoginBean>> queryUserInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of UserMenuBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<UserMenuBean>>> queryUserMenus(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of PeopleProjectBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<PeopleProjectBean>>> queryUserProject(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single VehOilStatisticsCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<VehOilStatisticsCountBean>> queryVehOilStatisticsCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of VehUserAuthPointListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<VehUserAuthPointListBean>>> queryVehUserAuthPointList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WgEventHandleBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WgEventHandleBean>>> queryWgEventHandles(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as withdrawMaintainApply.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WithDrawMaintainApplyBean>> queryWithDrawMaintainApply(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single GetWorkGridDetailsBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GetWorkGridDetailsBean>> queryWorkGridDetails(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postWorkGrids.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetWorkGridBean>>> queryWorkGrids(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; same shape as discardOvertime and withdrawOvertime.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> reapplyOvertime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of RegisterOrgStatisticListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RegisterOrgStatisticListBean>>> registerOrgStatisticList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a sample registration.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> registrationSample(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; each subscription sends one position post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> reportAppPosition(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a salary approval.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> salaryApproval(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a clock save.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> saveEmpNormalClock(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an overtime save.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> saveOvertime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a quality event save.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> saveQualityEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same list type as postReportOrgTreeList.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<GetReportOrgTreeBean>>> searchReportOrgList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as postExplainByDangerworkType.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SelectExplainByDangerworkTypeBean>> selectExplainByDangerworkType(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a default-project toggle.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> setOrCancelDefaultProject(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a follow setting.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> settingMainFollow(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single SingleOilBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleOilBean>> singleOilConsume(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single NoticeSingleListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<NoticeSingleListBean>> singleVehicleAlarmList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single WorkSingleListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WorkSingleListBean>> singleVehicleDutyList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single RunSingleListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RunSingleListBean>> singleVehicleOperationList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The submit methods from here on take Object payloads, except submitEvent; each is a separate
     * form post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitApplyJoin(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an approval submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitApproval(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a batch submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitBatch(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a confirm submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitConfirm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a delete submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitDelete(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a car edit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitEditCar(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A SingleStringBean payload, unlike the other submit methods.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<SingleStringBean>> submitEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a feedback submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitFeedbackRequest(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a form submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitForm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an overtime record.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitOvertimeRecord(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addPeoplePoint.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<java.lang.Object>> submitPeoplePoint(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for photo info.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitPhotoInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a record submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitRecord(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a request submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitRequest(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a schedule submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitSchedule(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a survey mark.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitSurveyMark(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a sync submit.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitSync(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as submitUaAction and submitV4Action.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitU8Action(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as submitU8Action.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitUaAction(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as submitU8Action.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitV4Action(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a work record.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitWorkRecord(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an event image supplement.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> supplementEventImage(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as postAlarmRead.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateAlarmRead(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addFence.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateFence(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as deleteHTEventSample.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateHTEventSample(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for an event name update.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateHtEventName(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addInspectionInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateInspectionInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same signature as addPeoplePoint.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<java.lang.Object>> updatePeoplePoint(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a quality group update.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateQualityGroup(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; updateSurveyMapMark returns a bean instead.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> updateSurveyMapDraw(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single UpdateSurveyMapDrawMarkBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<UpdateSurveyMapDrawMarkBean>> updateSurveyMapMark(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A String payload.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> updateUserCid(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Multipart with a part list; returns a list of UploadBean.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadBean>>> uploadAudioFiles(@Url String url, @Part List<MultipartBody.Part> files, @Part("params") String params);

    /**
     * Multipart with a single part; a null part is skipped, leaving only "params".
     */
    @Multipart
    @POST
    Observable<Response<List<UploadBean>>> uploadFile(@Url String url, @Part MultipartBody.Part file, @Part("params") String params);

    /**
     * Multipart with a part list; returns a list of UploadBean.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadBean>>> uploadFileAttachment(@Url String url, @Part List<MultipartBody.Part> files, @Part("params") String params);

    /**
     * The only method returning a Call. It needs execute or enqueue, can run once, and must be
     * cloned to resend; its body is Object, with no Response wrapper.
     */
    @Multipart
    @POST
    Call<Object> uploadFileCall(@Url String url, @Part MultipartBody.Part file, @Part("params") String params);

    /**
     * Overloaded with the single-part uploadFiles below; the argument type picks which one runs.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadBean>>> uploadFiles(@Url String url, @Part List<MultipartBody.Part> files, @Part("params") String params);

    /**
     * The single-part overload of uploadFiles, which returns UploadFileBean instead of UploadBean.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadFileBean>>> uploadFiles(@Url String url, @Part MultipartBody.Part file, @Part("params") String params);

    /**
     * Same signature as uploadMultipart.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadBean>>> uploadFiles2(@Url String url, @Part List<MultipartBody.Part> files, @Part("params") String params);

    /**
     * Same signature as uploadFiles2.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadBean>>> uploadMultipart(@Url String url, @Part List<MultipartBody.Part> files, @Part("params") String params);

    /**
     * Multipart with a single part; returns a list of UploadOcrBean.
     */
    @Multipart
    @POST
    Observable<Response<List<UploadOcrBean>>> uploadOcrImages(@Url String url, @Part MultipartBody.Part file, @Part("params") String params);

    /**
     * Multipart with a single part; returns a SingleStringBean.
     */
    @Multipart
    @POST
    Observable<Response<SingleStringBean>> uploadSingleString(@Url String url, @Part MultipartBody.Part file, @Part("params") String params);

    /**
     * Untyped payload for a view post.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> userViewHtEvent(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AbnormalAnalyzeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<AbnormalAnalyzeBean>> vehicleAlarmStat(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single NoticeAlarmCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<NoticeAlarmCountBean>> vehicleAlarmStatisticsCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of NoticeDataBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<NoticeDataBean>>> vehicleAlarmStatisticsList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single WorkAnalyzeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WorkAnalyzeBean>> vehicleAttRate(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single VehicleDutyDailyBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<VehicleDutyDailyBean>> vehicleDutyDaily(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single WorkDataCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WorkDataCountBean>> vehicleDutyStatisticsCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WorkDataBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<WorkDataBean>>> vehicleDutyStatisticsList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single RunDataCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<RunDataCountBean>> vehicleOperationStatisticsCount(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of RunDataBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<RunDataBean>>> vehicleOperationStatisticsList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single UseAnalyzeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<UseAnalyzeBean>> vehicleUse(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same payload type as queryWithDrawMaintainApply.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<WithDrawMaintainApplyBean>> withdrawMaintainApply(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Same shape as discardOvertime.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> withdrawOvertime(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SealListBean, with the seal-package name written in full because it is not
     * imported.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.seal.SealListBean>>> postSealProcessList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SealTypeBean from the seal package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.seal.SealTypeBean>>> postSealTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SealContentTypeBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.seal.SealContentTypeBean>>> postSealContentTypes(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of WfRoleMemberBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.seal.WfRoleMemberBean>>> postWfRoleMembers(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of SealLogBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.seal.SealLogBean>>> postSealLogs(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single ContractSealBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.seal.ContractSealBean>> postContractSeal(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single UnLockSealBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.seal.UnLockSealBean>> postUnlockSeal(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload for a contract action.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postContractAction(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single DepotTokenBean, named in full because it is not imported.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.DepotTokenBean>> postHikAccessToken(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of DepotListBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.DepotListBean>>> postFacVideoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Despite the name, the payload is a list of DepotDetailBean rather than a single object.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.DepotDetailBean>>> postFacVideoDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A list of QualityAreaListBean from the work package.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<List<com.elmelio.network_library.model.work.QualityAreaListBean>>> postQualityAreaInfoList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single AreaInfoConditionBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.work.AreaInfoConditionBean>> postAreaInfoCondition(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * A single QualityAreaInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<com.elmelio.network_library.model.work.QualityAreaInfoBean>> postQualityAreaInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Untyped payload; the area-info change is sent as form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> postQualityAreaInfoChange(@Url String url, @FieldMap Map<String, Object> map);
}
