/*
 * Carries one hospital record as a mutable bean whose fields start null and change only through
 * their setters, read back through matching getters with no checking, defaulting or conversion in
 * between. Fields cover account credentials, timestamps, money and ranking values, region ids and
 * coordinates, a parent id, a status with a reason, identity and qualification details, and a
 * permission string. It implements Serializable without declaring serialVersionUID, so the JVM
 * derives that id from the class shape; adding or removing a field changes it, and instances
 * serialized before the change no longer deserialize.
 */
package com.jaltevel.constructure.pojo.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class HospitalResponse implements Serializable {
    /**
     * Boxed so it can be null until setId runs; see getId for how reading it behaves then.
     */
    private Long id;
    private String name;
    private String phone;
    /**
     * Stored and returned exactly as set; nothing here hashes it, combines it with salt or
     * compares values.
     */
    private String password;
    private String salt;
    /**
     * Kept as a Long with no unit conversion; createAt and updateAt are set independently, so
     * nothing keeps updateAt at or after createAt.
     */
    private Long createAt;
    private String address;
    private String headUrl;
    /**
     * BigDecimal keeps the exact decimal value; compare with compareTo, because equals also weighs
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal money;
    private Long updateAt;
    private String carouselPicUrl;
    private String keyWord;
    private BigDecimal rankNumber;
    /**
     * Province, city and district ids are independent Integers; setting one never clears or checks
     * the others.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    /**
     * Coordinates are kept as text; callers must parse them, and an unparsable or empty string is
     * stored without complaint.
     */
    private String longitude;
    private String latitude;
    private Long sortNumber;
    private String brandIntroduce;
    private Long fatherId;
    /**
     * No allowed set of values is defined here, and reason is set separately, so a status change
     * does not clear an earlier reason.
     */
    private Integer status;
    private String reason;
    private Integer age;                //年龄
    private Integer yearOfWork;         //从医年限
    private String position;            //职称
    private String idCard;              //身份证号码
    private String idCardPicUp;         //身份证正面
    private String idCardPicDown;       //身份证反面
    private Integer doctorLevel;        //职业资格
    private String doctorLevelPic;      //职业资格证
    private String typeOfHospital;        //是否是实体店
    private String licence;            //执照许可

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Stores the caller's reference; BigDecimal is immutable, so the value cannot change later
     * through that reference.
     */
    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public void setCarouselPicUrl(String carouselPicUrl) {
        this.carouselPicUrl = carouselPicUrl;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setRankNumber(BigDecimal rankNumber) {
        this.rankNumber = rankNumber;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setSortNumber(Long sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setBrandIntroduce(String brandIntroduce) {
        this.brandIntroduce = brandIntroduce;
    }

    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setYearOfWork(Integer yearOfWork) {
        this.yearOfWork = yearOfWork;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardPicUp(String idCardPicUp) {
        this.idCardPicUp = idCardPicUp;
    }

    public void setIdCardPicDown(String idCardPicDown) {
        this.idCardPicDown = idCardPicDown;
    }

    public void setDoctorLevel(Integer doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public void setDoctorLevelPic(String doctorLevelPic) {
        this.doctorLevelPic = doctorLevelPic;
    }

    public void setTypeOfHospital(String typeOfHospital) {
        this.typeOfHospital = typeOfHospital;
    }

    /**
     * Returns a primitive long, so the boxed id is unboxed on return; if setId was never called or
     * was given null, this throws NullPointerException.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public String getCarouselPicUrl() {
        return carouselPicUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public BigDecimal getRankNumber() {
        return rankNumber;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public Long getSortNumber() {
        return sortNumber;
    }

    public String getBrandIntroduce() {
        return brandIntroduce;
    }

    public Long getFatherId() {
        return fatherId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getYearOfWork() {
        return yearOfWork;
    }

    public String getPosition() {
        return position;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardPicUp() {
        return idCardPicUp;
    }

    public String getIdCardPicDown() {
        return idCardPicDown;
    }

    public Integer getDoctorLevel() {
        return doctorLevel;
    }

    public String getDoctorLevelPic() {
        return doctorLevelPic;
    }

    public String getTypeOfHospital() {
        return typeOfHospital;
    }

    /**
     * Declared among the methods but with no initializer, so its position changes nothing and it
     * starts null like the other fields.
     */
    private String permission;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
