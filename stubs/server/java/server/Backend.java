// Stand-in for the app's backend (not the real one): the in-memory state and the 42 API
// endpoints under /AICamera/. Templates and tabs come from resources/server/templates.json, the
// version check, package list and limits from resources/server/settings.properties.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.stream.Collectors;

public class Backend {
    static class Template {
        long id, views, favorites;
        String title, introduction, color;
        List<String> tags = new ArrayList<>();
        int category, width, height;
        float[] box;
        transient Long owner, uploadId; // set for a user's custom template
    }

    static class Action {
        long id, favorites;
        int width, height;
        String color;
    }

    static class Tab {
        int id;
        String text;
    }

    static class Group {
        String title;
        List<String> tabs;
    }

    static class Data {
        List<Tab> recommend_tabs;
        List<Group> filter_groups, popular;
        List<String> hot_words;
        List<Template> templates;
        List<Action> actions;
    }

    static class User {
        long id;
        String account = "", nickname, introduction = "", profilePic = "";
        int gender;
        final LinkedList<Long> favTemplates = new LinkedList<>(), favActions = new LinkedList<>(), history = new LinkedList<>();
        final LinkedList<String> favFilters = new LinkedList<>(), searches = new LinkedList<>();
    }

    static class Sms {
        String phone, code, session;
        long issued;
    }

    static class Upload {
        long id;
        byte[] data;
        String type;
    }

    /** An answer: the {code, msg, data} envelope. */
    public static class Reply {
        public final int code;
        public final String msg;
        public final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static final String CODE_CHARS = "0123456789";
    final Settings settings;
    final Data data;
    final Map<Long, Template> templates = new LinkedHashMap<>(); // library and custom, by id
    final Map<Long, Action> actions = new LinkedHashMap<>();
    final Map<Long, User> users = new HashMap<>();
    final Map<String, Long> accounts = new HashMap<>(); // "phone:..", "wx:..", "qq:.." -> user id
    final Map<String, Long> sessions = new HashMap<>(); // session_id -> user id
    final Map<String, Sms> smsSessions = new HashMap<>();
    final Map<String, LinkedList<Long>> smsTimes = new HashMap<>(); // phone -> send times
    final Map<Long, Upload> uploads = new HashMap<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, String>> sentPackages = new ArrayList<>();
    final Random random = new Random();
    long nextUserId = 1, nextUploadId = 1, nextCustomId = 100001;

    /** Its settings; a test may change one for its own server. */
    public Settings settings() {
        return settings;
    }

    public Backend(Settings settings, String templatesJson) {
        this.settings = settings;
        this.data = new Gson().fromJson(templatesJson, Data.class);
        data.templates.forEach(t -> templates.put(t.id, t));
        data.actions.forEach(a -> actions.put(a.id, a));
    }

    /** The code last sent to phone, as its log shows it (for tests), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsSessions.values().stream().filter(s -> s.phone.equals(phone))
                .max(Comparator.comparingLong(s -> s.issued)).map(s -> s.code).orElse(null);
    }

    /** The feedback received so far, oldest first (text, type, information, img_ids, ...). */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** How many users it keeps (for tests). */
    public synchronized int userCount() {
        return users.size();
    }

    /** The custom templates of the user signed up with this phone, newest first: id -> the image it was uploaded with (for tests). */
    public synchronized Map<Long, byte[]> customTemplates(String phone) {
        Map<Long, byte[]> out = new LinkedHashMap<>();
        customsOf(users.get(accounts.get("phone:" + phone))).forEach(t -> out.put(t.id, uploads.get(t.uploadId).data));
        return out;
    }

    /** The favourite templates of the user signed up with this phone, newest first (for tests). */
    public synchronized List<Long> favouriteTemplates(String phone) {
        return new ArrayList<>(users.get(accounts.get("phone:" + phone)).favTemplates);
    }

    /** The favourite filter names of the user signed up with this phone, newest first (for tests). */
    public synchronized List<String> favouriteFilters(String phone) {
        return new ArrayList<>(users.get(accounts.get("phone:" + phone)).favFilters);
    }

    synchronized Upload upload(long id) {
        return uploads.get(id);
    }

    synchronized Template template(long id) {
        return templates.get(id);
    }

    synchronized Action action(long id) {
        return actions.get(id);
    }

