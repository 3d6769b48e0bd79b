package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * Data of bindAliRelation (POST /api/user/bandingAliRelation).
 */
public class BandingAliRelationBean implements Serializable {
}
