package com.solrilin.podcastmaker.ui.cloudfiles

import localstore.CloudServerSetting
import localstore.LocalCloudServer
import org.junit.rules.ExternalResource
import java.io.File
import java.nio.file.Files

/**
 * Runs the local storage server (stubs/ LocalCloudServer) for one test on a free 127.0.0.1 port,
 * its folder a new temporary one, and points the cloud server setting at it; stops it after.
 */
class CloudServerRule : ExternalResource() {
    lateinit var server: LocalCloudServer
    val root: File get() = server.root

    override fun before() {
        // Port 0 lets the system pick a free port, and server.url carries the chosen one.
        server = LocalCloudServer(Files.createTempDirectory("cloud").toFile(), 0)
        server.start()
        // The app reads the cloud server address from this system property.
        System.setProperty(CloudServerSetting.PROPERTY, server.url)
    }

    override fun after() {
        // Undone in reverse order of setup.
        System.clearProperty(CloudServerSetting.PROPERTY)
        server.stop()
        root.deleteRecursively()
    }
}