    /** Runs one call; path is what follows /AICamera/. */
    public synchronized Reply call(String path, Request r) {
        User u = user(r.header("session_id"));
        switch (path) {
            case "user/check_version": return checkVersion(r);
            case "web/send_packages": return sendPackages(r);
            case "user/img_upload": return imgUpload(r, u);
            case "web/get_packages": return ok(settings.list("packages"));
            case "posture/portrait/get_recommend": return portraitRecommend(r);
            case "user/login_wx": return loginWith("wx:", r.param("auth_code"));
            case "user/login_qq": return loginWith("qq:", r.param("auth_code"));
            case "user/check_login": return u == null ? expired() : ok(new HashMap<>());
            case "user/login": return loginPhone(r);
            case "user/sendVerifyCode": return sendCode(r.param("phone"));
            case "user/login_out": return logout(r);
            case "posture/template/object_scan": return objectScan(r);
            case "posture/template/get_posture": return getPosture(r, u);
            case "posture/template/recommend_tabs": return ok(data.recommend_tabs);
            case "posture/template/get_recommend": return getRecommend(r, u);
            case "posture/template/get_tabs": return ok(data.filter_groups);
            case "posture/template/get_popular": return ok(data.popular);
            case "posture/template/get_list": return getList(r, u);
            case "posture/template/search_tips": return searchTips(r.param("words"));
            case "posture/template/get_search_tabs": return searchTabs(u);
            case "posture/template/get_templates": return getTemplates(r, u);
            case "posture/template/get_search_popular": return ok(hotWords());
            case "posture/template/search_list": return searchList(r, u);
            case "posture/template/get_detail": return getDetail(r, u);
            case "user/feed_info": return ok(Map.of("text", settings.get("feed_info", "")));
            case "user/feedback": return feedback(r, u);
            default: break;
        }
        // the rest need a signed-in user
        if (!KNOWN.contains(path)) {
            return new Reply(404, "no such endpoint: " + path, null);
        }
        if (u == null) {
            return expired();
        }
        switch (path) {
            case "user/delete": return deleteUser(u);
            case "posture/template/get_recommend_history": return ok(items(u.history, u, r.base, false));
            case "posture/filter/get_favorites": return ok(u.favFilters);
            case "posture/filter/set_favorite": return setFilterFavorite(r, u);
            case "posture/template/remove_search_history": u.searches.clear(); return ok(new HashMap<>());
            case "posture/template/get_favorites": return templateFavorites(r, u);
            case "posture/action/get_favorites": return actionFavorites(r, u);
            case "posture/template/set_favorite": return setTemplateFavorite(r, u);
            case "posture/action/set_favorite": return setActionFavorite(r, u);
            case "user/get_custom_template_info": return ok(items(ids(r.param("template_ids")), u, r.base, false));
            case "user/upload_custom_template": return uploadCustom(r, u);
            case "user/get_custom_templates": return content(customsOf(u), -1, u, r.base, List.of(), false);
            case "user/delete_custom_template": return deleteCustom(r, u);
            case "user/set_info": return setInfo(r, u);
            case "user/get_info": return ok(info(u));
            case "posture/template/remove_recommend_history": return removeHistory(r, u);
            default: return new Reply(404, "no such endpoint: " + path, null);
        }
    }

    static final Set<String> KNOWN = Set.of("user/delete", "posture/template/get_recommend_history",
            "posture/filter/get_favorites", "posture/filter/set_favorite", "posture/template/remove_search_history",
            "posture/template/get_favorites", "posture/action/get_favorites", "posture/template/set_favorite",
            "posture/action/set_favorite", "user/get_custom_template_info", "user/upload_custom_template",
            "user/get_custom_templates", "user/delete_custom_template", "user/set_info", "user/get_info",
            "posture/template/remove_recommend_history");

    // ---- envelope helpers

