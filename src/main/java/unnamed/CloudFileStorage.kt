package unnamed

import co.solvaza.library.views.BaseApplication
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import com.solrilin.podcastmaker.R
import java.net.HttpURLConnection
import localstore.CloudServerSetting
import java.net.URL

typealias DropboxManager = CloudFileStorage

/**
 * Dropbox access: holds the client opened with the signed-in user's token; null until then.
 */
class CloudFileStorage {
    /**
     * Null until initClient runs; a later initClient replaces the client with one for the new
     * token.
     */
    var client: DbxClientV2? = null

    fun initClient(accessToken: String) {
        val context = BaseApplication.instance
        // The server setting chooses where the Dropbox calls go: its host names the API hosts and
        // the requestor puts back its scheme and port, which the SDK's https host URLs can't carry
        val server = URL(CloudServerSetting.url(context))
        val config = DbxRequestConfig.newBuilder(context.getString(R.string.app_name))
            .withHttpRequestor(ServerHttpRequestor(server))
            .build()
        // The api, content, web and notify hosts are all the one server host, so every call
        // reaches the same server.
        client = DbxClientV2(config, accessToken, DbxHost(server.host, server.host, server.host, server.host))
    }

    private class ServerHttpRequestor(private val server: URL) : StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE) {
        override fun prepRequest(url: String, headers: Iterable<HttpRequestor.Header>, streaming: Boolean): HttpURLConnection =
            super.prepRequest(url.replaceFirst("https://" + server.host, server.protocol + "://" + server.authority), headers, streaming)
    }
}
