/*
 * Holds one detail record: its title, cover, share link, author fields, publish time, counters for
 * views, comments, likes and collections, the current user's like and collection flags, an ordered
 * list of text blocks and a list of recommended entries. Getters and setters carry the data, three
 * helpers write counter labels into a TextView, and two turn status ints into booleans. Instances
 * travel as a Parcel, so writeToParcel and the Parcel constructor must keep exactly the same field
 * order and types. Each nested bean does the same for its own fields, and CREATOR rebuilds objects
 * on the receiving side.
 */
package com.za.tavern.tavern.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 星探详情
 */

public class StarsDetailItem implements Parcelable,Serializable{
    private long id;
    private String title;
    private String coverImage;
    private String shareUrl;
    private int status;
    private long userId;
    private String headText;
    /**
     * Objects built with the no-arg constructor start with an empty string here. The Parcel
     * constructor overwrites it, so a null written on the sending side comes back as null.
     */
    private String nickName ="";
    private String headImage;
    private long publishDate;
    private int seeNumber;
    private int commentNumber;
    private int likeNumber;
    /**
     * May be null on an object built with the no-arg constructor. After unparceling it is always a
     * new ArrayList, because the Parcel constructor creates the list before reading into it.
     */
    private List<TextOrderListBean> textOrderList;
    private List<RemmondTravelsListBean> remmondTravelsList;

