/*
 * Serializable data holder for a track response, built from three nested static classes and read
 * or filled only through plain getters and setters. The root carries a numeric code, a codedes
 * string, a DatasBean and a list of MetadatasBean. DatasBean wraps the list of DrivinglineBean
 * position records, and each MetadatasBean holds its own list of FieldsBean descriptors. No method
 * checks, converts or derives anything, so every value is exactly what was last set, and every
 * reference field is null until its setter runs.
 */
package com.elmelio.contacts_module.ui.track.presenter;

import java.io.Serializable;
import java.util.List;

/**
 * The nested classes are also Serializable so the whole object graph can be serialized, but that
 * only succeeds if the List instances passed to the setters are themselves serializable types.
 */
public class TrackBean implements Serializable{

    private int code;
    private String codedes;
    /**
     * Null until set, so a reader chaining getDatas().getDrivingline() has to guard against null
     * at both steps.
     */
    private DatasBean datas;
    /**
     * Kept beside datas rather than inside it, and nothing in this class links these entries to
     * the drivingline records.
     */
    private List<MetadatasBean> metadatas;

    public int getCode() {
        return code;
    }

    public String getCodedes() {
        return codedes;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public List<MetadatasBean> getMetadatas() {
        return metadatas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodedes(String codedes) {
        this.codedes = codedes;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setMetadatas(List<MetadatasBean> metadatas) {
        this.metadatas = metadatas;
    }

    /**
     * Adds only one level of nesting around the drivingline list and holds no other state.
     */
    public static class DatasBean implements Serializable{
        private List<DrivinglineBean> drivingline;

        public List<DrivinglineBean> getDrivingline() {
            return drivingline;
        }

        public void setDrivingline(List<DrivinglineBean> drivingline) {
            this.drivingline = drivingline;
        }

        /**
         * One position record: coordinates as doubles, gpstime as a long, vehid and angle as ints,
         * and the two distance values as doubles. No setter clamps or checks these ranges.
         */
        public static class DrivinglineBean  implements Serializable{

            private long gpstime;
            private double mileage;
            private int vehid;
            private double speed;
            private double lng;
            private double todaymileage;
            private double lat;
            private int angle;
            private String vehlicense;
            private String vehclassname;
            /**
             * Has no JSON or constructor source of its own; it only changes through setStop, and
             * nothing here ties it to speed.
             */
            private boolean isStop;

            /**
             * Because the accessors are named isStop and setStop, bean-convention tools see a
             * property called "stop" rather than one matching the field name.
             */
            public boolean isStop() {
                return isStop;
            }

            public void setStop(boolean stop) {
                isStop = stop;
            }

            public long getGpstime() {
                return gpstime;
            }

            public double getMileage() {
                return mileage;
            }

            public int getVehid() {
                return vehid;
            }

            public double getSpeed() {
                return speed;
            }

            public double getLng() {
                return lng;
            }

            public double getTodaymileage() {
                return todaymileage;
            }

            public double getLat() {
                return lat;
            }

            public int getAngle() {
                return angle;
            }

            public String getVehlicense() {
                return vehlicense;
            }

            public String getVehclassname() {
                return vehclassname;
            }

            public void setGpstime(long gpstime) {
                this.gpstime = gpstime;
            }

            public void setMileage(double mileage) {
                this.mileage = mileage;
            }

            public void setVehid(int vehid) {
                this.vehid = vehid;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setTodaymileage(double todaymileage) {
                this.todaymileage = todaymileage;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public void setVehlicense(String vehlicense) {
                this.vehlicense = vehlicense;
            }

            public void setVehclassname(String vehclassname) {
                this.vehclassname = vehclassname;
            }

            /**
             * Lists every field except isStop, so two records that differ only in their stop flag
             * print the same.
             */
            @Override
            public String toString() {
                return "DrivinglineBean{" +
                        "gpstime=" + gpstime +
                        ", mileage=" + mileage +
                        ", vehid=" + vehid +
                        ", speed=" + speed +
                        ", lng=" + lng +
                        ", todaymileage=" + todaymileage +
                        ", lat=" + lat +
                        ", angle=" + angle +
                        ", vehlicense='" + vehlicense + '\'' +
                        ", vehclassname='" + vehclassname + '\'' +
                        '}';
            }
        }
    }

    /**
     * Pairs a name, a description and a type string with a list of FieldsBean; each value is
     * stored as given.
     */
    public static class MetadatasBean implements Serializable {

        private List<FieldsBean> fields;
        private String metadatades;
        private String metadataname;
        private String type;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public String getMetadatades() {
            return metadatades;
        }

        public String getMetadataname() {
            return metadataname;
        }

        public String getType() {
            return type;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public void setMetadatades(String metadatades) {
            this.metadatades = metadatades;
        }

        public void setMetadataname(String metadataname) {
            this.metadataname = metadataname;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Four string attributes of a single field entry, all null until set and never checked
         * against each other.
         */
        public static class FieldsBean implements Serializable{

            private String fielddes;
            private String fieldname;
            private String fieldtype;
            private String fieldunit;

            public String getFielddes() {
                return fielddes;
            }

            public String getFieldname() {
                return fieldname;
            }

            public String getFieldtype() {
                return fieldtype;
            }

            public String getFieldunit() {
                return fieldunit;
            }

            public void setFielddes(String fielddes) {
                this.fielddes = fielddes;
            }

            public void setFieldname(String fieldname) {
                this.fieldname = fieldname;
            }

            public void setFieldtype(String fieldtype) {
                this.fieldtype = fieldtype;
            }

            public void setFieldunit(String fieldunit) {
                this.fieldunit = fieldunit;
            }
        }
    }
}
