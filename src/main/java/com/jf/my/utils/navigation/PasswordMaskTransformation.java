/*
 * Masks displayed password text by replacing the base class's transformation with a view whose
 * characters all read as '*'. Length stays equal to the source, so cursor and selection positions
 * line up with the real text.
 */
package com.jf.my.utils.navigation;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {

        private CharSequence s;

        public MaskedCharSequence(CharSequence s) {
            this.s = s;
        }

        public int length() {
            return s.length();
        }


        public CharSequence subSequence(int start, int end) {
            return s.subSequence(start, end);
        }

        /**
         * Every index returns '*', whatever the source character.
         */
        public char charAt(int index) {
            // 固定以"*"显示
            return '*';
        }
    }

    public static PasswordMaskTransformation create() {
        return new PasswordMaskTransformation();
    }

}
