/*
 * Produces estimated storage-junk and memory-cache byte counts from device figures, the time since
 * the last clean or boost, and a random factor. Each input field is loaded lazily whenever it is
 * zero. Each estimate is cached in a field until its reset method sets it back to zero. Callers
 * use getStorageBytes and getMemoryBytes, and after a reset the next call recomputes using the
 * inputs and random factor already loaded.
 */
package app.config;

import app.device.StorageSpace;
import app.format.Logger;
import app.format.MemoryReader;
import app.format.NumberUtils;
import app.format.StorageUtils;
import app.main.MainApplication;
import app.main.StringDecoder;

public class CacheEstimator {
	public static CacheEstimator instance;

	/**
	 * Lazily creates the single instance, with the class lock held around the second null check.
	 */
	public static CacheEstimator getInstance() {
		if (instance == null) {
			synchronized (CacheEstimator.class) {
				if (instance == null) {
					instance = new CacheEstimator();
				}
			}
		}
		return instance;
	}

	public long getStorageBytes() {
		if (this.estimatedStorageBytes == 0) {
			estimateStorageBytes();
		}

		Logger.logDebug(TAG, StringDecoder.decode("") + estimatedStorageBytes + StringDecoder.decode(""));

		return estimatedStorageBytes;
	}

	public long getMemoryBytes() {

		// The log runs before the zero check, so on a first call it shows 0 rather than the new
		// estimate.
		Logger.logDebug(TAG, StringDecoder.decode("") + estimatedMemoryBytes + StringDecoder.decode(""));

		if (this.estimatedMemoryBytes == 0) {
			estimateMemoryCache();
		}

		return estimatedMemoryBytes;
	}

	public long estimateStorageBytes() {

		// Zero doubles as "not loaded", so an input that really loads as 0 is reloaded on every
		// estimate.
		if (this.storageGb == 0) {
			loadStorageGb();
		}

		if (this.sinceCleanMinutes == 0) {
			loadSinceCleanMinutes();
		}

		if (this.randomFactorB == 0) {
			randomizeFactorB();
		}

		// Example: 50 GB used, 720 minutes since cleaning and a factor of 1.0 give (1 + 2) * (0.4
		// + 0.5) * 1.0 = 2.7 MB.
		double estimatedMB = (1.0 + 0.04 * storageGb) * (0.4 + sinceCleanMinutes / (float) (24 * 60)) * randomFactorB;
		Logger.logInfo(TAG, StringDecoder.decode("") + estimatedMB + StringDecoder.decode(""));

		// Without a persisted URI permission only 30 percent is reported. The 2.7 MB example gives
		// 2831155 bytes with the permission and 849346 without it.
		estimatedStorageBytes = (long) (StorageUtils.hasPersistedUriPermission(MainApplication.getApplicationInstance()) ? estimatedMB * 1024 * 1024 : estimatedMB * 1024 * 1024 * 0.3);

		if (estimatedStorageBytes > Integer.MAX_VALUE) {
			estimatedStorageBytes = Integer.MAX_VALUE;
		}

		return estimatedStorageBytes;
	}

	public long estimateMemoryCache() {
		if (this.randomFactorA == 0) {
			randomizeFactorA();
		}

		if (this.totalRamMb == 0) {
			loadTotalRamMb();
		}

		if (this.freeRamMb == 0) {
			loadFreeRamMb();
		}

		if (this.sinceBoostMinutes == 0) {
			loadSinceBoostMinutes();
		}

		// Example: total and free both clamped to 8, 360 minutes since boosting and a factor of
		// 0.8 give (49 + 1) / 8 * (0.5 + 0.5) * 0.8 = 5.0 MB, stored as 5242880 bytes.
		double estimatedMB = ((Math.pow(totalRamMb - 1, 2)) + 1) / freeRamMb * (0.5f + sinceBoostMinutes / (float) (12 * 60)) * randomFactorA;
		Logger.logInfo(TAG, StringDecoder.decode("") + estimatedMB + StringDecoder.decode(""));
		estimatedMemoryBytes = (long) (estimatedMB * 1024 * 1024);

		// Like the storage estimate, this is capped at Integer.MAX_VALUE bytes.
		if (estimatedMemoryBytes > Integer.MAX_VALUE) {
			estimatedMemoryBytes = Integer.MAX_VALUE;
		}
		return estimatedMemoryBytes;
	}

