package com.elmelio.home_module.ui.refuel.view.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.photo.grid.PhotoStorageUtils;
import widget.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.model.MediaScanHelper;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a driver adding a refuel record with a main card section and a deputy card section.
 * It also restyles each input's underline as focus moves.
 */
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View,
		View.OnFocusChangeListener {

	private DriverCarDialog<T> dialogCar;
	private DriverVehListBean driverBean;
	@BindView(4632)
	EditText etUnitCost;
	@BindView(4633)
	EditText etUnitCostDeputy;
	@BindView(6912)
	TextView tvCostTip;
	@BindView(6913)
	TextView tvCostTipDeputy;
	@BindView(7112)
	TextView tvMoneyTip;
	@BindView(7113)
	TextView tvMoneyTipDeputy;
	@BindView(7114)
	TextView tvMoneyTipDiscounts;
	@BindView(7115)
	TextView tvMoneyTipDiscountsDeputy;
	@BindView(7628)
	View viewCostTip;
	@BindView(7629)
	View viewCostTipDeputy;
	@BindView(7638)
	View viewMileTip;
	@BindView(7641)
	View viewOilMoney;
	@BindView(7642)
	View viewOilMoneyDeputy;
	@BindView(7643)
	View viewOilMoneyDiscounts;
	@BindView(7644)
	View viewOilMoneyDiscountsDeputy;
	private int photoIndexDeputy = -1;
	public int MAIN_IMG = 0x50;
	public int VICE_IMG = 0x51;
	/**
	 * MAIN_PHOTO and VICE_PHOTO results are accepted only with resultCode 1, not RESULT_OK.
	 * MAIN_IMG and VICE_IMG results must be RESULT_OK and carry an "outputList" extra.
	 */
	int MAIN_PHOTO = 0x5A;  //VIEW 发起拍照
	private int VICE_PHOTO = 0x5B;
	private Uri photoUri = null;
	private boolean isMileCheck = true;
	private int photoIndex = -1;
	private List<LocalMedia> photosMain;
	private List<LocalMedia> photosDeputy;
	private String cameraPath = "";
	PubDialog dialogs;
	int photoTag;   //拍照点击图标标识，0-OCR，1-主卡，2-副卡


	@OnClick(4632)
	void onCostInput() {
		// Runs only when there is a price to select. The text is set again before selectAll
		// because setText resets the selection. The next keystroke then replaces the whole value.
		if (!StringUtils.isEmpty(etUnitCost.getText().toString())) {
			etUnitCost.setSelectAllOnFocus(true);
			etUnitCost.setText(etUnitCost.getText().toString());
			etUnitCost.selectAll();
			etUnitCost.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
		}
	}

	@OnClick(4633)
	void onCostInputs() {
		// Same select-all behaviour as the main unit cost field, applied to the deputy field.
		if (!StringUtils.isEmpty(etUnitCostDeputy.getText().toString())) {
			etUnitCostDeputy.setSelectAllOnFocus(true);
			etUnitCostDeputy.setText(etUnitCostDeputy.getText().toString());
			etUnitCostDeputy.selectAll();
			etUnitCostDeputy.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
		}
	}

	@OnClick(4998)
	void onImageExample() {
		List<LocalMedia> imagesExample = new ArrayList<>();
		imagesExample.add(new LocalMedia(R.mipmap.icon_example_addoil_big, "", "", ""));
		CommonImageDialog dialog = new CommonImageDialog(this, imagesExample);
		dialog.show();
	}

	@OnClick(5003)
	void onImageExamples() {
		List<LocalMedia> imagesExample = new ArrayList<>();
		imagesExample.add(new LocalMedia(R.mipmap.icon_example_addoil_big, "", "", ""));
		CommonImageDialog dialog = new CommonImageDialog(this, imagesExample);
		dialog.show();
	}


	/**
	 * The branch is chosen by requestCode and resultCode together. A code that matches none of the
	 * branches is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MLog.e("requestCode=" + requestCode + "resultCode=" + resultCode);
		if (resultCode == RESULT_OK && requestCode == VICE_IMG) {
			List<String> outputList = (List<String>) data.getSerializableExtra(
					"outputList");
			// An empty or missing selection returns early, so photoIndexDeputy keeps its current
			// value.
			if (outputList == null || outputList.size() == 0) {
				return;
			}
			// The deputy index is reset to -1 only after a non-empty selection arrives.
			photoIndexDeputy = -1;
			handlePhotoList(outputList);
		} else if (resultCode == RESULT_OK && requestCode == MAIN_IMG) {
			List<String> outputList = (List<String>) data.getSerializableExtra(
					"outputList");
			if (CollectionUtils.isEmpty(outputList)) {
				return;
			}
			// The main index is reset to -1 only after a non-empty selection arrives.
			photoIndex = -1;
			handlePhotoList(outputList);
		} else if (resultCode == 1 && requestCode == MAIN_PHOTO) {      //拍照回调
			if (data != null) {
				UploadBean bean = (UploadBean) data.getSerializableExtra("data");
				// A bean with an empty URL is rejected with a toast and never reaches photoCheck.
				if (TextUtils.isEmpty(bean.getUrl())) {
					ToastUtils.showToast("图片不存在");
					return;
				}
				photoCheck(bean);
			}
		} else if (resultCode == 1 && requestCode == VICE_PHOTO) {      //拍照回调
			if (data != null) {
				UploadBean bean = (UploadBean) data.getSerializableExtra("data");
				if (TextUtils.isEmpty(bean.getUrl())) {
					ToastUtils.showToast("图片不存在");
					return;
				}
				photoCheck(bean);
			}
		} else if (resultCode == RESULT_OK && requestCode == 67) {      //相机拍照回调
			if (photoTag == 1) {
				if (requestCode == 66) {
					List<String> outputList = (List<String>) data.getSerializableExtra(
							"outputList");
					if (outputList == null || outputList.size() == 0) {
						return;
					}
					photoIndex = -1;
					handlePhotos(outputList.get(0));
				} else if (requestCode == 67) {
					photoIndex = -1;
					// Above Android 10 the path is resolved from photoUri. If resolving throws,
					// cameraPath keeps its previous value, initially "", so the null check below
					// does not catch that case.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {        //大于10方法
						try {
							cameraPath = PhotoStorageUtils.resolveImagePath(photoUri);
						} catch (Exception e) {
							ToastUtils.showToast("onActivityResult--->大于10方法异常：" + e.toString() + ":" + e.getMessage());
							e.printStackTrace();
						}
						if (cameraPath == null) {
							ToastUtils.showToast("图片cameraPath为空");
						} else {
							handlePhotos(cameraPath);
						}
					} else {
						// On Android 10 and below, cameraPath is used as already held. The media
						// scan runs only for a non-null path.
						try {
							handlePhotos(cameraPath);
							if (cameraPath != null) {
								MediaScanHelper.scanPaths(this, cameraPath);
							}
						} catch (Exception e) {
							ToastUtils.showToast("onActivityResult--->小于10方法异常：" + e.toString() + ":" + e.getMessage());
							e.printStackTrace();
						}
					}
				}
			} else if (photoTag == 2 && resultCode == RESULT_OK) {
				if (requestCode == 66) {
					List<String> outputList = (List<String>) data.getSerializableExtra(
							"outputList");
					if (CollectionUtils.isEmpty(outputList)) {
						return;
					}
					photoIndexDeputy = -1;
					handlePhotos(outputList.get(0));
				} else if (requestCode == 67) {
					// The deputy branch scans the path without a null check or try block, unlike
					// the main branch.
					photoIndexDeputy = -1;
					handlePhotos(cameraPath);
					MediaScanHelper.scanPaths(atys, cameraPath);
				}
			}
		}

	}




	@OnClick(5503)
	void onCar() {
		// The double-tap guard runs first, so a rapid second tap never reloads vehicles.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		// The cached dialog is reused only when it already holds vehicles. Otherwise the driver's
		// vehicles are loaded when driverBean is set, and all vehicles when it is not.
		if (dialogCar != null && dialogCar.getData().size() != 0) {
			dialogCar.show();
		} else {
			if (driverBean != null) {
				getDriverCarList();
			} else {
				getAllVehList();
			}
		}
	}

	@OnClick(7058)
	void onKeepClick() {
		// The record is kept before the store dialog is shown.
		onKeepRecord();
		storeDialog();
	}


	@OnClick(4957)
	void onOCR() {
		// The network check comes before photoTag is set, so a failed check leaves the previous
		// tag in place.
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showToast("当前无网络，无法使用此功能!");
			return;
		}
		photoTag = 0;
		takeSystemPhoto();
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();
		if (id == R.id.et_now_mile) {
			if (hasFocus) {
				viewMileTip.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				// The cast requires viewMileTip to sit inside a LinearLayout.
				LinearLayout.LayoutParams layoutParamsMile = (LinearLayout.LayoutParams) viewMileTip.getLayoutParams();
				layoutParamsMile.height = 3;
				viewMileTip.setLayoutParams(layoutParamsMile);
			} else {
				viewMileTip.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsMile = (LinearLayout.LayoutParams) viewMileTip.getLayoutParams();
				layoutParamsMile.height = 1;
				viewMileTip.setLayoutParams(layoutParamsMile);
			}
		} else if (id == R.id.et_oil_money) {
			if (hasFocus) {
				tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoney.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsOil = (LinearLayout.LayoutParams) viewOilMoney.getLayoutParams();
				layoutParamsOil.height = 3;
				viewOilMoney.setLayoutParams(layoutParamsOil);
			} else {
				tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoney.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsOil = (LinearLayout.LayoutParams) viewOilMoney.getLayoutParams();
				layoutParamsOil.height = 1;
				viewOilMoney.setLayoutParams(layoutParamsOil);
			}
		} else if (id == R.id.et_oil_money_discounts) {
			if (hasFocus) {
				tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoneyDiscounts.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsDiscounts = (LinearLayout.LayoutParams) viewOilMoneyDiscounts.getLayoutParams();
				layoutParamsDiscounts.height = 3;
				viewOilMoneyDiscounts.setLayoutParams(layoutParamsDiscounts);
			} else {
				tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoneyDiscounts.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsDiscounts = (LinearLayout.LayoutParams) viewOilMoneyDiscounts.getLayoutParams();
				layoutParamsDiscounts.height = 1;
				viewOilMoneyDiscounts.setLayoutParams(layoutParamsDiscounts);
			}
		} else if (id == R.id.et_unit_cost) {
			if (hasFocus) {
				tvCostTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewCostTip.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsCost = (LinearLayout.LayoutParams) viewCostTip.getLayoutParams();
				layoutParamsCost.height = 3;
				viewCostTip.setLayoutParams(layoutParamsCost);
				// Unit cost fields also select their text on focus, matching the click handlers.
				etUnitCost.setSelectAllOnFocus(true);
				etUnitCost.setText(etUnitCost.getText().toString());
				etUnitCost.selectAll();
				etUnitCost.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
			} else {
				tvCostTip.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewCostTip.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsCost = (LinearLayout.LayoutParams) viewCostTip.getLayoutParams();
				layoutParamsCost.height = 1;
				viewCostTip.setLayoutParams(layoutParamsCost);
			}
		} else if (id == R.id.et_oil_money_deputy) {
			if (hasFocus) {
				tvMoneyTipDeputy.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoneyDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDeputy.getLayoutParams();
				layoutParamsDeputy.height = 3;
				viewOilMoneyDeputy.setLayoutParams(layoutParamsDeputy);
			} else {
				tvMoneyTipDeputy.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoneyDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDeputy.getLayoutParams();
				layoutParamsDeputy.height = 1;
				viewOilMoneyDeputy.setLayoutParams(layoutParamsDeputy);
			}
		} else if (id == R.id.et_oil_money_discounts_deputy) {
			if (hasFocus) {
				tvMoneyTipDiscountsDeputy.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoneyDiscountsDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsDiscountsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDiscountsDeputy.getLayoutParams();
				layoutParamsDiscountsDeputy.height = 3;
				viewOilMoneyDiscountsDeputy.setLayoutParams(layoutParamsDiscountsDeputy);
			} else {
				tvMoneyTipDiscountsDeputy.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoneyDiscountsDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsDiscountsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDiscountsDeputy.getLayoutParams();
				layoutParamsDiscountsDeputy.height = 1;
				viewOilMoneyDiscountsDeputy.setLayoutParams(layoutParamsDiscountsDeputy);
			}
		} else if (id == R.id.et_unit_cost_deputy) {
			if (hasFocus) {
				tvCostTipDeputy.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewCostTipDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsCostDeputy = (LinearLayout.LayoutParams) viewCostTipDeputy.getLayoutParams();
				layoutParamsCostDeputy.height = 3;
				viewCostTipDeputy.setLayoutParams(layoutParamsCostDeputy);
				etUnitCostDeputy.setSelectAllOnFocus(true);
				etUnitCostDeputy.setText(etUnitCostDeputy.getText().toString());
				etUnitCostDeputy.selectAll();
				etUnitCostDeputy.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
			} else {
				tvCostTipDeputy.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewCostTipDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsCostDeputy = (LinearLayout.LayoutParams) viewCostTipDeputy.getLayoutParams();
				layoutParamsCostDeputy.height = 1;
				viewCostTipDeputy.setLayoutParams(layoutParamsCostDeputy);
			}
		}
	}


	@OnClick(4953)
	public void onMileCheck() {
		dialogMile();
	}

	@Override
	protected void onDestroy() {
		// Location is torn down and the EventBus subscription removed before super.onDestroy.
		if (locationUtils != null) {
			locationUtils.onDestroy();
		}
		EventBusUtils.unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AnyEventType event) {
		// Event -1240 carries an UploadBean and gets the same URL check and photoCheck as a camera
		// result.
		if (-1240 == event.getEventCode()) {
			UploadBean bean = (UploadBean) event.getAnyData();
			if (TextUtils.isEmpty(bean.getUrl())) {
				ToastUtils.showToast("图片不存在");
				return;
			}
			photoCheck(bean);
		}
	}

	/**
	 * Set when the location permission request sends the user to settings. onResume then asks
	 * again once on return.
	 */
	private boolean settingUpTag;

	@Override
	protected void onResume() {
		// Location updates run only while the screen is resumed. onPause stops them.
		if (locationUtils != null) {
			locationUtils.startContinueLocation();
		}
		// The flag is cleared before asking again, and settingUp() sets it anew. Each trip to
		// settings therefore triggers exactly one retry.
		if (settingUpTag) {
			settingUpTag = false;
			UtilPermission.requestPermission(this, getResources().getString(R.string.permission_location), new IPermissionService() {
				@Override
				public void Successful() {
					// Once permission is granted, the pending dialog is shown only if one was
					// created.
					if (dialogs != null) {
						dialogs.show();
					}
				}

				@Override
				public void settingUp() {
					settingUpTag = true;
				}
			}, PermissionData.Group.LOCATION);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (locationUtils != null) {
			locationUtils.stopContinueLocation();
		}
		super.onPause();
	}

	private LocationUtil locationUtils;
	private String strNowMileMain;
	private boolean needMile;
	private String strOilMoneyMain;
	private String strOilMoneyDiscountsMain;
	private String strUnitCostMain;
	private String strOilQuantityMain;
	private String ownOilStationIdMain;
	private String strOilMoneyDeputy;
	private String strOilMoneyDiscountsDeputy;
	private String strUnitCostDeputy;
	private String strOilQuantityDeputy;
	private String deputyOilStationId;

	@OnClick(4164)
	void onSubmit() {
		// All fields are read before the double-tap check, so even a swallowed tap refreshes the
		// stored values.
		strNowMileMain = getStrNowMile();
		needMile = isMileCheck();
		strOilMoneyMain = getStrOilMoney();
		strOilMoneyDiscountsMain = getStrOilMoneyDiscounts();
		strUnitCostMain = getStrUnitCost();
		strOilQuantityMain = getStrOilQuantity();
		photosMain = getSelectList();
		ownOilStationIdMain = getOilStateId();
		strOilMoneyDeputy = getStrOilMoneyDeputy();
		strOilMoneyDiscountsDeputy = getStrOilMoneyDiscountsDeputy();
		strUnitCostDeputy = getStrUnitCostDeputy();
		strOilQuantityDeputy = getStrOilQuantityDeputy();
		photosDeputy = getSelectListDeputy();
		deputyOilStationId = getOilStateIdDeputy();

		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		// The progress dialog is shown before onSubmitData starts.
		getDialog("提交中...").show();
		onSubmitData();

	}

}
