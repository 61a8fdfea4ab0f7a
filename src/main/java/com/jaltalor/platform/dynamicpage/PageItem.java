/*
 * Describes one entry of a dynamic page through read-only accessors for its type, title, subtitle,
 * cover url, sort value, extra and target. PageItemImpl is a plain mutable holder: each setter
 * stores its argument as is and each getter returns it, with no checks, so unset strings stay null
 * and unset ints stay 0.
 */
package com.jaltalor.platform.dynamicpage;

public interface PageItem {
    String getCoverUrl();

    String getExtra();

    int getSort();

    String getSubtitle();

    String getTarget();

    String getTitle();

    int getType();

    /**
     * Setters may be called in any order, since no field is derived from another.
     */
    class PageItemImpl implements PageItem {

        /**
         * Stored as a plain int; this class gives its values no meaning.
         */
        private int type;
        private String title;
        private String subtitle;
        private String coverUrl;
        private int sort;
        private String extra;
        private String target;

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public int getType() {
            return this.type;
        }

        @Override
        public String getSubtitle() {
            return this.subtitle;
        }

        @Override
        public String getCoverUrl() {
            return this.coverUrl;
        }

        @Override
        public int getSort() {
            return this.sort;
        }

        @Override
        public String getExtra() {
            return this.extra;
        }

        @Override
        public String getTarget() {
            return this.target;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
