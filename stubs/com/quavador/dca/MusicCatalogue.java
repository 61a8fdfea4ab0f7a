// Stand-in for the speaker cloud's content catalogue (not served): the small data that the
// resource, hi-fi and app managers answer from. The rows below are the whole catalogue: the music
// area's categories, the banners, the children/story batches and albums, and the hi-fi tracks,
// albums, artists, packs, category menus and home sections. A track list such as "小猪佩奇 第%d集 x40"
// is a numbered series of 40 episodes. Media files and images live under the setting
// "dca.media.base" (system property) or DCA_MEDIA_BASE (environment), by default on this machine.
package com.quavador.dca;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MusicCatalogue {
    static final String MEDIA_BASE = setting("dca.media.base", "DCA_MEDIA_BASE", "http://127.0.0.1/dca-media/");

    /**
     * The device types of the product: the music app's (its app id, page 1 = the music area's tabs)
     * and the smart-home app's. Category: id, name.
     */
    static final String MUSIC_APP_ID = "YOUR_MUSIC_APP_ID";
    static final String SMART_HOME_APP_ID = "YOUR_SMART_HOME_APP_ID";
    static final String[][] CATEGORIES = {
            {"1", "儿童"}, {"2", "有声"}, {"3", "音乐"}, {"4", "喜马拉雅"}, {"5", "国学"},
    };

    /**
     * Banners by page: page, type, title, image, redirection, album id, source, stype, information.
     */
    static final String[][] CAROUSELS = {
            {"index", "内容专辑", "小猪佩奇", "banner/peppa.png", "", "1003", "kaishu", "story", "1"},
            {"index", "网页", "新歌速递", "banner/news.png",
                    "data:text/html;charset=utf-8,%3Ch3%3E%E6%96%B0%E6%AD%8C%E9%80%9F%E9%80%92%3C/h3%3E", "0", "", "", "0"},
            {"index", "内容专辑", "经典儿歌", "banner/songs.png", "", "1001", "migu", "song", "1"},
            {"tv", "内容专辑", "唐诗三百首", "banner/poems.png", "", "1006", "kaishu", "poem", "1"},
    };

    /**
     * Children/story batches: id, category id (content type), name, album type.
     */
    static final String[][] BATCHES = {
            {"101", "1", "儿歌精选", "1"}, {"102", "1", "睡前故事", "1"}, {"103", "1", "国学启蒙", "1"},
            {"201", "2", "相声小品", "2"}, {"202", "2", "评书", "2"}, {"203", "2", "小说", "2"}, {"204", "2", "历史", "2"},
            {"205", "2", "情感", "2"}, {"206", "2", "财经", "2"}, {"207", "2", "健康", "2"}, {"208", "2", "外语", "2"},
            {"501", "5", "经典诵读", "5"}, {"502", "5", "传统故事", "5"},
    };

    /**
     * Children/story albums: id, batch id, name, source, stype, description, tracks ("|" between
     * titles).
     */
    static final String[][] ALBUMS = {
            {"1001", "101", "经典儿歌", "migu", "song", "陪伴宝宝成长的经典儿歌", "小星星|两只老虎|拔萝卜|找朋友|数鸭子"},
            {"1002", "101", "英文儿歌", "kaishu", "song", "磨耳朵的英文儿歌", "Twinkle Twinkle Little Star|ABC Song|Bingo|Baby Shark"},
            {"1003", "102", "小猪佩奇", "kaishu", "story", "佩奇和乔治的快乐生活", "小猪佩奇 第%d集 x40"},
            {"1004", "102", "安徒生童话", "kaishu", "story", "安徒生童话精选", "海的女儿|丑小鸭|卖火柴的小女孩|皇帝的新装"},
            {"1005", "103", "三字经", "kaishu", "poem", "三字经诵读", "人之初|苟不教|昔孟母|养不教"},
            {"1006", "103", "唐诗三百首", "kaishu", "poem", "唐诗诵读", "静夜思|春晓|登鹳雀楼|咏鹅"},
            {"2001", "201", "相声精选", "qingting", "crosstalk", "经典相声", "报菜名|卖布头|八扇屏"},
            {"2002", "202", "三国演义评书", "qingting", "storytelling", "长篇评书", "三国演义 第%d回 x12"},
            {"2003", "203", "西游记", "qingting", "novel", "名著有声书", "西游记 第%d回 x10"},
            {"2004", "204", "中国通史", "qingting", "history", "讲给大家的历史", "夏商周|春秋战国|秦汉"},
            {"2005", "205", "夜听", "qingting", "emotion", "晚安故事", "晚安|遇见|等待"},
            {"2006", "206", "财经早餐", "qingting", "finance", "每日财经", "今日要闻|市场观察"},
            {"2007", "207", "健康之道", "qingting", "health", "健康常识", "睡眠|饮食|运动"},
            {"2008", "208", "每日英语", "qingting", "english", "英语听力", "Lesson %d x6"},
            {"5001", "501", "论语诵读", "kaishu", "poem", "论语选读", "学而|为政|八佾"},
            {"5002", "502", "成语故事", "kaishu", "story", "成语故事集", "守株待兔|亡羊补牢|画蛇添足"},
    };

    /**
     * Hi-fi artist groups: id, name.
     */
    static final String[][] ARTIST_GROUPS = {
            {"1", "华语男歌手"}, {"2", "华语女歌手"}, {"3", "乐队组合"},
    };

    /**
     * Hi-fi artists: id, group id, name.
     */
    static final String[][] ARTISTS = {
            {"11", "1", "林海"}, {"12", "1", "周远"}, {"21", "2", "陈晓雨"}, {"22", "2", "苏晴"}, {"31", "3", "夜航乐队"},
    };

    /**
     * Hi-fi category menus: id, name.
     */
    static final String[][] MENUS = {
            {"601", "流行"}, {"602", "古典"}, {"603", "爵士"},
    };

    /**
     * Hi-fi albums: id, category menu id, artist id, name, english name, tracks ("|" between
     * title:duration).
     */
    static final String[][] HIFI_ALBUMS = {
            {"801", "601", "11", "海风", "Sea Breeze", "海风:00:04:12|远方:00:03:58|灯塔:00:04:30"},
            {"802", "601", "21", "雨季", "Rainy Season", "雨季:00:03:45|窗外:00:04:05|晴天以后:00:03:33"},
            {"803", "602", "22", "月光奏鸣", "Moonlight", "月光第一乐章:00:06:10|月光第二乐章:00:02:20|月光第三乐章:00:07:02"},
            {"804", "603", "31", "午夜航班", "Midnight Flight", "起飞:00:05:01|云层:00:04:44|降落:00:05:20"},
            {"805", "601", "12", "城市之光", "City Lights", "霓虹:00:03:40|地铁:00:03:52|回家:00:04:18"},
            {"806", "602", "22", "四季", "Four Seasons", "春:00:03:31|夏:00:02:59|秋:00:03:15|冬:00:03:27"},
    };

    /**
     * Hi-fi music lists (packs): id, name, tracks (album id:track number, "|" between them).
     */
    static final String[][] PACKS = {
            {"701", "清晨好心情", "801:1|802:3|805:1|806:1"},
            {"702", "深夜爵士", "804:1|804:2|804:3"},
            {"703", "古典入门", "803:1|806:2|806:3|803:2"},
    };

    /**
     * The hi-fi home's sections: id, name, pattern, more type, entries (album or pack ids).
     */
    static final String[][] INDEX_MENUS = {
            {"901", "新碟上架", "h3x2", "Album", "805|802|804|801|803|806"},
            {"902", "精选歌单", "h3x1", "Musiclist", "701|702|703"},
    };

    private MusicCatalogue() {
    }

    static String media(String path) {
        return MEDIA_BASE + path;
    }

    static String[] row(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    static List<String[]> rows(String[][] table, int column, String value) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : table) {
            if (row[column].equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The titles of a track list: "a|b|c", or "name %d x N" for N numbered episodes.
     */
    static List<String> titles(String tracks) {
        int series = tracks.lastIndexOf(" x");
        if (tracks.contains("%d") && series > 0) {
            int count = Integer.parseInt(tracks.substring(series + 2));
            List<String> titles = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                titles.add(String.format(tracks.substring(0, series), i));
            }
            return titles;
        }
        return Arrays.asList(tracks.split("\\|"));
    }

    /**
     * The items of the page starting at offset, of at most size items.
     */
    static <T> List<T> slice(List<T> items, int offset, int size) {
        int from = Math.max(0, Math.min(offset, items.size()));
        int to = size <= 0 ? from : Math.min(items.size(), from + size);
        return new ArrayList<>(items.subList(from, to));
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }
}
