/*
 * Maps GoodsBrowsHistory objects to rows of the GOODS_BROWS_HISTORY SQLite table through
 * greenDAO's AbstractDao, keyed by the String itemSourceId. Each field's column ordinal in
 * Properties must agree with four other places: the column order in createTable, the 1-based bind
 * positions in both bindValues overloads, and the cursor offsets in both readEntity methods.
 * Writes pass through bindValues into a prepared statement, and reads pass back through
 * readEntity. Two converter fields turn a string list and an image-detail bean into TEXT and back.
 * The key always comes from the entity itself, never from SQLite's row id.
 */
package com.zaldevex.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jf.my.pojo.GoodsBrowsHistory;
import com.jf.my.pojo.goods.GoodsImgDetailBean;
import com.jf.my.utils.database.GoodsImgDetailConverter;
import com.jf.my.utils.database.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type ties every key method here to the itemSourceId text column. getKey, hasKey
 * and updateKeyAfterInsert all read it straight from the entity.
 */
public class GoodsBrowsHistoryDao extends AbstractDao<GoodsBrowsHistory, String> {

    /**
     * The same table name is also spelled out literally inside the SQL of createTable and
     * dropTable, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "GOODS_BROWS_HISTORY";

    /**
     * Properties of entity GoodsBrowsHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. It equals the index readEntity adds to
         * offset, and it is one less than the bind position used in bindValues. For example,
         * ordinal 0 is cursor index offset+0 and bind slot 1. Only this property passes true,
         * marking it as the primary key to match TEXT PRIMARY KEY NOT NULL in createTable.
         */
        public final static Property itemSourceId = new Property(0, String.class, "itemSourceId", true, "ITEM_SOURCE_ID");
        /**
         * The int-typed properties (grab_type, shopType, coller, isExpire) map to NOT NULL INTEGER
         * columns. They are bound unconditionally and read with getInt without any null check.
         */
        public final static Property grab_type = new Property(1, int.class, "grab_type", false, "GRAB_TYPE");
        public final static Property itemTitle = new Property(2, String.class, "itemTitle", false, "ITEM_TITLE");
        public final static Property itemPrice = new Property(3, String.class, "itemPrice", false, "ITEM_PRICE");
        public final static Property saleMonth = new Property(4, String.class, "saleMonth", false, "SALE_MONTH");
        public final static Property saleMonthV2 = new Property(5, String.class, "saleMonthV2", false, "SALE_MONTH_V2");
        public final static Property shopName = new Property(6, String.class, "shopName", false, "SHOP_NAME");
        public final static Property sellerPicture = new Property(7, String.class, "sellerPicture", false, "SELLER_PICTURE");
        public final static Property itemPicture = new Property(8, String.class, "itemPicture", false, "ITEM_PICTURE");
        public final static Property itemPictureMax = new Property(9, String.class, "itemPictureMax", false, "ITEM_PICTURE_MAX");
        public final static Property shopType = new Property(10, int.class, "shopType", false, "SHOP_TYPE");
        public final static Property itemVideoid = new Property(11, String.class, "itemVideoid", false, "ITEM_VIDEOID");
        public final static Property itemVoucherPrice = new Property(12, String.class, "itemVoucherPrice", false, "ITEM_VOUCHER_PRICE");
        public final static Property commission = new Property(13, String.class, "commission", false, "COMMISSION");
        public final static Property couponPrice = new Property(14, String.class, "couponPrice", false, "COUPON_PRICE");
        public final static Property couponUrl = new Property(15, String.class, "couponUrl", false, "COUPON_URL");
        public final static Property itemFrom = new Property(16, String.class, "itemFrom", false, "ITEM_FROM");
        public final static Property shopId = new Property(17, String.class, "shopId", false, "SHOP_ID");
        public final static Property itemDesc = new Property(18, String.class, "itemDesc", false, "ITEM_DESC");
        public final static Property coller = new Property(19, int.class, "coller", false, "COLLER");
        public final static Property provcity = new Property(20, String.class, "provcity", false, "PROVCITY");
        public final static Property evaluates = new Property(21, String.class, "evaluates", false, "EVALUATES");
        public final static Property consumerProtection = new Property(22, String.class, "consumerProtection", false, "CONSUMER_PROTECTION");
        public final static Property taobaoDetailUrl = new Property(23, String.class, "taobaoDetailUrl", false, "TAOBAO_DETAIL_URL");
        public final static Property couponStartTime = new Property(24, String.class, "couponStartTime", false, "COUPON_START_TIME");
        public final static Property couponEndTime = new Property(25, String.class, "couponEndTime", false, "COUPON_END_TIME");
        /**
         * itemBanner and picUrls are declared String here because they are stored as converted
         * TEXT. The entity holds a List<String> and a GoodsImgDetailBean, and the converter fields
         * translate between the two forms.
         */
        public final static Property itemBanner = new Property(26, String.class, "itemBanner", false, "ITEM_BANNER");
        public final static Property picUrls = new Property(27, String.class, "picUrls", false, "PIC_URLS");
        public final static Property isExpire = new Property(28, int.class, "isExpire", false, "IS_EXPIRE");
        public final static Property phone = new Property(29, String.class, "phone", false, "PHONE");
        /**
         * browse_time is the only boxed Long. Its INTEGER column is nullable, and both bindValues
         * and readEntity check for null, so an absent value round-trips as null rather than as a
         * number.
         */
        public final static Property browse_time = new Property(30, Long.class, "browse_time", false, "BROWSE_TIME");
        public final static Property subsidiesPrice = new Property(31, String.class, "subsidiesPrice", false, "SUBSIDIES_PRICE");
        public final static Property ext = new Property(32, String.class, "ext", false, "EXT");
        public final static Property itemSource = new Property(33, String.class, "itemSource", false, "ITEM_SOURCE");
        public final static Property supplierCode = new Property(34, String.class, "supplierCode", false, "SUPPLIER_CODE");
        public final static Property pgActionId = new Property(35, String.class, "pgActionId", false, "PG_ACTION_ID");
        public final static Property extendJson = new Property(36, String.class, "extendJson", false, "EXTEND_JSON");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods. The serialize and parse pair must stay inverses, or stored values will not read
     * back the same.
     */
    private final StringListConverter itemBannerConverter = new StringListConverter();
    private final GoodsImgDetailConverter picUrlsConverter = new GoodsImgDetailConverter();

