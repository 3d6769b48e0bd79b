// Stand-in for the app's customised PictureSelector (com.luck.picture.lib, not served here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

/** An image file to show in a SubsamplingScaleImageView. */
public final class ImageSource {

    private final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    /** A file path, with or without a file:// prefix. */
    public static ImageSource uri(String uri) {
        return new ImageSource(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
    }

    String getPath() {
        return path;
    }
}