    static Reply ok(Object data) {
        return new Reply(0, "success", data);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    static Reply expired() {
        return fail(1001, "登录已过期，请重新登录");
    }

    User user(String session) {
        Long id = session == null ? null : sessions.get(session);
        return id == null ? null : users.get(id);
    }

    // ---- users and sessions

    Reply sendCode(String phone) {
        phone = phone == null ? "" : phone.replaceAll("[\\s-]", "");
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        if (!phone.matches("1\\d{10}")) {
            return fail(1013, "暂不支持该号码，请使用中国大陆手机号");
        }
        long now = System.currentTimeMillis();
        LinkedList<Long> times = smsTimes.computeIfAbsent(phone, k -> new LinkedList<>());
        times.removeIf(t -> now - t > 3600_000L);
        if (!times.isEmpty() && now - times.getLast() < settings.getInt("sms_interval_ms", 1000)) {
            return fail(1002, "获取验证码太频繁，请稍后再试");
        }
        if (times.size() >= settings.getInt("sms_hourly_limit", 5)) {
            return fail(1007, "一小时内获取验证码次数过多，请稍后再试");
        }
        times.add(now);
        // A resend while the phone's last code is still pending keeps that SMS session (the code
        // screen keeps the session it was opened with) and texts a new code under it.
        Sms pending = pendingSms(phone, now);
        Sms sms = pending != null ? pending : new Sms();
        sms.phone = phone;
        sms.issued = now;
        sms.session = pending != null ? pending.session : token();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        sms.code = code.toString();
        smsSessions.put(sms.session, sms);
        // the stand-in for the SMS gateway: the code goes to this log, not into the answer
        System.out.println("[sms] to " + phone + ": verification code " + sms.code + " (sms session " + sms.session + ")");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("num", "");
        out.put("session_id", sms.session);
        return ok(out);
    }

    /** The phone's SMS session whose code is neither used nor expired, or null. */
    Sms pendingSms(String phone, long now) {
        long ttl = settings.getInt("sms_code_ttl_seconds", 300) * 1000L;
        return smsSessions.values().stream().filter(s -> s.phone.equals(phone) && now - s.issued <= ttl)
                .findFirst().orElse(null);
    }

    Reply loginPhone(Request r) {
        Sms sms = smsSessions.get(r.header("session_id"));
        String num = r.param("num");
        if (sms != null && System.currentTimeMillis() - sms.issued > settings.getInt("sms_code_ttl_seconds", 300) * 1000L) {
            smsSessions.remove(sms.session);
            return fail(1004, "验证码已过期，请重新获取");
        }
        if (sms == null || num == null || !num.trim().equals(sms.code)) {
            return fail(1003, "验证码错误");
        }
        smsSessions.remove(sms.session);
        boolean registered = accounts.containsKey("phone:" + sms.phone);
        User u = signUp("phone:" + sms.phone);
        u.account = sms.phone;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("login_status", 0);
        out.put("registered", registered);
        out.put("session_id", newSession(u));
        return ok(out);
    }

    /** WeChat / QQ stand-in: any non-empty auth code signs in, one user per code. */
    Reply loginWith(String kind, String authCode) {
        if (authCode == null || authCode.trim().isEmpty()) {
            return fail(1002, "授权失败，请重试");
        }
        boolean registered = accounts.containsKey(kind + authCode);
        User u = signUp(kind + authCode);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("session_id", newSession(u));
        out.put("registered", registered);
        return ok(out);
    }

    User signUp(String account) {
        Long id = accounts.get(account);
        if (id != null) {
            return users.get(id);
        }
        User u = new User();
        u.id = nextUserId++;
        u.nickname = "用户" + (10000 + u.id);
        users.put(u.id, u);
        accounts.put(account, u.id);
        System.out.println("[user] new user " + u.id + " for " + account);
        return u;
    }

    String newSession(User u) {
        String s = token();
        sessions.put(s, u.id);
        return s;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Reply logout(Request r) {
        String s = r.param("session_id");
        if (s == null || sessions.remove(s) == null) {
            return fail(1003, "未登录");
        }
        return ok(new HashMap<>());
    }

    Reply deleteUser(User u) {
        users.remove(u.id);
        accounts.values().removeIf(id -> id == u.id);
        sessions.values().removeIf(id -> id == u.id);
        u.favTemplates.forEach(id -> Optional.ofNullable(templates.get(id)).ifPresent(t -> t.favorites--));
        u.favActions.forEach(id -> Optional.ofNullable(actions.get(id)).ifPresent(a -> a.favorites--));
        templates.values().removeIf(t -> t.owner != null && t.owner == u.id);
        System.out.println("[user] deleted user " + u.id);
        return ok(true);
    }

    Map<String, Object> info(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", u.account);
        m.put("nickname", u.nickname);
        m.put("introduction", u.introduction);
        m.put("gender", u.gender);
        m.put("profile_pic", u.profilePic);
        return m;
    }

    Reply setInfo(Request r, User u) {
        Request.Part pic = r.file("profile_pic");
        if (pic != null) {
            u.profilePic = r.base + "uploads/" + store(pic).id;
        }
        String nickname = r.param("nickname");
        if (nickname != null && !nickname.trim().isEmpty()) {
            u.nickname = nickname.trim();
        }
        String intro = r.param("introduction");
        if (intro != null) {
            u.introduction = intro;
        }
        String gender = r.param("gender");
        if (gender != null && gender.trim().matches("[012]")) {
            u.gender = Integer.parseInt(gender.trim());
        }
        return ok(info(u));
    }

    // ---- common: version, packages, uploads, feedback

    Reply checkVersion(Request r) {
        String version = r.header("version_name");
        String url = settings.get("apk_url", "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", url.startsWith("/") ? r.base + url.substring(1) : url);
        if (compareVersions(version, settings.get("min_version", "0")) < 0) {
            out.put("text", settings.get("update_text_forced", ""));
            return new Reply(1021, "请更新到最新版本", out);
        }
        if (compareVersions(version, settings.get("latest_version", "0")) < 0) {
            out.put("text", settings.get("update_text_suggest", ""));
            return new Reply(1022, "有新版本可用", out);
        }
        out.put("text", "");
        return ok(out);
    }

    /** Compares dotted numbers; a missing version counts as up to date. */
    static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty()) {
            return 0;
        }
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    Reply sendPackages(Request r) {
        Map<String, String> m = new LinkedHashMap<>();
        r.parts.values().stream().filter(p -> p.filename == null).forEach(p -> m.put(p.name, p.text()));
        sentPackages.add(m);
        System.out.println("[packages] " + m);
        return ok(new HashMap<>());
    }

    Upload store(Request.Part p) {
        Upload up = new Upload();
        up.id = nextUploadId++;
        up.data = p.data;
        up.type = p.contentType == null || p.contentType.equals("image/jpg") ? "image/jpeg" : p.contentType;
        uploads.put(up.id, up);
        System.out.println("[upload] " + up.id + ": " + p.data.length + " bytes (" + p.filename + ")");
        return up;
    }

    Reply imgUpload(Request r, User u) {
        Request.Part f = r.file("file");
        if (f == null) {
            return fail(1, "没有收到图片");
        }
        return ok(Map.of("id", store(f).id));
    }

    Reply feedback(Request r, User u) {
        String text = r.param("text");
        if (text == null || text.trim().isEmpty()) {
            return fail(1, "反馈内容不能为空");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", u == null ? null : u.id);
        m.put("text", text);
        m.put("type", r.param("type"));
        m.put("information", r.param("information"));
        m.put("img_ids", ids(r.param("img_ids")));
        m.put("time", System.currentTimeMillis());
        feedback.add(m);
        System.out.println("[feedback] " + m);
        return ok(new HashMap<>());
    }

    // ---- templates: library, paging, search

    List<Template> library() {
        return templates.values().stream().filter(t -> t.owner == null).collect(Collectors.toList());
    }

    List<Template> customsOf(User u) {
        List<Template> l = templates.values().stream().filter(t -> t.owner != null && t.owner == u.id)
                .collect(Collectors.toList());
        Collections.reverse(l); // newest first
        return l;
    }

    /** A library template, or one of u's custom templates. */
    Template visible(long id, User u) {
        Template t = templates.get(id);
        return t == null || (t.owner != null && (u == null || t.owner != u.id)) ? null : t;
    }

    Reply getList(Request r, User u) {
        List<String> tabs = strings(r.param("tabs"));
        boolean strict = "true".equalsIgnoreCase(r.param("strict"));
        List<Template> hits = new ArrayList<>(), relate = new ArrayList<>();
        for (Template t : library()) {
            long n = tabs.stream().filter(t.tags::contains).count();
            if (tabs.isEmpty() || (strict ? n == tabs.size() : n > 0)) {
                hits.add(t);
            } else if (strict && n > 0) {
                relate.add(t);
            }
        }
        long index = parseLong(r.param("index"), 0);
        return content(hits, index, u, r.base, index <= 0 ? relate : List.of(), false);
    }

    /** One page of list from index, as a TemplateLibContentResult; next_index is -1 at the end. */
    Reply content(List<Template> list, long index, User u, String base, List<Template> relate, boolean similar) {
        int size = settings.getInt("page_size", 10), n = list.size();
        int start = index < 0 ? 0 : (int) (n > 0 && index >= n ? index % n : index);
        int end = Math.min(n, start + size);
        List<Template> page = list.subList(Math.min(start, n), end);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("relate_list", items(relate, u, base));
        m.put("template_list", items(page, u, base));
        m.put("next_index", end < n ? end : -1);
        m.put("relate_ids", relate.stream().map(t -> t.id).collect(Collectors.toList()));
        m.put("template_ids", page.stream().map(t -> t.id).collect(Collectors.toList()));
        m.put("similar", similar);
        return ok(m);
    }

    String text(Template t) {
        return (t.title + " " + t.introduction + " " + String.join(" ", t.tags)).toLowerCase(Locale.ROOT);
    }

    /** The library templates a search for words finds: those holding most of its words first, then the most liked. */
    List<Template> matching(String words) {
        List<String> tokens = Arrays.asList(words.toLowerCase(Locale.ROOT).split("\\s+"));
        Map<Template, Long> score = new LinkedHashMap<>();
        for (Template t : library()) {
            long n = tokens.stream().filter(text(t)::contains).count();
            if (n > 0) {
                score.put(t, n);
            }
        }
        List<Template> hits = new ArrayList<>(score.keySet());
        hits.sort(Comparator.comparing((Template t) -> -score.get(t)).thenComparing(t -> -t.favorites));
        return hits;
    }

    Reply searchList(Request r, User u) {
        String words = r.param("words") == null ? "" : r.param("words").trim();
        if (words.isEmpty()) {
            return fail(1, "请输入搜索内容");
        }
        if (u != null) {
            u.searches.remove(words);
            u.searches.addFirst(words);
            while (u.searches.size() > settings.getInt("search_history_size", 10)) {
                u.searches.removeLast();
            }
        }
        List<Template> hits = matching(words);
        if (!hits.isEmpty()) {
            searchCounts.merge(words, 1, Integer::sum); // hot words count searches that found something
            return content(hits, 0, u, r.base, List.of(), true);
        }
        // nothing matched: the most liked templates, not flagged similar (the app then shows
        // "nothing found" above them as recommendations)
        List<Template> top = library();
        top.sort(Comparator.comparing(t -> -t.favorites));
        return content(top, 0, u, r.base, List.of(), false);
    }

    Reply searchTips(String words) {
        String w = words == null ? "" : words.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        if (w.isEmpty()) {
            return ok(out);
        }
        LinkedHashSet<String> vocab = new LinkedHashSet<>(data.hot_words);
        for (Template t : library()) {
            vocab.add(t.title);
            vocab.addAll(t.tags);
        }
        List<String> starts = new ArrayList<>(), contains = new ArrayList<>();
        for (String v : vocab) {
            String lv = v.toLowerCase(Locale.ROOT);
            (lv.startsWith(w) ? starts : lv.contains(w) ? contains : new ArrayList<String>()).add(v);
        }
        starts.addAll(contains);
        // relatedCount (the app's field name): the library templates a search for the tip finds
        starts.stream().limit(10).forEach(s -> out.add(Map.of("search_similar_text", s, "relatedCount", matching(s).size())));
        return ok(out);
    }

    /** Words searched most, then the seeded hot words. */
    List<String> hotWords() {
        LinkedHashSet<String> words = new LinkedHashSet<>();
        searchCounts.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, Integer> e) -> -e.getValue()).thenComparing(Map.Entry::getKey))
                .forEach(e -> words.add(e.getKey()));
        words.addAll(data.hot_words);
        return words.stream().limit(10).collect(Collectors.toList());
    }

