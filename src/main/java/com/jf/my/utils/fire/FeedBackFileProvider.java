package com.jf.my.utils.fire;

import androidx.core.content.FileProvider;

/**
 * 供反馈功能使用的 FileProvider
 */
public class FeedBackFileProvider extends FileProvider {

}
