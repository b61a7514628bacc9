/*
 * Accepts a file when its bare name fully matches any one of the patterns. An empty pattern list
 * rejects every file.
 */
package com.dravevia.mp3dowload.dowloadmusic.utils

import java.io.File
import java.io.FileFilter
import java.util.regex.Matcher
import java.util.regex.Pattern

class LyricsFileFilter(val patterns: List<Pattern>) : FileFilter {

    override fun accept(path: File): Boolean {
        for (pattern in patterns) {
            val matcher: Matcher = pattern.matcher(path.name)
            // Because matches() must cover the whole name, "song.lrc" passes ".*\\.lrc" but fails
            // "\\.lrc".
            if (matcher.matches()) return true
        }
        return false
    }
}