    Reply searchTabs(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("search_history", u == null ? List.of() : u.searches);
        m.put("popular_words", hotWords());
        return ok(m);
    }

    Reply getTemplates(Request r, User u) {
        return ok(items(ids(r.param("ids")), u, r.base, false));
    }

    Reply getDetail(Request r, User u) {
        Template t = visible(parseLong(r.param("template_id"), -1), u);
        if (t == null) {
            return fail(1, "模板不存在");
        }
        t.views++;
        Map<String, Object> m = item(t, u, r.base, false);
        List<Template> others = library();
        others.remove(t);
        others.sort(Comparator.comparing((Template o) -> -shared(o, t)).thenComparing(o -> -o.favorites));
        m.put("recommend", items(others.subList(0, Math.min(6, others.size())), u, r.base));
        List<Map<String, String>> tabs = new ArrayList<>();
        for (String tag : t.tags) {
            String title = data.filter_groups.stream().filter(g -> g.tabs.contains(tag)).map(g -> g.title)
                    .findFirst().orElse("标签");
            tabs.add(Map.of("tab", tag, "title", title));
        }
        m.put("tabs", tabs);
        return ok(m);
    }

    static long shared(Template a, Template b) {
        return a.tags.stream().filter(b.tags::contains).count() + (a.category == b.category ? 1 : 0);
    }

