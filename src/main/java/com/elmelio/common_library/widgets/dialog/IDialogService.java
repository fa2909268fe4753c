/*
 * Callback contract that reports a chosen position as an int.
 */
package com.elmelio.common_library.widgets.dialog;

public interface IDialogService {
  void onClickPosition(int position);
}
