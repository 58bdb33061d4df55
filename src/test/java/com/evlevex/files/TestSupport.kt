package com.evlevex.files

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * The app reads its storage folders once per process (AppConstant.dir, dirPath), while Robolectric
 * gives each test new ones: point Robolectric at the app's folders and empty them.
 */
fun pinStorage(): File {
    val root = File(AppConstant.dir)
    ShadowEnvironment.setExternalStorageDirectory(root.toPath())
    ShadowEnvironment.setExternalStoragePublicDirectory(File(ExternalUtilFunctions.dirPath).parentFile!!.parentFile!!.toPath())
    root.mkdirs()
    root.listFiles()!!.forEach { it.deleteRecursively() }
    File(ExternalUtilFunctions.dirPath).deleteRecursively()
    return root
}

fun write(dir: File, path: String, bytes: ByteArray = path.toByteArray()): File =
    File(dir, path).apply { parentFile!!.mkdirs(); writeBytes(bytes) }

/** A real 16x8 PNG. */
fun png(dir: File, path: String): File {
    val file = File(dir, path).apply { parentFile!!.mkdirs() }
    val image = BufferedImage(16, 8, BufferedImage.TYPE_INT_ARGB)
    for (x in 0 until 16) for (y in 0 until 8) image.setRGB(x, y, 0xFF2E7D32.toInt())
    ImageIO.write(image, "png", file)
    return file
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until done() holds: background work (scans, remote config) needs real time. */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle()
        Thread.sleep(10)
    }
}

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/** The classes of the activities started so far, the latest first (permission requests left out). */
fun startedClasses(): List<String> = generateSequence { nextStarted() }.mapNotNull { it.component?.className }
    .filter { !it.startsWith("org.robolectric") }.toList()

/** Lays a list out on a phone-sized screen and returns the row at position. */
fun row(list: RecyclerView, position: Int): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