    // ---- favourites

    Reply setTemplateFavorite(Request r, User u) {
        Template t = visible(parseLong(r.param("template_id"), -1), u);
        if (t == null) {
            return fail(1, "模板不存在");
        }
        boolean on = "true".equalsIgnoreCase(r.param("favorite"));
        if (on && !u.favTemplates.contains(t.id)) {
            u.favTemplates.addFirst(t.id);
            t.favorites++;
        } else if (!on && u.favTemplates.remove(t.id)) {
            t.favorites--;
        }
        return ok(new HashMap<>());
    }

    Reply templateFavorites(Request r, User u) {
        List<Template> list = u.favTemplates.stream().map(id -> visible(id, u)).filter(Objects::nonNull)
                .collect(Collectors.toList());
        return content(list, parseLong(r.param("index"), 0), u, r.base, List.of(), false);
    }

    Reply setActionFavorite(Request r, User u) {
        Action a = actions.get(parseLong(r.param("action_id"), -1));
        if (a == null) {
            return fail(1, "构图不存在");
        }
        boolean on = "true".equalsIgnoreCase(r.param("favorite"));
        if (on && !u.favActions.contains(a.id)) {
            u.favActions.addFirst(a.id);
            a.favorites++;
        } else if (!on && u.favActions.remove(a.id)) {
            a.favorites--;
        }
        return ok(new HashMap<>());
    }

