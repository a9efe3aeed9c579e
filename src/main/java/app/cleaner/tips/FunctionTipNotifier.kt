/*
 * Builds and posts one custom-layout tip notification for a feature type, choosing its title,
 * text, button label and icon from the type and sub-type strings. showTipNotification fills a
 * RemoteViews layout and wires its body and button to a NotificationTransferAct PendingIntent and
 * its exit view to a NotificationExitReceiver broadcast. It then cancels the app's other
 * notifications and posts this one with id 101. pickTipText and daysSince turn a timestamp from
 * CleanTimeStore into either a default line or a line that names the days passed.
 * createNotificationChannels registers three channels on Android O and later, and the tip is
 * posted on the alert one.
 */
package app.cleaner.tips

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.config.CleanTimeStore
import app.config.PrefStore
import app.format.Logger
import com.dalvevan.cleaner.notification.NotificationExitReceiver
import com.dalvevan.cleaner.notification.NotificationTransferAct
import com.dalvevan.cleaner.notification.OutScreenFunctionTipActivity
import java.util.Random

/** 通知栏功能提示消息 */
object FunctionTipNotifier {
    @JvmField
    val TAG = FunctionTipNotifier::class.simpleName

    /**
     * Channel ids for the three channels that createNotificationChannels registers;
     * showTipNotification posts only on channelIdAlert.
     */
    @JvmField
    val channelIdTip = StringDecoder.decode("")
    @JvmField
    val channelIdAlert = StringDecoder.decode("")
    @JvmField
    val channelIdSilent = StringDecoder.decode("")

    /**
     * User-visible channel names, paired by position with the ids above when the channels are
     * created.
     */
    @JvmField
    val channelNameTip = StringDecoder.decode("")
    @JvmField
    val channelNameAlert = StringDecoder.decode("")
    @JvmField
    val channelNameSilent = StringDecoder.decode("")

