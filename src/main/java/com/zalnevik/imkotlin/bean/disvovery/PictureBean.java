package com.zalnevik.imkotlin.bean.disvovery;

/** One picture of a moment: its object key in the store and its size as sent by the poster. */
public class PictureBean {

    private String bigFileName;
    private String bucketName;
    private String width;
    private String height;

    public String getBigFileName() {
        return bigFileName;
    }

    public void setBigFileName(String bigFileName) {
        this.bigFileName = bigFileName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
