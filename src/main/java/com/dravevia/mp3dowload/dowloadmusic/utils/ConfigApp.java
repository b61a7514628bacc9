/*
 * Reads an app configuration stored as a JSON string in the default shared preferences, and uses a
 * built-in JSON constant whenever nothing is stored under the preference key. A lazily created
 * shared instance holds the preferences object. Each getter re-reads the string and parses it
 * again on every call, so no parsed state is kept between calls. Parse errors and missing keys are
 * printed and then dropped, so the getter returns its starting default of 0, false, or an empty or
 * partly filled list. One list getter always parses the built-in constant, and the other parses
 * whatever configuration is currently in effect.
 */
package com.dravevia.mp3dowload.dowloadmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigApp {
    /**
     * Null until getInstance first runs, then the object that getInstance returns on every later
     * call; it is public and not final, so code elsewhere can read or assign it directly.
     */
    public static ConfigApp  instance;
    /**
     * Opened once per object in the constructor; every getter except getBuiltInList reads its
     * configuration through this preferences object.
     */
    public SharedPreferences prefs;
    /**
     * Key under which getConfigJson looks for a stored configuration string; when the key is
     * absent, the built-in JSON below is used.
     */
    private static final String PREF_CONFIG_APP = "PREF_CONFIG_APP";
    // Built-in configuration, used when no configuration has been stored yet
    private static final String JSON_CONFIG_APP = "{\n" +
            "  \"version_code\": 1,\n" +
            "  \"version_name\": \"1.0.1\",\n" +
            "  \"require_update\": true,\n" +
            "  \"disable_online\": false,\n" +
            "  \"hideRate\": false,\n" +
            "  \"data_type\": 0,\n" +
            "  \"listpub\": [\n" +
            "    \"AI PAPPI\",\n" +
            "    \"AI PAPI\",\n" +
            "    \"MOVE YOUR BODY NOW\",\n" +
            "    \"NEERAJ SHRIDHAR\",\n" +
            "    \"KISMAT\",\n" +
            "    \"AAI PAAPI\",\n" +
            "    \"SHAHID\",\n" +
            "    \"AE PAAPI\",\n" +
            "    \"T-SERIES\",\n" +
            "    \"ZEE MUSIC COMPANY\",\n" +
            "    \"SHEMAROO FILMI GAANE\",\n" +
            "    \"WAVE MUSIC\",\n" +
            "    \"SONY MUSIC INDIA\",\n" +
            "    \"YRF\",\n" +
            "    \"SPEED RECORDS\",\n" +
            "    \"T-SERIES BHAKTI SAGAR\",\n" +
            "    \"TIPS OFFICIAL\",\n" +
            "    \"EROS NOW\",\n" +
            "    \"T-SERIES APNA PUNJAB\",\n" +
            "    \"ULTRA BOLLYWOOD\",\n" +
            "    \"VENUS\",\n" +
            "    \"GAANE SUNE ANSUNE\",\n" +
            "    \"GEET MP3\",\n" +
            "    \"RAJSHRI\",\n" +
            "    \"BOLLYWOOD CLASSICS\",\n" +
            "    \"DESI MUSIC FACTORY\",\n" +
            "    \"SONOTEK\",\n" +
            "    \"WAVE MUSIC - BHOJPURI\",\n" +
            "    \"WHITE HILL MUSIC\",\n" +
            "    \"WORLDWIDE RECORDS BHOJPURI\",\n" +
            "    \"SAREGAMA MUSIC\",\n" +
            "    \"ADITYA MUSIC\",\n" +
            "    \"EMIWAY BANTAI\",\n" +
            "    \"POP CHARTBUSTERS\",\n" +
            "    \"TEAM FILMS BHOJPURI\",\n" +
            "    \"JIGAR MUSIC\",\n" +
            "    \"LOKDHUN PUNJABI\",\n" +
            "    \"NEHA KAKKAR\",\n" +
            "    \"HARYANVI MAINA\",\n" +
            "    \"JASS RECORDS\",\n" +
            "    \"LAHARI MUSIC | T-SERIES\",\n" +
            "    \"SONOTEK HARYANVI\",\n" +
            "    \"T-SERIES REGIONAL\",\n" +
            "    \"BOLLYWOOD CLASSICS\",\n" +
            "    \"T-SERIES HAMAAR BHOJPURI\",\n" +
            "    \"WAVE MUSIC - BHAKTI\",\n" +
            "    \"MOR HARYANVI\",\n" +
            "    \"SONOTEK BHAKTI\",\n" +
            "    \"BHAKTI DHARA\",\n" +
            "    \"SANAM\",\n" +
            "    \"THINK MUSIC INDIA\",\n" +
            "    \"RDC GUJARATI\",\n" +
            "    \"SATYAJEET JENA OFFICIAL\",\n" +
            "    \"VENUS BHOJPURI\",\n" +
            "    \"RCM BHOJPURI HIT\",\n" +
            "    \"SONOTEK MUSIC\",\n" +
            "    \"SONOTEK PUNJABI\",\n" +
            "    \"TIMES MUSIC\",\n" +
            "    \"SAGAHITS\",\n" +
            "    \"CHETAK\",\n" +
            "    \"RDC RAJASTHANI\",\n" +
            "    \"TRIMURTI CASSETTES\",\n" +
            "    \"AADISHAKTI FILMS\",\n" +
            "    \"VENUS REGIONAL\",\n" +
            "    \"ANAND AUDIO\",\n" +
            "    \"AMBEY BHAKTI\",\n" +
            "    \"SRK MUSIC\",\n" +
            "    \"MAD 4 MUSIC\",\n" +
            "    \"SHREE JEE - BHAKTI\",\n" +
            "    \"STUDIO SARASWATI OFFICIAL\",\n" +
            "    \"HUMBLE MUSIC\",\n" +
            "    \"CHANDA\",\n" +
            "    \"ULTRA CINEMA\",\n" +
            "    \"DM - DESI MELODIES\",\n" +
            "    \"SHEMAROO BHAKTI\",\n" +
            "    \"PEHCHAN MUSIC\",\n" +
            "    \"SUPERTONE DIGITAL\",\n" +
            "    \"NDJ MUSIC\",\n" +
            "    \"HD SONGS BOLLYWOOD\",\n" +
            "    \"SANJIVANI BHOJPURI\",\n" +
            "    \"VOICE OF HEART MUSIC\",\n" +
            "    \"RAGHAV DIGITAL\",\n" +
            "    \"RAJASTHANI GORBAND MUSIC HD\",\n" +
            "    \"FRESH MEDIA RECORDS\",\n" +
            "    \"AWADHESH PREMI OFFICIAL\",\n" +
            "    \"SPIRITUAL MANTRA\",\n" +
            "    \"GANGA BHAKTI\",\n" +
            "    \"WUNDERBAR STUDIOS\",\n" +
            "    \"MANGO MUSIC\",\n" +
            "    \"CROWN RECORDS\",\n" +
            "    \"SAI RECORDDS DIGITAL\",\n" +
            "    \"T-SERIES TELUGU\",\n" +
            "    \"ENTERR10 MUSIC BHOJPURI\",\n" +
            "    \"GULZAAR CHHANIWALA\",\n" +
            "    \"SHEMAROO KIDS\",\n" +
            "    \"ANGLE MUSIC OFFICIAL CHANNEL\",\n" +
            "    \"SINGLE TRACK STUDIO\",\n" +
            "    \"MELVIN LOUIS\",\n" +
            "    \"BHAJAN INDIA\",\n" +
            "    \"ZEE MUSIC MARATHI\",\n" +
            "    \"SIDHU MOOSE WALA\",\n" +
            "    \"BIHARIWOOD - बिहारीवुड\",\n" +
            "    \"RDC RAJASTHANI HD\",\n" +
            "    \"KHESARI MUSIC WORLD\",\n" +
            "    \"GAJENDRA VERMA\",\n" +
            "    \"DINO JAMES\",\n" +
            "    \"MUZIK247\",\n" +
            "    \"JUKE DOCK\",\n" +
            "    \"NDJ FILM OFFICIAL\",\n" +
            "    \"RAFTAAR\",\n" +
            "    \"SONOTEK DIGITAL\",\n" +
            "    \"GURU RANDHAWA\",\n" +
            "    \"ZEE MUSIC SOUTH\",\n" +
            "    \"UNKNOWN BOY VARUN\",\n" +
            "    \"VYRLORIGINALS\",\n" +
            "    \"SAREGAMA TAMIL\",\n" +
            "    \"RAJSHRI TAMIL\",\n" +
            "    \"EKTA SOUND\",\n" +
            "    \"BEINGINDIAN\",\n" +
            "    \"SAREGAMA BENGALI\",\n" +
            "    \"MB MUSIC\",\n" +
            "    \"MEDITATIVE MIND\",\n" +
            "    \"RIYA FILMS\",\n" +
            "    \"TARANG MUSIC\",\n" +
            "    \"TOHAAR BHOJPURI - तोहार भोजपुरी\",\n" +
            "    \"JAYAS KUMAR\",\n" +
            "    \"RAM AUDIO\",\n" +
            "    \"SONIC ENTERPRISE\",\n" +
            "    \"SAREGAMA GENY\",\n" +
            "    \"BAMB BEATS\",\n" +
            "    \"INDIE MUSIC LABEL\",\n" +
            "    \"VEHLIJANTARECORDS\",\n" +
            "    \"SONIC ISLAMIC (سونک اسلامک)\",\n" +
            "    \"KANHAIYACASSETTE\",\n" +
            "    \"RAJASTHANI GORBAND MUSIC\",\n" +
            "    \"YO YO HONEY SINGH\",\n" +
            "    \"WINGS MARATHI\",\n" +
            "    \"STUDIO SANGEETA\",\n" +
            "    \"RDC BANGLAR GEETI\",\n" +
            "    \"DIL MUSIC\",\n" +
            "    \"MESHWA FILMS\",\n" +
            "    \"SHEMAROO MUSICAL MAESTROS\",\n" +
            "    \"KNOX ARTISTE\",\n" +
            "    \"CHEETA SUPERFINE MUSIC\",\n" +
            "    \"DANISH & DAWAR\",\n" +
            "    \"AIDC\",\n" +
            "    \"LYCA PRODUCTIONS\",\n" +
            "    \"RAJ BARMAN\",\n" +
            "    \"T-SERIES ISLAMIC MUSIC\",\n" +
            "    \"PRG MUSIC AND FILM STUDIO\",\n" +
            "    \"THE UNFORGETTABLE ENTERTAINMENT\",\n" +
            "    \"AKSH BAGHLA\",\n" +
            "    \"DARSHANRAVALDZ\",\n" +
            "    \"HSR ENTERTAINMENT\",\n" +
            "    \"PRIYA VIDEO\",\n" +
            "    \"SURANA FILM STUDIO\",\n" +
            "    \"VEENA MUSIC\",\n" +
            "    \"BHAJAN KIRTAN\",\n" +
            "    \"MALWA RECORDS\",\n" +
            "    \"YUKI MUSIC\",\n" +
            "    \"GRAND STUDIO\",\n" +
            "    \"TARANG MUSIC\",\n" +
            "    \"RIDDHI MUSIC WORLD\",\n" +
            "    \"YFILMS\",\n" +
            "    \"SOORMANDIR\",\n" +
            "    \"DIVINE\",\n" +
            "    \"FINE DIGITAL HARYANVI\",\n" +
            "    \"BHAKTI BHAJAN KIRTAN\",\n" +
            "    \"RCM BHAKTI SAGAR\",\n" +
            "    \"JIGAR STUDIO\",\n" +
            "    \"JHANKAR MUSIC\",\n" +
            "    \"TEAM FILM\",\n" +
            "    \"SAI AASHIRWAD\",\n" +
            "    \"A. R. RAHMAN\",\n" +
            "    \"KARAMBIR FOUJI LIVE\",\n" +
            "    \"BANGLAR RS MUSIC\",\n" +
            "    \"NAV HARYANVI\",\n" +
            "    \"BILLIONSURPRISETOYS - TAMIL\",\n" +
            "    \"PANJ-AAB RECORDS\",\n" +
            "    \"JAMMA DESI\",\n" +
            "    \"BHAKTI MALA\",\n" +
            "    \"TADKA PUNJABI\",\n" +
            "    \"ALKA MUSIC\",\n" +
            "    \"BHAKTI DHAAM\",\n" +
            "    \"DEVOTEES INSANOS RECORDS\",\n" +
            "    \"BOLLYWOOD ROMANTIC JUKEBOX\",\n" +
            "    \"AWANTIKA MUSIC\",\n" +
            "    \"RITU AGARWAL\",\n" +
            "    \"SURINDER FILMS\",\n" +
            "    \"SHREE CASSETTE ISLAMIC\",\n" +
            "    \"BANG MUSIC\",\n" +
            "    \"PRAMOD PREMI ENTERTAINMENT\",\n" +
            "    \"RHYTHM BOYZ\",\n" +
            "    \"HIPHOP TAMIZHA\",\n" +
            "    \"DISCO RECORDING COMPANY - TELANGANA FOLKS\",\n" +
            "    \"J STAR PRODUCTIONS\",\n" +
            "    \"SHABAD GURBANI\",\n" +
            "    \"LALITHA AUDIOS AND VIDEOS\",\n" +
            "    \"I AM DESI WORLD\",\n" +
            "    \"SIDDHARTH SLATHIA\",\n" +
            "    \"UNITED WHITE FLAG\",\n" +
            "    \"SONU KAKKAR\",\n" +
            "    \"MK STUDIO\",\n" +
            "    \"AGR LIFE\",\n" +
            "    \"ARMAAN MALIK\",\n" +
            "    \"ROYAL MUSIC FACTORY\",\n" +
            "    \"BRIJWANI CASSETTES\",\n" +
            "    \"WAVE DHAMAKA\",\n" +
            "    \"SHIVANI KA THUMKA\",\n" +
            "    \"SUNIX THAKOR\",\n" +
            "    \"SPEED PUNJABI\",\n" +
            "    \"8D SONGS BOLLYWOOD\",\n" +
            "    \"AARYAA DIGITAL\",\n" +
            "    \"AISH\",\n" +
            "    \"SAAWARIYA\",\n" +
            "    \"VENUS DEVOTIONAL\",\n" +
            "    \"PK DJ STUDIO\",\n" +
            "    \"HARYANVI HITS\",\n" +
            "    \"HARI OM BHAKTI\",\n" +
            "    \"JAI SHRI RAM BHAKTI\",\n" +
            "    \"MANKIRT AULAKH\",\n" +
            "    \"BABBU MAAN\",\n" +
            "    \"LOVELY VIDEO\",\n" +
            "    \"MAITHILI THAKUR\",\n" +
            "    \"SPEED RECORDS BHOJPURI\",\n" +
            "    \"VIBE MUSIC\",\n" +
            "    \"P&M SAPNA OFFICIAL\",\n" +
            "    \"LATEST PUNJABI SONGS\",\n" +
            "    \"RUHAAN ARSHAD OFFICIAL\",\n" +
            "    \"ONE MUSIC ORIGINALS\",\n" +
            "    \"EVEREST MARATHI\",\n" +
            "    \"RDC GUJARATI HD\",\n" +
            "    \"DESI UNPLUGGED\",\n" +
            "    \"LOVEINDIA\",\n" +
            "    \"YUMNA AJIN OFFICIAL\",\n" +
            "    \"RAJEEV RAJA\",\n" +
            "    \"STRUMM SOUND\",\n" +
            "    \"HINDI UNPLUGGED WORLD\",\n" +
            "    \"HANSRAJ RAGHUWANSHI\",\n" +
            "    \"BIHARI FILMS BHOJPURI\",\n" +
            "    \"VIDEO PALACE\",\n" +
            "    \"SAGA MUSIC\",\n" +
            "    \"MG RECORDS HARYANVI HITS\",\n" +
            "    \"KALA NIKETAN\",\n" +
            "    \"JHANKAR GAANE\",\n" +
            "    \"RAJSHRI SOUL\",\n" +
            "    \"GURJAR RASIYA OFFICIAL\",\n" +
            "    \"BENGALI SONGS - ANGEL DIGITAL\",\n" +
            "    \"TIMES MUSIC SOUTH\",\n" +
            "    \"EMM PEE\",\n" +
            "    \"SONIC QAWWALI\",\n" +
            "    \"SAI RECORDDS - BHOJPURI\",\n" +
            "    \"KULDEEP M PAI\",\n" +
            "    \"AWADHESH PREMI PERSONAL\",\n" +
            "    \"HEMANTKUMAR MAHALE\",\n" +
            "    \"SATYAMVIDEOS\",\n" +
            "    \"T-SERIES TAMIL\",\n" +
            "    \"DHVANI BHANUSHALI\"\n" +
            "  ]\n" +
            "}";

    /**
     * Creates the instance only when the field is still null, so the context passed on later calls
     * is ignored and the same object comes back. Example: a first call from any screen builds the
     * object, and a second call from another screen returns that object without reading its
     * context.
     */
    public static ConfigApp getInstance(Context context) {
        if (instance == null) {
            // The application context is taken from the caller's context, so the stored instance
            // does not hold on to the caller itself.
            instance = new ConfigApp(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Public, so a direct call makes a separate object outside the singleton; it still reads the
     * same default preferences file, so its getters see the same values.
     */
    public ConfigApp(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the stored string when the key exists, even if that string is empty; otherwise it
     * returns the built-in constant. Example: with nothing stored, the getters see data_type 0,
     * disable_online false and hideRate false from the constant.
     */
    public String getConfigJson() {
        return prefs.getString(PREF_CONFIG_APP, JSON_CONFIG_APP);
    }

    /**
     * Starts at 0 and keeps 0 when the content is empty, the JSON does not parse, or data_type is
     * missing or not numeric. Example: a stored {"data_type": 2} gives 2, and a stored {} makes
     * getInt throw, so the result stays 0.
     */
    public int getDataType() {
        int result = 0;
        String content = getConfigJson();
        // An empty stored string would make the JSONObject constructor throw, so this check skips
        // parsing and returns the default directly.
        if (content.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                result = jsonObject.getInt("data_type");
            } catch (JSONException e) {
                    // The error is only printed, so a caller gets 0 and cannot tell a failed parse
                    // from a real value of 0.
                    e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Parses the constant directly and never reads preferences, so it returns the built-in list
     * even when a different configuration is stored. Order is kept and duplicates are not removed:
     * BOLLYWOOD CLASSICS and TARANG MUSIC each appear twice in the constant, so each is added
     * twice.
     */
    public ArrayList<String> getBuiltInList() {
        ArrayList<String> result = new ArrayList<>();
        String content = JSON_CONFIG_APP;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getJSONArray throws when listpub is absent or is not an array; control then goes to
            // the catch block, and the list is returned empty.
            JSONArray jsonArray = jsonObject.getJSONArray("listpub");
            for (int i = 0; i < jsonArray.length(); i++) {
                // If getString throws partway through the loop, the entries added before that
                // point stay in the list that is returned.
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // Printed only; the method still returns whatever was added before the failure.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the configuration currently in effect, so with nothing stored it gives the same
     * entries as getBuiltInList. A stored configuration without listpub gives an empty list, and
     * an empty stored string skips parsing and also gives an empty list.
     */
    public ArrayList<String> getStoredList() {
        ArrayList<String> result = new ArrayList<>();
        String content = getConfigJson();
        // Same guard as in getDataType: an empty string is never parsed and goes straight to the
        // empty result.
        if (content.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONArray jsonArray = jsonObject.getJSONArray("listpub");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Adds entries in array order; a failure on one element ends the loop and
                    // keeps the earlier entries.
                    result.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                // Swallowed like the other getters' errors, so an empty list can mean no
                // configuration, a missing key or a parse failure.
                e.printStackTrace();

            }
        }
        return result;
    }

    /**
     * Starts at false and keeps false on an empty string, a parse failure, or a missing or
     * non-boolean disable_online. The built-in constant sets this key to false, so the result is
     * true only when a stored configuration says so.
     */
    public boolean isOnlineDisabled() {
        boolean result = false;
        String content = getConfigJson();
        if (content.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // getBoolean throws when the key is missing, and the catch block then leaves the
                // result at false.
                result = jsonObject.getBoolean("disable_online");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Follows the same pattern as isOnlineDisabled but reads the camel-case key hideRate, so a
     * stored configuration that spells it another way leaves the result at false.
     */
    public boolean isRateHidden() {
        boolean result = false;
        String content = getConfigJson();
        if (content.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // The built-in constant has hideRate false, so with nothing stored this line sets
                // the result to false.
                result = jsonObject.getBoolean("hideRate");
            } catch (JSONException e) {
                // Printed only; a caller gets false and cannot tell a failure from a configured
                // false.
                e.printStackTrace();
            }
        }
        return result;
    }
}
