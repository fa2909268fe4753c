/*
 * Holds one safety event's site, handling user, importance level, site detail and time limit. It
 * also has a danger part and a reform part, each with images, a description and voice uploads. All
 * fields are read-only through getters.
 */
package com.elmelio.network_library.model.safe;

import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class GetSafeEventDetailBean implements Serializable {

    private String siteId;
    private String siteName;
    private String dealUserCode;
    private String dealUserName;
    /**
     * The level comes as both a code and a display name; they are separate fields, and nothing
     * here keeps them consistent.
     */
    private String importantLevel;
    private String importantLevelName;
    private String siteDetail;
    private String timeLimit;
    /**
     * Images are plain String entries, while voice clips are UploadBean objects, which must be
     * serializable for this object's default serialization to succeed.
     */
    private List<String> dangerImgList;
    private String dangerDesc;
    private List<UploadBean> dangerVoiceList;
    private List<String> reformImgList;
    private String reformDesc;
    private List<UploadBean> reformVoiceList;

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDealUserCode() {
        return dealUserCode;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public String getImportantLevel() {
        return importantLevel;
    }

    public String getImportantLevelName() {
        return importantLevelName;
    }

    public String getSiteDetail() {
        return siteDetail;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public List<String> getDangerImgList() {
        return dangerImgList;
    }

    public String getDangerDesc() {
        return dangerDesc;
    }

    public List<UploadBean> getDangerVoiceList() {
        return dangerVoiceList;
    }

    public List<String> getReformImgList() {
        return reformImgList;
    }

    public String getReformDesc() {
        return reformDesc;
    }

    public List<UploadBean> getReformVoiceList() {
        return reformVoiceList;
    }
}
