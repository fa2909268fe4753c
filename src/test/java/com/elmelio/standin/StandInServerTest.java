package com.elmelio.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in server through the app's own client, on the app's server name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StandInServerTest {

    /** Login checks the MD5 password the login screen sends: a wrong one gets the refusal and its message. */
    @Test
    public void loginRefusesAWrongPassword() {
        StandInServer.start();
        SPUtils.getInstance("ip_address").remove("ip");
        ApiClient.setInstance(null);
        HttpParams params = new HttpParams(ApiUrls.PHONE_LOGIN);
        params.put("loginName", "zhangwei");
        params.put("loginPassword", EncryptUtils.encryptMD5ToString("654321").toLowerCase());
        Response<LoginBean> refused = login(params);
        assertEquals(StartEndpoints.REFUSED, refused.getCode());
        assertEquals("账号或密码错误", refused.getCodedes());
        assertNull(refused.module);

        params.put("loginPassword", EncryptUtils.encryptMD5ToString("123456").toLowerCase());
        Response<LoginBean> accepted = login(params);
        assertEquals(0, accepted.getCode());
        assertEquals("token-10001-zhangwei", accepted.module.getUserToken());
    }

    private static Response<LoginBean> login(HttpParams params) {
        return ApiClient.getInstance().getApiService()
                .queryLogin2(ApiUrls.LOGIN_PHONE, ECodeUtils.encryptionCode(params.getMap())).blockingFirst();
    }
}
