/*
 * A watermark drawable whose text is the logged-in user's name, read once from Storage when it is
 * constructed.
 */
package com.elmelio.common_library.widgets.watermark;

import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;

/**
 * 当前登录人的水印：平铺登录人的姓名
 */
public class NewWaterMarkDrawable extends WaterMarkDrawable {

    public NewWaterMarkDrawable() {
        // The name is taken only here, so if the login changes later, a new drawable is needed.
        super(loginName());
    }

    /**
     * Without login info this returns "", and the base drawable then draws nothing. Otherwise the
     * employer name and the nick name are combined through StrUtil.getDefaultValue.
     */
    private static String loginName() {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        return loginBean == null ? "" : StrUtil.getDefaultValue(loginBean.getEmployerName(), StrUtil.getDefaultValue(loginBean.getNickName()));
    }
}
