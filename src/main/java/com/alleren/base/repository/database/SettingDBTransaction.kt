package com.alleren.base.repository.database

import com.alleren.base.repository.database.entities.Setting
import settings.SettingKey

/**
 * Reads and writes the settings table: one value per setting key and account id. A setting that
 * was never saved reads as false, 0 or "".
 */
class SettingDBTransaction(session: DaoSession) {

    private val dao = session.settingDao

    private fun find(key: SettingKey, accountId: String): Setting? =
        dao.queryBuilder().where(SettingDao.Properties.Key.eq(key.name), SettingDao.Properties.AccountId.eq(accountId)).unique()

    fun getString(key: SettingKey, accountId: String): String = find(key, accountId)?.value ?: ""

    fun getBool(key: SettingKey, accountId: String): Boolean = getString(key, accountId).toBoolean()

    fun getInt(key: SettingKey, accountId: String): Int = getString(key, accountId).toIntOrNull() ?: 0

    @Synchronized
    fun saveSetting(key: SettingKey, value: String, accountId: String) {
        val setting = find(key, accountId) ?: Setting().apply { this.key = key.name; this.accountId = accountId }
        setting.value = value
        dao.insertOrReplace(setting)
    }

    fun remove(key: SettingKey, accountId: String) {
        find(key, accountId)?.let { dao.delete(it) }
    }
}
