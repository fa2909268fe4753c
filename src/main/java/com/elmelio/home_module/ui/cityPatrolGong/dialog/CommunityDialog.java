/*
 * Lets the user pick one CommunityBean from a centered, full-width list dialog and hands it to a
 * SingleResultCallBack. setList and setSelectCommunityBean can run before or after the dialog is
 * created. Each stores its value in a field and also pushes it to the adapter if one exists, and
 * initView applies the stored values once onCreate builds the adapter. Tapping a row stores the
 * bean, dismisses the dialog and reports the bean at once. The confirm button reports whatever
 * bean is stored in selectCommunityBean.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.CommunityDialogAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.CommunityBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityDialog extends Dialog {

   private RecyclerView contentRecyclerView;

   private CommunityDialogAdapter communityDialogAdapter;
   /**
    * Starts as an empty list, so initView can hand it to the adapter even when setList was never
    * called.
    */
   private List<CommunityBean> list = new ArrayList<>();

   /**
    * Set only by the row-tap callback in initView. It stays null until a row is tapped, and the
    * confirm button refuses to finish while it is null.
    */
   private CommunityBean selectCommunityBean;

   /**
    * Position of the row to mark as selected. It is -1 until setSelectCommunityBean is called and
    * is passed to the adapter unchanged.
    */
   private int selectIndex = -1;

   private SingleResultCallBack<CommunityBean> singleResultCallBack;


   public CommunityDialog(@NonNull Context context, SingleResultCallBack<CommunityBean> singleResultCallBack) {
      super(context, R.style.common_dialogstyle);
      this.singleResultCallBack = singleResultCallBack;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.home_dialog_community);

      initWindow();

      ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

      initView();

      initEvent();
   }

   private void initEvent() {
      //取消
      findViewById(R.id.cancelTextView).setOnClickListener(new NoDoubleClickListener() {
         @Override
         protected void onNoDoubleClick(View v) {
            CommunityDialog.this.dismiss();
         }
      });

      //确定
      findViewById(R.id.confirmTextView).setOnClickListener(new NoDoubleClickListener() {
         @Override
         protected void onNoDoubleClick(View v) {
            //未选择社区
            if (selectCommunityBean == null) {
               ToastUtils.show("请先选择处理部门后再试");
               return;
            }

            // The dialog is dismissed before the callback runs, so the callback always sees it
            // already closed.
            CommunityDialog.this.dismiss();

            if (singleResultCallBack != null) {
               singleResultCallBack.getResult(selectCommunityBean);
            }
         }
      });


   }

   private void initView() {

      contentRecyclerView = findViewById(R.id.contentRecyclerView);

      // The adapter's callback stores the tapped bean, closes the dialog and reports the bean
      // right away, so a row tap completes the choice without the confirm button.
      communityDialogAdapter = new CommunityDialogAdapter(selectCommunityBean -> {
         this.selectCommunityBean = selectCommunityBean;
         CommunityDialog.this.dismiss();
         if (CommunityDialog.this.singleResultCallBack != null) {
            CommunityDialog.this.singleResultCallBack.getResult(CommunityDialog.this.selectCommunityBean);
         }
      });

      contentRecyclerView.setAdapter(communityDialogAdapter);

      //设置列表
      communityDialogAdapter.setNewData(list);

      //设置选中
      communityDialogAdapter.setSelectIndex(selectIndex);
   }

   private void initWindow() {
      Window window = getWindow();
      if (window == null) {
         return;
      }

      window.setGravity(Gravity.CENTER);
      // The window is centered and fills the screen width, but is only as tall as its content.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

   }

   /**
    * Returns the adapter's current data. Before onCreate has built the adapter it returns null,
    * even if setList has already stored a list.
    */
   public List<CommunityBean> getList() {
      if (communityDialogAdapter != null) {
         return communityDialogAdapter.getData();
      }
      return null;
   }

   /**
    * 设置选择
    */
   public void setList(List<CommunityBean> list) {
      // The list is kept so initView can use it if the adapter does not exist yet; once the
      // adapter exists, it also receives the list directly.
      this.list = list;

      if (communityDialogAdapter != null) {
         communityDialogAdapter.setNewData(list);
      }
   }

   /**
    * Takes a row position, not a bean. The position goes into selectIndex and to the adapter if
    * there is one. selectCommunityBean is left unchanged, so the confirm button still needs a
    * tapped row.
    */
   public void setSelectCommunityBean(int selectIndex) {
      this.selectIndex = selectIndex;

      if (communityDialogAdapter != null) {
         communityDialogAdapter.setSelectIndex(selectIndex);
      }
   }
}
