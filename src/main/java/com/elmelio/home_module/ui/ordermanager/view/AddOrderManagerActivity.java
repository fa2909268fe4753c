/*
 * Screen for adding an order. It inflates home_ac_add_order_manager, binds the photo count, photo
 * grid, description field, selector rows and delete and add buttons through ButterKnife, and
 * creates an OrderManagerPresenter as its presenter. Its setup hooks and view callbacks have empty
 * bodies, so results the presenter delivers change nothing on screen.
 */
package com.elmelio.home_module.ui.ordermanager.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.ordermanager.presenter.IOrderManagerContract;
import com.elmelio.home_module.ui.ordermanager.presenter.OrderManagerPresenter;

public class AddOrderManagerActivity extends BaseMvpActivity<IOrderManagerContract.Presenter> implements IOrderManagerContract.View {

    // 最大选择图片数
    private final int maxSelectPhoto = 30;

    /**
     * The annotations use R2 ids because annotation values must be compile-time constants in a
     * library module. AddOrderManagerActivity_ViewBinding looks up the same views through R ids.
     */
    @BindView(R2.id.tv_photo_number)
    TextView tvPhotoNumber;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.et_desc)
    EditText etDesc;
    @BindView(R2.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R2.id.lin_car_no)
    LinearLayout linCarNo;
    @BindView(R2.id.tv_event)
    TextView tvEvent;
    @BindView(R2.id.lin_type)
    LinearLayout linType;
    @BindView(R2.id.tv_destination)
    TextView tvDestination;
    @BindView(R2.id.lin_destination)
    LinearLayout linDestination;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.lin_location)
    LinearLayout linLocation;
    @BindView(R2.id.tv_responsible)
    TextView tvResponsible;
    @BindView(R2.id.tv_handler)
    TextView tvHandler;
    @BindView(R2.id.btn_del)
    Button btnDel;
    @BindView(R2.id.btn_add)
    Button btnAdd;

    private GridPhotoAdapter adapterPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_add_order_manager;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void isStart() {

    }

    @Override
    protected IOrderManagerContract.Presenter initPresenter() {
        // A new presenter is created for each call of this factory; every request made through it
        // reports back via showResult with its code.
        return new OrderManagerPresenter();
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * OrderManagerPresenter calls this two-argument form, passing the request code. It never calls
     * the one-argument form.
     */
    @Override
    public void showResult(Object result, String addressFlag) {
    }

    /**
     * From OrderManagerPresenter this is reached only when a photo upload fails, always with an
     * empty string.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
