/*
 * Decides whether to post an out-of-app function tip notification, and which tip to post. Each
 * attempt must pass remote config switches, the hour of day, a check that the app is in the
 * background, and per-type cleaning times. checkAndNotify is the periodic entry point. After
 * resetting daily counters it either picks a tip by time of day through showScheduledTip or walks
 * an ordered tip list at growing intervals through runSchedule. maybeNotify is the event-driven
 * entry point. Slot counters, list position, interval cycle, history and timestamps live in
 * PrefStore and CleanerPrefs, while items and index are instance state shared through the
 * getInstance singleton.
 */
package app.cleaner.tips

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import app.config.CleanTimeStore
import app.config.PrefStore
import app.format.ActivityTracker
import app.format.DateUtils2
import app.format.Logger
import app.main.StringDecoder
import com.dalvevan.cleaner.notification.OutScreenFunctionTipActivity
import app.storage.CleanerPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import remote.RemoteConfig
import java.util.ArrayList
import java.util.Date
import java.util.Random

class TipScheduler {

    private val tag: String = StringDecoder.decode("")

    // 时间间隔（分钟）
    private val intervalsMinutes: LongArray = longArrayOf(60, 120, 180)

    // 提示显示冷却时间（10分钟）
    private val cooldownMillis: Int = 10 * 60 * 1000

    /**
     * Interval slot last chosen by getIntervalMillis, or set through setIndex. getIntervalMillis
     * reads it before overwriting it, and only while it is 0 can a stored cycle above 2 be clamped
     * back to 2.
     */
    private var index: Int = 0
    private val gson = Gson()

    /**
     * Tip list from the latest pickNextTip call. advanceIndex measures its position against this
     * list's size, so pickNextTip must run first on this instance or advanceIndex sees an empty
     * list and resets the position to 0.
     */
    private var items: ArrayList<TipItem> = ArrayList()
    
    // 仅供本类内部使用的内部类
    private class TipItem(val name: String, val enabled: Boolean) {
        override fun toString(): String {
            return StringDecoder.decode("") + name + StringDecoder.decode("") + enabled + ""
        }
    }

    /**
     * Time-of-day path: getTimeSlot maps the hour to a slot, pickRandomTip maps the slot to a tip
     * name, and the tip is sent at most once per slot per day, after the cleaning-time and remote
     * config gates pass.
     */
    fun showScheduledTip(context: Context, tipMode: Int){
        Logger.logDebug(tag, StringDecoder.decode(""))
        val timeSlot = getTimeSlot()
        val name = pickRandomTip(timeSlot)
        Logger.logDebug(tag, StringDecoder.decode("") + name + StringDecoder.decode("") + timeSlot)
        // Slot 0 (hours outside 8 to 22) gives an empty name from pickRandomTip, so nothing is
        // sent then.
        if(TextUtils.isEmpty(name)) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        if(!isNotEmptyName(name)) {
            return
        }

        // The counter is keyed by appending the slot number to a decoded prefix. resetIfNotToday
        // zeroes this key for slots 1 to 5 on a new day, so any nonzero value means this slot
        // already produced a tip today. PrefStore.instance.apply returns PrefStore.instance
        // itself.
        var shownCount = PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode("") + timeSlot, 0)
        Logger.logDebug(tag, StringDecoder.decode("") + name + StringDecoder.decode("") + shownCount)
        if(shownCount > 0) {
            Logger.logDebug(tag, StringDecoder.decode("") + timeSlot + StringDecoder.decode(""))
            return
        }

        // 检查是否被禁止
        val isAllowed = isAllowed(name)
        // isAllowed asks CleanTimeStore whether this type's time has expired, so a type is not
        // offered again before that.
        if(!isAllowed) {
            Logger.logDebug(tag, StringDecoder.decode("") + name + StringDecoder.decode(""))
            return
        }

