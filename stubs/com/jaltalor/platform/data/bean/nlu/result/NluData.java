package com.jaltalor.platform.data.bean.nlu.result;

/**
 * Stands for one data item of the voice service's result.
 */
public class NluData {
    private final Content content;

    public NluData(PageModel pageModel) {
        this.content = new Content(pageModel);
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private final PageModel pageModel;

        public Content(PageModel pageModel) {
            this.pageModel = pageModel;
        }

        public PageModel getPageModel() {
            return pageModel;
        }
    }
}
