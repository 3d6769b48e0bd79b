// Stand-in for the app's customised PictureSelector (com.luck.picture.lib, not served here): only the members this app calls.
package com.luck.picture.lib;

/** Posted on the EventBus with the path of a photo just taken. */
public class CameraReturnEvent {
    public String url;

    public CameraReturnEvent(String url) {
        this.url = url;
    }
}
