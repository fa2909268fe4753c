/*
 * Shows a searchable list of EventTypeGongBean items in a centered, full-width dialog and hands
 * the chosen item to a SingleResultCallBack. Keywords typed into the search box are not filtered
 * here. They go out through OnKeywordCallBack, and the listener there can send new data back with
 * setList. setList and setDefaultSelect act only on the adapter that onCreate creates, so calls
 * made before the dialog is created do nothing. Choosing an item dismisses the dialog before the
 * item is reported.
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

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.EventTypeOneAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;

import java.util.List;

public class EventTypeDialog extends Dialog {

   private RecyclerView contentRecyclerView;
   private CommonSearchView commonSearchView;

   private EventTypeOneAdapter eventTypeOneAdapter;

   /**
    * Optional; while it is null, keywords from the search box go nowhere.
    */
   private OnKeywordCallBack onKeywordCallBack;

   private SingleResultCallBack<EventTypeGongBean> singleResultCallBack;

   public EventTypeDialog(@NonNull Context context, SingleResultCallBack<EventTypeGongBean> singleResultCallBack) {
      super(context, R.style.common_dialogstyle);
      this.singleResultCallBack = singleResultCallBack;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.home_dialog_event_type_gong);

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
            EventTypeDialog.this.dismiss();
         }
      });
   }

   private void initView() {

      //搜索框
      commonSearchView = findViewById(R.id.commonSearchView);
      commonSearchView.setVisibility(View.VISIBLE);
      commonSearchView.setAutoSearch(true);
      // Each keyword the search view reports is passed straight to onKeywordCallBack; the dialog
      // keeps no keyword or filtered copy of its own.
      commonSearchView.setSearchViewInterface(
              new CommonSearchViewInterface() {
                 @Override
                 public void getText(String keyword) {
                    if (EventTypeDialog.this.onKeywordCallBack != null) {
                       EventTypeDialog.this.onKeywordCallBack.onKeyword(keyword);
                    }
                 }
              }
      );

      contentRecyclerView = findViewById(R.id.contentRecyclerView);

      // The adapter calls back with the chosen bean. The dialog always closes first and then
      // reports the bean, and it closes even when no result callback is set.
      eventTypeOneAdapter = new EventTypeOneAdapter(eventTypeGongBean -> {
         EventTypeDialog.this.dismiss();
         if (EventTypeDialog.this.singleResultCallBack != null) {
            EventTypeDialog.this.singleResultCallBack.getResult(eventTypeGongBean);
         }
      });
      contentRecyclerView.setAdapter(eventTypeOneAdapter);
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

   public void setList(List<EventTypeGongBean> list) {
      // Ignored until onCreate has built the adapter.
      if (eventTypeOneAdapter != null) {
         eventTypeOneAdapter.setNewData(list);
      }
   }

   /**
    * 具体的类型被选中了
    *
    * @param bean 选中的类型
    */
   public void setDefaultSelect(EventTypeGongBean bean) {
      // A null bean leaves every existing mark in place instead of clearing them.
      if (bean == null) {
         return;
      }
      if (eventTypeOneAdapter == null) {
         return;
      }

      // Walks exactly three levels: top-level items, their children and those children's children,
      // and sets the flag only on the third level. Each third-level item is marked true if its id
      // equals the bean's id and false otherwise, so earlier marks are cleared. For example, with
      // ids "a1" and "a2" and a bean id of "a2", only "a2" ends up selected. StringUtils.equals
      // treats two null ids as equal.
      for (EventTypeGongBean eventTypeGongBean : eventTypeOneAdapter.getData()) {
         for (EventTypeGongBean eventTypeGongBeanTwo : eventTypeGongBean.getChildren()) {
            for (EventTypeGongBean eventTypeGongBeanThree : eventTypeGongBeanTwo.getChildren()) {
               eventTypeGongBeanThree.setSelect(StringUtils.equals(eventTypeGongBeanThree.getId(), bean.getId()));
            }
         }
      }

      //选中状态刷新
      eventTypeOneAdapter.notifyDataSetChanged();
   }

   public void setOnKeywordCallBack(OnKeywordCallBack onKeywordCallBack) {
      this.onKeywordCallBack = onKeywordCallBack;
   }

   /**
    * Receives every keyword from the search box and is the only way this dialog exposes search
    * input.
    */
   public interface OnKeywordCallBack {
      void onKeyword(String keyword);
   }


}
