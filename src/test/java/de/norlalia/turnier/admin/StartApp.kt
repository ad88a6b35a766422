package de.norlalia.turnier.admin

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): MainActivity in Robolectric against the stub server. Enters the
 * server's address and logs in as the admin, printing each screen's texts and saving a screenshot
 * of it under target/start/. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The driver is closed in finally, so it is shut down even when a wait times out partway
     * through the flow.
     */
    @Test fun start() {
        val app = AppDriver(compose)
        try {
            app.waitFor("Serveradresse")
            show(app, "1-server")
            app.connect()
            show(app, "2-login")
            app.login()
            app.waitForMain()
            show(app, "3-main")
        } finally {
            app.close()
        }
    }

    private fun show(app: AppDriver, name: String) {
        // Waits for idle first, so the printed texts and the screenshot show the settled screen
        // rather than a half-composed frame.
        compose.waitForIdle()
        println("== $name (stub server at ${app.server.baseUrl})")
        app.texts().forEach { println("   $it") }
        val file = File("target/start/$name.png").absoluteFile
        // Creates target/start on the first run. Later runs overwrite the PNGs of the same name.
        file.parentFile.mkdirs()
        file.outputStream().use {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("   screenshot: $file")
    }
}