    /**
     * Builds the DAO without a session. DaoConfig supplies the table metadata and database that
     * AbstractDao works against.
     */
    public GoodsBrowsHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also hands the DaoSession to AbstractDao.
     */
    public GoodsBrowsHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "GOODS_BROWS_HISTORY"
        // (...), so a second call is a no-op. With false, SQLite raises an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement must follow the Property ordinals, because readEntity
        // reads purely by position. Inserting a column in the middle would shift every later
        // offset. Only the four int fields are NOT NULL besides the key; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_BROWS_HISTORY\" (" +
                "\"ITEM_SOURCE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: itemSourceId
                "\"GRAB_TYPE\" INTEGER NOT NULL ," + // 1: grab_type
                "\"ITEM_TITLE\" TEXT," + // 2: itemTitle
                "\"ITEM_PRICE\" TEXT," + // 3: itemPrice
                "\"SALE_MONTH\" TEXT," + // 4: saleMonth
                "\"SALE_MONTH_V2\" TEXT," + // 5: saleMonthV2
                "\"SHOP_NAME\" TEXT," + // 6: shopName
                "\"SELLER_PICTURE\" TEXT," + // 7: sellerPicture
                "\"ITEM_PICTURE\" TEXT," + // 8: itemPicture
                "\"ITEM_PICTURE_MAX\" TEXT," + // 9: itemPictureMax
                "\"SHOP_TYPE\" INTEGER NOT NULL ," + // 10: shopType
                "\"ITEM_VIDEOID\" TEXT," + // 11: itemVideoid
                "\"ITEM_VOUCHER_PRICE\" TEXT," + // 12: itemVoucherPrice
                "\"COMMISSION\" TEXT," + // 13: commission
                "\"COUPON_PRICE\" TEXT," + // 14: couponPrice
                "\"COUPON_URL\" TEXT," + // 15: couponUrl
                "\"ITEM_FROM\" TEXT," + // 16: itemFrom
                "\"SHOP_ID\" TEXT," + // 17: shopId
                "\"ITEM_DESC\" TEXT," + // 18: itemDesc
                "\"COLLER\" INTEGER NOT NULL ," + // 19: coller
                "\"PROVCITY\" TEXT," + // 20: provcity
                "\"EVALUATES\" TEXT," + // 21: evaluates
                "\"CONSUMER_PROTECTION\" TEXT," + // 22: consumerProtection
                "\"TAOBAO_DETAIL_URL\" TEXT," + // 23: taobaoDetailUrl
                "\"COUPON_START_TIME\" TEXT," + // 24: couponStartTime
                "\"COUPON_END_TIME\" TEXT," + // 25: couponEndTime
                "\"ITEM_BANNER\" TEXT," + // 26: itemBanner
                "\"PIC_URLS\" TEXT," + // 27: picUrls
                "\"IS_EXPIRE\" INTEGER NOT NULL ," + // 28: isExpire
                "\"PHONE\" TEXT," + // 29: phone
                "\"BROWSE_TIME\" INTEGER," + // 30: browse_time
                "\"SUBSIDIES_PRICE\" TEXT," + // 31: subsidiesPrice
                "\"EXT\" TEXT," + // 32: ext
                "\"ITEM_SOURCE\" TEXT," + // 33: itemSource
                "\"SUPPLIER_CODE\" TEXT," + // 34: supplierCode
                "\"PG_ACTION_ID\" TEXT," + // 35: pgActionId
                "\"EXTEND_JSON\" TEXT);"); // 36: extendJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true,
        // it is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BROWS_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsBrowsHistory entity) {
        // Prepared statements keep their bindings between uses, and a null field below skips its
        // bind. Without clearing first, a skipped slot would keep the previous entity's value.
        // After clearing, a skipped slot is bound as NULL.
        stmt.clearBindings();
 
        String itemSourceId = entity.getItemSourceId();
        if (itemSourceId != null) {
            // Bind slots are 1-based, so ordinal 0 goes to slot 1. If itemSourceId is null, the
            // slot stays NULL, which the NOT NULL primary key rejects. Callers must therefore set
            // the key before inserting.
            stmt.bindString(1, itemSourceId);
        }
        // Primitive int fields have no null state, so they are always bound. bindLong widens the
        // int to long, and a default 0 is stored as 0.
        stmt.bindLong(2, entity.getGrab_type());
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(3, itemTitle);
        }
 
        String itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindString(4, itemPrice);
        }
 
        String saleMonth = entity.getSaleMonth();
        if (saleMonth != null) {
            stmt.bindString(5, saleMonth);
        }
 
        String saleMonthV2 = entity.getSaleMonthV2();
        if (saleMonthV2 != null) {
            stmt.bindString(6, saleMonthV2);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(7, shopName);
        }
 
        String sellerPicture = entity.getSellerPicture();
        if (sellerPicture != null) {
            stmt.bindString(8, sellerPicture);
        }
 
        String itemPicture = entity.getItemPicture();
        if (itemPicture != null) {
            stmt.bindString(9, itemPicture);
        }
 
        String itemPictureMax = entity.getItemPictureMax();
        if (itemPictureMax != null) {
            stmt.bindString(10, itemPictureMax);
        }
        stmt.bindLong(11, entity.getShopType());
 
        String itemVideoid = entity.getItemVideoid();
        if (itemVideoid != null) {
            stmt.bindString(12, itemVideoid);
        }
 
        String itemVoucherPrice = entity.getItemVoucherPrice();
        if (itemVoucherPrice != null) {
            stmt.bindString(13, itemVoucherPrice);
        }
 
        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(14, commission);
        }
 
        String couponPrice = entity.getCouponPrice();
        if (couponPrice != null) {
            stmt.bindString(15, couponPrice);
        }
 
        String couponUrl = entity.getCouponUrl();
        if (couponUrl != null) {
            stmt.bindString(16, couponUrl);
        }
 
        String itemFrom = entity.getItemFrom();
        if (itemFrom != null) {
            stmt.bindString(17, itemFrom);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(18, shopId);
        }
 
        String itemDesc = entity.getItemDesc();
        if (itemDesc != null) {
            stmt.bindString(19, itemDesc);
        }
        stmt.bindLong(20, entity.getColler());
 
        String provcity = entity.getProvcity();
        if (provcity != null) {
            stmt.bindString(21, provcity);
        }
 
        String evaluates = entity.getEvaluates();
        if (evaluates != null) {
            stmt.bindString(22, evaluates);
        }
 
        String consumerProtection = entity.getConsumerProtection();
        if (consumerProtection != null) {
            stmt.bindString(23, consumerProtection);
        }
 
        String taobaoDetailUrl = entity.getTaobaoDetailUrl();
        if (taobaoDetailUrl != null) {
            stmt.bindString(24, taobaoDetailUrl);
        }
 
        String couponStartTime = entity.getCouponStartTime();
        if (couponStartTime != null) {
            stmt.bindString(25, couponStartTime);
        }
 
        String couponEndTime = entity.getCouponEndTime();
        if (couponEndTime != null) {
            stmt.bindString(26, couponEndTime);
        }
 
        // The list is stored as a single TEXT value produced by StringListConverter, and
        // readEntity reverses it with parseStringList. A null list leaves the column NULL; a
        // non-null list, even an empty one, goes through the converter.
        List<String> itemBanner = entity.getItemBanner();
        if (itemBanner != null) {
            stmt.bindString(27, itemBannerConverter.serializeStringList(itemBanner));
        }
 
        // The bean is flattened to TEXT by GoodsImgDetailConverter and rebuilt by
        // parseGoodsImgDetail on read. A null bean leaves slot 28 NULL.
        GoodsImgDetailBean picUrls = entity.getPicUrls();
        if (picUrls != null) {
            stmt.bindString(28, picUrlsConverter.serializeGoodsImgDetail(picUrls));
        }
        stmt.bindLong(29, entity.getIsExpire());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(30, phone);
        }
 
        // The null check must come before bindLong. Passing the Long auto-unboxes it, and unboxing
        // null would throw NullPointerException.
        Long browse_time = entity.getBrowse_time();
        if (browse_time != null) {
            stmt.bindLong(31, browse_time);
        }
 
        String subsidiesPrice = entity.getSubsidiesPrice();
        if (subsidiesPrice != null) {
            stmt.bindString(32, subsidiesPrice);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(33, ext);
        }
 
        String itemSource = entity.getItemSource();
        if (itemSource != null) {
            stmt.bindString(34, itemSource);
        }
 
        String supplierCode = entity.getSupplierCode();
        if (supplierCode != null) {
            stmt.bindString(35, supplierCode);
        }
 
        String pgActionId = entity.getPgActionId();
        if (pgActionId != null) {
            stmt.bindString(36, pgActionId);
        }
 
        String extendJson = entity.getExtendJson();
        if (extendJson != null) {
            // Slot 37 is the last one and corresponds to ordinal 36. The 37 bind positions match
            // the 37 columns created in createTable.
            stmt.bindString(37, extendJson);
        }
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, but for Android's SQLiteStatement.
     * Any change to a slot, a null check or a converter must be mirrored in both overloads, or the
     * two write paths will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsBrowsHistory entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL rather than keep stale values.
        stmt.clearBindings();
 
        String itemSourceId = entity.getItemSourceId();
        if (itemSourceId != null) {
            stmt.bindString(1, itemSourceId);
        }
        stmt.bindLong(2, entity.getGrab_type());
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(3, itemTitle);
        }
 
        String itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindString(4, itemPrice);
        }
 
        String saleMonth = entity.getSaleMonth();
        if (saleMonth != null) {
            stmt.bindString(5, saleMonth);
        }
 
        String saleMonthV2 = entity.getSaleMonthV2();
        if (saleMonthV2 != null) {
            stmt.bindString(6, saleMonthV2);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(7, shopName);
        }
 
        String sellerPicture = entity.getSellerPicture();
        if (sellerPicture != null) {
            stmt.bindString(8, sellerPicture);
        }
 
        String itemPicture = entity.getItemPicture();
        if (itemPicture != null) {
            stmt.bindString(9, itemPicture);
        }
 
        String itemPictureMax = entity.getItemPictureMax();
        if (itemPictureMax != null) {
            stmt.bindString(10, itemPictureMax);
        }
        stmt.bindLong(11, entity.getShopType());
 
        String itemVideoid = entity.getItemVideoid();
        if (itemVideoid != null) {
            stmt.bindString(12, itemVideoid);
        }
 
        String itemVoucherPrice = entity.getItemVoucherPrice();
        if (itemVoucherPrice != null) {
            stmt.bindString(13, itemVoucherPrice);
        }
 
        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(14, commission);
        }
 
        String couponPrice = entity.getCouponPrice();
        if (couponPrice != null) {
            stmt.bindString(15, couponPrice);
        }
 
        String couponUrl = entity.getCouponUrl();
        if (couponUrl != null) {
            stmt.bindString(16, couponUrl);
        }
 
        String itemFrom = entity.getItemFrom();
        if (itemFrom != null) {
            stmt.bindString(17, itemFrom);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(18, shopId);
        }
 
        String itemDesc = entity.getItemDesc();
        if (itemDesc != null) {
            stmt.bindString(19, itemDesc);
        }
        stmt.bindLong(20, entity.getColler());
 
        String provcity = entity.getProvcity();
        if (provcity != null) {
            stmt.bindString(21, provcity);
        }
 
        String evaluates = entity.getEvaluates();
        if (evaluates != null) {
            stmt.bindString(22, evaluates);
        }
 
        String consumerProtection = entity.getConsumerProtection();
        if (consumerProtection != null) {
            stmt.bindString(23, consumerProtection);
        }
 
        String taobaoDetailUrl = entity.getTaobaoDetailUrl();
        if (taobaoDetailUrl != null) {
            stmt.bindString(24, taobaoDetailUrl);
        }
 
        String couponStartTime = entity.getCouponStartTime();
        if (couponStartTime != null) {
            stmt.bindString(25, couponStartTime);
        }
 
        String couponEndTime = entity.getCouponEndTime();
        if (couponEndTime != null) {
            stmt.bindString(26, couponEndTime);
        }
 
        List<String> itemBanner = entity.getItemBanner();
        // The list is serialized exactly as in the other overload, so both write paths produce
        // TEXT that parseStringList can read back.
        if (itemBanner != null) {
            stmt.bindString(27, itemBannerConverter.serializeStringList(itemBanner));
        }
 
        GoodsImgDetailBean picUrls = entity.getPicUrls();
        if (picUrls != null) {
            stmt.bindString(28, picUrlsConverter.serializeGoodsImgDetail(picUrls));
        }
        stmt.bindLong(29, entity.getIsExpire());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(30, phone);
        }
 
        // The null check guards the auto-unboxing that bindLong would otherwise perform on a null
        // Long.
        Long browse_time = entity.getBrowse_time();
        if (browse_time != null) {
            stmt.bindLong(31, browse_time);
        }
 
        String subsidiesPrice = entity.getSubsidiesPrice();
        if (subsidiesPrice != null) {
            stmt.bindString(32, subsidiesPrice);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(33, ext);
        }
 
        String itemSource = entity.getItemSource();
        if (itemSource != null) {
            stmt.bindString(34, itemSource);
        }
 
        String supplierCode = entity.getSupplierCode();
        if (supplierCode != null) {
            stmt.bindString(35, supplierCode);
        }
 
        String pgActionId = entity.getPgActionId();
        if (pgActionId != null) {
            stmt.bindString(36, pgActionId);
        }
 
        String extendJson = entity.getExtendJson();
        if (extendJson != null) {
            stmt.bindString(37, extendJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset+0. The
        // offset shifts every index, which lets the same code read these columns when they do not
        // start at cursor index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsBrowsHistory readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must follow the entity constructor's parameter order,
        // as the trailing comments show. Each value comes from index offset+ordinal; for example,
        // with offset 5, shopType (ordinal 10) is read from index 15. Nullable columns yield null
        // when SQL NULL, the two converted columns are parsed only when non-null, and the int
        // columns use getInt directly.
        GoodsBrowsHistory entity = new GoodsBrowsHistory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // itemSourceId
            cursor.getInt(offset + 1), // grab_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemPrice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // saleMonth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleMonthV2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sellerPicture
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // itemPicture
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // itemPictureMax
            cursor.getInt(offset + 10), // shopType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemVideoid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // itemVoucherPrice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // commission
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // couponPrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // couponUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // itemFrom
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // shopId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // itemDesc
            cursor.getInt(offset + 19), // coller
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // provcity
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // evaluates
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // consumerProtection
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // taobaoDetailUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // couponStartTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // couponEndTime
            cursor.isNull(offset + 26) ? null : itemBannerConverter.parseStringList(cursor.getString(offset + 26)), // itemBanner
            cursor.isNull(offset + 27) ? null : picUrlsConverter.parseGoodsImgDetail(cursor.getString(offset + 27)), // picUrls
            cursor.getInt(offset + 28), // isExpire
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // phone
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // browse_time
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // subsidiesPrice
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ext
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // itemSource
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // supplierCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // pgActionId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // extendJson
        );
        // Returns a freshly built entity. The three-argument readEntity below instead refreshes an
        // entity that already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsBrowsHistory entity, int offset) {
        // Overwrites every field of the given entity in place, including the key, using the same
        // offsets as the constructor form. A NULL in a nullable column sets that field to null
        // rather than leaving the old value.
        entity.setItemSourceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGrab_type(cursor.getInt(offset + 1));
        entity.setItemTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaleMonth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSaleMonthV2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSellerPicture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemPicture(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemPictureMax(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShopType(cursor.getInt(offset + 10));
        entity.setItemVideoid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setItemVoucherPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCommission(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCouponPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCouponUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setItemFrom(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShopId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setItemDesc(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setColler(cursor.getInt(offset + 19));
        entity.setProvcity(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEvaluates(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setConsumerProtection(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTaobaoDetailUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCouponStartTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCouponEndTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // The converters run only for non-NULL columns. A NULL column sets the field to null
        // without calling parseStringList or parseGoodsImgDetail.
        entity.setItemBanner(cursor.isNull(offset + 26) ? null : itemBannerConverter.parseStringList(cursor.getString(offset + 26)));
        entity.setPicUrls(cursor.isNull(offset + 27) ? null : picUrlsConverter.parseGoodsImgDetail(cursor.getString(offset + 27)));
        entity.setIsExpire(cursor.getInt(offset + 28));
        entity.setPhone(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The conditional mixes null with a long, so its type is Long. A NULL column therefore
        // gives a null Long instead of being unboxed.
        entity.setBrowse_time(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setSubsidiesPrice(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setExt(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setItemSource(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSupplierCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPgActionId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setExtendJson(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GoodsBrowsHistory entity, long rowId) {
        // The rowId SQLite assigns is ignored, because the key is the itemSourceId text the entity
        // already carries. Inserting does not change the entity's key.
        return entity.getItemSourceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GoodsBrowsHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getItemSourceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GoodsBrowsHistory entity) {
        // The entity must be non-null here, because it is dereferenced without a check. A false
        // result means the entity has no itemSourceId, so it cannot be stored under the primary
        // key.
        return entity.getItemSourceId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entity fields may be set after construction. The
        // three-argument readEntity relies on this when it refreshes an existing entity from a
        // cursor.
        return true;
    }
    
}
