/*
 * Collects the parameters of a list query: user ids, city and keyword, current position, date
 * range, livePerson, roomTypeId, two status ints, a sortType, paging, and a list of custom project
 * entries. Fields with both a getter and a setter let code read back the current filter. The rest
 * are write-only here and leave the object only through serialization or reflection.
 */
package com.za.tavern.tavern.user.model;

import java.io.Serializable;
import java.util.List;

public class UpYzListInfoItem implements Serializable {
    private String userId;
    private String collectionUserId;
    private String cityName;
    private String keyword;
    /**
     * The coordinates are stored as strings exactly as given; nothing here parses them or checks
     * their range.
     */
    private String currentLongitude;
    private String currentLatitude;
    private String startDate;
    private String endDate;
    private int livePerson;
    private long roomTypeId;
    private int customStatus;
    private int firstNightStatus;
    private String sortType;
    /**
     * page and num are strings, not ints, so any arithmetic on them needs parsing outside this
     * class.
     */
    private String page;
    private String num;
    /**
     * The elements are YzDetailItem.DataBean.CustomProjectBean, which implements Serializable.
     * Serializing this object writes the list, so elements that are not Serializable would make it
     * throw NotSerializableException.
     */
    private List<YzDetailItem.DataBean.CustomProjectBean> customProjectBeans;

    public void setUserId(String userId) { this.userId = userId; }
    public void setCollectionUserId(String collectionUserId) { this.collectionUserId = collectionUserId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setCurrentLongitude(String currentLongitude) { this.currentLongitude = currentLongitude; }
    public void setCurrentLatitude(String currentLatitude) { this.currentLatitude = currentLatitude; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public int getLivePerson() { return livePerson; }
    public void setLivePerson(int livePerson) { this.livePerson = livePerson; }
    public long getRoomTypeId() { return roomTypeId; }
    public void setRoomTypeId(long roomTypeId) { this.roomTypeId = roomTypeId; }
    public void setCustomStatus(int customStatus) { this.customStatus = customStatus; }
    public void setFirstNightStatus(int firstNightStatus) { this.firstNightStatus = firstNightStatus; }
    public void setSortType(String sortType) { this.sortType = sortType; }
    public void setPage(String page) { this.page = page; }
    public void setNum(String num) { this.num = num; }
    public List<YzDetailItem.DataBean.CustomProjectBean> getCustomProjectBeans() { return customProjectBeans; }
    public void setCustomProjectBeans(List<YzDetailItem.DataBean.CustomProjectBean> customProjectBeans) { this.customProjectBeans = customProjectBeans; }
}
