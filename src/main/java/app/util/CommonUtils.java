/*
 * Static helpers for string building, linear scaling, hashing, preferences, and a few view and
 * list updates. They share no state. The methods that take a builder mutate the one the caller
 * passes in, and most concatenators take a leading length that only sizes the new builder.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravevia.mp3dowload.dowloadmusic.model.Category;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    /**
     * Recycles the parcel after reading the binder, so the caller must not touch it afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper iObjectWrapper= IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return iObjectWrapper;
    }

    /**
     * The length argument is only the builder's starting capacity and never truncates:
     * concatStrInt(2, "id", 7) still returns "id7".
     */
    public static String concatStrInt(int length,String a, int b){
        return new StringBuilder(length).append(a).append(b).toString();
    }
    public static String concatStrIntStrInt(int length,String a, int b,String c, int d){
        return new StringBuilder(length).append(a).append(b).append(c).append(d).toString();
    }

    public static String concatStrStr(int length,String a, String b){
        return new StringBuilder(length).append(a).append(b).toString();
    }
    public static String concatThreeStrings(int length,String a,String b,String c){
        return new StringBuilder(length).append(a).append(b).append(c).toString();
    }

    /**
     * Maps value linearly by shifting it by leftEdge, multiplying by scale, then adding top; for
     * example, value 10, leftEdge 4, scale 2 and top 1 give 13.
     */
    public static float scaleOffset(float value,float leftEdge,float scale,float top){
        return ((value - leftEdge) * scale) + top;
    }

    /**
     * Integer math: value*product is computed first in int, then divided by extent with truncation
     * toward zero, so value 5, product 3, extent 4 and leftEdge 10 give 13. An extent of 0 throws
     * ArithmeticException, and a product past the int range wraps.
     */
    public static int scaleAndOffsetInt(int value,int product,int extent,int leftEdge){
        return leftEdge + ((value * product) / extent);
    }

    public static String concatWithInt(String a,int b){
        return a+b;
    }
    public static String concatWithLong(String a,long b){
        return a+b;
    }
    /**
     * The Uri and Fragment overloads insert each object's toString(), and any null argument
     * becomes the text "null".
     */
    public static String concatWithUri(String a,Uri b){
        return a+b;
    }
    public static String concatWithFragment(String a,Fragment b,String c){
        return a+b+c;
    }

    public static String concatStrings(String a, String b){
        return a+b;
    }
    public static String concat3Strings(String a, String b,String c){
        return a+b+c;
    }

    /**
     * Appends onto the caller's builder, so the returned string includes whatever it already held
     * and the builder stays changed.
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int b, String a) {
        stringBuilder.append(b);
        stringBuilder.append(a);
        return stringBuilder.toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String a, String b) {
        stringBuilder.append(a);
        stringBuilder.append(b);
        return stringBuilder.toString();
    }

    /**
     * The parser's position description comes before msg.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser,StringBuilder stringBuilder, String msg){
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(msg);
        return stringBuilder.toString();
    }

    /**
     * String.valueOf turns a null a into "null", so lengthPlusInt(null, 2) is 6 and
     * lengthPlusInt("abc", 5) is 8.
     */
    public static int lengthPlusInt(String a, int b){
        return String.valueOf(a).length()+b;
    }

    /**
     * Returns the builder rather than a string so callers can keep appending; length is again
     * capacity only.
     */
    public static StringBuilder buildStringBuilder4(int length,String a,String b,String c,String d){
        return new StringBuilder(length).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newStringBuilderStr(String a){
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderStrIntStr(String a,int b,String c){
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderStrStr(String a,String b){
        return new StringBuilder().append(a).append(b);
    }
    public static StringBuilder newBuilderThreeStrs(String a,String b,String c){
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Resolves the color resource through the context's Resources; an id that does not exist
     * throws Resources.NotFoundException.
     */
    public static void setTextColorFromRes(Context context,int id,TextView textView){
        textView.setTextColor(context.getResources().getColor(id));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background,
     * returning no success result.
     */
    public static void putIntPreference(SharedPreferences preferences,String key,int value){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    /**
     * The list is raw-typed, so the compiler does not check its element type; the new Category is
     * appended at the end.
     */
    public static void addCategory(String name,String description,int imageResource,ArrayList categories){
        categories.add(new Category(name,description,imageResource));
    }

    /**
     * Adds the seed to the string's hashCode and multiplies, with int wrap-around; for "a" (hash
     * 97), seed 1 and multiplier 31 the result is 3038. A null code throws NullPointerException.
     */
    public static int hashMix(String code,int hashingSeed,int multiplier){
        return (code.hashCode() + hashingSeed) * multiplier;
    }
    /**
     * Appends in argument order and returns nothing, so the caller reads the result from the
     * builder.
     */
    public static void appendThreeStrings(StringBuilder stringBuilder,String a, String b,String c){
        stringBuilder.append(a);
        stringBuilder.append(b);
        stringBuilder.append(c);
    }

    public static void appendFourStrings(StringBuilder stringBuilder,String a, String b,String c,String d){
        stringBuilder.append(a);
        stringBuilder.append(b);
        stringBuilder.append(c);
        stringBuilder.append(d);
    }
}
