package vit.musicplayer.mp3player.imusic.service.schedule.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.reflect.TypeToken
import app.settings.GsonHolder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

// class: AppDataStoreImpl
// Bộ lưu trữ dữ liệu ứng dụng
class AppDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) {
    // Các hàm xử lý dữ liệu
    // hàm xóa worker id
    suspend fun deleteWorkerId(workerId: UUID) = idsLock.withLock {
        val ids = getWorkerIds()
        // Removes only the first matching entry, so an id saved twice stays once. A missing id
        // leaves the list unchanged, but it is still written back.
        ids.remove(workerId)
        saveIdsIntoDataStore(ids)
    }

    // hàm lấy worker id
    suspend fun getWorkerIds(): ArrayList<UUID> {
        val arrayList = arrayListOf<UUID>()
        val ids = dataStore.data.catch {
            it.printStackTrace()
            emit(emptyPreferences())
        }.first()[workerIdsKey]?.let { jsonString ->
            try {
                val type = object : TypeToken<List<UUID>>() {}.type
                GsonHolder.gson.fromJson<List<UUID>>(jsonString, type)
            }catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // A missing key or unparsable JSON leaves ids null, so the caller gets an empty list it
        // can modify.
        if (!ids.isNullOrEmpty()) {
            arrayList.addAll(ids)
        }
        return arrayList
    }

    // hàm lưu worker id vào DataStore
    suspend fun saveIdsIntoDataStore(workerIds: List<UUID>) {
        dataStore.edit {
            val json = try {
                GsonHolder.gson.toJson(workerIds)
            }catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // An empty list serializes to "[]", which passes this check, so removing the last id
            // clears the stored list. A failed serialization keeps the old value.
            if (json != null && json.isNotBlank()) {
                it[workerIdsKey] = json
            }
        }
    }

    // hàm lưu worker id danh sách các worker
    suspend fun saveWorkerId(workerId: UUID) = idsLock.withLock {
        val ids = getWorkerIds()
        // There is no duplicate check, so the same id can be stored more than once.
        ids.add(workerId)
        saveIdsIntoDataStore(ids)
    }

    // Các biến
    companion object {
        val workerIdsKey = stringPreferencesKey(name = "worker_ids_key")

        // Workers save and delete ids at the same time; each read-change-write runs alone.
        private val idsLock = Mutex()
    }
}
