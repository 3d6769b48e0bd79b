package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getDownloadLink (POST /api/goods/share/getDownloadLink).
 */
public class ShareUrlBaen implements Serializable {
}
