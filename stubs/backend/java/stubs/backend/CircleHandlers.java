// Stand-in for the app's backend: the circle (search, followed authors, share counts, releasing
// goods as posts), the business college (module levels, articles, videos, likes, feedback),
// the graphic live (list, item sources, detail, bullet screens, likes) and the Taobao live rooms.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class CircleHandlers {

    static final int ROWS = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Map<String, Handler> routes) {
        routes.put("/api/business/sharerange/searchSystemShareRangDtoList", CircleHandlers::searchPosts);
        routes.put("/api/business/sharerange/getSearchSet", r -> r.data.array("circleSearchWords"));
        routes.put("/api/business/sharerange/author/selectCollectionAuthorByUserId", CircleHandlers::followedAuthors);
        routes.put("/api/business/sharerange/author/addAuthorCollection", CircleHandlers::followAuthor);
        routes.put("/api/business/sharerange/author/delAuthorCollection", CircleHandlers::unfollowAuthor);
        routes.put("/api/business/sharerange/incrCount", CircleHandlers::incrementShareCount);
        routes.put("/api/business/sharerange/collection/addShareRangCollection", CircleHandlers::collectPost);
        routes.put("/api/business/sharerange/collection/deleteShareRangCollectionById", CircleHandlers::uncollectPost);
        routes.put("/api/business/sharerange/getReleaseAddPermissions", CircleHandlers::releasePermission);
        routes.put("/api/business/sharerange/getShareRangCategory", CircleHandlers::releaseCategories);
        routes.put("/api/business/sharerange/save/user/application", CircleHandlers::saveRelease);
        routes.put("/api/business/sharerange/getReleaseManage", CircleHandlers::releases);
        routes.put("/api/business/sharerange/del/release", CircleHandlers::deleteRelease);

        routes.put("/api/business/commercial/more", CircleHandlers::topModules);
        routes.put("/api/business/commercial/getTwoLevel", CircleHandlers::subModules);
        routes.put("/api/business/commercial/getModuleArticleList", r -> pageOfArticles(r, "twoLevelId", r.str("modelId"), false));
        routes.put("/api/business/commercial/getContentList", r -> pageOfArticles(r, "moduleId", r.str("modelId"), false));
        routes.put("/api/business/commercial/search", CircleHandlers::searchArticles);
        routes.put("/api/business/commercial/getVideoList", CircleHandlers::videos);
        routes.put("/api/business/commercial/updateVideoClicks", CircleHandlers::countClick);
        routes.put("/api/business/commercial/getFeedbackNum", CircleHandlers::feedbackNum);
        routes.put("/api/business/commercial/clickArticleUseful", CircleHandlers::likeArticle);
        routes.put("/api/business/commercial/addUserFeedback", CircleHandlers::addFeedback);

        routes.put("/api/system/graphicLive/pageGraphicLiveV643", CircleHandlers::pageGraphicLives);
        routes.put("/api/system/graphicLive/selectItemSourceList", CircleHandlers::liveItemSources);
        routes.put("/api/system/graphicLive/getGraphicLiveContents", CircleHandlers::liveContents);
        routes.put("/api/system/graphicLive/getGraphicLiveBulletScreen", CircleHandlers::bulletScreens);
        routes.put("/api/system/graphicLive/graphicLiveLike", CircleHandlers::likeLive);
        routes.put("/api/system/getTaobaoLiveInfo", r -> required(find(Data.objects(r.data.array("taobaoLiveRooms")), "liveIds", r.str("liveIds")), "直播间不存在"));
    }

    // ---- state kept in memory for the life of the server

    private static JsonArray state(Request r, String key) {
        if (!r.data.root.has(key)) {
            r.data.root.add(key, new JsonArray());
        }
        return r.data.root.getAsJsonArray(key);
    }

    private static JsonObject counters(Request r, String key) {
        if (!r.data.root.has(key)) {
            r.data.root.add(key, new JsonObject());
        }
        return r.data.root.getAsJsonObject(key);
    }

    private static JsonObject required(JsonObject found, String msg) {
        if (found == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, msg);
        }
        return found;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(Data.str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- circle

    /** A page of the posts whose text, title or author name holds the words, newest first; of one author if given. */
    private static JsonElement searchPosts(Request r) {
        String words = r.str("searchName");
        if (Data.isEmpty(words) || words.trim().isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入搜索内容");
        }
        String needle = words.trim().toLowerCase();
        String authorId = r.str("authorId");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject post : sortedPosts(r)) {
            if (!Data.isEmpty(authorId) && !authorId.equals(Data.str(post, "authorId"))) {
                continue;
            }
            for (String key : new String[]{"content", "name", "nickName"}) {
                String text = Data.str(post, key);
                if (text != null && text.toLowerCase().contains(needle)) {
                    matching.add(post);
                    break;
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject post : Data.page(matching, r.integer("page", 1), r.integer("rows", ROWS))) {
            out.add(postWithGoods(r, post));
        }
        return out;
    }

    private static List<JsonObject> sortedPosts(Request r) {
        List<JsonObject> posts = Data.objects(r.data.array("circlePosts"));
        posts.sort(Comparator.comparing((JsonObject p) -> Data.str(p, "createTime")).reversed());
        return posts;
    }

    /**
     * The post as the user sees it: its goods ids replaced by the goods, its share count, its
     * collect count ("loveNumber", plus the users who collected it) and whether the user did.
     */
    static JsonObject postWithGoods(Request r, JsonObject post) {
        JsonObject copy = post.deepCopy();
        JsonArray goods = new JsonArray();
        if (copy.has("goodsIds")) {
            for (JsonElement goodsId : copy.remove("goodsIds").getAsJsonArray()) {
                JsonObject item = r.data.goodsById(goodsId.getAsString());
                if (item != null) {
                    goods.add(item);
                }
            }
        }
        copy.add("goods", goods);
        copy.addProperty("shareCount", counters(r, "circleShareCounts").has(Data.str(post, "id"))
                ? counters(r, "circleShareCounts").get(Data.str(post, "id")).getAsInt() : 0);
        JsonObject user = r.userOrNull();
        int collected = 0;
        for (JsonObject collection : Data.objects(state(r, "circlePostCollections"))) {
            if (Data.str(post, "id").equals(Data.str(collection, "rangId"))) {
                collected++;
                if (user != null && Data.userId(user).equals(Data.str(collection, "userId"))) {
                    copy.addProperty("isCollection", 1);
                    copy.add("collectionId", collection.get("id"));
                }
            }
        }
        copy.addProperty("loveNumber", Data.integer(post, "loveNumber", 0) + collected);
        return copy;
    }

    /** The row of the authors of the posts, newest post first, each with the user's follow. */
    static JsonObject authorsRow(Request r) {
        JsonObject user = r.userOrNull();
        JsonArray authors = new JsonArray();
        TreeSet<String> seen = new TreeSet<>();
        for (JsonObject post : sortedPosts(r)) {
            String authorId = Data.str(post, "authorId");
            if (!seen.add(authorId)) {
                continue;
            }
            JsonObject author = author(r, authorId);
            JsonObject follow = user == null ? null : follow(r, Data.userId(user), authorId);
            author.addProperty("isCollection", follow == null ? 0 : 1);
            author.addProperty("collectionId", follow == null ? null : Data.str(follow, "id"));
            authors.add(author);
        }
        JsonObject row = new JsonObject();
        row.addProperty("showCircleBrand", true);
        row.add("circleBrands", authors);
        return row;
    }

    private static JsonObject follow(Request r, String userId, String authorId) {
        for (JsonObject follow : Data.objects(state(r, "circleAuthorFollows"))) {
            if (userId.equals(Data.str(follow, "userId")) && authorId.equals(Data.str(follow, "authorId"))) {
                return follow;
            }
        }
        return null;
    }

    /** The authors the user follows, newest follow first, each with its follow id and number of posts. */
    private static JsonElement followedAuthors(Request r) {
        String userId = Data.userId(r.user());
        List<JsonObject> follows = new ArrayList<>();
        for (JsonObject follow : Data.objects(state(r, "circleAuthorFollows"))) {
            if (userId.equals(Data.str(follow, "userId"))) {
                follows.add(follow);
            }
        }
        Collections.reverse(follows);
        JsonArray out = new JsonArray();
        for (JsonObject follow : Data.page(follows, r.integer("page", 1), r.integer("rows", ROWS))) {
            JsonObject author = author(r, Data.str(follow, "authorId"));
            author.addProperty("collectionId", Data.str(follow, "id"));
            author.addProperty("isCollection", 1);
            out.add(author);
        }
        return out;
    }

    /** An author as the circle shows one: taken from the posts, with their number. */
    private static JsonObject author(Request r, String authorId) {
        JsonObject author = null;
        int posts = 0;
        for (JsonObject post : sortedPosts(r)) {
            if (authorId.equals(Data.str(post, "authorId"))) {
                if (author == null) {
                    author = new JsonObject();
                    author.addProperty("id", Integer.parseInt(authorId));
                    author.add("nickName", post.get("nickName"));
                    author.add("headPic", post.get("headPic"));
                    author.add("content", post.get("content"));
                }
                posts++;
            }
        }
        required(author, "作者不存在");
        author.addProperty("articleNumber", posts);
        return author;
    }

    /** Follows the author; the follow id is answered (the same on a repeat). */
    private static JsonElement followAuthor(Request r) {
        String userId = Data.userId(r.user());
        String authorId = r.str("authorId");
        author(r, authorId == null ? "" : authorId);
        JsonObject follow = follow(r, userId, authorId);
        if (follow != null) {
            return new JsonPrimitive(Data.str(follow, "id"));
        }
        follow = new JsonObject();
        follow.addProperty("id", String.valueOf(r.data.nextId++));
        follow.addProperty("userId", userId);
        follow.addProperty("authorId", authorId);
        state(r, "circleAuthorFollows").add(follow);
        return new JsonPrimitive(Data.str(follow, "id"));
    }

    /** Ends the user's follow given by its id, or else by the author id. */
    private static JsonElement unfollowAuthor(Request r) {
        String userId = Data.userId(r.user());
        String id = r.str("id");
        String authorId = r.str("authorId");
        JsonArray follows = state(r, "circleAuthorFollows");
        for (int i = 0; i < follows.size(); i++) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            boolean match = !Data.isEmpty(id) ? id.equals(Data.str(follow, "id")) : authorId != null && authorId.equals(Data.str(follow, "authorId"));
            if (match && userId.equals(Data.str(follow, "userId"))) {
                follows.remove(i);
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "未关注该作者");
    }

    /** Counts one more share of the post; the new count is answered. */
    private static JsonElement incrementShareCount(Request r) {
        String id = r.str("id");
        required(find(Data.objects(r.data.array("circlePosts")), "id", id), "内容不存在");
        JsonObject counts = counters(r, "circleShareCounts");
        int count = (counts.has(id) ? counts.get(id).getAsInt() : 0) + 1;
        counts.addProperty(id, count);
        return new JsonPrimitive(count);
    }

    /** Collects the post (body "rangId") for the user; the collection id is answered (the same on a repeat). */
    private static JsonElement collectPost(Request r) {
        String userId = Data.userId(r.user());
        String rangId = r.str("rangId");
        required(find(Data.objects(r.data.array("circlePosts")), "id", rangId), "内容不存在");
        for (JsonObject collection : Data.objects(state(r, "circlePostCollections"))) {
            if (userId.equals(Data.str(collection, "userId")) && rangId.equals(Data.str(collection, "rangId"))) {
                return collection.get("id");
            }
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("id", String.valueOf(r.data.nextId++));
        collection.addProperty("userId", userId);
        collection.addProperty("rangId", rangId);
        state(r, "circlePostCollections").add(collection);
        return collection.get("id");
    }

    /** Ends the user's collection whose id is given. */
    private static JsonElement uncollectPost(Request r) {
        String userId = Data.userId(r.user());
        JsonArray collections = state(r, "circlePostCollections");
        for (int i = 0; i < collections.size(); i++) {
            JsonObject collection = collections.get(i).getAsJsonObject();
            if (userId.equals(Data.str(collection, "userId")) && Data.str(collection, "id").equals(r.str("id"))) {
                collections.remove(i);
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "未收藏该内容");
    }

    // ---- releasing goods as the user's own posts

    /** Whether the user may release the item: "1" yes; else a hint why not. */
    private static JsonElement releasePermission(Request r) {
        JsonObject user = r.user();
        String itemId = r.str("itemId");
        JsonObject out = new JsonObject();
        if (Data.integer(user.getAsJsonObject("info"), "releasePermission", 0) != 1) {
            out.addProperty("itemStatus", "0");
            out.addProperty("hint", "暂无发圈权限");
        } else if (r.data.goodsById(itemId) == null) {
            out.addProperty("itemStatus", "0");
            out.addProperty("hint", "该商品暂不支持发布到发圈");
        } else if (find(ownReleases(r, Data.userId(user)), "itemSourceId", itemId) != null) {
            out.addProperty("itemStatus", "2");
            out.addProperty("hint", "该商品已发布，正在审核中");
        } else {
            out.addProperty("itemStatus", "1");
            out.addProperty("hint", "");
        }
        return out;
    }

    /** The circle categories a release can go to (all but "all", id 0). */
    private static JsonElement releaseCategories(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject category : Data.objects(r.data.array("circleCategories"))) {
            if (Data.integer(category, "id", 0) != 0) {
                out.add(category);
            }
        }
        return Data.toArray(out);
    }

    /** Stores the user's release of an item for review (status 0); its id is answered. */
    private static JsonElement saveRelease(Request r) {
        JsonObject user = r.user();
        String userId = Data.userId(user);
        if (Data.integer(user.getAsJsonObject("info"), "releasePermission", 0) != 1) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "暂无发圈权限");
        }
        JsonObject item = required(r.data.goodsById(r.str("itemId")), "商品不存在或已下架");
        String content = r.str("content");
        if (Data.isEmpty(content) || content.trim().isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请填写推荐理由");
        }
        required(find(Data.objects((JsonArray) releaseCategories(r)), "id", r.str("categoryId")), "请选择分类");
        JsonArray pictures = r.body.has("pictures") && r.body.get("pictures").isJsonArray() ? r.body.getAsJsonArray("pictures") : new JsonArray();
        if (pictures.size() == 0) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请至少保留一张图片");
        }
        if (find(ownReleases(r, userId), "itemSourceId", Data.str(item, "itemSourceId")) != null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "该商品已发布，正在审核中");
        }
        JsonObject release = new JsonObject();
        release.addProperty("id", r.data.nextId++);
        release.addProperty("userId", userId);
        release.add("itemSourceId", item.get("itemSourceId"));
        release.add("itemSource", item.get("itemSource"));
        release.addProperty("content", content.trim());
        release.addProperty("categoryId", Data.integer(r.body, "categoryId", 0));
        release.add("pictures", pictures.deepCopy());
        release.addProperty("status", 0);
        release.addProperty("createTime", now());
        state(r, "releaseApplications").add(release);
        return new JsonPrimitive(Data.str(release, "id"));
    }

    private static List<JsonObject> ownReleases(Request r, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject release : Data.objects(state(r, "releaseApplications"))) {
            if (userId.equals(Data.str(release, "userId"))) {
                out.add(release);
            }
        }
        return out;
    }

    /** A page of the user's releases, newest first. */
    private static JsonElement releases(Request r) {
        List<JsonObject> own = ownReleases(r, Data.userId(r.user()));
        Collections.reverse(own);
        return Data.toArray(Data.page(own, r.integer("page", 1), r.integer("rows", ROWS)));
    }

    private static JsonElement deleteRelease(Request r) {
        String userId = Data.userId(r.user());
        JsonArray all = state(r, "releaseApplications");
        for (int i = 0; i < all.size(); i++) {
            JsonObject release = all.get(i).getAsJsonObject();
            if (userId.equals(Data.str(release, "userId")) && Data.str(release, "id").equals(r.str("id"))) {
                all.remove(i);
                return new JsonPrimitive("删除成功");
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "发布记录不存在");
    }

    // ---- college

    private static JsonElement topModules(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject module : Data.objects(r.data.array("collegeModules"))) {
            JsonObject level = new JsonObject();
            level.addProperty("id", Data.integer(module, "id", 0));
            level.add("name", module.get("name"));
            out.add(level);
        }
        return out;
    }

    private static JsonElement subModules(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject level : Data.objects(r.data.array("collegeSubModules"))) {
            if (Data.str(level, "moduleId").equals(r.str("modelId"))) {
                out.add(level);
            }
        }
        return Data.toArray(out);
    }

    /** The articles (with their second level, page and views) and then the videos of the college. */
    private static List<JsonObject> collegeArticles(Request r) {
        JsonObject extras = r.data.object("collegeArticleExtras");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject article : Data.objects(r.data.array("articles"))) {
            JsonObject copy = article.deepCopy();
            JsonObject extra = extras.getAsJsonObject(Data.str(article, "id"));
            if (extra != null) {
                extra.entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
            }
            out.add(copy);
        }
        for (JsonObject video : Data.objects(r.data.array("collegeVideos"))) {
            out.add(video.deepCopy());
        }
        JsonObject clicks = counters(r, "collegeClicks");
        for (JsonObject article : out) {
            String id = Data.str(article, "id");
            if (clicks.has(id)) {
                article.add("clicks", clicks.get(id));
            }
        }
        return out;
    }

    /** A page of the articles whose key has the value; only videos if asked. */
    private static JsonElement pageOfArticles(Request r, String key, String value, boolean videosOnly) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject article : collegeArticles(r)) {
            if ((value == null || value.equals(Data.str(article, key))) && (!videosOnly || article.has("videoUrl"))) {
                matching.add(article);
            }
        }
        return Data.toArray(Data.page(matching, r.integer("page", 1), r.integer("rows", ROWS)));
    }

    private static JsonElement searchArticles(Request r) {
        String words = r.str("keyWord");
        if (Data.isEmpty(words) || words.trim().isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入搜索内容");
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject article : collegeArticles(r)) {
            String title = Data.str(article, "title");
            if (title != null && title.toLowerCase().contains(words.trim().toLowerCase())) {
                matching.add(article);
            }
        }
        return Data.toArray(Data.page(matching, r.integer("page", 1), r.integer("rows", ROWS)));
    }

    /** A page of the videos of a module or second level (0: all). */
    private static JsonElement videos(Request r) {
        String modelId = r.str("modelId");
        if (Data.isEmpty(modelId) || "0".equals(modelId)) {
            return pageOfArticles(r, "id", null, true);
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject article : collegeArticles(r)) {
            if (article.has("videoUrl") && (modelId.equals(Data.str(article, "twoLevelId")) || modelId.equals(Data.str(article, "moduleId")))) {
                matching.add(article);
            }
        }
        return Data.toArray(Data.page(matching, r.integer("page", 1), r.integer("rows", ROWS)));
    }

    private static JsonObject collegeArticle(Request r, String id) {
        return required(find(collegeArticles(r), "id", id), "内容不存在");
    }

    /** Counts one more view of the video or article; the new count is answered. */
    private static JsonElement countClick(Request r) {
        JsonObject article = collegeArticle(r, r.str("id"));
        int clicks = Data.integer(article, "clicks", 0) + 1;
        counters(r, "collegeClicks").addProperty(Data.str(article, "id"), clicks);
        return new JsonPrimitive(String.valueOf(clicks));
    }

    private static int likes(Request r, String articleId) {
        int count = 0;
        for (JsonObject like : Data.objects(state(r, "collegeLikes"))) {
            if (articleId.equals(Data.str(like, "articleId"))) {
                count++;
            }
        }
        return count;
    }

    /** The likes of the article, and for a logged-in user whether they liked it and their feedback id (0: none). */
    private static JsonElement feedbackNum(Request r) {
        String id = Data.str(collegeArticle(r, r.str("id")), "id");
        JsonObject user = r.userOrNull();
        String userId = user == null ? null : Data.userId(user);
        JsonObject out = new JsonObject();
        out.addProperty("feedbackNum", likes(r, id));
        out.addProperty("isUseful", userId != null && like(r, userId, id) != null ? 1 : 0);
        JsonObject feedback = userId == null ? null : feedback(r, userId, id);
        out.addProperty("feedbackId", feedback == null ? 0 : Data.integer(feedback, "id", 0));
        return out;
    }

    private static JsonObject like(Request r, String userId, String articleId) {
        for (JsonObject like : Data.objects(state(r, "collegeLikes"))) {
            if (userId.equals(Data.str(like, "userId")) && articleId.equals(Data.str(like, "articleId"))) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject feedback(Request r, String userId, String articleId) {
        for (JsonObject feedback : Data.objects(state(r, "collegeFeedbacks"))) {
            if (userId.equals(Data.str(feedback, "userId")) && articleId.equals(Data.str(feedback, "articleId"))) {
                return feedback;
            }
        }
        return null;
    }

    /** isUseful 1 likes the article, 0 takes the like back; the new number of likes is answered. */
    private static JsonElement likeArticle(Request r) {
        String userId = Data.userId(r.user());
        String id = Data.str(collegeArticle(r, r.str("id")), "id");
        JsonObject existing = like(r, userId, id);
        if (r.integer("isUseful", 1) == 1 && existing == null) {
            JsonObject like = new JsonObject();
            like.addProperty("userId", userId);
            like.addProperty("articleId", id);
            state(r, "collegeLikes").add(like);
        } else if (r.integer("isUseful", 1) == 0 && existing != null) {
            state(r, "collegeLikes").remove(existing);
        }
        return new JsonPrimitive(String.valueOf(likes(r, id)));
    }

    /** Records that the article did not help the user, once; the id of the record is answered. */
    private static JsonElement addFeedback(Request r) {
        String userId = Data.userId(r.user());
        String id = Data.str(collegeArticle(r, r.str("articleId")), "id");
        JsonObject feedback = feedback(r, userId, id);
        if (feedback == null) {
            feedback = new JsonObject();
            feedback.addProperty("id", r.data.nextId++);
            feedback.addProperty("userId", userId);
            feedback.addProperty("articleId", id);
            feedback.addProperty("createTime", now());
            state(r, "collegeFeedbacks").add(feedback);
        }
        return new JsonPrimitive(Data.str(feedback, "id"));
    }

    // ---- graphic live

    /** The live as a goods item: the goods with the live's id, views, likes, notice and start. */
    private static JsonObject liveGoods(Request r, JsonObject live) {
        JsonObject goods = r.data.goodsById(Data.str(live, "goodsId"));
        JsonObject out = goods == null ? new JsonObject() : goods.deepCopy();
        out.add("id", live.get("id"));
        out.addProperty("viewNum", liveCount(r, "graphicLiveViews", live));
        out.add("liveNotice", live.get("liveNotice"));
        out.add("validStartTime", live.get("validStartTime"));
        return out;
    }

    private static int liveCount(Request r, String key, JsonObject live) {
        String base = "graphicLiveViews".equals(key) ? "viewNum" : "likeNum";
        JsonObject counts = counters(r, key);
        String id = Data.str(live, "id");
        return counts.has(id) ? counts.get(id).getAsInt() : Data.integer(live, base, 0);
    }

    private static JsonObject live(Request r) {
        return required(find(Data.objects(r.data.array("graphicLives")), "id", r.str("graphicLiveId")), "直播不存在");
    }

    /** A page of the lives of a category (0: all) and goods source (0: all), latest start first. */
    private static JsonElement pageGraphicLives(Request r) {
        int categoryId = r.integer("categoryId", 0);
        int itemSource = r.integer("itemSource", 0);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject live : Data.objects(r.data.array("graphicLives"))) {
            JsonObject goods = liveGoods(r, live);
            if ((categoryId == 0 || Data.integer(live, "categoryId", 0) == categoryId)
                    && (itemSource == 0 || Data.integer(goods, "itemSource", 0) == itemSource)) {
                matching.add(goods);
            }
        }
        matching.sort(Comparator.comparing((JsonObject g) -> Data.str(g, "validStartTime")).reversed());
        return Data.toArray(Data.page(matching, r.integer("page", 1), r.integer("rows", ROWS)));
    }

    /** "All" and then each goods source that a live of the category has, by source code. */
    private static JsonElement liveItemSources(Request r) {
        int categoryId = r.integer("categoryId", 0);
        TreeSet<Integer> sources = new TreeSet<>();
        for (JsonObject live : Data.objects(r.data.array("graphicLives"))) {
            if (categoryId == 0 || Data.integer(live, "categoryId", 0) == categoryId) {
                sources.add(Data.integer(liveGoods(r, live), "itemSource", 0));
            }
        }
        JsonObject names = r.data.object("graphicLiveItemSourceNames");
        JsonArray out = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("itemSourceName", "全部");
        all.addProperty("itemSource", 0);
        out.add(all);
        for (int source : sources) {
            JsonObject entry = new JsonObject();
            entry.add("itemSourceName", names.get(String.valueOf(source)));
            entry.addProperty("itemSource", source);
            out.add(entry);
        }
        return out;
    }

    /**
     * The live with its content blocks; counts a view. For a logged-in user likeStatus tells
     * whether they liked it and viewFlag whether they had seen it before.
     */
    private static JsonElement liveContents(Request r) {
        JsonObject live = live(r);
        String id = Data.str(live, "id");
        counters(r, "graphicLiveViews").addProperty(id, liveCount(r, "graphicLiveViews", live) + 1);
        JsonObject user = r.userOrNull();
        int liked = 0, viewed = 0;
        if (user != null) {
            String userId = Data.userId(user);
            liked = liveLike(r, userId, id) != null ? 1 : 0;
            String viewKey = userId + ":" + id;
            JsonObject views = counters(r, "graphicLiveViewers");
            viewed = views.has(viewKey) ? 1 : 0;
            views.addProperty(viewKey, 1);
        }
        List<JsonObject> contents = new ArrayList<>();
        for (JsonObject content : Data.objects(r.data.array("graphicLiveContents"))) {
            if (id.equals(Data.str(content, "graphicLiveId"))) {
                contents.add(content);
            }
        }
        JsonObject out = new JsonObject();
        out.add("graphicLive", liveGoods(r, live));
        out.add("graphicLiveContents", Data.toArray(contents));
        out.addProperty("likeStatus", liked);
        out.addProperty("viewFlag", viewed);
        return out;
    }

    /** The bullet screens of the live: the stored ones, then the likes of users, in time order. */
    private static JsonElement bulletScreens(Request r) {
        String id = Data.str(live(r), "id");
        List<JsonObject> bullets = new ArrayList<>();
        for (JsonObject bullet : Data.objects(r.data.array("graphicLiveBullets"))) {
            if (id.equals(Data.str(bullet, "graphicLiveId"))) {
                bullets.add(bullet);
            }
        }
        for (JsonObject like : Data.objects(state(r, "graphicLiveLikes"))) {
            if (id.equals(Data.str(like, "graphicLiveId"))) {
                bullets.add(like);
            }
        }
        bullets.sort(Comparator.comparing((JsonObject b) -> Data.str(b, "createTime")));
        return Data.toArray(bullets);
    }

    private static JsonObject liveLike(Request r, String userId, String liveId) {
        for (JsonObject like : Data.objects(state(r, "graphicLiveLikes"))) {
            if (userId.equals(Data.str(like, "userId")) && liveId.equals(Data.str(like, "graphicLiveId"))) {
                return like;
            }
        }
        return null;
    }

    /** likeStatus 1 likes the live (shown as a bullet screen), 0 takes it back; the new number of likes is answered. */
    private static JsonElement likeLive(Request r) {
        JsonObject user = r.user();
        String userId = Data.userId(user);
        JsonObject live = live(r);
        String id = Data.str(live, "id");
        JsonObject existing = liveLike(r, userId, id);
        int likes = liveCount(r, "graphicLiveLikeCounts", live);
        if (r.integer("likeStatus", 1) == 1 && existing == null) {
            JsonObject info = user.getAsJsonObject("info");
            JsonObject like = new JsonObject();
            like.addProperty("graphicLiveId", id);
            like.addProperty("userId", Data.integer(info, "id", 0));
            like.add("nickname", info.get("nickName"));
            like.add("headImg", info.get("headImg"));
            like.addProperty("type", 2);
            like.addProperty("createTime", now());
            state(r, "graphicLiveLikes").add(like);
            likes++;
        } else if (r.integer("likeStatus", 1) == 0 && existing != null) {
            state(r, "graphicLiveLikes").remove(existing);
            likes--;
        }
        counters(r, "graphicLiveLikeCounts").addProperty(id, likes);
        return new JsonPrimitive(String.valueOf(likes));
    }
}
