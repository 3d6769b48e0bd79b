package com.jf.my.utils.fire;

import androidx.core.content.FileProvider;

/**
 * 供 Bugly 使用的 FileProvider
 */
public class BuglyFileProvider extends FileProvider {

}
