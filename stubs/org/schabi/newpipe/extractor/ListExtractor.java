// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.ListExtractor (not served by Maven Central):
// the nested InfoItemsPage only.
package org.schabi.newpipe.extractor;

import java.util.List;

public abstract class ListExtractor<R extends InfoItem> {

    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> itemsList;
        private final Page nextPage;

        public InfoItemsPage(List<T> itemsList, Page nextPage) {
            this.itemsList = itemsList;
            this.nextPage = nextPage;
        }

        public List<T> getItems() {
            return itemsList;
        }

        public Page getNextPage() {
            return nextPage;
        }
    }
}
