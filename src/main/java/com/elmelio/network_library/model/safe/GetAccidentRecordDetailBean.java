/*
 * Holds the full detail of one accident record. It covers type, kind, response type, level,
 * reason, time, site, injured count, the vehicle involved and a description. It also holds lists
 * of audio uploads and of accident, response and investigation images, plus an editable flag. All
 * fields are read-only through getters.
 */
package com.elmelio.network_library.model.safe;

import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class GetAccidentRecordDetailBean implements Serializable {

    private String accidentTypeName;
    private String accidentTypeKindName;
    private String accidentResponseTypeName;
    private String accidentLevelName;
    private String accidentTime;
    private String accidentSite;
    /**
     * The injured count is text and needs parsing before any arithmetic.
     */
    private String injurePersonNum;
    private String vehId;
    private String projectInnerNo;
    private String vehLicense;
    private String accidentContent;
    private String accidentTypeLevelId;
    /**
     * Each list stays null unless it was filled in, so check for null before iterating.
     * Serializing this object also serializes every element, so UploadBean, ResponseImgList and
     * InvestigateImgList must be serializable too.
     */
    private List<UploadBean> uploadAudio;
    private List<AccidentImgList> accidentImgList;
    private String accidentReasonName;
    private String malpractice;
    private List<ResponseImgList> responseImgList;
    private List<InvestigateImgList> investigateImgList;
    /**
     * This is a primitive boolean, so a value never filled in reads as false.
     */
    private boolean editable;

    public String getAccidentTypeName() {
        return accidentTypeName;
    }

    public String getAccidentTypeKindName() {
        return accidentTypeKindName;
    }

    public String getAccidentResponseTypeName() {
        return accidentResponseTypeName;
    }

    public String getAccidentLevelName() {
        return accidentLevelName;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public String getAccidentSite() {
        return accidentSite;
    }

    public String getInjurePersonNum() {
        return injurePersonNum;
    }

    public String getVehId() {
        return vehId;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getAccidentContent() {
        return accidentContent;
    }

    public String getAccidentTypeLevelId() {
        return accidentTypeLevelId;
    }

    public List<UploadBean> getUploadAudio() {
        return uploadAudio;
    }

    public List<AccidentImgList> getAccidentImgList() {
        return accidentImgList;
    }

    public String getAccidentReasonName() {
        return accidentReasonName;
    }

    public String getMalpractice() {
        return malpractice;
    }

    public List<ResponseImgList> getResponseImgList() {
        return responseImgList;
    }

    public List<InvestigateImgList> getInvestigateImgList() {
        return investigateImgList;
    }

    public boolean isEditable() {
        return editable;
    }
}
