package com.jaltalor.platform.http.bean.content.vip;

import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;

import java.util.List;

/**
 * Stands for the VIP-products response of the audio-content platform's VIP API.
 */
public class VipInfoResult {
    private final int code;
    private final String msg;
    private final Data data;

    public VipInfoResult(int code, String msg, List<VipProduct> list) {
        this.code = code;
        this.msg = msg;
        this.data = new Data(list);
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final List<VipProduct> list;

        Data(List<VipProduct> list) {
            this.list = list;
        }

        public List<VipProduct> getList() {
            return list;
        }
    }
}
