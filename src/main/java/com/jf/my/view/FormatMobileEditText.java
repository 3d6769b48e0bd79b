/*
 * An EditText for phone numbers that shows digits grouped 3-4-4, with spaces at indexes 3 and 8.
 * The input filter drops typed single spaces and newlines, and rejects any input starting at
 * position 13. onTextChanged rebuilds the spaced form after each edit and places the cursor.
 * getPhoneText returns the text with all whitespace removed.
 */
package com.jf.my.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatMobileEditText extends ClearEditText {

    /**
     * A space is kept only at indexes 3 and 8; when the built text reaches length 4 or 9 and its
     * last character is not a space, a space is inserted before that character.
     */
    private static final int FIRST_SEPARATOR_INDEX = 3;
    private static final int SECOND_SEPARATOR_INDEX = 8;
    private static final int FIRST_GROUP_LENGTH = 4;
    private static final int SECOND_GROUP_LENGTH = 9;

    public FormatMobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public FormatMobileEditText(Context context) {
        super(context, null);
        initFilter();
    }

    public FormatMobileEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFilter();
    }

    private void initFilter(){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Eleven digits plus two separators end at index 13, so insertion at that position
                // is refused and the field holds at most one full number.
                if (" ".equals(source.toString())||source.toString().contentEquals("\n")||dstart==13) {
                    return "";
                }
                return null;
            }
        };
        setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (s == null || s.length() == 0) return;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Example: "1381" is copied character by character; at length 4 the last character '1'
            // is not a space, so a space goes before it, giving "138 1". A space typed at any
            // other index is dropped.
            if (i == FIRST_SEPARATOR_INDEX || i == SECOND_SEPARATOR_INDEX || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                if ((sb.length() == FIRST_GROUP_LENGTH || sb.length() == SECOND_GROUP_LENGTH)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // The cursor starts one past the edit. If a separator now sits at start, an insertion
            // skips past it (+1) and a deletion lands before it (-1); deleting a single non-space
            // character moves back one.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }

            // setText runs onTextChanged again; that pass builds the same string and returns
            // without another setText.
            setText(sb.toString());
            setSelection(index);
        }
    }

    public String getPhoneText() {
        return stripWhitespace(getText().toString());
    }

    private String stripWhitespace(String str) {
        String dest = "";
        // "\\s*" also matches the empty string, so find succeeds for any non-null input and
        // replaceAll strips all whitespace; a null input gives "".
        if (str != null) {
            String regEx= "\\s*|\t|\r|\n";

            Pattern p= Pattern.compile(regEx);
            Matcher m= p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }

        }

        return dest;
    }
}
