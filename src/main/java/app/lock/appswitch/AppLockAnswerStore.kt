package app.lock.appswitch

import android.content.Context
import app.main.StringDecoder

object AppLockAnswerStore {
    @JvmField
    val prefsName = StringDecoder.decode("")
    @JvmField
    val answerKey = StringDecoder.decode("")
    @JvmField
    val enabledKey = StringDecoder.decode("")
    @JvmField
    val whitelistKey = StringDecoder.decode("")

    fun setEnabled(context: Context, enabled: Boolean): Boolean {
        val editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
        editor.putBoolean(enabledKey, enabled)
        editor.apply()
        return true
    }

    fun getAnswer(context: Context): IntArray? {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val rawAnswer = sharedPreferences.getString(answerKey, "")
        val answerParts = rawAnswer!!.split(StringDecoder.decode("")).toTypedArray()
        var answer = IntArray(answerParts.size)
        try {
            for (i in answerParts.indices) {
                answer[i] = answerParts[i].toInt()
            }
            return answer
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getWhitelist(context: Context): List<String> {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val rawList = sharedPreferences.getString(whitelistKey, "")
        val parts = rawList!!.split(StringDecoder.decode("")).toTypedArray()
        var list = mutableListOf<String>()
        try {
            for (i in parts.indices) {
                list.add(parts[i])
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf()
        }
    }

    fun isEnabled(context: Context): Boolean {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getBoolean(enabledKey, false)
    }

    fun saveAnswer(context: Context, answer: IntArray?): Boolean {
        if (answer == null) {
            return false
        }
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        var answerString = ""
        for (i in answer.indices) {
            answerString = answerString + answer[i] + ""
        }
        // Drop a trailing separator
        if (answerString.endsWith(StringDecoder.decode(""))) {
            answerString = answerString.substring(0, answerString.length - 1)
        }
        val editor = sharedPreferences.edit()
        editor.putString(answerKey, answerString)
        editor.apply()
        return true
    }
}
