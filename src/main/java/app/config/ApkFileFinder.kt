/*
 * Recursively walks the external storage root and collects the absolute paths of files whose names
 * end with any of the given extensions. The results go into one shared list, which is cleared at
 * the start of each search and then handed straight to the callback. The search runs synchronously
 * on the calling thread. The callback always fires, even when the root cannot be listed.
 */
package app.config

import android.os.Environment
import java.io.File

object ApkFileFinder {
    private val foundFiles: ArrayList<String> by lazy {
        ArrayList()
    }
    private val searchCache: ArrayList<String> by lazy {
        ArrayList()
    }

    interface FileSearchCallback {
        fun onFilesFound(paths: ArrayList<String>)
    }

    /**
     * The callback gets the same foundFiles instance that the next search clears, so a caller that
     * keeps the results must copy them. When the root lists as null, the callback receives an
     * empty list.
     */
    fun searchFiles(callback: FileSearchCallback, vararg extensions: String) {
        foundFiles.clear()
        val files: Array<File>? = Environment.getExternalStorageDirectory().listFiles()
        if (files != null) {
            searchDirectory(files, *extensions)
            callback.onFilesFound(foundFiles)
        } else {
            callback.onFilesFound(foundFiles)
        }
    }

    private fun searchDirectory(files: Array<File>, vararg extensions: String) {
        for (file in files) {
            if (file.isDirectory) {
                // Unreadable directories list as null and are skipped
                file.listFiles()?.let { searchDirectory(it, *extensions) }
            } else {
                val fileName = file.name
                for (extension in extensions) {
                    // The match is case-sensitive. The break adds each file once, even if several
                    // extensions match: "a.apk" with ".apk" and "apk" is added once.
                    if (fileName.endsWith("$extension")) {
                        foundFiles.add(file.absolutePath)
                        break
                    }
                }
            }
        }
    }
}
