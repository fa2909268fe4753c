/*
 * Holds an oil-add record while it is being filled in, as a bean whose fields each have a getter
 * and setter. It keeps two parallel groups of money, discount, unit cost, quantity, photo list and
 * oil station id and title: one with the Deputy suffix, the other plain or Own-prefixed. It also
 * holds mile, a checkMile flag, vehicle fields, a long time and an own flag. Amounts and mile are
 * Strings, so any arithmetic needs parsing and null checks by the caller.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class CarAddOilRecordBean1 implements Serializable {

    /**
     * The Deputy fields mirror oilMoney, oilMoneyDiscounts, unitCost, oilQuantity, photos and the
     * own station pair below. Nothing in this class keeps the two groups consistent or chooses
     * which one applies.
     */
    private String oilMoneyDeputy;
    private String oilMoneyDiscountsDeputy;
    private String unitCostDeputy;
    private String oilQuantityDeputy;
    /**
     * photosDeputy and photos hold LocalMedia lists by reference. Java serialization of this bean
     * works only if each list and its elements are serializable.
     */
    private List<LocalMedia> photosDeputy;
    private String deputyOilStationId;
    private String deputyOilStationTitle;
    private String mile;
    /**
     * checkMile is a boolean that reads false until set. This class never compares it with mile.
     */
    private boolean checkMile;
    private String oilMoney;
    private String oilMoneyDiscounts;
    private String unitCost;
    private String oilQuantity;
    private List<LocalMedia> photos;
    private String ownOilStationId;
    private String ownOilStationTitle;
    /**
     * vbiId, plate, carNo, carType and carNumber are independent Strings, and none is derived from
     * another here.
     */
    private String vbiId;
    private String plate;
    private String carNo;
    private String carType;
    private String carNumber;
    /**
     * time is the only numeric field in this class. It reads 0 until setTime is called, and its
     * unit is not fixed here.
     */
    private long time;
    /**
     * own is a plain boolean set by setOwn. It does not change what any getter returns, because
     * each getter returns only its own field.
     */
    private boolean own;

    public String getOilMoneyDeputy() {
        return oilMoneyDeputy;
    }

    public void setOilMoneyDeputy(String oilMoneyDeputy) {
        this.oilMoneyDeputy = oilMoneyDeputy;
    }

    public String getOilMoneyDiscountsDeputy() {
        return oilMoneyDiscountsDeputy;
    }

    public void setOilMoneyDiscountsDeputy(String oilMoneyDiscountsDeputy) {
        this.oilMoneyDiscountsDeputy = oilMoneyDiscountsDeputy;
    }

    public String getUnitCostDeputy() {
        return unitCostDeputy;
    }

    public void setUnitCostDeputy(String unitCostDeputy) {
        this.unitCostDeputy = unitCostDeputy;
    }

    public String getOilQuantityDeputy() {
        return oilQuantityDeputy;
    }

    public void setOilQuantityDeputy(String oilQuantityDeputy) {
        this.oilQuantityDeputy = oilQuantityDeputy;
    }

    public List<LocalMedia> getPhotosDeputy() {
        return photosDeputy;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are seen here.
     */
    public void setPhotosDeputy(List<LocalMedia> photosDeputy) {
        this.photosDeputy = photosDeputy;
    }

    public String getDeputyOilStationId() {
        return deputyOilStationId;
    }

    public void setDeputyOilStationId(String deputyOilStationId) {
        this.deputyOilStationId = deputyOilStationId;
    }

    public String getDeputyOilStationTitle() {
        return deputyOilStationTitle;
    }

    public void setDeputyOilStationTitle(String deputyOilStationTitle) {
        this.deputyOilStationTitle = deputyOilStationTitle;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public boolean isCheckMile() {
        return checkMile;
    }

    public void setCheckMile(boolean checkMile) {
        this.checkMile = checkMile;
    }

    public String getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(String oilMoney) {
        this.oilMoney = oilMoney;
    }

    public String getOilMoneyDiscounts() {
        return oilMoneyDiscounts;
    }

    public void setOilMoneyDiscounts(String oilMoneyDiscounts) {
        this.oilMoneyDiscounts = oilMoneyDiscounts;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getOilQuantity() {
        return oilQuantity;
    }

    public void setOilQuantity(String oilQuantity) {
        this.oilQuantity = oilQuantity;
    }

    public List<LocalMedia> getPhotos() {
        return photos;
    }

    public void setPhotos(List<LocalMedia> photos) {
        this.photos = photos;
    }

    public String getOwnOilStationId() {
        return ownOilStationId;
    }

    public void setOwnOilStationId(String ownOilStationId) {
        this.ownOilStationId = ownOilStationId;
    }

    public String getOwnOilStationTitle() {
        return ownOilStationTitle;
    }

    public void setOwnOilStationTitle(String ownOilStationTitle) {
        this.ownOilStationTitle = ownOilStationTitle;
    }

    public String getVbiId() {
        return vbiId;
    }

    public void setVbiId(String vbiId) {
        this.vbiId = vbiId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }
}
