/*
 * Serializable read-only detail record for one contract task. It holds identifiers, subject and
 * reason, and group and business codes each paired with a name string. It also holds string flags,
 * a boxed procDefChartVersion, duration strings, and two nested lists of file and photo entries.
 * Nothing in the class assigns its fields, so values arrive through deserialization or reflection
 * and are null when absent. The getters return the stored lists themselves, so a caller that
 * changes them changes this object.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;
import java.util.List;

public class ContractInfoBean implements Serializable {

    /**
     * businessStatus is a String here, while SealListBean keeps a field of the same name as an
     * int, so comparing the two needs a conversion.
     */
    private String businessStatus;
    private String id;
    private String taskName;
    private String contractQiyuesuoId;
    private String taskStatus;
    private String taskId;
    private String contractSubject;
    private String contractReason;
    private String contractQiyuesuoNum;
    private String busiContractGroupName;
    /**
     * Each code field has a separate Name string beside it, and the class does nothing to keep a
     * code and its name in step.
     */
    private String busiContractGroup;
    private String busiContractBusiName;
    private String busiContractBusi;
    private String contractApplyName;
    private String realCompany;
    /**
     * The FileList elements implement Serializable, which Java serialization needs in order to
     * write this list along with its parent.
     */
    private List<FileList> fileLists;
    private List<String> contractAttachList;
    /**
     * showApprove and allowAppeal are strings, not booleans, so checks on them must compare text.
     */
    private String showApprove;
    private String allowAppeal;
    private String departmentType;
    /**
     * procDefChartVersion is an Integer, so it is null when absent. Unboxing it into an int at
     * that point throws NullPointerException.
     */
    private Integer procDefChartVersion;
    private String projectId;
    private String procDefChartType;
    /**
     * totalDuration and durationRate are plain strings with no calculation here, so any numeric
     * use must parse them first.
     */
    private String totalDuration;
    private String durationRate;
    /**
     * ContractPhoto shares qrCodeUrl and newFileUrl with FileList but is a separate class, so a
     * FileList cannot be added to this list.
     */
    private List<ContractPhoto> contractPhotoList;

    public String getBusinessStatus() {
        return businessStatus;
    }

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getContractQiyuesuoId() {
        return contractQiyuesuoId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getContractSubject() {
        return contractSubject;
    }

    public String getContractReason() {
        return contractReason;
    }

    public String getContractQiyuesuoNum() {
        return contractQiyuesuoNum;
    }

    public String getBusiContractGroupName() {
        return busiContractGroupName;
    }

    public String getBusiContractGroup() {
        return busiContractGroup;
    }

    public String getBusiContractBusiName() {
        return busiContractBusiName;
    }

    public String getBusiContractBusi() {
        return busiContractBusi;
    }

    public String getContractApplyName() {
        return contractApplyName;
    }

    public String getRealCompany() {
        return realCompany;
    }

    public List<FileList> getFileLists() {
        return fileLists;
    }

    public List<String> getContractAttachList() {
        return contractAttachList;
    }

    public String getShowApprove() {
        return showApprove;
    }

    public String getAllowAppeal() {
        return allowAppeal;
    }

    public String getDepartmentType() {
        return departmentType;
    }

    public Integer getProcDefChartVersion() {
        return procDefChartVersion;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProcDefChartType() {
        return procDefChartType;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getDurationRate() {
        return durationRate;
    }

    public List<ContractPhoto> getContractPhotoList() {
        return contractPhotoList;
    }

    /**
     * The class is static nested, so it needs no enclosing ContractInfoBean instance to be created
     * or deserialized. It holds the old and new file URLs, a QR code URL, a new QR code URL, a QR
     * code file name and a file type.
     */
    public static class FileList implements Serializable {

        private String fileType;
        private String newFileUrl;
        private String qrCodeUrl;
        private String qrCodeFileName;
        private String newQrCodeUrl;
        private String oldFileUrl;

        public String getFileType() {
            return fileType;
        }

        public String getNewFileUrl() {
            return newFileUrl;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getQrCodeFileName() {
            return qrCodeFileName;
        }

        public String getNewQrCodeUrl() {
            return newQrCodeUrl;
        }

        public String getOldFileUrl() {
            return oldFileUrl;
        }
    }

    /**
     * Static nested and Serializable for the same reasons as FileList, and it carries only the two
     * URL fields.
     */
    public static class ContractPhoto implements Serializable {

        private String qrCodeUrl;
        private String newFileUrl;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getNewFileUrl() {
            return newFileUrl;
        }
    }
}
