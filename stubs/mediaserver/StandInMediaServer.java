// Stands in for the outside servers the app talks to: YouTube (search, stream info and audio, reached through the
// NewPipe Extractor stand-in), the Billboard artist chart and the Google lyric search. A plain JDK HTTP server bound
// to 127.0.0.1 only; every answer is computed from the small catalogue below (titles, channels, durations, views,
// artists, the countries each track charts in, lyrics) and the audio/thumbnail bytes are generated in code.
//
//   GET /search?q=WORDS&page=N      search by the words of the query, 10 items a page (queries with no significant
//                                   word list the whole catalogue by views; "trending music in COUNTRY" lists the
//                                   tracks charting in that country by views)
//   GET /stream?url=URL | ?id=ID     stream info: title, channel, duration, thumbnail, audioStreams[], related[]
//   GET /audio/ID.wav                a short generated WAV (Range requests supported)
//   GET /thumb/ID.png, /artist/N.png small generated PNGs
//   GET /charts/artists?limit=N      artist chart ranked by the total views of each artist's tracks
//   GET /lyrics?q=SONG NAME          the lyric of the best-matching track (404 when nothing matches)
//
// Start: java stubs/mediaserver/StandInMediaServer.java [port]   (or StandInMediaServer.start(port) / stop() in tests)
package mediaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves canned answers for media search, stream details, an artist chart and lyrics over HTTP on
 * the loopback address, computing them from the fixed catalogue that the static initializer fills
 * when the class loads. handle picks the answer by request path, builds each JSON body by string
 * concatenation through jsonString, and turns any RuntimeException into a 500 reply. Links inside
 * the answers start from the address and port the request arrived on, so thumbnails, audio,
 * artwork and next pages lead back to this same server. A running instance comes only from start,
 * and stop shuts down both the server and its thread pool.
 */
