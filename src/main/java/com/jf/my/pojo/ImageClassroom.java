/*
 * Groups two ImageView references with an isMp4 flag as public fields; the flag is false by
 * default.
 */
package com.jf.my.pojo;

import android.widget.ImageView;

public class ImageClassroom {

    public boolean isMp4 = false;
    public ImageView imageView;
    public ImageView iconMp4;

}
