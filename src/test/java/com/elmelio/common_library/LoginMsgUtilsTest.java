/*
 * Saves a login read from the server's seed users through LoginMsgUtils.saveMsg, then checks what
 * the Storage singleton reports. A second test checks ProjectUtils.changeProject's return codes
 * against that login's projects. Each test saves the login first, so both start from project
 * 40001.
 */
package com.elmelio.common_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The stored login that every screen reads: role, login state and the current project. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginMsgUtilsTest {

    /**
     * Reads users.json relative to the working directory, parses it as a JSON array, and maps the
     * element at index to a LoginBean with Gson.
     */
    private static LoginBean seedUser(int index) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        JsonArray users = JsonParser.parseString(json).getAsJsonArray();
        return new Gson().fromJson(users.get(index), LoginBean.class);
    }

    @Test
    public void savedLoginKeepsRoleAndDefaultProject() throws IOException {
        LoginBean user = seedUser(0);
        LoginMsgUtils.saveMsg(user);

        assertTrue(Storage.getInstance().getLoginState());
        assertEquals("1", Storage.getInstance().getRole());
        assertEquals(user.getUserToken(), Storage.getInstance().getLoginInfo().getUserToken());
        // The first seed user's default project becomes the current one.
        assertEquals("40001", Storage.getInstance().getProjectId());
        assertEquals("1", Storage.getInstance().getIsProject());
    }

    @Test
    public void changeProjectOnlyToAProjectOfTheLogin() throws IOException {
        LoginMsgUtils.saveMsg(seedUser(0));

        // A project that is not among the login's projects returns -1 and leaves the current one
        // unchanged.
        assertEquals(-1, ProjectUtils.changeProject("49999"));
        assertEquals("40001", Storage.getInstance().getProjectId());
        // Switching to the project already current returns 0.
        assertEquals(0, ProjectUtils.changeProject("40001"));
        // An actual switch returns 1 and replaces the stored project info, name included.
        assertEquals(1, ProjectUtils.changeProject("40002"));
        assertEquals("40002", Storage.getInstance().getProjectId());
        assertEquals("西城区道路保洁项目", Storage.getInstance().getProjectInfo().getProjectName());
    }
}
