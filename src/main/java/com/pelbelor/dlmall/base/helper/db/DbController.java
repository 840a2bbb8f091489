/*
 * Keeps the shopping cart in a local SQLite table through greenDAO and answers the cart screen's
 * questions about it. The constructor opens a writable database, creates a session and keeps one
 * ShopCarModelDao that every method shares. Rows are looked up by SkuId, ProductId or StoreId.
 * Each row holds a product-selected flag, a store-selected flag, a count and a sale price stored
 * as text. Writers change flags and counts in place, and readers such as getTotalPrice recompute
 * their answers from the stored rows on every call.
 */
package com.pelbelor.dlmall.base.helper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.pelbelor.dlmall.base.model.ShopCarModel;
import com.pelbelor.dlmall.green_dao.DaoMaster;
import com.pelbelor.dlmall.green_dao.DaoSession;
import com.pelbelor.dlmall.green_dao.ShopCarModelDao;

import java.util.List;

public class DbController {

    private Context context;

    /**
     * The instance returned by getInstance; the constructor is public, so separate instances can
     * still be created directly.
     */
    private static DbController mDbController;


    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;

    private static final String DB_NAME = "shop_car.db";

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private ShopCarModelDao shopCarModelDao;


    /**
     * Double-checked creation: only the first caller's Context is kept, and contexts passed later
     * are ignored.
     */
    public static DbController getInstance(Context context) {

        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null) {
                    mDbController = new DbController(context);
                }
            }
        }

        return mDbController;
    }

    public DbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // The database is opened writable at once, so DevOpenHelper's schema creation or upgrade
        // runs during construction.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        shopCarModelDao = mDaoSession.getShopCarModelDao();
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        return mHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 插入/替换 数据（向数据库插入一条记录）
     * <p>
     * 如果表中已经存在相同这里即有相同的主键值这条记录i，则这条记录将会被更新。
     *
     * @param shopCarModel 商城购物车模型
     */
    public void insertOrReplace(ShopCarModel shopCarModel) {
        shopCarModelDao.insertOrReplace(shopCarModel);
    }

    /**
     * 插入数据
     *
     * @param shopCarModel 商城购物车
     */
    public long insert(ShopCarModel shopCarModel) {
        return shopCarModelDao.insert(shopCarModel);
    }

    /**
     * 修改/更新 数据（修改数据库中的一条数据）
     */
    public void update(ShopCarModel data) {
        // Matches on ProductId and copies only the product-selected flag from data. greenDAO's
        // unique() returns null when nothing matches and throws if several rows share the id.
        ShopCarModel shopCarModel = shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.ProductId.eq(data.getProductId())).build().unique();//拿到info对象
        if (shopCarModel != null) {
            shopCarModel.setProductSelect(data.getProductSelect());
            shopCarModelDao.update(shopCarModel);
        }
    }

    /**
     * 更新某个商品的选中状态
     *
     * @param productsId     商品SkuID
     * @param productsSelect 商品选中状态
     */
    public void updateProductSelectStatus(String productsId, String mainProductsId, boolean productsSelect) {
        // Looks the row up by SkuId, and a missing row is skipped without any error.
        ShopCarModel shopCarModel = shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.SkuId.eq(productsId)).build().unique();//拿到info对象
        if (shopCarModel != null) {
            shopCarModel.setProductSelect(productsSelect);
            shopCarModelDao.update(shopCarModel);
        }
        LogUtils.json("数据库 商品icon点击后：", mDbController.searchAll());
    }


    /**
     * 某个商城商品全体勾选
     *
     * @param storeId        商城ID
     * @param productsSelect 选中状态
     */
    public void updateStoreSelectStatus(long storeId, boolean productsSelect) {
        // Every row of the store gets both flags, so ticking a store also ticks all of its
        // products.
        List<ShopCarModel> shopCarModels = shopCarModelDao.queryBuilder()
                .where(ShopCarModelDao.Properties.StoreId.eq(storeId)).build().list();
        for (int i = 0; i < shopCarModels.size(); i++) {
            ShopCarModel shopCarModel = shopCarModels.get(i);
            if (shopCarModel != null) {
                shopCarModel.setStoreSelect(productsSelect);
                shopCarModel.setProductSelect(productsSelect);
                shopCarModelDao.update(shopCarModel);
            }
        }
        LogUtils.json("数据库 商城商品icon点击后：", mDbController.searchAll());
    }

    /**
     * 只更新某个商城的选中状态
     *
     * @param storeId        商城ID
     * @param productsSelect 商城选中状态
     */
    public void updateOnlyStoreSelectStatus(long storeId, boolean productsSelect) {
        // Unlike updateStoreSelectStatus, this leaves each row's product-selected flag unchanged.
        List<ShopCarModel> shopCarModels = shopCarModelDao.queryBuilder()
                .where(ShopCarModelDao.Properties.StoreId.eq(storeId)).build().list();
        for (int i = 0; i < shopCarModels.size(); i++) {
            ShopCarModel shopCarModel = shopCarModels.get(i);
            if (shopCarModel != null) {
                shopCarModel.setStoreSelect(productsSelect);
                shopCarModelDao.update(shopCarModel);
            }
        }
        LogUtils.json("数据 选中状态：", searchAll());
    }

    /**
     * 更新某个商品数量
     *
     * @param productsId 商品SkuID
     * @param count      商品数量
     */
    public void updateProductsCount(String productsId, int count) {
        ShopCarModel shopCarModel = shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.SkuId.eq(productsId)).build().unique();//拿到info对象
        if (shopCarModel != null) {
            shopCarModel.setCount(count);
            shopCarModelDao.update(shopCarModel);
        }
        // Queries the same SkuId again so the log shows the row as it is stored after the update.
        LogUtils.json("数据库 商品数量变更：", shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.SkuId.eq(productsId)).build().unique());
    }

    /**
     * 根据ProductId查询
     */
    public List<ShopCarModel> searchByWhere(String productId) {
        return shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.ProductId.eq(productId)).build().list();
    }

    /**
     * 查询所有
     */
    public List<ShopCarModel> searchAll() {
        return shopCarModelDao.queryBuilder().list();
    }

    /**
     * 根据SkuId删除
     */
    public void delete(String id) {
        // Deletes the rows in SQL without detaching the cached entities from the session's
        // identity scope.
        shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.SkuId.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * Empties the whole cart table.
     */
    public void clear() {
        shopCarModelDao.deleteAll();
    }

    /**
     * 获取商品总价
     *
     * @return 商品总价
     */
    public float getTotalPrice() {
        float totalPrice = 0;
        // Each searchAll() call here runs a fresh query. Example: a selected row with count 2 and
        // price "9.5" plus an unselected row with count 3 and price "1" give 19.0. A price that is
        // not a number makes Float.parseFloat throw.
        for (int i = 0; i < searchAll().size(); i++) {
            if (searchAll().get(i).getProductSelect()) {
                totalPrice += searchAll().get(i).getCount() * Float.parseFloat(searchAll().get(i).getSalePrice());
            }
        }
        return totalPrice;
    }

    /**
     * 判断总商品选中
     */
    public boolean isSelectAllProduct() {
        // An empty cart returns true, because no row fails the check.
        for (int i = 0; i < searchAll().size(); i++) {
            if (!searchAll().get(i).getProductSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断某个的商品选中
     */
    public boolean isSelectProduct(String productsId, String mainProductsId) {
        // An empty cart answers false before any lookup; otherwise the first row with this SkuId
        // decides.
        if (searchAll().size() == 0) {
            return false;
        }
        List<ShopCarModel> shopCarModels = shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.SkuId.eq(productsId)).build().list();
        if (shopCarModels.size() > 0) {
            return shopCarModels.get(0).getProductSelect();
        } else {
            return false;
        }
    }


    /**
     * 判断某个的商城商品选中
     */
    public boolean isSelectStore(String productsId) {
        if (searchAll().size() == 0) {
            return false;
        }
        // Matches the argument against ProductId and returns the store-selected flag of the first
        // matching row, or false if there is none.
        List<ShopCarModel> shopCarModels = shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.ProductId.eq(productsId)).build().list();
        if (shopCarModels.size() > 0) {
            return shopCarModels.get(0).getStoreSelect();
        } else {
            return false;
        }
    }


    /**
     * 获取选中的商品数量
     *
     * @return 选中的商品数量
     */
    public int getSelectedProductsCount() {
        int productsCount = 0;
        // Sums item counts, not rows: two selected rows with counts 2 and 3 give 5.
        for (int i = 0; i < searchAll().size(); i++) {
            if (searchAll().get(i).getProductSelect()) {
                productsCount += searchAll().get(i).getCount();
            }
        }
        return productsCount;
    }

    /**
     * 判断某个的商城的所有商品是否选中
     */
    public boolean isSelectAllProductsOfStore(long storeId) {
        // A store with no rows counts as fully selected and returns true.
        List<ShopCarModel> shopCarModels = shopCarModelDao.queryBuilder().where(ShopCarModelDao.Properties.StoreId.eq(storeId)).build().list();
        for (int i = 0; i < shopCarModels.size(); i++) {
            if (!shopCarModels.get(i).getProductSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 更新全部商品的选中状态
     */
    public void updateAllProductsSelectStatus(boolean isSelectAll) {
        // Writes the inverse of isSelectAll to both flags of every row. Passing true, meaning
        // everything is currently ticked, clears every row, and passing false ticks every row.
        for (int i = 0; i < searchAll().size(); i++) {
            ShopCarModel shopCarModel = searchAll().get(i);
            shopCarModel.setProductSelect(!isSelectAll);
            shopCarModel.setStoreSelect(!isSelectAll);
            shopCarModelDao.update(shopCarModel);
        }
        LogUtils.json("数据库所有数据", searchAll());
    }
}
