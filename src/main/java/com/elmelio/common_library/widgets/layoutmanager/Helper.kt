/*
 * Validates a line limit, throwing IllegalArgumentException for values below one.
 */
package com.elmelio.common_library.widgets.layoutmanager

object Helper {
    fun checkMaxCount(maxLine: Int) {
        if (maxLine < 1) {
            throw IllegalArgumentException("maxLine = $maxLine must > 1")
        }
    }
}
