/*
 * Holds the device and build fields that SdkState.newEvent copies into every event. Each field
 * starts from a default: a fixed platform name, the OS release, and the model and manufacturer
 * from Build. The remaining strings start empty and isHacked starts false. Every accessor is
 * synchronized on the class, so a value set on one thread is seen by events built on another.
 */
package com.talmetec.sdk;

import android.os.Build;

/**
 * What the events say about the device and the build; starts from the device's own values, which
 * the configure commands can replace.
 */
final class DeviceInfo {

	private static String buildPlatform = "android";
	/**
	 * Computed once, when the class loads, by putting the platform word in front of
	 * Build.VERSION.RELEASE.
	 */
	private static String osVersion = "android " + Build.VERSION.RELEASE;
	private static String deviceModel = Build.MODEL;
	private static String deviceManufacturer = Build.MANUFACTURER;
	/**
	 * newEvent omits google_aid while this is empty. onGoogleAdIdConfigured makes a non-empty
	 * value the user's fallback id.
	 */
	private static String googleAdId = "";
	private static boolean isHacked;
	private static String sdkVersion = "";
	private static String engineVersion = "";

	private DeviceInfo() {
	}

	static synchronized void setBuildPlatform(String value) {
		buildPlatform = value;
	}

	static synchronized String getBuildPlatform() {
		return buildPlatform;
	}

	static synchronized void setOsVersion(String value) {
		osVersion = value;
	}

	static synchronized String getOsVersion() {
		return osVersion;
	}

	static synchronized void setDeviceModel(String value) {
		deviceModel = value;
	}

	static synchronized String getDeviceModel() {
		return deviceModel;
	}

	static synchronized void setDeviceManufacturer(String value) {
		deviceManufacturer = value;
	}

	static synchronized String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	static synchronized void setGoogleAdId(String value) {
		googleAdId = value;
	}

	static synchronized String getGoogleAdId() {
		return googleAdId;
	}

	static synchronized void setIsHacked(boolean value) {
		isHacked = value;
	}

	static synchronized boolean isHacked() {
		return isHacked;
	}

	static synchronized void setSdkVersion(String value) {
		sdkVersion = value;
	}

	static synchronized String getSdkVersion() {
		return sdkVersion;
	}

	static synchronized void setEngineVersion(String value) {
		engineVersion = value;
	}

	static synchronized String getEngineVersion() {
		return engineVersion;
	}
}
