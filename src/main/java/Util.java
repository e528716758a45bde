import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Class to contain some utility methods that are commonly used to save
 * implmentation time.
 */
public class Util {
    /**
     * Only static helpers are offered, so no instances are made.
     */
    private Util() {
    }

    /**
     * Returns true if the given String represents an intger value.
     *
     * @param _s the string
     */
    public static boolean isInt(String _s) {
        try {
            // Integer.parseInt throws NumberFormatException for null, so null gives false.
            // Surrounding whitespace is rejected.
            Integer.parseInt(_s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Returns the int value represented by the given String.
     *
     * @param _s the string
     */
    public static int toInt(String _s) {
        // Throws NumberFormatException on bad input. Check with isInt first when that matters.
        return Integer.parseInt(_s);
    }

    /**
     * Returns true if the given String represents an double value.
     *
     * @param _s the string
     */
    public static boolean isDouble(String _s) {
        try {
            // Unlike the int check, Double.valueOf ignores surrounding whitespace and accepts
            // forms such as "NaN" and "1e3". A null string throws NullPointerException rather than
            // returning false.
            Double.valueOf(_s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Returns the double value represented by the given String.
     *
     * @param _s the string
     */
    public static double toDouble(String _s) {
        double d = 0;
        try {
            // Unparseable text yields 0, which cannot be told apart from a real "0". Null still
            // throws.
            d = Double.valueOf(_s).doubleValue();
        } catch (NumberFormatException nfe) {
            return d;
        }
        return d;
    }

    /**
     * Returns true if the given strigns are equal.
     *
     * @param _s1 first string to compare
     * @param _s2 second string to compare
     */
    public static boolean compare(String _s1, String _s2) {
        // A null _s1 throws NullPointerException. A null _s2 just gives false.
        if (_s1.equals(_s2))
            return true;
        return false;
    }

    /**
     * Returns true if the given strings, excluding case, are the same.
     *
     * @param _s1 first string to compare
     * @param _s2 second string to compare
     */
    public static boolean compareNoCase(String _s1, String _s2) {
        if (_s1.equalsIgnoreCase(_s2))
            return true;
        return false;
    }

    /**
     * Retirns a random integer between 0 and the given value
     *
     * @param _n the given check value
     */
    public static int random(int _n) {
        // For positive _n the result lies in 0.._n-1. The cast truncates toward zero, so 0 gives 0
        // and a negative _n gives values in (_n, 0].
        return (int) (Math.random() * _n);
    }

    /**
     * Retirns a random double between 0 and the given value
     *
     * @param _d the given check value
     */
    public static double random(double _d) {
        return Math.random() * _d;
    }

    /** Retuns a random character. */
    public static char randomChar() {
        // Math.random() is below 1, so the codes run from 32 (space) to 126.
        return (char) (Math.random() * 95 + ' ');
    }

    /**
     * Returns a sring consisting of the given number of spaces.
     *
     * @param _n number of spaces for the tab
     */
    public static String tabSize(int _n) {
        // Right align keeps this out of the centering branch, so the center path can call it
        // without recursion. Zero or negative sizes give "".
        return tab("", _n, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a default amount of spaces.
     */
    public static String tab() {
        return tab("", Util.DEFAULT_COLUMN, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a default amount of spaces, plus the string
     * representation of the given integer.
     */
    public static String tab(int _n) {
        return tab(_n, Util.DEFAULT_COLUMN, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a the given amount of spaces, plus the
     * string representation of the given integer.
     *
     * @param _n    the given integer
     * @param _size number of spaces fo the tab
     */
    public static String tab(int _n, int _size) {
        return tab("" + _n, _size, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a default amount of spaces, plus the string
     * representation of the given integer.
     *
     * @param _n     the given integer
     * @param _align the align of the tab
     */
    public static String tab(int _n, short _align) {
        // A short constant such as ALIGN_LEFT selects this overload. A plain int literal selects
        // tab(int, int) instead and is taken as the width.
        return tab("" + _n, Util.DEFAULT_COLUMN, _align);
    }

    /**
     * Returns a sring consisting of a the given amount of spaces, plus the
     * string representation of the given integer.
     *
     * @param _n     the given integer
     * @param _size  number of spaces fo the tab
     * @param _align the align of the tab
     */
    public static String tab(int _n, int _size, short _align) {
        return tab("" + _n, _size, _align);
    }

    /**
     * Returns a sring consisting of a default amount of spaces, plus the string
     * representation of given cahracter.
     *
     * @param _s the given character
     */
    public static String tab(char _s) {
        return tab("" + _s, Util.DEFAULT_COLUMN, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a given amount of spaces, plus the string
     * representation of the given character.
     *
     * @param _s this is the character to be tabbed
     * @param _n position of tab
     */
    public static String tab(char _s, int _n) {
        return tab("" + _s, _n, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a default amount of spaces, plus the string
     * representation of given cahracter.
     *
     * @param _s     the given character
     * @param _align the align of the tab
     */
    public static String tab(char _s, short _align) {
        return tab("" + _s, Util.DEFAULT_COLUMN, _align);
    }

    /**
     * Returns a sring consisting of a given amount of spaces, plus the string
     * representation of the given character.
     *
     * @param _s     this is the character to be tabbed
     * @param _n     position of tab
     * @param _align the align of the tab
     */
    public static String tab(char _s, int _n, short _align) {
        return tab("" + _s, _n, _align);
    }

    /**
     * Returns a sring consisting of a default amount of spaces, plus the given
     * string.
     *
     * @param _s the given string
     */
    public static String tab(String _s) {
        return tab(_s, Util.DEFAULT_COLUMN, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a given amount of spaces, plus the given
     * string value.
     *
     * @param _s the given string
     * @param _n number of spaces
     */
    public static String tab(String _s, int _n) {
        return tab(_s, _n, Util.ALIGN_RIGHT);
    }

    /**
     * Returns a sring consisting of a default amount of spaces, plus the given
     * string value.
     *
     * @param _s     the given string
     * @param _align the align of the tab
     */
    public static String tab(String _s, short _align) {
        return tab(_s, Util.DEFAULT_COLUMN, _align);
    }

    /**
     * Returns a sring consisting of a given amount of spaces, plus the given
     * string value.
     *
     * @param _s     the given string
     * @param _n     number of spaces
     * @param _align the align of the tab
     */
    public static String tab(String _s, int _n, short _align) {
        String spaces = "";

        // Center tab
        if (_align == Util.ALIGN_CENTER) {
            // Centering puts the smaller half of the padding on the left. For "abc" with width 10,
            // half is 3, giving "   abc", and the right side then gets the remaining 4 spaces.
            int half = Math.max(_n - _s.length(), 0) / 2;
            _s = tabSize(half) + _s;
            // This is measured against the already left-padded string, so the total comes to
            // exactly _n. A string longer than _n comes back unchanged and is never truncated.
            _s = _s + tabSize(Math.max(_n - _s.length(), 0));

            return _s;
        }

        // Get multiple tab sring
        else {
            // A width at or below the string's length adds no spaces. Any align value other than
            // center or right pads after the string, like left align.
            for (int i = 0; i < _n - _s.length(); i++) {
                spaces += " ";
            }
        }

        // Right align puts the padding before the string, otherwise after it
        if (_align == Util.ALIGN_RIGHT)
            return spaces + _s;
        else
            return _s + spaces;
    }

    public static String[] extractArray(String _s, char _delim) {
        return extractArray(extractVector(_s, _delim));
    }

    public static Vector extractVector(String _s, char _delim) {
        Vector v = new Vector();
        // The string is trimmed before splitting, and a null string throws NullPointerException.
        _s = _s.trim();

        //split the string into a vector of strings
        int index = 0;
        for (int i = 0; i < _s.length(); i++) {
            if (_s.charAt(i) == _delim) {
                // Adjacent or leading delimiters produce empty strings, so ",a,,b" gives "", "a",
                // "", "b".
                v.addElement(_s.substring(index, i));
                index = i + 1;
            }
        }
        // A trailing delimiter adds no empty last element, so "a,b," gives only "a" and "b". An
        // empty string gives an empty vector.
        if (index < _s.length())
            v.addElement(_s.substring(index, _s.length()));
        return v;
    }

    public static String[] extractArray(Vector _v) {
        String[] strs = new String[_v.size()];
        for (int i = 0; i < strs.length; i++) {
            // Every element must be a String, or the cast throws ClassCastException.
            strs[i] = (String) _v.elementAt(i);
        }
        return strs;
    }

    /**
     * Returns the length of the longest string in the vector.
     *
     * @param _v string vector
     */
    public static int getMaxLength(Vector _v) {
        return getMaxLength(extractArray(_v));
    }

    /**
     * Returns the length of the longest string in the array.
     *
     * @param _verse string array
     */
    public static int getMaxLength(String[] _verse) {
        // An empty array gives 0. A null element throws NullPointerException.
        int nLength = 0;
        for (int i = 0; i < _verse.length; i++) {
            if (_verse[i].length() > nLength)
                nLength = _verse[i].length();
        }
        return nLength;
    }

    /**
     * Returns a String representing the given strings entries.
     *
     * @param _strs form string vector
     */
    public static String toString(Vector _strs) {
        return toString(extractArray(_strs));
    }

    /**
     * Returns a String representing the given strings entries.
     *
     * @param _strs form string array
     */
    public static String toString(String[] _strs) {
        String s = "";
        for (int i = 0; i < _strs.length; i++) {
            s += _strs[i];
            // Entries are joined by a bare comma with no spaces. An empty array gives "".
            if (i != _strs.length - 1)
                s += ",";
        }
        return s;
    }

    /**
     * Generates a string of the given character upto the length given.
     *
     * @param _s    given character or string to fill
     * @param _size size of filled string
     */
    public static String fillToString(char _s, int _size) {
        return fillToString("" + _s, _size);
    }

    /**
     * Generates a string of the given string upto the length given.
     *
     * @param _s   given string to fill
     * @param _len size of filled string
     */
    public static String fillToString(String _s, int _len) {
        // An empty fill string would never grow, so it is returned at once to avoid looping
        // forever.
        if (_s.length() == 0)
            return _s;
        String s = _s;
        int n = s.length();
        // Whole copies are appended, so the result can overshoot _len. For "ab" and 5 the result
        // is "ababab", 6 chars. A _len at or below the string's length returns it unchanged.
        while (n < _len) {
            s += _s;
            n = s.length();
        }
        return s;
    }

    /**
     * Returns the current font height.
     *
     * @param g graphics contex
     */
    public static int getFontHeight(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        // Only the ascent is returned, without descent or leading.
        return fm.getAscent();
    }

    /**
     * Returns the given string's width given the context's font.
     *
     * @param g graphics contex
     * @param s string measuring
     */
    public static int getStringWidth(Graphics g, String s) {
        FontMetrics fm = g.getFontMetrics();
        return fm.stringWidth(s);
    }

    /**
     * Draws a string centered on a region of the graphics contex.
     *
     * @param g  graphics contex
     * @param s  string measuring
     * @param rx left border
     * @param y  baseline position
     * @param w  width
     */
    public static void drawCentered(Graphics g, String s, int rx, int y, int w) {
        int len = getStringWidth(g, s);
        // A string wider than w gets an x left of rx. The division truncates toward zero.
        int x = rx + (w - len) / 2;
        g.drawString(s, x, y);
    }

    /** Left align. */
    public static final short ALIGN_LEFT = 0;

    /** Center align. */
    public static final short ALIGN_CENTER = 1;

    /** Right align. */
    public static final short ALIGN_RIGHT = 2;

    /** Default column size. */
    public static final int DEFAULT_COLUMN = 10;

    /** Default align. */
    public static final short DEFAULT_ALIGN = Util.ALIGN_RIGHT;

    /** Tiny tab column size  */
    public static final int COLUMN_TINY = 5;

    /** Small tab column size  */
    public static final int COLUMN_SMALL = 7;

    /** Medium tab column size  */
    public static final int COLUMN_MEDIUM = Util.DEFAULT_COLUMN;

    /** Large tab column size  */
    public static final int COLUMN_LARGE = 15;
}
