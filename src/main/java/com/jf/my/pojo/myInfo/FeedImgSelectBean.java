/*
 * One picker entry holding an add-picture flag and an image path as public fields.
 */
package com.jf.my.pojo.myInfo;

public class FeedImgSelectBean {
    public boolean isAddPic;
    public String path;
}
