/*
 * Converts one Gson JsonElement to its string with getAsString, rejecting null. It serves as the
 * shared, stateless element mapper when a JSON array is turned into a list of strings.
 */
package com.solrilin.podcastmaker.ui.settings.storeview;

import com.google.gson.JsonElement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonStringMapper extends Lambda implements Function1 {
    public static final JsonStringMapper INSTANCE = new JsonStringMapper();
    public JsonStringMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        JsonElement it = (JsonElement) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAsString();
    }
}
