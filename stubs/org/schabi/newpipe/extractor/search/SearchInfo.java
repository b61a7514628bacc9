// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.search.SearchInfo (not served by Maven Central).
// Searches ask the stand-in media server (GET /search?q=...&page=N).
package org.schabi.newpipe.extractor.search;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchInfo implements Serializable {
    private final String searchString;
    private List<InfoItem> relatedItems = new ArrayList<>();
    private Page nextPage;

    /**
     * Only the search string is kept, while NewPipe's SearchInfo also takes the service id and the
     * query handler.
     */
    public SearchInfo(String searchString) {
        this.searchString = searchString;
    }

    public static SearchInfo getInfo(StreamingService service, SearchQueryHandler searchQuery)
            throws ExtractionException, IOException {
        ListExtractor.InfoItemsPage<InfoItem> page = fetch(service, searchQuery.getUrl());
        SearchInfo info = new SearchInfo(searchQuery.getSearchString());
        info.relatedItems = page.getItems();
        info.nextPage = page.getNextPage();
        return info;
    }

    /**
     * The query argument is ignored and the page URL is fetched directly, while NewPipe builds a
     * search extractor from the query to load the page.
     */
    public static ListExtractor.InfoItemsPage<InfoItem> getMoreItems(StreamingService service,
            SearchQueryHandler query, Page page) throws IOException, ExtractionException {
        return fetch(service, page.getUrl());
    }

    private static ListExtractor.InfoItemsPage<InfoItem> fetch(StreamingService service, String url)
            throws IOException, ExtractionException {
        Response response = NewPipe.getDownloader().get(url);
        if (response.responseCode() != 200) {
            throw new ExtractionException("Search failed (HTTP " + response.responseCode() + ")");
        }
        try {
            JSONObject json = new JSONObject(response.responseBody());
            JSONArray items = json.getJSONArray("items");
            List<InfoItem> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                list.add(StreamInfoItem.fromJson(service.getServiceId(), items.getJSONObject(i)));
            }
            String next = json.isNull("nextPage") ? null : json.optString("nextPage", null);
            return new ListExtractor.InfoItemsPage<>(list, next == null ? null : new Page(next));
        } catch (JSONException e) {
            throw new ExtractionException("Could not parse search result", e);
        }
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }

    public Page getNextPage() {
        return nextPage;
    }
}
