/*
 * Collects one asset's inventory result: a check box preset from the bean's check type, the
 * location, the counted quantity, a remark and two four-column photo grids. Each grid's listener
 * only forwards to onConfirmPhotoListener or onConfirmPhotosListener, so choosing photos is left
 * to the host. On confirm the dialog reads both lists at that moment and hands every field to
 * onSubmitListener. It does not close itself, so dismissing after a submit is up to the host.
 */
package com.elmelio.message_module.ui.assetInventory.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产盘点：是否盘点、保管地点、实盘数量、两组照片（资产照片、车辆照片）与备注；提交时
 * 两组照片的地址以逗号连接为 vehUrl。照片由宿主界面选取后加入 selectList / selectLists。
 */
public class AssetInventoryDialog extends AppCompatDialog {
    private final AssetInventoryBean bean;
    /**
     * Public so the host can add picked media. Confirm reads these fields when tapped and puts
     * selectList entries before selectLists entries in vehUrl.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    public List<LocalMedia> selectLists = new ArrayList<>();
    /**
     * Null until onCreate has run, so the host can use them only after the dialog has been shown.
     */
    public GridImageAdapter adapterPhoto;
    public GridImageAdapter adapterPhotos;
    /**
     * May be set before or after show, because every listener reads it at click time. With no
     * callback set, photo taps and confirm do nothing.
     */
    private AssetInventoryDialogCallback callback;

    public interface AssetInventoryDialogCallback {
        void onConfirmPhotoListener();

        void onConfirmPhotosListener();

        /**
         * checkType is "1" or "0", and the text values come from StrUtil.getEditTextStr. The
         * remark field is passed as registration.
         */
        void onSubmitListener(String checkType, String assetSaveAdd, String assetChekNum, String vehUrl, String registration);
    }

    public AssetInventoryDialog(Context context, AssetInventoryBean bean) {
        super(context, com.elmelio.common_library.R.style.common_pub_dialogstyle);
        this.bean = bean;
    }

    public void setConfirmPhotoCallback(AssetInventoryDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_asset_inventory);
        ((TextView) findViewById(R.id.nameTextView)).setText(StrUtil.getDefaultValue(bean.getAssetTxt50()));
        CheckBox checkBox = findViewById(R.id.checkBox);
        checkBox.setChecked("1".equals(bean.getCheckType()));
        EditText addressEditText = findViewById(R.id.addressEditText);
        EditText numEditText = findViewById(R.id.numEditText);
        EditText remarkEditText = findViewById(R.id.remarkEditText);

        RecyclerView photoRecyclerView = findViewById(R.id.photoRecyclerView);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapterPhoto = new GridImageAdapter(getContext(), selectList, () -> {
            if (callback != null) {
                callback.onConfirmPhotoListener();
            }
        });
        photoRecyclerView.setAdapter(adapterPhoto);
        RecyclerView photosRecyclerView = findViewById(R.id.photosRecyclerView);
        photosRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapterPhotos = new GridImageAdapter(getContext(), selectLists, () -> {
            if (callback != null) {
                callback.onConfirmPhotosListener();
            }
        });
        photosRecyclerView.setAdapter(adapterPhotos);

        findViewById(R.id.cancelTextView).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmTextView).setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            // Example: asset photo a and vehicle photos b and c give vehUrl "a,b,c".
            List<String> urls = new ArrayList<>();
            for (LocalMedia media : selectList) {
                urls.add(media.getPathUrl());
            }
            for (LocalMedia media : selectLists) {
                urls.add(media.getPathUrl());
            }
            callback.onSubmitListener(checkBox.isChecked() ? "1" : "0", StrUtil.getEditTextStr(addressEditText.getText()),
                    StrUtil.getEditTextStr(numEditText.getText()), String.join(",", urls), StrUtil.getEditTextStr(remarkEditText.getText()));
        });
    }
}
