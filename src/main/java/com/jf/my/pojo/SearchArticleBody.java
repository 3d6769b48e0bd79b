package com.jf.my.pojo;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of searchArticles (POST /api/business/commercial/search).
 */
public class SearchArticleBody extends RequestBaseBean {
}
