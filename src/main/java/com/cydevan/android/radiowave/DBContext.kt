/*
 * Redirects a SQLiteOpenHelper's database files into a chosen directory instead of the app's
 * default database location. getDbPath builds that directory under the app's files folder. The
 * helper passes a DBContext in place of its Context, so its path and open calls land in the
 * overridden methods here.
 */
package com.cydevan.android.radiowave

import android.content.Context
import android.content.ContextWrapper
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

import java.io.File

class DBContext(base: Context, private val mDirPath: String) : ContextWrapper(base) {


    /**
     * Creates missing parent directories first so SQLite can create the file there.
     */
    override fun getDatabasePath(name: String): File {
        val dbFile = File(mDirPath + File.separator + name)
        if (dbFile.parentFile == null || !dbFile.parentFile.exists()) {
            dbFile.parentFile.mkdirs()
        }
        return dbFile
    }


    override fun openOrCreateDatabase(
        name: String,
        mode: Int,
        factory: SQLiteDatabase.CursorFactory?
    ): SQLiteDatabase {
        // The mode flags are not applied; the database opens at the redirected path.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory)
    }

    override fun openOrCreateDatabase(
        name: String,
        mode: Int,
        factory: SQLiteDatabase.CursorFactory?,
        errorHandler: DatabaseErrorHandler?
    ): SQLiteDatabase {
        return SQLiteDatabase.openOrCreateDatabase(
            getDatabasePath(name).absolutePath,
            factory,
            errorHandler
        )
    }

    companion object {
        /**
         * Empty parts are skipped: appKey "" and userId "u1" give <filesDir>/u1, and both empty
         * give the files folder itself.
         */
        fun getDbPath(context: Context, appKey: String, currentUserId: String): String {
            val dirPathBuilder = StringBuilder()
            dirPathBuilder.append(context.filesDir.absolutePath)
            if (appKey.isNotEmpty()) {
                dirPathBuilder.append(File.separator).append(appKey)
            }
            if (currentUserId.isNotEmpty()) {
                dirPathBuilder.append(File.separator).append(currentUserId)
            }
            return dirPathBuilder.toString()
        }
    }
}
