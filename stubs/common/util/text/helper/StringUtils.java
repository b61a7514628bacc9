// Stand-in for the StringUtils of the unpublished common.util.text.helper library (not served): plain concatenation.
package common.util.text.helper;

/** Small text helper used by the playlist dialog. */
public class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
