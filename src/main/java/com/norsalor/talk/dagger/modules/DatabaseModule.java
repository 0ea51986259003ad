/*
 * Builds the encrypted database and the preferences as singletons. An SQLCipher source for
 * Models.DEFAULT at DB_VERSION feeds a requery EntityDataStore, which is wrapped as a reactive
 * store. StoreBox backs AppPreferences.
 */
package com.norsalor.talk.dagger.modules;

import android.content.Context;

import com.norsalor.talk.R;
import com.norsalor.talk.models.database.Models;
import com.norsalor.talk.utils.preferences.AppPreferences;

import net.orange_box.storebox.StoreBox;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.requery.Persistable;
import io.requery.android.sqlcipher.SqlCipherDatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;

@Module
public class DatabaseModule {
    static final int DB_VERSION = 1;

    @Provides
    @Singleton
    public SqlCipherDatabaseSource provideSqlCipherDatabaseSource(Context context) {
        // The file name is the product name in lowercase with spaces turned into underscores, plus
        // ".sqlite"; for example, "My Talk" gives "my_talk.sqlite".
        return new SqlCipherDatabaseSource(context, Models.DEFAULT,
            context.getString(R.string.nc_app_product_name).toLowerCase().replace(" ", "_") + ".sqlite",
            context.getString(R.string.nc_talk_database_encryption_key), DB_VERSION);
    }

    @Provides
    @Singleton
    public ReactiveEntityStore<Persistable> provideDataStore(SqlCipherDatabaseSource sqlCipherDatabaseSource) {
        return ReactiveSupport.toReactiveStore(new EntityDataStore<Persistable>(sqlCipherDatabaseSource.getConfiguration()));
    }

    @Provides
    @Singleton
    public AppPreferences providePreferences(Context context) {
        return StoreBox.create(context, AppPreferences.class);
    }
}