	public void randomizeFactorA() {
		this.randomFactorA = NumberUtils.randomBetween(0.7f, 0.9f);
		Logger.logDebug(TAG, StringDecoder.decode("") + randomFactorA);
	}

	public void loadSinceBoostMinutes() {
		long now = System.currentTimeMillis();
		PrefStore store = PrefStore.instance;
		store.ensureInit();

		// This is the number of minutes since the stored boost time, capped at 360. When nothing
		// is stored, the default 360 is read as a millisecond timestamp, so the difference is huge
		// and the cap yields 360.
		this.sinceBoostMinutes = (int) ((now - store.getLong(StringDecoder.decode(""), 6 * 60)) / 1000 / 60);
		this.sinceBoostMinutes = Math.min(sinceBoostMinutes, 6 * 60);
		Logger.logDebug(TAG, StringDecoder.decode("") + this.sinceBoostMinutes + StringDecoder.decode(""));
	}

	public void loadTotalRamMb() {
		this.totalRamMb = MemoryReader.INSTANCE.getTotalMemory() / 1024.0f / 1024.0f;
		// The clamp to 1 through 8 keeps the squared term (t - 1)^2 + 1 between 1 and 50.
		this.totalRamMb = Math.min(Math.max(totalRamMb, 1), 8);
		Logger.logDebug(TAG, StringDecoder.decode("") + this.totalRamMb + StringDecoder.decode(""));
	}

	public void loadFreeRamMb() {
		this.freeRamMb = MemoryReader.INSTANCE.getTotalMemory() / 1024.0f / 1024.0f;
		// The clamp to 2 through 8 also keeps the divisor in the memory formula away from zero.
		this.freeRamMb = Math.min(Math.max(freeRamMb, 2), 8);
		Logger.logDebug(TAG, StringDecoder.decode("") + this.freeRamMb + StringDecoder.decode(""));
	}

	public void randomizeFactorB() {
		this.randomFactorB = NumberUtils.randomBetween(0.7f, 1.3f);
		Logger.logDebug(TAG, StringDecoder.decode("") + randomFactorB);
	}

	public void loadSinceCleanMinutes() {
		long now = System.currentTimeMillis();
		PrefStore store = PrefStore.instance;
		store.ensureInit();
		// This follows the same scheme as the boost time, with a 1440-minute cap and a default of
		// 1440 when nothing is stored.
		this.sinceCleanMinutes = (int) ((now - store.getLong(StringDecoder.decode(""), 24 * 60)) / 1000 / 60);
		this.sinceCleanMinutes = Math.min(this.sinceCleanMinutes, 24 * 60);
		Logger.logDebug(TAG, StringDecoder.decode("") + this.sinceCleanMinutes + StringDecoder.decode(""));
	}

	public void loadStorageGb() {
		this.storageGb = (StorageSpace.getTotalBytes() - StorageSpace.getFreeBytes()) / (1024f * 1024f * 1024f);
		// Used space is converted to gigabytes and capped at 100, so the storage factor 1 + 0.04 *
		// storageGb is at most 5.
		this.storageGb = Math.min(storageGb, 100);//超过100G按100G算
		Logger.logDebug(TAG, StringDecoder.decode("") + this.storageGb + StringDecoder.decode(""));
	}

	public void resetStorageEstimate(){
		Logger.logDebug(TAG, StringDecoder.decode(""));
		// Only the cached result is cleared. The inputs and the random factor stay loaded, so the
		// next estimate repeats the same figures unless those fields are zero.
		this.estimatedStorageBytes = 0;
	}

	public void resetMemoryEstimate(){
		Logger.logDebug(TAG, StringDecoder.decode(""));
		this.estimatedMemoryBytes = 0;
	}

	public static final String TAG = "";
	public long estimatedStorageBytes = 0;
	public long estimatedMemoryBytes = 0;
	public float storageGb;
	public int sinceCleanMinutes;
	public float randomFactorB;
	public float freeRamMb;
	public float totalRamMb;
	public int sinceBoostMinutes;
	public float randomFactorA;
}
