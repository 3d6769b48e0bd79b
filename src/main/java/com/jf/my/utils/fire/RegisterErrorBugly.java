/*
 * Checked exception that only carries a message, handed straight to Exception; the Javadoc ties it
 * to a Bugly registration failure.
 */
package com.jf.my.utils.fire;

/**
 * bugly 注册失败提示异常
 */
public class RegisterErrorBugly extends Exception {
    public RegisterErrorBugly(String s) {
        super(s);
    }
}