    /**
     * layoutType 2 picks the small layout and small icons, and 1 picks the regular layout plus a
     * full-screen intent. Any other value gives the regular layout without it. subType refines the
     * text only for the clean, battery and wifi branches, and some sub-types also change what is
     * stored afterwards.
     */
    @JvmStatic
    fun showTipNotification(context: Context, type: String, subType: String, layoutType: Int) {
        Logger.logDebug(TAG, StringDecoder.decode("") + type + StringDecoder.decode("") + subType)

        val layoutId = when (layoutType) {
            2 -> LayoutRes.notification_function_tip_small
            else -> LayoutRes.notification_function_tip
        }
        val contentView = RemoteViews(context.packageName, layoutId)

        // Starts as the clean icon and is overridden in every type branch except the first. An
        // unmatched type therefore keeps this icon with an empty title, text and button.
        var tipIconId = if (layoutType == 2) DrawableIds.ic_notification_clean_small
        else DrawableIds.ic_notification_clean
        var tipTitle = ""
        var tipContent = ""
        var tipButton = ""

        when (type) {
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_clean)
                // Install and uninstall sub-types get fixed texts. Any other sub-type gets a clean
                // text that may name the days since the last clean.
                when (subType) {
                    StringDecoder.decode("") -> {
                        tipContent = context.getString(StringIds.out_dialog_content_install)
                        tipButton = context.getString(StringIds.clean_capital)
                    }
                    StringDecoder.decode("") -> {
                        tipContent = context.getString(StringIds.out_dialog_content_uninstall)
                        tipButton = context.getString(StringIds.clean_capital)
                    }
                    else -> {
                        tipContent = pickTipText(context, CleanTimeStore.getInstance().getCleanTime(),
                                StringIds.out_dialog_content_clean, StringIds.out_dialog_content_clean_day)
                        tipButton = context.getString(StringIds.clean_capital)
                    }
                }
            }
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_boost)
                // The boost text varies with the days since the last boost time stored in
                // CleanTimeStore.
                tipContent = pickTipText(
                        context,
                        CleanTimeStore.getInstance().getBoostTime(),
                        StringIds.out_dialog_content_boost,
                        StringIds.out_dialog_content_boost_day
                )
                tipButton = context.getString(StringIds.boost)
                tipIconId = if (layoutType == 2) DrawableIds.ic_notification_boost_small
                else DrawableIds.ic_notification_boost
            }
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_cooler)
                tipContent = context.getString(StringIds.out_dialog_content_cooler)
                tipButton = context.getString(StringIds.cool_down)
                tipIconId = if (layoutType == 2) DrawableIds.ic_notification_cooler_small
                else DrawableIds.ic_notification_cooler
            }
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_battery)
                when (subType) {
                    StringDecoder.decode("") -> tipContent = context.getString(StringIds.out_dialog_content_battery)
                    else -> tipContent = context.getString(StringIds.out_dialog_content_save_battery)
                }
                tipButton = context.getString(StringIds.optimize)
                tipIconId = if (layoutType == 2) DrawableIds.ic_notification_battery_small
                else DrawableIds.ic_notification_battery
            }
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_security)
                // The security text is keyed on the CPU timestamp rather than a separate security
                // time.
                tipContent = pickTipText(context, CleanTimeStore.getInstance().getCpuTime(),
                        StringIds.out_dialog_content_security, StringIds.out_dialog_content_security_day)
                tipButton = context.getString(StringIds.check_now)
                tipIconId = if (layoutType == 2) DrawableIds.ic_notification_security_small
                else DrawableIds.ic_notification_security
            }
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_privacy)
                tipContent = context.getString(StringIds.out_dialog_content_privacy)
                tipButton = context.getString(StringIds.clean_capital)
                tipIconId = if (layoutType == 2) DrawableIds.ic_notification_privacy_small
                else DrawableIds.ic_notification_privacy
            }
            StringDecoder.decode("") -> {
                tipTitle = context.getString(StringIds.notification_wifi)
                when (subType) {
                    StringDecoder.decode("") -> tipContent = context.getString(StringIds.out_dialog_content_wifi_connect)
                    else -> tipContent = context.getString(StringIds.out_dialog_content_wifi)
                }
                tipButton = context.getString(StringIds.check_now)
                tipIconId = if (layoutType == 2) DrawableIds.ic_notification_wifi_small
                else DrawableIds.ic_notification_wifi
            }
        }
        // Only the icon, content text and button label go into the layout. The title reaches the
        // notification through setContentTitle below.
        contentView.setImageViewResource(IdRes.iv_tip, tipIconId)
        contentView.setTextViewText(IdRes.tv_content, tipContent)
        contentView.setTextViewText(IdRes.btn_optimize, tipButton)
        // The root and the button open the same activity PendingIntent, with request code 101 and
        // FLAG_UPDATE_CURRENT, so the latest type and sub-type overwrite the extras of any earlier
        // pending copy.
        contentView.setOnClickPendingIntent(IdRes.rl_root, buildTransferIntent(context, type, subType))
        contentView.setOnClickPendingIntent(IdRes.btn_optimize, buildTransferIntent(context, type, subType))

        val exitIntent = Intent(context, NotificationExitReceiver::class.java)
        // The integer extra 101 equals the id later passed to notify.
        exitIntent.putExtra(StringDecoder.decode(""), 101)
        // Request code 102 keeps this broadcast distinct from the activity PendingIntents, which
        // use 101 and 103.
        contentView.setOnClickPendingIntent(IdRes.tv_exit, PendingIntent.getBroadcast(context, 102, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT))

        // The safe cast may yield null, so every later use of the manager is null-guarded and the
        // post is silently skipped.
        val notificationManager = context.getSystemService(StringDecoder.decode("")) as? NotificationManager
        try {
            // Clears all of this app's current notifications first, so the new tip is the only one
            // left. A failure is only printed and posting continues.
            notificationManager?.cancelAll()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // One RemoteViews serves as the normal, expanded and heads-up view. PRIORITY_HIGH governs
        // display below Android O, where channels do not exist.
        val notification = NotificationCompat.Builder(context, channelIdAlert)
                .setSmallIcon(DrawableIds.ic_notification_status_bar)
                .setContentTitle(tipTitle)
                .setCustomContentView(contentView)
                .setCustomBigContentView(contentView)
                .setCustomHeadsUpContentView(contentView)
                .setContentText(tipContent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .apply {
                    // Only layoutType 1 attaches the full-screen PendingIntent for
                    // OutScreenFunctionTipActivity, flagged as high priority.
                    if (layoutType == 1) setFullScreenIntent(buildTipActivityIntent(context, type, subType), true)
                }.build()
        // The channels are registered just before notify so that channelIdAlert exists on Android
        // O and later. Registering the same ids again on later calls is allowed by the platform.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannels(context)
        // The fixed id 101 makes each new tip replace the previous one instead of stacking.
        notificationManager?.notify(101, notification)

        // Only one specific sub-type stores the current time in PrefStore, and init() runs before
        // each write.
        if (subType == StringDecoder.decode("")) {
            with(PrefStore) {
                init()
                putLong(StringDecoder.decode(""), System.currentTimeMillis())
            }
        }

        // Reports every post, including one whose type matched no branch.
        EventReporter.reportTipNotificationShown(type, subType)
    }

    /**
     * Request code 103 separates this PendingIntent from the transfer one, and FLAG_UPDATE_CURRENT
     * lets a newer type and sub-type overwrite its extras.
     */
    fun buildTipActivityIntent(context: Context, type: String, subType: String): PendingIntent {
        return PendingIntent.getActivity(context, 103, OutScreenFunctionTipActivity.buildIntent(context, type, subType), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Passes a fixed key-value string pair, the notification id 101, and the type and sub-type to
     * NotificationTransferAct.
     */
    fun buildTransferIntent(context: Context, type: String, subType: String): PendingIntent {
        val intent = Intent(context, NotificationTransferAct::class.java)
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), 101)
        intent.putExtra(StringDecoder.decode(""), type)
        intent.putExtra(StringDecoder.decode(""), subType)
        return PendingIntent.getActivity(context, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * All three channels have sound, lights and vibration turned off. The alert channel differs
     * only by IMPORTANCE_HIGH, and the other two use IMPORTANCE_DEFAULT.
     */
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannels(context: Context) {
        // Unlike showTipNotification, which tolerates a missing manager, this throws
        // NullPointerException when the service lookup returns null.
        val notificationManager = context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))
        notificationManager as NotificationManager

        val tipChannel = NotificationChannel(channelIdTip, channelNameTip, NotificationManager.IMPORTANCE_DEFAULT)
        val alertChannel = NotificationChannel(channelIdAlert, channelNameAlert, NotificationManager.IMPORTANCE_HIGH)
        val silentChannel = NotificationChannel(channelIdSilent, channelNameSilent, NotificationManager.IMPORTANCE_DEFAULT)
        val tipDescription = StringDecoder.decode("")
        val alertDescription = StringDecoder.decode("")
        val silentDescription = StringDecoder.decode("")
        tipChannel.apply {
            setSound(null, null)
            enableLights(false)
            enableVibration(false)
            // An empty pattern is set alongside enableVibration(false) for each channel.
            vibrationPattern = LongArray(0)
            description = tipDescription
        }
        alertChannel.apply {
            setSound(null, null)
            enableLights(false)
            enableVibration(false)
            vibrationPattern = LongArray(0)
            description = alertDescription
        }
        silentChannel.apply {
            setSound(null, null)
            enableLights(false)
            enableVibration(false)
            vibrationPattern = LongArray(0)
            description = silentDescription
        }
        notificationManager.createNotificationChannel(tipChannel)
        notificationManager.createNotificationChannel(alertChannel)
        notificationManager.createNotificationChannel(silentChannel)
    }

    /**
     * Returns the default text unless the timestamp is at least two days old. Then it picks, with
     * equal odds, either the default text or the day text, whose day count is capped at 7. For
     * example, a time 10 days ago gives daysSince 10, safeDays 7, and a one-in-two chance of the
     * day text showing 7.
     */
    @JvmStatic
    fun pickTipText(context: Context, time: Long, default: Int, day: Int): String {
        var tipText = context.getString(default)
        val daysSince = daysSince(time)
        if (daysSince >= 2) {
            val safeDays = if (daysSince > 7) 7 else daysSince
            val texts = arrayOf(tipText, context.getString(day, safeDays))
            // 随机取一个值
            val randIndex = Random().nextInt(texts.size)
            tipText = texts[randIndex]
        }
        return tipText
    }

    /**
     * Only positive 13-digit millisecond timestamps count, and anything else yields 0. A future
     * time yields zero or a negative number, which pickTipText treats like a recent one.
     */
    fun daysSince(time: Long): Int {
        // 仅处理13位毫秒时间戳
        if (time <= 0 || time.toString().length != 13) return 0
        // Integer division by 86,400,000 ms drops the partial day. For example, 302,400,000 ms
        // elapsed (3.5 days) gives 3.
        return ((System.currentTimeMillis() - time) / (24L * 3600 * 1000)).toInt()
    }
}
