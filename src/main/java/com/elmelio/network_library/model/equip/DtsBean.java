/*
 * Bundles one SealBean with a worker list, an aduitList of steps and a sealfiles list. Each nested
 * type is a holder with getters only, and the outer getters return the stored object and lists
 * directly, so every caller shares them. WorkerBean repeats the workitemname and empname of
 * AduitListBean and adds a userid.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class DtsBean implements Serializable {

    /**
     * A single object, unlike the three lists beside it; null when absent, so check before reading
     * its fields.
     */
    private SealBean seal;
    private List<WorkerBean> worker;
    private List<AduitListBean> aduitList;
    private List<SealfilesBean> sealfiles;

    public SealBean getSeal() {
        return seal;
    }

    public List<WorkerBean> getWorker() {
        return worker;
    }

    public List<AduitListBean> getAduitList() {
        return aduitList;
    }

    public List<SealfilesBean> getSealfiles() {
        return sealfiles;
    }

    /**
     * Only these entries carry a userid, so code that needs a user's id must read it from worker,
     * not from aduitList.
     */
    public static class WorkerBean implements Serializable {

        private String userid;
        private String workitemname;
        private String empname;

        public String getUserid() {
            return userid;
        }

        public String getWorkitemname() {
            return workitemname;
        }

        public String getEmpname() {
            return empname;
        }
    }

    /**
     * One step of the seal's approval: the step's name and who handled it.
     */
    public static class AduitListBean implements Serializable {
        private String workitemname;
        private String empname;

        public String getWorkitemname() {
            return workitemname;
        }

        public String getEmpname() {
            return empname;
        }
    }

    /**
     * Nineteen text fields; useflag, signflag and childflag are Strings, not booleans, so any test
     * on them compares text.
     */
    public static class SealBean implements Serializable {

        private String pkid;
        private String reasons;
        private String extname;
        private String filetype;
        private String useflag;
        private String signflag;
        private String childflag;
        /**
         * filetypename sits beside filetype, and sealcontentname beside sealcontent; the class
         * keeps both forms and links neither pair.
         */
        private String filetypename;
        private String tbrname;
        private String orgname;
        private String remark;
        private String sealcontentname;
        /**
         * Text, not a number, so counting or comparing uses means parsing it first.
         */
        private String usetimes;
        private String acceptorg;
        private String tbrphone;
        private String sealcode;
        private String filetitle;
        private String sealcontent;
        private String ext0;

        public String getPkid() {
            return pkid;
        }

        public String getReasons() {
            return reasons;
        }

        public String getExtname() {
            return extname;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getUseflag() {
            return useflag;
        }

        public String getSignflag() {
            return signflag;
        }

        public String getChildflag() {
            return childflag;
        }

        public String getFiletypename() {
            return filetypename;
        }

        public String getTbrname() {
            return tbrname;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getRemark() {
            return remark;
        }

        public String getSealcontentname() {
            return sealcontentname;
        }

        public String getUsetimes() {
            return usetimes;
        }

        public String getAcceptorg() {
            return acceptorg;
        }

        public String getTbrphone() {
            return tbrphone;
        }

        public String getSealcode() {
            return sealcode;
        }

        public String getFiletitle() {
            return filetitle;
        }

        public String getSealcontent() {
            return sealcontent;
        }

        public String getExt0() {
            return ext0;
        }
    }

    /**
     * Describes one attached file; unlike the other nested types its field names are camelCase,
     * which matters to anything that maps fields by name.
     */
    public static class SealfilesBean implements Serializable {

        private String fileType;
        private String fileName;
        private String mobilePath;
        private String fileId;

        public String getFileType() {
            return fileType;
        }

        public String getFileName() {
            return fileName;
        }

        public String getMobilePath() {
            return mobilePath;
        }

        public String getFileId() {
            return fileId;
        }
    }
}
