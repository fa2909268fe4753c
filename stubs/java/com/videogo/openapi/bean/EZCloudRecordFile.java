// Stand-in for the EZVIZ open SDK: EZCloudRecordFile, a recording kept in the vendor's cloud.
package com.videogo.openapi.bean;

public class EZCloudRecordFile {
}
