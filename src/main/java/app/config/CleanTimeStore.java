/*
 * Reads and writes last-run timestamps for clean, boost, scan, junk, memory, CPU and notify in
 * PrefStore under decoded keys, and judges whether a time is more than ten minutes old. Each
 * getter initializes PrefStore before reading and returns 0 when nothing is stored. Each setter
 * skips the write when the stored time is from today and under ten minutes old, so repeated calls
 * within that window keep the first time. isExpiredFor combines the name lookup with the age
 * check.
 */
package app.config;

import android.text.TextUtils;
import android.text.format.DateUtils;

import app.main.StringDecoder;

public class CleanTimeStore {
    /**
     * Declaring this volatile makes the double-checked creation in getInstance publish a fully
     * built instance to other threads.
     */
    public static volatile CleanTimeStore instance;

    public static final String cleanTimeKey = StringDecoder.decode("");
    public static final String boostTimeKey = StringDecoder.decode("");
    public static final String scanTimeKey = StringDecoder.decode("");
    public static final String junkTimeKey = StringDecoder.decode("");
    public static final String memoryTimeKey = StringDecoder.decode("");
    public static final String cpuTimeKey = StringDecoder.decode("");
    public static final String notifyTimeKey = StringDecoder.decode("");

    public static CleanTimeStore getInstance(){
        if(instance == null){
            synchronized (CleanTimeStore.class){
                if(instance == null){
                    instance = new CleanTimeStore();
                }
            }
        }
        return instance;
    }

    /**
     * Compares name against seven decoded names in turn and uses the getter of the first match. An
     * empty, null or unmatched name gives 0.
     */
    public long getTimeByName(String name){
        if(TextUtils.isEmpty(name)){
            return 0;
        }
        long time = 0;
        if (name.equals(StringDecoder.decode(""))) {
            time = getCleanTime();
        } else if (name.equals(StringDecoder.decode(""))) {
            time = getBoostTime();
        } else if (name.equals(StringDecoder.decode(""))) {
            time = getScanTime();
        } else if (name.equals(StringDecoder.decode(""))) {
            time = getJunkTime();
        } else if (name.equals(StringDecoder.decode(""))) {
            time = getMemoryTime();
        } else if (name.equals(StringDecoder.decode(""))) {
            time = getCpuTime();
        } else if (name.equals(StringDecoder.decode(""))) {
            time = getNotifyTime();
        }
        return time;
    }

    public long getBoostTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(boostTimeKey, 0);
    }

    public long getCleanTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(cleanTimeKey, 0);
    }

    public long getJunkTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(junkTimeKey, 0);
    }

    public long getMemoryTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(memoryTimeKey, 0);
    }

    public long getCpuTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(cpuTimeKey, 0);
    }

    public long getNotifyTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(notifyTimeKey, 0);
    }

    public long getScanTime(){
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        return store.getLong(scanTimeKey, 0);
    }

    /**
     * 600000 ms is ten minutes. A time of 0, as returned for an unset key, counts as expired.
     */
    public boolean isExpired(long time){
        long duration = System.currentTimeMillis() - time;
        return duration > 600000L;
    }

    public final boolean isRecent(long time){
        // Both conditions must hold. A time from an earlier calendar day is not recent even if it
        // is under ten minutes old, for example 23:55 checked at 00:02.
        return (DateUtils.isToday(time)) &&  (System.currentTimeMillis() - time < 600000L);
    }

    public boolean isExpiredFor(String name){
        return isExpired(getTimeByName(name));
    }

    /**
     * The guard reads the old value first. A new time passed while the old one is still recent is
     * dropped without notice, and the same applies to every setter below.
     */
    public void setBoostTime(long time){
        if(isRecent(getBoostTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(boostTimeKey, time);
    }

    public void setCleanTime(long time){
        if(isRecent(getCleanTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(cleanTimeKey, time);
    }

    public void setJunkTime(long time){
        if(isRecent(getJunkTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(junkTimeKey, time);
    }

    public void setMemoryTime(long time){
        if(isRecent(getMemoryTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(memoryTimeKey, time);
    }

    public void setCpuTime(long time){
        if(isRecent(getCpuTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(cpuTimeKey, time);
    }

    public void setNotifyTime(long time){
        if(isRecent(getNotifyTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(notifyTimeKey, time);
    }

    public void setScanTime(long time){
        if(isRecent(getScanTime())){
            return;
        }
        PrefStore store = PrefStore.instance;
        store.ensureInit();
        store.putLong(scanTimeKey, time);
    }
}
