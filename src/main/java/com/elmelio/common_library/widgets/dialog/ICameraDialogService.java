/*
 * Callback contract that hands one untyped value back through getValue.
 */
package com.elmelio.common_library.widgets.dialog;

public interface ICameraDialogService {
  void getValue(Object o);
}