    private int collectionNumber;
    /**
     * Zero means not collected and any other value means collected, which is how isCollected reads
     * it.
     */
    private int collectionStatus;
    /**
     * Read like collectionStatus: zero is not liked and any other value is liked, as isLiked
     * shows.
     */
    private int likeStatus;
    private long userCollectionId;
    private int friendStatus;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public int getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(int collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public long getUserCollectionId() {
        return userCollectionId;
    }

    public void setUserCollectionId(long userCollectionId) {
        this.userCollectionId = userCollectionId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadText() {
        return headText;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public int getSeeNumber() {
        return seeNumber;
    }

    public void setSeeNumber(int seeNumber) {
        this.seeNumber = seeNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public List<TextOrderListBean> getTextOrderList() {
        return textOrderList;
    }

    public void setTextOrderList(List<TextOrderListBean> textOrderList) {
        this.textOrderList = textOrderList;
    }

    public List<RemmondTravelsListBean> getRemmondTravelsList() {
        return remmondTravelsList;
    }

    public void setRemmondTravelsList(List<RemmondTravelsListBean> remmondTravelsList) {
        this.remmondTravelsList = remmondTravelsList;
    }

    /**
     * Writes the collection counter into the given label as the word 收藏, a space and the number;
     * for example, collectionNumber 12 gives "收藏 12". The view must not be null.
     */
    public void setCollection(TextView view){
        view.setText(String.format("收藏 %d",collectionNumber));
    }
    /**
     * Same pattern as setCollection, using the like counter; likeNumber 3 gives "点赞 3".
     */
    public void setLike(TextView view){
        view.setText(String.format("点赞 %d",likeNumber));
    }
    /**
     * Same pattern again, using the comment counter.
     */
    public void setComment(TextView view){
        view.setText(String.format("评论 %d",commentNumber));
    }

    /**
     * Any non-zero status counts, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isCollected(){
        return collectionStatus != 0;
    }

    public boolean isLiked(){
        return likeStatus !=0;
    }

    /**
     * One content block of the detail. It is parcelled as type, text and proportion, in that
     * order.
     */
    public static class TextOrderListBean implements Parcelable {

        private int type;
        private String text;
        private int proportion;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getProportion() {
            return proportion;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.text);
            dest.writeInt(this.proportion);
        }

        public TextOrderListBean() {
        }

        /**
         * Reads back in the same order as writeToParcel above (int, string, int); changing one
         * side without the other corrupts every later field.
         */
        protected TextOrderListBean(Parcel in) {
            this.type = in.readInt();
            this.text = in.readString();
            this.proportion = in.readInt();
        }

        public static final Creator<TextOrderListBean> CREATOR = new Creator<TextOrderListBean>() {
            @Override
            public TextOrderListBean createFromParcel(Parcel source) {
                return new TextOrderListBean(source);
            }

            @Override
            public TextOrderListBean[] newArray(int size) {
                return new TextOrderListBean[size];
            }
        };
    }

    /**
     * Summary of one recommended entry: its id, status, author avatar and name, cover, title, head
     * text and four counters. Its parcel layout is the eleven fields in declaration order, and the
     * protected constructor reads them back in that same order.
     */
    public static class RemmondTravelsListBean implements Parcelable {

        private long travelsId;
        private int status;
        private String headImage;
        /**
         * Empty by default for objects built directly; unparceling replaces it with whatever
         * string was written, null included.
         */
        private String nickName ="";
        private String coverImage;
        private String title;
        private String headText;


        private int seeNumber;
        private int commentNumber;
        private int likeNumber;
        private int collectionNumber;

        public long getTravelsId() {
            return travelsId;
        }

        public void setTravelsId(long travelsId) {
            this.travelsId = travelsId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHeadText() {
            return headText;
        }

        public void setHeadText(String headText) {
            this.headText = headText;
        }

        public int getSeeNumber() {
            return seeNumber;
        }

        public void setSeeNumber(int seeNumber) {
            this.seeNumber = seeNumber;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.travelsId);
            dest.writeInt(this.status);
            dest.writeString(this.headImage);
            dest.writeString(this.nickName);
            dest.writeString(this.coverImage);
            dest.writeString(this.title);
            dest.writeString(this.headText);
            dest.writeInt(this.seeNumber);
            dest.writeInt(this.commentNumber);
            dest.writeInt(this.likeNumber);
            dest.writeInt(this.collectionNumber);
        }

        public RemmondTravelsListBean() {
        }

        /**
         * Must mirror writeToParcel field by field; for example, swapping the reads of title and
         * headText would silently exchange the two values.
         */
        protected RemmondTravelsListBean(Parcel in) {
            this.travelsId = in.readLong();
            this.status = in.readInt();
            this.headImage = in.readString();
            this.nickName = in.readString();
            this.coverImage = in.readString();
            this.title = in.readString();
            this.headText = in.readString();
            this.seeNumber = in.readInt();
            this.commentNumber = in.readInt();
            this.likeNumber = in.readInt();
            this.collectionNumber = in.readInt();
        }

        public static final Creator<RemmondTravelsListBean> CREATOR = new Creator<RemmondTravelsListBean>() {
            @Override
            public RemmondTravelsListBean createFromParcel(Parcel source) {
                return new RemmondTravelsListBean(source);
            }

            @Override
            public RemmondTravelsListBean[] newArray(int size) {
                return new RemmondTravelsListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Scalars are written first and the two lists last. writeList records each element's
        // class, so readList can rebuild the beans using the matching class loader.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverImage);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeString(this.headText);
        dest.writeString(this.nickName);
        dest.writeString(this.headImage);
        dest.writeLong(this.publishDate);
        dest.writeInt(this.seeNumber);
        dest.writeInt(this.commentNumber);
        dest.writeInt(this.likeNumber);
        dest.writeInt(this.collectionNumber);
        dest.writeInt(this.collectionStatus);
        dest.writeInt(this.likeStatus);
        dest.writeLong(this.userCollectionId);
        dest.writeInt(this.friendStatus);
        dest.writeList(this.textOrderList);
        dest.writeList(this.remmondTravelsList);
    }

    /**
     * Leaves every field at its default: nickName at "" and both lists null.
     */
    public StarsDetailItem() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding or moving a field on only one side
     * shifts every later read; for example, an extra int written after status would be misread as
     * part of userId.
     */
    protected StarsDetailItem(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverImage = in.readString();
        this.shareUrl = in.readString();
        this.status = in.readInt();
        this.userId = in.readLong();
        this.headText = in.readString();
        this.nickName = in.readString();
        this.headImage = in.readString();
        this.publishDate = in.readLong();
        this.seeNumber = in.readInt();
        this.commentNumber = in.readInt();
        this.likeNumber = in.readInt();
        this.collectionNumber = in.readInt();
        this.collectionStatus = in.readInt();
        this.likeStatus = in.readInt();
        this.userCollectionId = in.readLong();
        this.friendStatus = in.readInt();
        // The list is created before readList because readList appends into an existing list.
        // Passing the bean's class loader lets the framework find that bean type's CREATOR.
        this.textOrderList = new ArrayList<TextOrderListBean>();
        in.readList(this.textOrderList, TextOrderListBean.class.getClassLoader());
        this.remmondTravelsList = new ArrayList<RemmondTravelsListBean>();
        in.readList(this.remmondTravelsList, RemmondTravelsListBean.class.getClassLoader());
    }

    /**
     * The framework uses this when unpacking a Parcel, for example from a Bundle. Parcelable
     * requires it to be a public static final field named CREATOR.
     */
    public static final Creator<StarsDetailItem> CREATOR = new Creator<StarsDetailItem>() {
        @Override
        public StarsDetailItem createFromParcel(Parcel source) {
            return new StarsDetailItem(source);
        }

        @Override
        public StarsDetailItem[] newArray(int size) {
            return new StarsDetailItem[size];
        }
    };
}
