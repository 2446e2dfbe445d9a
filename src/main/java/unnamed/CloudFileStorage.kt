package unnamed

import co.solvaza.library.views.BaseApplication
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import com.solrilin.podcastmaker.R
import java.net.HttpURLConnection
import java.net.URL

typealias DropboxManager = CloudFileStorage

/**
 * Dropbox access: holds the client opened with the signed-in user's token; null until then.
 */
class CloudFileStorage {
    var client: DbxClientV2? = null

    fun initClient(accessToken: String) {
        val context = BaseApplication.instance
        // The server setting chooses the Dropbox hosts; a plain-http address is called over http
        val server = URL(context.getString(R.string.cloud_server_url))
        val host = server.authority
        val config = DbxRequestConfig.newBuilder(context.getString(R.string.app_name))
            .withHttpRequestor(if (server.protocol == "http") PlainHttpRequestor() else StandardHttpRequestor.INSTANCE)
            .build()
        client = DbxClientV2(config, accessToken, DbxHost(host, host, host, host))
    }

    private class PlainHttpRequestor : StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE) {
        override fun prepRequest(url: String, headers: Iterable<HttpRequestor.Header>, streaming: Boolean): HttpURLConnection =
            super.prepRequest(url.replaceFirst("https://", "http://"), headers, streaming)
    }
}
