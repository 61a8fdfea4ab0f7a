package com.jaltalor.platform.http.bean.channel;

import com.jaltalor.platform.http.bean.content.category.CategoryResult;

import java.util.List;

/**
 * Stands for the subject-category response of the audio-content platform's server API.
 */
public class SubjectCategoryResult {
    private final int code;
    private final String msg;
    private final Result result;

    public SubjectCategoryResult(int code, String msg, List<CategoryResult.Category> list) {
        this.code = code;
        this.msg = msg;
        this.result = new Result(list);
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private final List<CategoryResult.Category> list;

        Result(List<CategoryResult.Category> list) {
            this.list = list;
        }

        public List<CategoryResult.Category> getList() {
            return list;
        }
    }
}