        // 必须开启
        val queueAppInstall: Boolean = RemoteConfig.getInstance().getBoolean(StringDecoder.decode(""), false)
        // One specific tip name also needs a remote boolean that defaults to false; every other
        // name skips this check.
        if(!queueAppInstall && name == StringDecoder.decode("")) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        Logger.logDebug(tag, StringDecoder.decode(""))
        // Counter and timestamp are written before sending, so a second call in the same slot
        // stops at the counter check even if posting fails.
        shownCount++
        PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode("") + timeSlot, shownCount)
        PrefStore.instance.apply { getInstance() }.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        sendNotification(context, name, StringDecoder.decode(""), tipMode)
    }

    /**
     * Cooldown-guarded path used by maybeNotify. The type name has a decoded substring removed,
     * and the check fails if a tip was sent within the last 10 minutes, if the type is already in
     * history, or if it equals the last recorded type.
     */
    fun showIfDue(context: Context, name: String, tipMode: Int) {
        val typeName = name.replace(StringDecoder.decode(""), "")
        Logger.logDebug(tag, StringDecoder.decode("") + typeName)

        // 冷却时间内不显示
        val lastShown = PrefStore.instance.apply { getInstance() }.getLong(StringDecoder.decode(""), 0)
        Logger.logDebug(tag, StringDecoder.decode("") + lastShown + StringDecoder.decode("") + (System.currentTimeMillis() - lastShown))
        // cooldownMillis is 10 * 60 * 1000 = 600,000 ms. A tip stored 300,000 ms ago blocks; one
        // stored 700,000 ms ago does not. A stored 0 means never shown and never blocks.
        if(lastShown > 0 && System.currentTimeMillis() - lastShown < cooldownMillis) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        val tipHistory = PrefStore.instance.apply { getInstance() }.getString(StringDecoder.decode(""), "")
        Logger.logDebug(tag, StringDecoder.decode("") + tipHistory)
        // This is a substring test on the stored history text, not a lookup in the parsed list. A
        // null history fails the check and so does not block.
        if (tipHistory?.contains(typeName) == true) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        val lastPlayed = PrefStore.instance.apply { getInstance() }.getString(StringDecoder.decode(""), "")
        Logger.logDebug(tag, StringDecoder.decode("") + lastPlayed)
        if(typeName == lastPlayed) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        Logger.logDebug(tag, StringDecoder.decode(""))
        // Records this type and the time before sending. The notification itself is posted with
        // fixed decoded arguments rather than the type name.
        PrefStore.instance.apply { getInstance() }.putString(StringDecoder.decode(""), typeName)
        PrefStore.instance.apply { getInstance() }.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        sendNotification(context, StringDecoder.decode(""), StringDecoder.decode(""), tipMode)
    }

    /**
     * Periodic entry point. It returns early when tips are remotely disabled, the mode is 3, the
     * hour is outside 6:00 to 22:59, the app is in the foreground, or the tip activity is already
     * on top.
     */
    fun checkAndNotify(context: Context) {
        Logger.logDebug(tag, StringDecoder.decode(""))

        val enabled = isEnabled()
        if(!enabled) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        val tipMode = getTipMode()
        // Mode 3 switches tips off. Any other value from getTipMode is passed on to the
        // notification unchanged.
        if(3 == tipMode) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        val isDaytime = isDaytime()
        if(!isDaytime) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        if(ActivityTracker.isAppForeground()) {
            Logger.logVerbose(tag, StringDecoder.decode(""))
            return
        }

        val topActivity = ActivityTracker.getCurrentActivity()

        if (topActivity is OutScreenFunctionTipActivity) {
            Logger.logVerbose(tag, StringDecoder.decode(""))
            return
        }

        // The reset runs before the timestamp read below, so the paths chosen next see counters
        // already zeroed for the new day.
        resetIfNotToday()

        val lastScreenOnDt = PrefStore.instance.apply { getInstance() }.getLong(StringDecoder.decode(""), 0L)
        Logger.logVerbose(tag, StringDecoder.decode("") + lastScreenOnDt)
        // DateUtils.isToday is false for 0, so an unset timestamp or one from an earlier day takes
        // the time-slot path. A timestamp from today takes the interval path.
        if(!DateUtils.isToday(lastScreenOnDt)) {
            showScheduledTip(context, tipMode)
            return
        }

        runSchedule(context, tipMode)
    }

    /**
     * Interval path: it waits out the current cycle's interval since the last tip or clean, takes
     * the next enabled tip from the ordered list, and on success moves both the cycle and the list
     * position forward before sending.
     */
    fun runSchedule(context: Context, tipMode: Int) {
        Logger.logDebug(tag, StringDecoder.decode(""))

        var lastTip = PrefStore.instance.apply { getInstance() }.getLong(StringDecoder.decode(""), 0)
        // A stored 0 means no interval tip was ever recorded, so this path does nothing until that
        // timestamp is written.
        if(lastTip == 0L) {
            Logger.logVerbose(tag, StringDecoder.decode(""))
            return
        }
        val lastClean = CleanerPrefs.instance.getLong(StringDecoder.decode(""), 0)
        Logger.logVerbose(tag, StringDecoder.decode("") + lastClean)
        // A positive value from CleanerPrefs replaces the stored tip time as the start of the
        // interval.
        if(lastClean > 0) {
            lastTip = lastClean
        }
        val pickIntervalMillis = getIntervalMillis()
        Logger.logVerbose(tag, StringDecoder.decode("") + (System.currentTimeMillis() - lastTip) + StringDecoder.decode("") + StringDecoder.decode("") + pickIntervalMillis)
        // Example: with cycle 1 the interval is 120 * 60 * 1000 = 7,200,000 ms. A start time 90
        // minutes ago (5,400,000 ms) returns here; one 130 minutes ago continues.
        if(System.currentTimeMillis() - lastTip < pickIntervalMillis) {
            Logger.logVerbose(tag, StringDecoder.decode("") + pickIntervalMillis)
            return
        }
        val name = pickNextTip()
        Logger.logDebug(tag, StringDecoder.decode("") + name)
        if(!isNotEmptyName(name)) {
            return
        }
        val isAllowed = isAllowed(name)
        if(!isAllowed) {
            Logger.logDebug(tag, StringDecoder.decode("") + name + StringDecoder.decode(""))
            return
        }
        // 必须开启
        val queueAppInstall: Boolean = RemoteConfig.getInstance().getBoolean(StringDecoder.decode(""), false)
        // The blocked type's position is advanced, so the next run starts past it instead of
        // stopping on it again. The cycle and timestamps are left unchanged.
        if(!queueAppInstall && name == StringDecoder.decode("")) {
            advanceIndex()
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }
        Logger.logDebug(tag, StringDecoder.decode(""))
        // advanceCycle must come after getIntervalMillis above, because it changes the cycle that
        // method reads.
        advanceCycle()
        advanceIndex()
        CleanerPrefs.instance.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        PrefStore.instance.apply { getInstance() }.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        // Per-name counter, incremented by one on each interval send. buildTipList reads two such
        // counters and requires 0 for those types to be enabled.
        PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode("") + name, PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode("") + name, 0) + 1)
        sendNotification(context, name, StringDecoder.decode(""), tipMode)
    }

    /**
     * Maps the stored cycle to one of 60, 120 or 180 minutes and stores the chosen slot in index.
     * If the cycle is above 2 while index is 0, it is rewritten to 2. A cycle still at 3 or more
     * maps to slot 0.
     */
    fun getIntervalMillis(): Long {
        var cycle = PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode(""), 0)
        Logger.logDebug(tag, StringDecoder.decode("") + cycle + StringDecoder.decode("") + index)
        if (cycle > 2 && index == 0) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 2)
            cycle = 2
        }
        Logger.logDebug(tag, StringDecoder.decode("") + cycle)
        if (cycle >= intervalsMinutes.size) {
            cycle = 0
        }
        index = cycle
        // Example: cycle 2 gives 180 * 60 * 1000 = 10,800,000 ms; cycle 0 gives 3,600,000 ms.
        return intervalsMinutes[index] * 60 * 1000
    }
    fun setIndex(idx: Int) {
        this.index = idx
    }


    fun sendNotification(context: Context, typeName: String, tip: String, tipMode: Int) {
        FunctionTipNotifier.showTipNotification(context, typeName, tip, tipMode)
    }
    

    /**
     * Builds the ordered tip list from a remote config string, or from a decoded default when that
     * string is empty. Each type is enabled when a stored flag is set or the type is not in the
     * JSON history list.
     */
    private fun buildTipList(): ArrayList<TipItem> {
        Logger.logDebug(tag, StringDecoder.decode(""))
        val canShowEmpty = PrefStore.instance.apply { getInstance() }.getBoolean(StringDecoder.decode(""), false)
        Logger.logDebug(tag, StringDecoder.decode("") + canShowEmpty)
        var items = ArrayList<TipItem>()
        // 从本地缓存中获取已播放的记录
        val tipHistory = PrefStore.instance.apply { getInstance() }.getString(StringDecoder.decode(""), "")
        Logger.logDebug(tag, StringDecoder.decode("") + tipHistory)
        var tipHistoryList = ArrayList<String>()
        if(!TextUtils.isEmpty(tipHistory)) {
            val historyType = object: TypeToken<ArrayList<String>>() {}.type
            tipHistoryList = gson.fromJson(tipHistory, historyType)
            Logger.logDebug(tag, StringDecoder.decode("") + tipHistoryList)
        }
        val tipListStr = RemoteConfig.getInstance().getString(StringDecoder.decode(""), StringDecoder.decode(""))
        Logger.logDebug(tag, StringDecoder.decode("") + tipListStr)
        val tipStr = if(TextUtils.isEmpty(tipListStr)) StringDecoder.decode("") else tipListStr
        // The list order follows the order in the remote string, and pickNextTip and advanceIndex
        // index into that order.
        val tipList = tipStr.split(StringDecoder.decode(""))
        Logger.logDebug(tag, StringDecoder.decode("") + tipList)
        // Types matching none of the branches are dropped, so the list can be shorter than the
        // split result, or empty.
        tipList.forEach { type ->
            when(type) {
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    val displayed = canShowEmpty || !tipHistoryList.contains(StringDecoder.decode(""))
                    items.add(TipItem(name, displayed))
                }
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    val displayed = canShowEmpty || !tipHistoryList.contains(StringDecoder.decode(""))
                    items.add(TipItem(name, displayed))
                }
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    val displayed = canShowEmpty || !tipHistoryList.contains(StringDecoder.decode(""))
                    items.add(TipItem(name, displayed))
                }
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    val displayed = canShowEmpty || !tipHistoryList.contains(StringDecoder.decode(""))
                    items.add(TipItem(name, displayed))
                }
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    // 计数为 0 且未播放过时才可显示
                    val displayed = canShowEmpty || (PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode(""), 0) == 0 && !tipHistoryList.contains(StringDecoder.decode("")))
                    items.add(TipItem(name, displayed))
                }
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    val displayed = canShowEmpty || !tipHistoryList.contains(StringDecoder.decode(""))
                    items.add(TipItem(name, displayed))
                }
                StringDecoder.decode("") -> {
                    val name = StringDecoder.decode("")
                    // 计数为 0 且未播放过时才可显示
                    val displayed = canShowEmpty || (PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode(""), 0) == 0 && !tipHistoryList.contains(StringDecoder.decode("")))
                    items.add(TipItem(name, displayed))
                }
            }
        }
        Logger.logDebug(tag, StringDecoder.decode("") + items)
        return items
    }

    /**
     * Scans forward from the stored position to the first enabled item, saves that position and
     * returns its name. Items before the stored position are not revisited in this call.
     */
    fun pickNextTip(): String {
        items = buildTipList()
        val len = items.size
        // 从上一次指定小提醒开始得到一个可显示的类别
        val pick = PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode(""), 0)
        Logger.logDebug(tag, StringDecoder.decode("") + pick)
        var position = pick
        // Example: four items, stored position 1, items 1 and 2 disabled and item 3 enabled, so
        // position 3 is stored and item 3 is returned. A negative stored position skips the loop
        // entirely.
        while (position >= 0 && len > position) {
            if(items[position].enabled) {
                Logger.logDebug(tag, StringDecoder.decode("") + position)
                PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), position)
                return items[position].name;
            }
            position++;
        }
        // 全部播放完
        PrefStore.instance.apply { getInstance() }.putBoolean(StringDecoder.decode(""), true)
        PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
        return StringDecoder.decode("");
    }

    /**
     * Hours map to slots: 8 to 10 gives 1, 11 to 14 gives 2, 15 to 17 gives 3, 18 to 20 gives 4,
     * 21 to 22 gives 5, and anything else gives 0. For example, 13:40 gives 2. The minute is only
     * logged.
     */
    fun getTimeSlot(): Int {
        val hour = DateUtils2.getHourOfDay(Date())
        val minute = DateUtils2.getMinute(Date())
        Logger.logDebug(tag, StringDecoder.decode("") + hour + StringDecoder.decode("") + minute)
        return when(hour) {
            in 8..10 -> 1
            in 11..14 -> 2
            in 15..17 -> 3
            in 18..20 -> 4
            in 21..22 -> 5
            else -> 0
        }
    }

    // 按时段随机挑选一个提示
    fun pickRandomTip(timeSlot: Int): String {
        // Slots 1 and 2 choose uniformly among three and two candidates, slots 3 to 5 each have
        // one fixed name, and any other slot yields an empty name.
        val name: String
        if (timeSlot == 1) {
            val candidates = ArrayList<String>()
            candidates.add(StringDecoder.decode(""))
            candidates.add(StringDecoder.decode(""))
            candidates.add(StringDecoder.decode(""))
            val randomIndex = Random().nextInt(candidates.size)
            Logger.logDebug(tag, StringDecoder.decode("") + randomIndex)
            name = candidates[randomIndex]
        } else if (timeSlot == 2) {
            val candidates = ArrayList<String>()
            candidates.add(StringDecoder.decode(""))
            candidates.add(StringDecoder.decode(""))
            val randomIndex = Random().nextInt(candidates.size)
            Logger.logDebug(tag, StringDecoder.decode("") + randomIndex)
            name = candidates[randomIndex]
        } else {
            name = when (timeSlot) {
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                else -> ""
            }
        }
        return name
    }

    fun isEnabled(): Boolean {
        // Defaults to true, so tips stay on when the remote key is missing.
        val enabled = RemoteConfig.getInstance().getBoolean(StringDecoder.decode(""), true)
        Logger.logDebug(tag, StringDecoder.decode("") + enabled)
        return enabled
    }

    fun isDaytime(): Boolean {
        val timeHour = DateUtils2.getHourOfDay(Date())
        // 23:00-06:00 不显示提示
        val allowed = !(timeHour >= 23 || timeHour < 6)
        if (!allowed) {
            Logger.logDebug(tag, StringDecoder.decode("") + timeHour)
            return false
        }
        return true
    }

    /**
     * Zeroes the daily counters, the flag, the stored string and the slot 1 to 5 counters when the
     * checked timestamp is from an earlier day. A stored 0 skips the reset, and this method does
     * not update the timestamp it checks.
     */
    fun resetIfNotToday() {
        val lastCheckDate = PrefStore.instance.apply { getInstance() }.getLong(StringDecoder.decode(""), 0L)

        // 跨天后重置当天的记录
        if(lastCheckDate > 0 && !DateUtils.isToday(lastCheckDate)) {

            Logger.logDebug(tag, StringDecoder.decode(""))
            CleanerPrefs.instance.putInt(StringDecoder.decode(""), 0)

            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putBoolean(StringDecoder.decode(""), false)
            PrefStore.instance.apply { getInstance() }.putString(StringDecoder.decode(""), "")

            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)

            for(i in 1..5) {
                PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode("") + i, 0)
            }
        }
    }

    /**
     * Moves the stored position one step past the current one within the size of items. A position
     * out of range, including any position when items is empty, resets to 0.
     */
    fun advanceIndex() {
        val len = items.size;
        // 从缓存中读取上次播放的索引
        val pickIndex = PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode(""), 0)
        // 索引越界
        if(pickIndex < 0 || len <= pickIndex) {
            PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), 0)
            return;
        }
        // 每次显示完一个类型索引加1，到尽头后回到第一位
        var pick = pickIndex + 1
        // Example: with 4 items and position 3, the next position is 4, which wraps to 0 and sets
        // the stored flag.
        if(pick >= len) {
            pick = (pickIndex + 1) % len
            PrefStore.instance.apply { getInstance() }.putBoolean(StringDecoder.decode(""), true)
        }
        Logger.logDebug(tag, StringDecoder.decode("") + pick)
        PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), pick)
    }

    /**
     * Steps the stored cycle. From 0 it becomes 1, from 1 it becomes 2, and from 2 it becomes 3 %
     * 3 + 2 = 2, so it stays at 2. A value above 3 restarts at 0 and becomes 1, and 3 stays at 3.
     */
    fun advanceCycle() {
        var cycle = PrefStore.instance.apply { getInstance() }.getInt(StringDecoder.decode(""), 0)
        if (cycle > intervalsMinutes.size) {
            cycle = 0
        }
        cycle++
        // 循环
        if (cycle >= intervalsMinutes.size) {
            cycle = (cycle % intervalsMinutes.size) + 2
        }
        PrefStore.instance.apply { getInstance() }.putInt(StringDecoder.decode(""), cycle)
    }

    /**
     * Event-driven entry point with the same enable and mode gates as checkAndNotify. Two tip
     * values are sent at once, even with the app in the foreground. Two others are routed to
     * showIfDue or notifyIfAllowed once the app is in the background, and any other tip is
     * ignored.
     */
    fun maybeNotify(context: Context, typeName: String, tip: String, tipName: String) {
        Logger.logDebug(tag, StringDecoder.decode("") + typeName + StringDecoder.decode("") + tip + StringDecoder.decode("") + tipName)

        val enabled = isEnabled()
        if(!enabled) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }
        val tipMode = getTipMode()
        if(3 == tipMode) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }

        if(tip == StringDecoder.decode("") || tip == StringDecoder.decode("")) {
            sendNotification(context, typeName, tip, tipMode)
            return
        }

        if(ActivityTracker.isAppForeground()) {
            Logger.logVerbose(tag, StringDecoder.decode(""))
            return
        }

        val topActivity = ActivityTracker.getCurrentActivity()

        if (topActivity is OutScreenFunctionTipActivity) {
            Logger.logVerbose(tag, StringDecoder.decode(""))
            return
        }
        if(tip == StringDecoder.decode("")) {
            showIfDue(context, tipName, tipMode)
            return
        }
        if(tip == StringDecoder.decode("")) {
            notifyIfAllowed(context, typeName, tip, tipMode)
            return
        }
    }

    fun getTipMode(): Int {
        // A stored flag selects which remote int supplies the mode, with defaults of 1 when the
        // flag is set and 2 when it is not.
        val canShowEmpty = PrefStore.instance.apply { getInstance() }.getBoolean(StringDecoder.decode(""), false)
        Logger.logDebug(tag, StringDecoder.decode("") + canShowEmpty)
        val tipMode = if (canShowEmpty) RemoteConfig.getInstance().getInt(StringDecoder.decode(""), 1) else RemoteConfig.getInstance().getInt(StringDecoder.decode(""), 2)
        Logger.logDebug(tag, StringDecoder.decode("") + tipMode)
        return tipMode
    }

    fun notifyIfAllowed(context: Context, typeName: String, tip: String, tipMode: Int) {
        // Sends only if CleanTimeStore reports that this type's time has expired.
        val isAllowedByTime = CleanTimeStore.getInstance().isExpiredFor(typeName)
        if (!isAllowedByTime) {
            Logger.logDebug(tag, StringDecoder.decode(""))
            return
        }
        sendNotification(context, typeName, tip, tipMode)
    }

    fun isNotEmptyName(name: String): Boolean {
        if(TextUtils.equals(name, StringDecoder.decode(""))) {
            return false
        }
        return true
    }

    fun isAllowed(typeName: String): Boolean {
        val isAllowedByTime = CleanTimeStore.getInstance().isExpiredFor(typeName)
        if (isAllowedByTime) {
            return true
        }
        return false
    }

    /**
     * Appends the type to the JSON history list at most once, so a duplicate leaves the stored
     * string unchanged. buildTipList and showIfDue read this history to skip types already shown.
     */
    fun addToHistory(typeName: String) {
        Logger.logDebug(tag, StringDecoder.decode("") + typeName)
        val tipHistory = PrefStore.instance.apply { getInstance() }.getString(StringDecoder.decode(""), "")
        var tipHistoryList = ArrayList<String>()
        if(!TextUtils.isEmpty(tipHistory)) {
            val historyType = object: TypeToken<ArrayList<String>>() {}.type
            tipHistoryList = gson.fromJson(tipHistory, historyType)
        }
        if(!tipHistoryList.contains(typeName)) {
            tipHistoryList.add(typeName)
            PrefStore.instance.apply { getInstance() }.putString(StringDecoder.decode(""), gson.toJson(tipHistoryList))
            Logger.logDebug(tag, StringDecoder.decode("") + typeName + StringDecoder.decode(""))
        }
    }

    companion object {
        /**
         * One shared instance, created by JVM class initialization the first time InstanceHolder
         * is accessed. Its items and index are therefore shared by every caller.
         */
        fun getInstance(): TipScheduler {
            return InstanceHolder.scheduler
        }
    }
    private object InstanceHolder {
        val scheduler = TipScheduler()
    }

}
