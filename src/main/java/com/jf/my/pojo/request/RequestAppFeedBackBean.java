/*
 * Write-only feedback body filled by setters before sending; every field keeps its Java default
 * until set.
 */
package com.jf.my.pojo.request;

/**
 * Request body of addAppFeedback (POST /api/user/feeback/app/add): what the feedback is about
 * (type 1 the app, 2 a goods item, itemSourceId), the chosen kind, the text and a contact.
 */
public class RequestAppFeedBackBean extends RequestBaseBean {

    private int type;
    private String feedbackType;
    private String content;
    private String contact;
    private String itemSourceId;

    /**
     * The value is not checked against 1 or 2; with type 1 itemSourceId can be left null, while
     * with type 2 the goods is named through setItemSourceId.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }
}
