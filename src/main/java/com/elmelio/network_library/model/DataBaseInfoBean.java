/*
 * Pairs an id with a list of file entries; each entry holds a file name, type and URL in the
 * nested FileListBean.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class DataBaseInfoBean implements Serializable {

    private List<FileListBean> fileList;
    private String id;

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public String getId() {
        return id;
    }

    /**
     * This entry type has setters while the outer bean has none, so entries can be edited in place
     * inside the list that the outer getter returns.
     */
    public static class FileListBean implements Serializable {

        private String fileName;
        private String fileType;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
