/*
 * Reports device memory figures from two sources: the first line of a text file whose path comes
 * from StringDecoder, and the ActivityManager's count of available memory. getTotalMemory and
 * getUsedMemory each read that first line. getUsedMemory also calls getAvailableMemory and
 * subtracts its byte count from the scaled file figure. Both file-reading methods return 0 when an
 * exception of the type they catch is thrown.
 */
package app.format

import android.app.ActivityManager
import android.content.Context
import app.main.StringDecoder
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object MemoryReader {
    /**
     * Splits the first line on a decoded pattern and parses the second field with Integer.valueOf,
     * unscaled. For example, fields ["label", "2048"] give 2048. A line with fewer than two
     * fields, or a number too large for an Int, ends in the catch and yields 0.
     */
    fun getTotalMemory(): Long {
        var totalMemory: Long = 0
        try {
            val fileReader = FileReader(StringDecoder.decode(""))
            val bufferedReader = BufferedReader(fileReader, 8 * 1024)
            val total = bufferedReader.readLine()
            val memory = total.split(StringDecoder.decode("").toRegex())
            totalMemory = Integer.valueOf(memory[1]).toLong()

            bufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return totalMemory
    }

    fun getUsedMemory(context: Context?): Long {
        var used: Long = 0
        var reader: FileReader? = null

        try {
            reader = FileReader(StringDecoder.decode(""))
            val bufferedReader = BufferedReader(reader, 8192)
            val content = bufferedReader.readLine()
            // Keeps the text from the first match of a decoded marker onward. The replace below
            // strips a decoded pattern so that toLong sees only the number.
            val index = content.indexOf(StringDecoder.decode(""))
            val sub = content.substring(index)
            bufferedReader.close()
            val mem = sub.replace(StringDecoder.decode("").toRegex(), "")
            // Multiplies the parsed figure by 1024 before the available byte count is subtracted,
            // e.g. 2048 becomes 2097152.
            val total = mem.toLong() * 1024

            val available = getAvailableMemory(context)
            used = total - available
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return used
    }

    /**
     * Creates a fresh MemoryInfo, lets getMemoryInfo fill it, and returns its availMem field.
     */
    fun getAvailableMemory(context: Context?): Long {
        return (context?.getSystemService(StringDecoder.decode("")) as ActivityManager).run {
            ActivityManager.MemoryInfo()
                .also { getMemoryInfo(it) }.availMem
        }
    }
}