    Reply actionFavorites(Request r, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : u.favActions) {
            Action a = actions.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("action_id", a.id);
            m.put("favorite_num", a.favorites);
            m.put("img_size", List.of(a.width, a.height));
            m.put("img_action_url", r.base + "images/a" + a.id + ".png");
            out.add(m);
        }
        return ok(out);
    }

    Reply setFilterFavorite(Request r, User u) {
        String name = r.param("filter_name");
        if (name == null || name.isEmpty()) {
            return fail(1, "滤镜名称为空");
        }
        u.favFilters.remove(name);
        if ("true".equalsIgnoreCase(r.param("favorite"))) {
            u.favFilters.addFirst(name);
        }
        return ok(name);
    }

    // ---- custom templates

    Reply uploadCustom(Request r, User u) {
        Request.Part img = r.file("image");
        if (img == null) {
            return fail(1, "没有收到图片");
        }
        Template t = new Template();
        t.id = nextCustomId++;
        t.owner = u.id;
        t.uploadId = store(img).id;
        List<Long> size = ids(r.param("size"));
        BufferedImage bi = decode(img.data);
        t.width = size.size() == 2 ? size.get(0).intValue() : bi != null ? bi.getWidth() : 1080;
        t.height = size.size() == 2 ? size.get(1).intValue() : bi != null ? bi.getHeight() : 1440;
        int rgb = bi != null ? Images.average(bi) : 0x9E9E9E;
        t.color = String.format("#%06X", rgb & 0xFFFFFF);
        float[] box = bi != null ? Images.subjectBox(bi) : null;
        t.box = box != null ? box : new float[]{0.25f, 0.2f, 0.75f, 0.95f};
        t.title = "自定义模板" + t.id;
        t.introduction = "";
        t.category = 1;
        templates.put(t.id, t);
        return ok(new HashMap<>());
    }

    Reply deleteCustom(Request r, User u) {
        for (long id : ids(r.param("ids"))) {
            Template t = templates.get(id);
            if (t != null && t.owner != null && t.owner == u.id) {
                templates.remove(id);
                users.values().forEach(o -> {
                    o.favTemplates.remove(id);
                    o.history.remove(id);
                });
            }
        }
        return ok(new HashMap<>());
    }

    // ---- scan and recommend

    /** Templates ranked for an image: same orientation as size [w,h] first, then nearest colour. */
    List<Template> rank(List<Template> list, byte[] image, List<Long> size) {
        BufferedImage bi = image == null ? null : decode(image);
        int rgb = bi == null ? -1 : Images.average(bi);
        boolean hasSize = size.size() == 2 || bi != null;
        boolean portrait = size.size() == 2 ? size.get(1) >= size.get(0) : bi != null && bi.getHeight() >= bi.getWidth();
        List<Template> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((Template t) -> hasSize && (t.height >= t.width) != portrait ? 1 : 0)
                .thenComparing(t -> rgb < 0 ? 0 : Images.distance(rgb, Images.parseColor(t.color)))
                .thenComparing(t -> -t.favorites));
        return out;
    }

    Map<String, Object> scanModel(List<Template> recommend, List<Template> similar, String line, User u, String base) {
        if (u != null) {
            for (int i = recommend.size() - 1; i >= 0; i--) { // the first ends up newest
                Template t = recommend.get(i);
                u.history.remove(t.id);
                u.history.addFirst(t.id);
            }
            while (u.history.size() > settings.getInt("recommend_history_size", 50)) {
                u.history.removeLast();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("img_line", line);
        List<Map<String, Object>> rec = new ArrayList<>();
        recommend.forEach(t -> rec.add(item(t, u, base, true)));
        m.put("recommend_list", rec);
        m.put("similar_list", items(similar, u, base));
        return m;
    }

    /** Templates like first (sharing tags or category), none of exclude. */
    List<Template> similarTo(Template first, Collection<Template> exclude) {
        if (first == null) {
            return List.of();
        }
        List<Template> l = library().stream().filter(t -> !exclude.contains(t) && shared(t, first) > 0)
                .sorted(Comparator.comparing((Template t) -> -shared(t, first)).thenComparing(t -> -t.favorites))
                .limit(settings.getInt("similar_size", 4)).collect(Collectors.toList());
        return l;
    }

    Reply getRecommend(Request r, User u) {
        List<Long> labels = ids(r.param("label"));
        long type = parseLong(r.param("type"), 0);
        List<Long> ignore = ids(r.param("ignore_ids"));
        List<Template> pool = library().stream().filter(t -> !ignore.contains(t.id)).collect(Collectors.toList());
        List<Template> cands = pool.stream().filter(t -> !labels.isEmpty() ? labels.contains((long) t.category)
                : type <= 0 || t.category == type).collect(Collectors.toList());
        Request.Part img = r.file("image");
        int delay = settings.getInt("recommend_delay_ms", 0);
        if (delay > 0) {
            try {
                wait(delay); // other calls run meanwhile
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        List<Template> rec = rank(cands, img == null ? null : img.data, ids(r.param("img_size")));
        rec = new ArrayList<>(rec.subList(0, Math.min(rec.size(), settings.getInt("recommend_size", 6))));
        return ok(scanModel(rec, similarTo(rec.isEmpty() ? null : rec.get(0), rec), lineImage(), u, r.base));
    }

    /** The scan answer's img_line: the line picture (images/line.png) as Base64 text, which the app's scan line decodes. */
    String lineImage() {
        try {
            return java.util.Base64.getEncoder().encodeToString(Images.png("line", this));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    Reply getPosture(Request r, User u) {
        List<Template> rec = ids(r.param("template_ids")).stream().map(id -> visible(id, u)).filter(Objects::nonNull)
                .collect(Collectors.toList());
        boolean line = "true".equalsIgnoreCase(r.param("background_line")) || "true".equalsIgnoreCase(r.param("goutu"));
        return ok(scanModel(rec, similarTo(rec.isEmpty() ? null : rec.get(0), rec), line ? lineImage() : null, u, r.base));
    }

    Reply objectScan(Request r) {
        Request.Part img = r.file("image");
        if (img == null) {
            return fail(1, "没有收到图片");
        }
        LinkedHashSet<String> labels = new LinkedHashSet<>();
        for (Template t : rank(library(), img.data, List.of()).subList(0, 3)) {
            data.recommend_tabs.stream().filter(tab -> tab.id == t.category).forEach(tab -> labels.add(tab.text));
        }
        return ok(new ArrayList<>(labels));
    }

    Reply portraitRecommend(Request r) {
        Request.Part img = r.file("image");
        BufferedImage bi = img == null ? null : decode(img.data);
        if (bi == null) {
            return fail(1, "没有收到图片");
        }
        float[] person = Images.subjectBox(bi);
        List<Template> portraits = library().stream().filter(t -> t.category == 1).collect(Collectors.toList());
        Template t = rank(portraits, img.data, List.of()).get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recommend_tag", person != null);
        m.put("img_url", r.base + "images/t" + t.id + ".png");
        // the app reads these boxes as x, y, w, h (PoseAnalyzer, FacePositionHandler)
        m.put("face_rect", person == null ? null : xywh(faceOf(person)));
        m.put("img_person_box", person == null ? null : xywh(person));
        m.put("recommend_person_box", t.box == null ? null : xywh(t.box));
        return ok(m);
    }

    /** Edges (left, top, right, bottom) as x, y, w, h. */
    static float[] xywh(float[] b) {
        return new float[]{b[0], b[1], b[2] - b[0], b[3] - b[1]};
    }

    Reply removeHistory(Request r, User u) {
        List<Long> ids = ids(r.param("ids"));
        if (ids.isEmpty()) {
            u.history.clear();
        } else {
            u.history.removeAll(ids);
        }
        return ok(new HashMap<>());
    }

    // ---- the template item, one map carrying the keys of every template bean

    List<Map<String, Object>> items(Collection<Long> ids, User u, String base, boolean pose) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : ids) {
            Template t = visible(id, u);
            if (t != null) {
                out.add(item(t, u, base, pose));
            }
        }
        return out;
    }

    List<Map<String, Object>> items(List<Template> list, User u, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        list.forEach(t -> out.add(item(t, u, base, false)));
        return out;
    }

    Map<String, Object> item(Template t, User u, String base, boolean pose) {
        String img = t.uploadId != null ? base + "uploads/" + t.uploadId : base + "images/t" + t.id + ".png";
        boolean person = t.box != null && t.box[2] > t.box[0];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("template_id", t.id);
        m.put("title", t.title);
        m.put("introduction", t.introduction);
        m.put("view_num", t.views);
        m.put("favorite_num", t.favorites);
        m.put("favorite", u != null && u.favTemplates.contains(t.id));
        m.put("img_url", img);
        m.put("icon_url", t.uploadId != null ? img : base + "images/i" + t.id + ".png");
        m.put("thumbnail", t.uploadId != null ? img : base + "images/i" + t.id + ".png");
        m.put("img_color", t.color.startsWith("#") ? t.color.substring(1) : t.color); // the app adds the "#"
        m.put("img_size", List.of(t.width, t.height));
        m.put("detail_ratio_type", ratio(t.width, t.height));
        m.put("rectangle_url", base + "images/r" + t.id + ".png");
        m.put("rectangle_size", List.of(360, 360 * t.height / Math.max(1, t.width)));
        m.put("contour_url", base + "images/c" + t.id + ".png");
        m.put("contour_svg", person ? Images.contourSvg(t.box, t.width, t.height) : null);
        m.put("status", 0);
        m.put("face_rect", person ? faceOf(t.box) : null);
        m.put("img_bbox", person ? t.box : null);
        m.put("position", new float[]{0f, 0f, 1f, 1f});
        m.put("flip", false);
        m.put("used_as_pose", pose);
        return m;
    }

    /** The head part of a person box. */
    static float[] faceOf(float[] b) {
        float w = b[2] - b[0], h = b[3] - b[1];
        return new float[]{b[0] + w * 0.3f, b[1], b[2] - w * 0.3f, b[1] + h * 0.18f};
    }

    static String ratio(int w, int h) {
        String[] names = {"3:4", "4:3", "1:1", "9:16", "16:9"}; // height:width, as the app reads it
        double[] values = {4 / 3.0, 3 / 4.0, 1, 16 / 9.0, 9 / 16.0};
        double r = Math.log((double) w / Math.max(1, h));
        int best = 0;
        for (int i = 1; i < values.length; i++) {
            if (Math.abs(Math.log(values[i]) - r) < Math.abs(Math.log(values[best]) - r)) {
                best = i;
            }
        }
        return names[best];
    }

    // ---- parsing

    static BufferedImage decode(byte[] bytes) {
        try {
            return javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonArray array(String json) {
        try {
            JsonElement e = json == null || json.trim().isEmpty() ? null : new JsonParser().parse(json);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** A JSON list of numbers (or numeric strings); others are skipped. */
    static List<Long> ids(String json) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : array(json)) {
            long v = e.isJsonPrimitive() ? parseLong(e.getAsString(), Long.MIN_VALUE) : Long.MIN_VALUE;
            if (v != Long.MIN_VALUE) {
                out.add(v);
            }
        }
        return out;
    }

    static List<String> strings(String json) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(json)) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            } else if (e.isJsonObject() && e.getAsJsonObject().has("tabs")) { // a filter group {name, tabs, groupSelected}
                out.addAll(strings(e.getAsJsonObject().get("tabs").toString()));
            }
        }
        return out;
    }
}
