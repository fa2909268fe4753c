package com.elmelio.home_module.ui.process.view;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.process.presenter.ISealContract;
import com.elmelio.home_module.ui.process.presenter.SealPresenter;
import com.elmelio.network_library.request.ApiUrls;

import java.util.Map;

/**
 * The seal detail of a contract appeal (opened from the to-do list for an appeal): the seal detail
 * screen with the appeal's record, read from the appeal info instead of the contract info.
 */
public class SealAppealDetailActivity extends SealDetailActivity {

    LinearLayout linAppeal;
    RecyclerView rvPhotos;
    RecyclerView rvLists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_appeal_detail;
    }

    @Override
    protected ISealContract.Presenter initPresenter() {
        return new SealPresenter(this) {
            @Override
            public void getContractInfo(Map<String, Object> map, String tag) {
                info(ApiUrls.CONTRACT_APPEAL_INFO, map, tag);
            }
        };
    }
}