public final class StandInMediaServer {
    public static final int PAGE_SIZE = 10;
    private static final String WATCH_URL = "https://www.youtube.com/watch?v=";
    private static final String TRENDING = "trending music in ";
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "music", "song", "songs", "official", "audio", "video", "mp3", "lyric", "lyrics", "the", "a", "an", "of",
            "and", "by", "ft", "feat", "remix", "hd", "mv"));

    // ---------------------------------------------------------------- catalogue

    static final class Artist {
        final String name;
        final int weeksOnChart;
        final int lastWeekRank; // 0 = not on last week's chart

        Artist(String name, int weeksOnChart, int lastWeekRank) {
            this.name = name;
            this.weeksOnChart = weeksOnChart;
            this.lastWeekRank = lastWeekRank;
        }
    }

    static final class Track {
        final int index;
        final String id;
        final String title;
        final Artist artist;
        final String channel;
        final int durationSec;
        final long views;
        final String tags;
        final String lyrics;
        final String charts; // region codes of the countries where it charts

        Track(int index, String title, Artist artist, int durationSec, long views, String tags, String lyrics, String charts) {
            this.index = index;
            this.id = String.format(Locale.ROOT, "standin%04d", index);
            this.title = title;
            this.artist = artist;
            this.channel = artist.name + " - Topic";
            this.durationSec = durationSec;
            this.views = views;
            this.tags = tags;
            this.lyrics = lyrics;
            this.charts = charts;
        }

        String searchText() {
            return title + " " + artist.name + " " + channel + " " + tags;
        }
    }

    static final List<Artist> ARTISTS = new ArrayList<>();
    static final List<Track> TRACKS = new ArrayList<>();

    static {
        Artist nova = artist("Nova Lane", 34, 2);
        Artist harbor = artist("Harbor Lights", 12, 1);
        Artist kestrel = artist("DJ Kestrel", 20, 5);
        Artist maren = artist("Maren Solis", 8, 0);
        Artist foxes = artist("The Quiet Foxes", 51, 4);
        Artist lumen = artist("Lumen Drift", 5, 8);
        Artist iris = artist("Iris Calloway", 17, 6);
        Artist velvet = artist("Velvet Arcade", 3, 0);

        track("Sunrise Over Glass", nova, 201, 1_250_000, "pop happy morning", "US GB CA AU VN PH",
                "[00:00.50]Morning breaks on the window pane\n[00:04.20]I wake and say your name again\n"
                        + "[00:08.00]Sunrise over glass, it shines on me\n[00:12.40]Everything I hoped the day would be");
        track("Paper Planes at Midnight", nova, 189, 980_000, "pop love party", "US GB VN KR",
                "Fold a wish and let it fly\nPaper planes across the sky\nMidnight keeps the secret well\nOnly you and I can tell");
        track("Neon Heartbeat", nova, 214, 2_400_000, "pop party dance", "US CA AU KR JP PH",
                "[00:01.00]City lights are calling out\n[00:05.10]Neon heartbeat, hear it shout\n"
                        + "[00:09.30]Dance until the night is through\n[00:13.60]Every color leads to you");
        track("Northern Harbor", harbor, 245, 1_900_000, "indie travel driving", "US GB CA DE",
                "Boats come home to the northern harbor\nLanterns swing on the quiet pier\nI will wait a little longer\nTill the morning brings you here");
        track("Small Town Radio", harbor, 232, 1_150_000, "indie driving feeling", "US CA AU",
                "[00:00.80]Small town radio playing our song\n[00:04.90]Windows down, we sing along\n"
                        + "[00:09.20]Gravel road and a summer sky\n[00:13.10]Nothing here will pass us by");
        track("Lighthouse Letters", harbor, 198, 640_000, "indie sad feeling", "GB DE", null);
        track("Voltage Bloom", kestrel, 180, 3_100_000, "edm party dance game", "US GB DE FR BR MX ES IT",
                "Feel the voltage in the air\nBloom of light is everywhere\nDrop the beat and lift me higher\nHearts are running on a wire");
        track("Skyline Circuit", kestrel, 222, 2_050_000, "edm driving game", "US DE FR RU", null);
        track("Afterglow Rush", kestrel, 205, 1_700_000, "edm party happy", "US BR MX ES",
                "[00:02.00]Hands up in the afterglow\n[00:06.00]Feel the rush and let it go\n[00:10.00]Keep on moving, don't look down\n[00:14.00]We are kings of this whole town");
        track("Quiet River Ballad", maren, 268, 870_000, "ballad sad love", "VN ID TH PH",
                "Quiet river, carry me\nDown to where the willows be\nEvery tear I cried for you\nFlows away and starts anew");
        track("Candle in the Rain", maren, 251, 1_020_000, "ballad love sleep", "VN KR ID",
                "[00:01.50]A candle flickers in the rain\n[00:06.20]It holds the light through all the pain\n"
                        + "[00:10.80]And if you ever lose your way\n[00:15.30]I'll be the flame that guides your day");
        track("Last Letter Home", maren, 239, 560_000, "ballad sad", "IN", null);
        track("Broken Amplifier", foxes, 236, 2_750_000, "rock party", "US GB FR DE RU",
                "Turn it up on a broken amplifier\nSing it loud like the world's on fire\nWe don't need a perfect sound\nJust the noise that shakes the ground");
        track("Gravel and Thunder", foxes, 259, 2_300_000, "rock driving travel", "US AU BR",
                "[00:00.40]Gravel and thunder under my wheels\n[00:04.70]Nobody knows how freedom feels\n"
                        + "[00:09.00]Till the highway opens wide\n[00:13.20]And the storm rides by my side");
        track("Foxes in the Snow", foxes, 227, 1_400_000, "rock feeling", "RU DE", null);
        track("Rainy Window Lofi", lumen, 150, 1_600_000, "lofi relax sleep coffee study", "JP KR VN",
                "Raindrops on the window\nCoffee getting cold\nPages of a notebook\nStories left untold");
        track("Late Night Study Beats", lumen, 172, 2_200_000, "lofi relax study coffee", "US JP IN", null);
        track("Coffee Shop Daydream", lumen, 165, 1_300_000, "lofi coffee morning relax", "FR JP IT",
                "[00:03.00]Steam is rising from the cup\n[00:07.00]Slow down, no need to hurry up\n[00:11.00]Daydream in the coffee shop\n[00:15.00]Let the busy minutes stop");
        track("Wooden Porch Song", iris, 193, 720_000, "acoustic coffee morning relax", "CA AU",
                "Sitting on the wooden porch\nGuitar resting on my knee\nEvery word the wind is singing\nSounds like home to me");
        track("Strings and Wildflowers", iris, 208, 910_000, "acoustic love happy", "US IN ES",
                "[00:01.20]Strings and wildflowers in your hair\n[00:05.60]Summer songs are everywhere\n"
                        + "[00:10.00]Hold my hand and walk with me\n[00:14.40]Through the fields of melody");
        track("Acoustic Sunday", iris, 186, 530_000, "acoustic relax morning sleep", "GB", null);
        track("Arcade Hearts", velvet, 197, 1_050_000, "pop party game happy", "US KR JP TH",
                "Insert a coin and take my hand\nArcade hearts in a neon land\nHigh score love, we never lose\nPress start now, it's me and you");
        track("Velvet Summer", velvet, 211, 880_000, "pop travel happy", "FR IT ES MX", null);
        track("Pixel Romance", velvet, 190, 610_000, "pop love game", "VN TH ID",
                "[00:00.90]Pixel romance on the screen\n[00:05.00]Brightest love I've ever seen\n[00:09.10]Level up and hold on tight\n[00:13.20]Play with me all through the night");
    }

    private static Artist artist(String name, int weeks, int lastRank) {
        Artist artist = new Artist(name, weeks, lastRank);
        ARTISTS.add(artist);
        return artist;
    }

    private static void track(String title, Artist artist, int durationSec, long views, String tags, String charts, String lyrics) {
        TRACKS.add(new Track(TRACKS.size() + 1, title, artist, durationSec, views, tags, lyrics, charts));
    }

    // ---------------------------------------------------------------- server

    private final HttpServer server;
    private final ExecutorService executor;

    private StandInMediaServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StandInMediaServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-media-server");
            thread.setDaemon(true);
            return thread;
        });
        StandInMediaServer instance = new StandInMediaServer(server, executor);
        server.createContext("/", instance::handle);
        server.setExecutor(executor);
        server.start();
        return instance;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to put into the {@code media.server} system property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            port = URI.create(System.getProperty("media.server", "http://127.0.0.1:8089")).getPort();
        }
        StandInMediaServer server = start(port);
        System.out.println("Stand-in media server on " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                    + exchange.getLocalAddress().getPort();
            if (path.equals("/search")) {
                sendJson(exchange, 200, search(base, query.getOrDefault("q", ""), parsePage(query.get("page"))));
            } else if (path.equals("/stream")) {
                Track track = findTrack(query.containsKey("id") ? query.get("id") : idFromUrl(query.get("url")));
                if (track == null) {
                    sendJson(exchange, 404, "{\"error\":\"unknown stream\"}");
                } else {
                    sendJson(exchange, 200, streamInfo(base, track));
                }
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                Track track = findTrack(path.substring(7, path.length() - 4));
                if (track == null) {
                    sendJson(exchange, 404, "{\"error\":\"unknown audio\"}");
                } else {
                    sendBytes(exchange, "audio/wav", wav(track));
                }
            } else if (path.startsWith("/thumb/") && path.endsWith(".png")) {
                Track track = findTrack(path.substring(7, path.length() - 4));
                if (track == null) {
                    sendJson(exchange, 404, "{\"error\":\"unknown thumbnail\"}");
                } else {
                    sendBytes(exchange, "image/png", png(track.index * 37, track.index * 91, track.index * 53));
                }
            } else if (path.startsWith("/artist/") && path.endsWith(".png")) {
                int n = parsePage(path.substring(8, path.length() - 4));
                sendBytes(exchange, "image/png", png(n * 71, n * 29, n * 113));
            } else if (path.equals("/charts/artists")) {
                sendJson(exchange, 200, artistChart(base, parseLimit(query.get("limit"))));
            } else if (path.equals("/lyrics")) {
                Track track = findLyric(query.getOrDefault("q", ""));
                if (track == null) {
                    sendJson(exchange, 404, "{\"error\":\"no lyric found\"}");
                } else {
                    sendJson(exchange, 200, "{\"title\":" + jsonString(track.title) + ",\"artist\":" + jsonString(track.artist.name)
                            + ",\"synchronized\":" + track.lyrics.startsWith("[") + ",\"lyrics\":" + jsonString(track.lyrics) + "}");
                }
            } else {
                sendJson(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, "{\"error\":" + jsonString(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- answers

    static List<String> significantWords(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty() && !STOP_WORDS.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /** Tracks matching the query, best first: most matched words, then most views; a country's trending list by views. */
    static List<Track> searchTracks(String q) {
        List<Track> result = new ArrayList<>();
        if (q.startsWith(TRENDING)) {
            String country = q.substring(TRENDING.length());
            for (Track track : TRACKS) {
                for (String region : track.charts.split(" ")) {
                    if (new Locale("", region).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)) {
                        result.add(track);
                    }
                }
            }
            result.sort(Comparator.comparingLong((Track t) -> t.views).reversed());
            return result;
        }
        List<String> words = significantWords(q);
        Map<Track, Integer> scores = new HashMap<>();
        for (Track track : TRACKS) {
            Set<String> text = new HashSet<>(significantWords(track.searchText()));
            int score = 0;
            for (String word : words) {
                if (text.contains(word)) {
                    score++;
                }
            }
            if (words.isEmpty() || score > 0) {
                scores.put(track, score);
                result.add(track);
            }
        }
        result.sort(Comparator.<Track>comparingInt(scores::get).reversed()
                .thenComparing(Comparator.comparingLong((Track t) -> t.views).reversed()));
        return result;
    }

    static String search(String base, String q, int page) {
        List<Track> found = searchTracks(q);
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        StringBuilder json = new StringBuilder("{\"query\":").append(jsonString(q)).append(",\"page\":").append(page)
                .append(",\"total\":").append(found.size()).append(",\"items\":[");
        for (int i = from; i < to; i++) {
            if (i > from) {
                json.append(',');
            }
            json.append(item(base, found.get(i)));
        }
        json.append("],\"nextPage\":");
        if (to < found.size()) {
            json.append(jsonString(base + "/search?q=" + encode(q) + "&page=" + (page + 1)));
        } else {
            json.append("null");
        }
        return json.append('}').toString();
    }

    static String item(String base, Track track) {
        return "{\"id\":" + jsonString(track.id) + ",\"url\":" + jsonString(WATCH_URL + track.id) + ",\"title\":" + jsonString(track.title)
                + ",\"channel\":" + jsonString(track.channel) + ",\"artist\":" + jsonString(track.artist.name)
                + ",\"duration\":" + track.durationSec + ",\"views\":" + track.views
                + ",\"thumbnail\":" + jsonString(base + "/thumb/" + track.id + ".png") + "}";
    }

    static String streamInfo(String base, Track track) {
        StringBuilder json = new StringBuilder(item(base, track));
        json.setLength(json.length() - 1);
        json.append(",\"audioStreams\":[{\"url\":").append(jsonString(base + "/audio/" + track.id + ".wav"))
                .append(",\"bitrate\":64,\"format\":\"wav\"}],\"related\":[");
        // related: the artist's other tracks, then the tracks sharing most tags
        List<Track> related = new ArrayList<>();
        for (Track other : TRACKS) {
            if (other != track && other.artist == track.artist) {
                related.add(other);
            }
        }
        List<Track> similar = searchTracks(track.tags);
        for (Track other : similar) {
            if (related.size() >= 6) {
                break;
            }
            if (other != track && !related.contains(other)) {
                related.add(other);
            }
        }
        for (int i = 0; i < related.size(); i++) {
            if (i > 0) {
                json.append(',');
            }
            json.append(item(base, related.get(i)));
        }
        return json.append("]}").toString();
    }

    static String artistChart(String base, int limit) {
        Map<Artist, Long> views = new LinkedHashMap<>();
        for (Track track : TRACKS) {
            views.merge(track.artist, track.views, Long::sum);
        }
        List<Artist> ranked = new ArrayList<>(views.keySet());
        ranked.sort(Comparator.comparingLong((Artist a) -> views.get(a)).reversed());
        StringBuilder json = new StringBuilder("{\"chart\":\"artist-100\",\"artists\":[");
        for (int i = 0; i < ranked.size() && i < limit; i++) {
            Artist artist = ranked.get(i);
            int rank = i + 1;
            int rankDiff;
            if (artist.lastWeekRank == 0) {
                rankDiff = 3;
            } else if (rank < artist.lastWeekRank) {
                rankDiff = 1;
            } else if (rank > artist.lastWeekRank) {
                rankDiff = 2;
            } else {
                rankDiff = 0;
            }
            if (i > 0) {
                json.append(',');
            }
            json.append("{\"rank\":").append(rank).append(",\"display_name\":").append(jsonString(artist.name))
                    .append(",\"weeks_on_chart\":").append(artist.weeksOnChart)
                    .append(",\"last_week\":").append(artist.lastWeekRank)
                    .append(",\"rank_diff\":").append(rankDiff)
                    .append(",\"total_views\":").append(views.get(artist))
                    .append(",\"artwork_url_small\":").append(jsonString(base + "/artist/" + (ARTISTS.indexOf(artist) + 1) + ".png"))
                    .append('}');
        }
        return json.append("]}").toString();
    }

    /** The track with a lyric whose title (and artist) words best cover the query. */
    static Track findLyric(String q) {
        List<String> words = significantWords(q);
        if (words.isEmpty()) {
            return null;
        }
        Track best = null;
        int bestScore = 0;
        for (Track track : TRACKS) {
            if (track.lyrics == null) {
                continue;
            }
            List<String> titleWords = significantWords(track.title);
            Set<String> known = new HashSet<>(titleWords);
            known.addAll(significantWords(track.artist.name));
            int titleHits = 0;
            int score = 0;
            for (String word : words) {
                if (known.contains(word)) {
                    score++;
                }
                if (titleWords.contains(word)) {
                    titleHits++;
                }
            }
            // most of the query must be known words and most of the title must be asked for
            if (titleHits * 2 >= titleWords.size() && score * 5 >= words.size() * 3 && score > bestScore) {
                best = track;
                bestScore = score;
            }
        }
        return best;
    }

    static Track findTrack(String id) {
        if (id == null) {
            return null;
        }
        for (Track track : TRACKS) {
            if (track.id.equals(id)) {
                return track;
            }
        }
        return null;
    }

    static String idFromUrl(String url) {
        if (url == null) {
            return null;
        }
        int v = url.indexOf("v=");
        if (v < 0) {
            return url;
        }
        int end = url.indexOf('&', v);
        return url.substring(v + 2, end < 0 ? url.length() : end);
    }

    // ---------------------------------------------------------------- generated media

    /** 1.5 s of a sine tone (8 kHz, 8-bit mono PCM) whose pitch depends on the track. */
    static byte[] wav(Track track) {
        int rate = 8000;
        int samples = rate * 3 / 2;
        double freq = 220 + 20 * track.index;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeIntLE(out, 36 + samples);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeIntLE(out, 16);
        writeShortLE(out, 1); // PCM
        writeShortLE(out, 1); // mono
        writeIntLE(out, rate);
        writeIntLE(out, rate); // byte rate
        writeShortLE(out, 1); // block align
        writeShortLE(out, 8); // bits per sample
        writeAscii(out, "data");
        writeIntLE(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) Math.round(60 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out.toByteArray();
    }

    /** An 8x8 PNG of one colour. */
    static byte[] png(int r, int g, int b) {
        int size = 8;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) r;
                raw[p++] = (byte) g;
                raw[p++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[1024];
        int compressed = deflater.deflate(buffer);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeIntBE(header, size);
        writeIntBE(header, size);
        header.write(8); // bit depth
        header.write(2); // colour type RGB
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", Arrays.copyOf(buffer, compressed));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeIntBE(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeIntBE(out, (int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeIntLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void writeShortLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    private static void writeIntBE(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---------------------------------------------------------------- http helpers

    private static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends bytes, honouring a single "Range: bytes=from-[to]" (resumed downloads). */
    private static void sendBytes(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = body.length - 1;
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            try {
                // An empty start, as in the suffix form "bytes=-500", is read here as byte 0, so
                // that request gets bytes 0 to 500, whereas the HTTP range standard reads it as
                // the last 500 bytes of the body.
                from = parts[0].isEmpty() ? 0 : Integer.parseInt(parts[0].trim());
                if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                    to = Math.min(to, Integer.parseInt(parts[1].trim()));
                }
                code = 206;
            } catch (NumberFormatException e) {
                from = 0;
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        int length = to - from + 1;
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, length);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static int parsePage(String s) {
        try {
            return s == null ? 1 : Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int parseLimit(String s) {
        try {
            return s == null ? 100 : Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String jsonString(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    b.append("\\\"");
                    break;
                case '\\':
                    b.append("\\\\");
                    break;
                case '\n':
                    b.append("\\n");
                    break;
                case '\r':
                    b.append("\\r");
                    break;
                case '\t':
                    b.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        b.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        return b.append('"').toString();
    }
}
