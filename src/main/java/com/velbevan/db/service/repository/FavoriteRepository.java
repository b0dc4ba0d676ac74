/*
 * Singleton repository that reads and writes favorites and favorite tags in the SQLite tables
 * favorites_ and favorite_tag_, mapping each row through FavoriteDBHelper or FavoriteTagDBHelper.
 * The list queries keep only rows whose disabled_ is '0' and sort them newest date_ first, while
 * the single-id lookup applies no such filter. Batch writes run inside one transaction so a
 * failing row rolls back the whole batch. Inserting favorites also reads and then refreshes
 * FavoriteCache, so the cache reflects the rows just written.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.text.TextUtils;

import com.velbevan.cache.FavoriteCache;
import com.velbevan.db.service.dbHelper.FavoriteDBHelper;
import com.velbevan.db.service.dbHelper.FavoriteTagDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.FavoriteType;
import com.w6s.model.favorite.Favorite;
import com.w6s.model.favorite.FavoriteTag;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRepository extends W6sBaseRepository{

    /**
     * Created eagerly at class load; getInstance always hands back this same object.
     */
    public static final FavoriteRepository sInstance = new FavoriteRepository();

    public static final FavoriteRepository getInstance() {
        return sInstance;
    }

    /**
     * Returns every tag row with no ORDER BY, so order is whatever SQLite yields; an empty table
     * or a null cursor gives an empty list, never null.
     */
    public List<FavoriteTag> queryFavoriteTags() {
        List<FavoriteTag> tags = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sql = "select * from favorite_tag_";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FavoriteTag tag = FavoriteTagDBHelper.fromCursor(cursor);
                tags.add(tag);
            }
            cursor.close();
        }

        return tags;
    }

    public List<Favorite> queryFavoritesByType(FavoriteType type) {
        List<Favorite> favorites = new ArrayList<>();

        // The text from type.sqlString() is placed into the SQL string inside parentheses rather
        // than bound as an argument, so whatever it returns becomes part of the WHERE clause.
        String sql = "select * from favorites_ where disabled_ = '0' AND (type_ = " + type.sqlString() + ") ORDER BY date_ DESC";

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Favorite favorite = FavoriteDBHelper.fromCursor(cursor);
                favorites.add(favorite);
            }
            cursor.close();
        }

        return favorites;
    }

    /**
     * search by tags or searchable condition
     *
     * @param tag the tag to match, may be empty
     * @param sqlArgs the text to match against the searchable column, may be empty
     * @return the matching favorites, newest first
     */
    public List<Favorite> queryFavoritesByText(String tag, String sqlArgs) {
        List<Favorite> favorites = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor;

        boolean tagEmpty = TextUtils.isEmpty(tag);
        boolean sqlArgsEmpty = TextUtils.isEmpty(sqlArgs);
        // An empty tag searches searchable_ alone; when both inputs are empty the pattern is "%%",
        // which matches any non-null searchable_. With a tag, tags_ is matched against a bracketed
        // list of quoted names using three patterns: the tag quoted and followed by a comma, the
        // tag as the first element, or the tag closing the list. For tags_ ["work","home"], tag
        // "home" matches only the third pattern; for ["work"], "work" also matches only the third.
        if (tagEmpty) {
            /*
                search favorite by searchable condition
             */
            cursor = sqLiteDatabase.rawQuery("select * from favorites_ where disabled_ = '0' AND searchable_ like ? ORDER BY date_ DESC", new String[]{"%" + sqlArgs + "%"});
        } else if (sqlArgsEmpty) {
            /*
                search favorite only by tag
             */
            cursor = sqLiteDatabase.rawQuery("select * from favorites_ where disabled_ = '0' AND (tags_ LIKE ?  OR tags_ LIKE ? OR tags_ LIKE ?) ORDER BY date_ DESC", new String[]{"%\"" + tag + "\",%", "%[\"" + tag + "\",%", "%" + tag + "\"]%"});
        } else {
            /*
                search by tag with searchable condition
             */
            cursor = sqLiteDatabase.rawQuery("select * from favorites_ where disabled_ = '0' AND searchable_ LIKE ? AND (tags_ LIKE ?  OR tags_ LIKE ? OR tags_ LIKE ?) ORDER BY date_ DESC", new String[]{"%" + sqlArgs + "%", "%\"" + tag + "\",%", "%[\"" + tag + "\",%", "%" + tag + "\"]%"});
        }

        // The cursor is closed after it has been read to the end; rows keep the ORDER BY date_
        // DESC order of whichever branch ran.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Favorite favorite = FavoriteDBHelper.fromCursor(cursor);
                favorites.add(favorite);
            }
            cursor.close();
        }

        return favorites;
    }


    /**
     * Same filter and order as the typed query, but across every type.
     */
    public List<Favorite> queryFavorites(){
        List<Favorite> favorites = new ArrayList<>();

        String sql = "select * from favorites_ where disabled_ = '0' ORDER BY date_ DESC";

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Favorite favorite = FavoriteDBHelper.fromCursor(cursor);
                favorites.add(favorite);
            }
            cursor.close();
        }

        return favorites;
    }

    /**
     * This lookup has no disabled_ filter, so disabled favorites are returned too; the result is
     * null when no row matches.
     */
    public Favorite queryFavorite(String favId) {
        String sql = "select * from favorites_ where fav_id_ = ?";

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Favorite favorite = null;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(favId)});
        if (cursor != null) {
            // Only the first row is mapped, so if several rows share fav_id_ the rest are ignored.
            if (cursor.moveToFirst()) {
                favorite = FavoriteDBHelper.fromCursor(cursor);
            }
            cursor.close();
        }

        return favorite;
    }

    public boolean batchInsertFavoriteTags(List<String> tags) {
        SQLiteDatabase db = getWritableDatabase();
        // If any insert throws, endTransaction runs without setTransactionSuccessful and every tag
        // in this call is rolled back; the exception then propagates, so true means the whole list
        // was written.
        db.beginTransaction();
        try {
            for (String tag : tags) {
                // CONFLICT_REPLACE makes a row that hits a uniqueness conflict overwrite the
                // existing one instead of failing the batch.
                getWritableDatabase().insertWithOnConflict("favorite_tag_", "tag_name_", FavoriteTagDBHelper.getContentValues(tag), SQLiteDatabase.CONFLICT_REPLACE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;
    }

    /**
     * Deletes every tag row with no condition and reports true whenever execSQL does not throw.
     */
    public boolean removeAllTags() {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "delete from favorite_tag_";
        db.execSQL(sql, new String[]{});
        return true;
    }

    public boolean batchInsertFavorites(List<Favorite> favorites) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Favorite favorite : favorites) {

                // keep the locally cached extension when the incoming favorite has none stored yet
                Favorite cacheFav = FavoriteCache.getInstance().getFavoriteCache(favorite.getFavoriteId());
                // Any non-empty cached extension overwrites the extension on the incoming
                // favorite, even when that favorite already carries one.
                if(null != cacheFav && !TextUtils.isEmpty(cacheFav.getExtension())){
                    favorite.setExtension(cacheFav.getExtension());
                }

                // Conflicting rows are replaced, so re-inserting a favorite already stored updates
                // it rather than failing.
                getWritableDatabase().insertWithOnConflict("favorites_", "message_id_", FavoriteDBHelper.getContentValues(favorite), SQLiteDatabase.CONFLICT_REPLACE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Runs only if the transaction block completed without throwing, and stores the favorites
        // with their merged extensions.
        FavoriteCache.getInstance().setFavoritesCache(favorites);

        return true;
    }

    public boolean batchDeleteFavorite(List<String> favoriteIds) {
        // A list that ListUtil.isEmpty reports as empty returns true without opening a
        // transaction.
        if(ListUtil.isEmpty(favoriteIds)){
            return true ;
        }

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        try {

            // Exceptions are caught here, so a failed delete returns false; finally still ends the
            // unmarked transaction, rolling back all deletes in this call. FavoriteCache is not
            // changed by this method.
            sqLiteDatabase.beginTransaction();

            for (String favId : favoriteIds) {
                sqLiteDatabase.execSQL("delete from favorites_ where fav_id_ = ?", new String[]{favId});
            }

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.endTransaction();
        }

        return true;
    }


    /**
     * Callback carrying only whether a database operation succeeded.
     */
    public interface OnFavoriteDbOptListener {
        void optDbResult(boolean dbResult);
    }

    /**
     * Callback returning a result list together with the tag it was queried for.
     */
    public interface OnQueryFavoritesListener {
        void onQueryResult(String tag, List<Favorite> favorites);
    }
}
