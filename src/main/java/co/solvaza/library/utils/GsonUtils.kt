package co.solvaza.library.utils

import co.solvaza.library.managers.ImprovedDateTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

// One Gson for the library's config parsing, reading dates in every form ImprovedDateTypeAdapter knows.
private val gson: Gson by lazy {
    // Built on first use, then shared; every Date field is read through ImprovedDateTypeAdapter.
    GsonBuilder().registerTypeAdapter(Date::class.java, ImprovedDateTypeAdapter()).create()
}

/**
 * Returns the same lazily built instance on every call.
 */
fun getGsonInstance(): Gson = gson
