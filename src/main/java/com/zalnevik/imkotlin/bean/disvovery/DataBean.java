/*
 * A plain bean for one post: the poster fields, visibility, like and comment counts, likers,
 * content and optional location, plus address, likeStr, timeStr and isPlaying. Nested types carry
 * the likers, the location and the content, whose picture, video and voice lists each start empty.
 * There is no logic, and every accessor reads or writes one field.
 */
package com.zalnevik.imkotlin.bean.disvovery;

import java.util.ArrayList;
import java.util.List;

/** One moment (post) as the feeds and the detail return it; address, likeStr, timeStr and isPlaying are filled by the client. */
public class DataBean {

    private int id;
    /**
     * uin is a long here, unlike the int uin in CommentBean and AccessLogBean's from_uin, so
     * comparing across them widens the int.
     */
    private long uin;
    private String nick_name;
    private String small_icon;
    private int gender;
    private long birthday;
    private long time;
    /**
     * open_level, is_like, like and comment_num are ints stored as given; nothing here links like
     * or comment_num to the size of likes or to any comment list.
     */
    private int open_level;
    private int is_like;
    private int like;
    private int comment_num;
    /**
     * Starts empty, so getLikes returns no null until setLikes(null) is called; the getter returns
     * this list itself.
     */
    private List<LikesBean> likes = new ArrayList<>();
    /**
     * content and location start null and stay null until set.
     */
    private ContentBean content;
    private LocationBean location;
    /**
     * address is separate from the location's own address and is not filled from it here.
     */
    private String address;
    private String likeStr;
    /**
     * likeStr and timeStr are text kept beside like and time; neither setter touches the numbers.
     */
    private String timeStr;
    /**
     * A boolean, so it is false in every new bean.
     */
    private boolean isPlaying;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public void setSmall_icon(String small_icon) {
        this.small_icon = small_icon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getOpen_level() {
        return open_level;
    }

    public void setOpen_level(int open_level) {
        this.open_level = open_level;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<LikesBean> getLikes() {
        return likes;
    }

    public void setLikes(List<LikesBean> likes) {
        this.likes = likes;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLikeStr() {
        return likeStr;
    }

    public void setLikeStr(String likeStr) {
        this.likeStr = likeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * The field is isPlaying but the accessors are isPlaying and setPlaying, so bean-style tools
     * see the property as playing.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /** Who liked it. */
    public static class LikesBean {

        private String nick_name;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

    /** Where it was posted; null when the poster picked no place. */
    public static class LocationBean {

        /**
         * Coordinates are Strings kept as given; parse them before doing arithmetic.
         */
        private String longitude;
        private String latitude;
        private String address;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /** Text and at most one kind of media; the lists are present and may be empty. */
    public static class ContentBean {

        private String text;
        /**
         * Each media list starts empty, so a post with text only reports three empty lists, not
         * nulls.
         */
        private List<PictureBean> picture = new ArrayList<>();
        private List<VedioBean> video = new ArrayList<>();
        private List<VoiceBean> voice = new ArrayList<>();

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        public void setPicture(List<PictureBean> picture) {
            this.picture = picture;
        }

        public List<VedioBean> getVideo() {
            return video;
        }

        public void setVideo(List<VedioBean> video) {
            this.video = video;
        }

        public List<VoiceBean> getVoice() {
            return voice;
        }

        public void setVoice(List<VoiceBean> voice) {
            this.voice = voice;
        }

        /**
         * A video is stored as bucketName, fileName, a length kept as a String, and a cover image
         * reference.
         */
        public static class VedioBean {

            private String bucketName;
            private String fileName;
            /**
             * length is a String, so it must be parsed before any arithmetic.
             */
            private String length;
            private String coversImg;

            public String getBucketName() {
                return bucketName;
            }

            public void setBucketName(String bucketName) {
                this.bucketName = bucketName;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getCoversImg() {
                return coversImg;
            }

            public void setCoversImg(String coversImg) {
                this.coversImg = coversImg;
            }
        }

        /**
         * Same fields as VedioBean, without coversImg.
         */
        public static class VoiceBean {

            private String bucketName;
            private String fileName;
            private String length;

            public String getBucketName() {
                return bucketName;
            }

            public void setBucketName(String bucketName) {
                this.bucketName = bucketName;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }
        }
    }
}
