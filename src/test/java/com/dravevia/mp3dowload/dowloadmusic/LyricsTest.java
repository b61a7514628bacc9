/*
 * Tests lyric parsing and lookup: SynchronizedLyricsLRC turns timestamped LRC lines into a
 * time-keyed map shifted by the offset tag, Lyrics treats untagged text as plain, and GGFindLyrics
 * searches online against the server started by StandInServer.start and reports through
 * OnFindLyricListener.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravevia.mp3dowload.dowloadmusic.lyrics.GGFindLyrics;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.Lyrics;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.SynchronizedLyricsLRC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Lyrics: synchronized LRC and plain text, and the online lyric search. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    @Test
    public void synchronizedLyricTimesEveryTaggedLineWithTheOffset() {
        Lyrics lrc = new SynchronizedLyricsLRC();
        // Traced: [ti:Echo] is a tag, not a line, and the line with no tag is dropped; 00:01.00 is
        // 1000 ms and 00:10.50 is 10500 ms, and an offset of +500 takes 500 from each, giving 500
        // and 10000. 01:02:30 reads as 60000 + 2000 + 300 = 62300, less 500 is 61800. The \r\n
        // ending is handled like \n.
        lrc.setText("[ti:Echo]\n[offset:+500]\r\n[00:01.00][00:10.50]Hello again\n[01:02:30] World \nno tag here\n");
        assertTrue(lrc.isSupported());
        assertTrue(lrc.isValid());
        assertEquals(List.of(500, 10000, 61800), new ArrayList<>(lrc.getLines().keySet()));

        Lyrics.LyricData data = lrc.toLyricData();
        assertTrue(data.isSynchronized);
        // A line with two timestamps yields its text once per timestamp, and "World" loses its
        // surrounding spaces.
        assertEquals("Hello again\nHello again\nWorld", data.text);

        lrc.setText("[offset:-1000]\n[00:02.00]Late");
        // A negative offset adds: 2000 ms with -1000 becomes 3000.
        assertEquals(List.of(3000), new ArrayList<>(lrc.getLines().keySet()));
    }

    @Test
    public void plainLyricIsShownAsItsText() {
        String text = "\n Fold a wish and let it fly\nPaper planes across the sky \n";
        Lyrics lrc = new SynchronizedLyricsLRC();
        lrc.setText(text);
        // Text with no timestamp tag is neither supported by the LRC parser nor seen as
        // synchronized.
        assertFalse(lrc.isSupported());
        assertFalse(Lyrics.isSynchronized(text));

        Lyrics plain = new Lyrics();
        plain.setText(text);
        assertTrue(plain.isValid());
        Lyrics.LyricData data = plain.toLyricData();
        assertFalse(data.isSynchronized);
        // Plain text is trimmed at both ends only; the inner line break stays, and whitespace-only
        // text is not valid.
        assertEquals("Fold a wish and let it fly\nPaper planes across the sky", data.text);
        plain.setText("  \n");
        assertFalse(plain.isValid());
    }

    /**
     * Records which of the two callbacks fired, so a test can tell a missing lyric from one that
     * never answered.
     */
    static class Found implements GGFindLyrics.OnFindLyricListener {
        String lyric;
        boolean failed;

        public void onFailed() { failed = true; }

        public void onSuccess(String text) { lyric = text; }
    }

    @Test
    public void songLyricIsFoundOnlineOrReportedMissing() throws Exception {
        StandInServer.start();
        GGFindLyrics finder = new GGFindLyrics(RuntimeEnvironment.getApplication());
        Found sunrise = new Found();
        Found unknown = new Found();
        Found blank = new Found();
        finder.findLyric("Sunrise Over Glass Nova Lane", sunrise);
        finder.findLyric("Zebra Quantum Toaster", unknown);
        finder.findLyric("  ", blank);
        // A blank query fails at once, before any waiting, while the two real queries answer later
        // from the server.
        assertTrue(blank.failed); // nothing to ask for
        StandInServer.settleUntil(() -> sunrise.lyric != null && unknown.failed);
        assertTrue(sunrise.lyric.startsWith("[00:00.50]Morning breaks on the window pane\n"));
        assertTrue(Lyrics.isSynchronized(sunrise.lyric));
        assertFalse(sunrise.failed);
        assertNull(unknown.lyric);
    }
}
