/*
 * Carries one analyst profile: id, nickname, avatar, tag, introduction, follow status, and sales
 * and rating figures. Every field is public and also has a getter and setter, so the same value
 * can be read either way. All values except attestationType are strings, so callers must parse
 * numbers and flags themselves.
 */
package com.syrelia.financeplatform.bean;

public class HomeMenu {
    /**
     * The only numeric field; this class does not interpret its codes.
     */
    public int attestationType;
    public String anaylystTeacherId;
    public String attention;
    public String gradeAve;
    /**
     * Average grade and monthly sales are text, so sorting them as strings puts "10" before "9".
     */
    public String headimg;
    /**
     * A flag held as text rather than as a boolean; this class does not define its values.
     */
    public String isAttention;
    public String monthSale;
    public String nickName;
    public String buyBack;
    public String tag;
    public String personageIntroduce;   //个人介绍

    public int getAttestationType() {
        return attestationType;
    }

    public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
    }

    public String getPersonageIntroduce() {
        return personageIntroduce;
    }

    public void setPersonageIntroduce(String personageIntroduce) {
        this.personageIntroduce = personageIntroduce;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBuyBack() {
        return buyBack;
    }

    public void setBuyBack(String buyBack) {
        this.buyBack = buyBack;
    }

    public String getAnaylystTeacherId() {
        return anaylystTeacherId;
    }

    public void setAnaylystTeacherId(String anaylystTeacherId) {
        this.anaylystTeacherId = anaylystTeacherId;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getGradeAve() {
        return gradeAve;
    }

    public void setGradeAve(String gradeAve) {
        this.gradeAve = gradeAve;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
