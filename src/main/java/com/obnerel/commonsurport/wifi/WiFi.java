/*
 * Wraps the system WifiManager as a process-wide singleton. instance rebinds it to the latest
 * Context on every call; startScan caches scan results and saved networks, and the query and
 * connect methods read those caches. connect proceeds only when the SSID appears in the cached
 * scan results, so a scan must come first; it then reuses a saved configuration or builds one with
 * createWifiInfo, adds, enables and saves it. Saved networks store the SSID wrapped in double
 * quotes, so lookups compare against the quoted form.
 */
package com.obnerel.commonsurport.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SystemUitl;

import java.util.ArrayList;
import java.util.List;

public class WiFi {
	public enum WifiCipherType {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}

	private Context mContext = null;

	private WifiManager mWifiManager = null;

	private List<ScanResult> mAvailabelWifis = null;

	private List<WifiConfiguration> mSavedWifis = null;

	private static final String TAG = "Wifi";

	private static WiFi mWiFi = null;

	private WiFi() {
	}

	public static WiFi instance(Context context) {
		if (mWiFi == null) {
			mWiFi = new WiFi();
		}
		// Runs on every call, so the singleton holds whichever Context was passed last.
		mWiFi.init(context);
		return mWiFi;
	}

	/**
	 * 初 始 化
	 * 
	 * @param context
	 *            上下文
	 */
	private void init(Context context) {
		mContext = context;
		mWifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * 获取已连接wifi信息
	 * 
	 * @return info
	 */
	public WifiInfo getConnectedInfo() {
		return mWifiManager.getConnectionInfo();
	}

	/**
	 * 打开WIFI并扫描
	 * 
	 */
	public void openWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
			SystemUitl.sleepNsecond(3000);
		}
		startScan();
	}

	/**
	 * wifi是否已打开
	 * 
	 * @return boolean
	 */
	public boolean isWifiOpened() {
		return mWifiManager.isWifiEnabled();
	}

	/**
	 * 关闭wifi
	 */
	public void CloseWifi() {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
	}

	/**
	 * Passing true disables the other saved networks so the device tries this one.
	 */
	public boolean enableWifi(WifiConfiguration config) {
		return mWifiManager.enableNetwork(config.networkId, true);
	}

	/**
	 * 扫描周围wifi
	 */
	public void startScan() {
		// startScan only requests a scan, so the lists read right after it may still hold earlier
		// results.
		mWifiManager.startScan();
		mAvailabelWifis = mWifiManager.getScanResults();
		mSavedWifis = mWifiManager.getConfiguredNetworks();
	}

	/**
	 * 获取wifi信号强度
	 * 
	 * @param ssid
	 *            wifi名
	 */
	public int getSigleLevel(String ssid) {
		int signalLevel = 0;
		if (NullUtil.isNull(mAvailabelWifis))
			return 0;
		for (ScanResult sr : mAvailabelWifis) {
			if (sr.SSID.equals(ssid)) {
				// calculateSignalLevel with 5 levels gives 0 to 4; when several results share the
				// SSID the last one wins, and an unmatched SSID yields 0.
				signalLevel = WifiManager.calculateSignalLevel(sr.level, 5);
			}
		}
		return signalLevel;
	}

	/**
	 * 创建wifi配置信息
	 */
	public WifiConfiguration createWifiInfo(String SSID, String Password,
			WifiCipherType Type) {
		WifiConfiguration config = new WifiConfiguration();
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		// Saved configurations expect the SSID in double quotes, so MyNet is stored as "MyNet".
		config.SSID = "\"" + SSID + "\"";

		// Open networks get an empty quoted WEP key and no key management.
		if (Type == WifiCipherType.WIFICIPHER_NOPASS) {
			config.wepKeys[0] = "\"" + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepTxKeyIndex = 0;
		} else if (Type == WifiCipherType.WIFICIPHER_WEP) {
			config.wepKeys[0] = "\"" + Password + "\"";
			config.hiddenSSID = true;
			config.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedGroupCiphers
					.set(WifiConfiguration.GroupCipher.WEP104);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepTxKeyIndex = 0;
			System.out.println(config);
		} else if (Type == WifiCipherType.WIFICIPHER_WPA) {
			// A quoted value marks the key as a text passphrase rather than a hex key.
			config.preSharedKey = "\"" + Password + "\"";
			config.hiddenSSID = true;
			config.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

			config.allowedKeyManagement
					.set(WifiConfiguration.KeyMgmt.WPA_PSK);

			config.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.TKIP);

			config.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.CCMP);

			config.allowedProtocols
					.set(WifiConfiguration.Protocol.WPA);
			config.allowedProtocols
					.set(WifiConfiguration.Protocol.RSN);
		} else {
			// WIFICIPHER_INVALID, or a null type, returns null.
			return null;
		}
		return config;
	}

	/**
	 * 与网络断开
	 */
	public void disconnectWifi(int netId) {
		mWifiManager.disableNetwork(netId);
		mWifiManager.disconnect();
	}

	/**
	 * 与指定wifi断开
	 */
	public void disconnectWifi(String SSID) {
		if (!mWifiManager.isWifiEnabled())
			return;
		mSavedWifis = mWifiManager.getConfiguredNetworks();
		int netId = getNetID(SSID);
		// Disconnects only when the named network is the current connection; -1 means there is no
		// saved entry.
		if (netId != -1 && mWifiManager.getConnectionInfo().getNetworkId() == netId)
			disconnectWifi(netId);
	}

	/**
	 * 连接wifi
	 * 
	 * @return boolean
	 */
	public boolean connect(String SSID, String Password, WifiCipherType Type) {
		boolean bool = false;
		// Availability needs an exact SSID match, and the saved-network lookup needs an exact quoted
		// SSID.
		if (isScanned(SSID)) {
			// Saved networks are refreshed here but scan results are not, so startScan must run
			// first.
			mSavedWifis = mWifiManager.getConfiguredNetworks();
			WifiConfiguration config = getSavedWifi(SSID);
			if (config != null) {
				// An existing saved entry is enabled as is; the password and type arguments are
				// ignored in that case.
				return enableWifi(config);
			} else {
				config = createWifiInfo(SSID, Password, Type);
				// addNetwork returns -1 on failure, and enableNetwork then reports false.
				int netId = mWifiManager.addNetwork(config);
				bool = mWifiManager.enableNetwork(netId, true);
				mWifiManager.saveConfiguration();
				return bool;
			}
		}
		return bool;
	}

	/**
	 * 是否存在指定SSID的曾经连接过的Wifi
	 * 
	 * @return boolean
	 */
	public boolean isSavedWifi(String SSID) {
		// Uses the saved list cached by the last startScan, connect or disconnectWifi(String)
		// call, so it can be stale.
		if (mSavedWifis != null) {
			for (WifiConfiguration config : mSavedWifis) {
				if (config.SSID.equals("\"" + SSID + "\"")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取指定SSID曾经连接过的Wifi
	 * 
	 * @return WifiConfiguration
	 */
	public WifiConfiguration getSavedWifi(String SSID) {
		if (mSavedWifis != null) {
			for (WifiConfiguration config : mSavedWifis) {
				if (config.SSID.equals("\"" + SSID + "\"")) {
					return config;
				}
			}
		}
		return null;
	}

	/**
	 * 是否存在SSID包含参数名
	 * 
	 * @return boolean
	 */
	public boolean isAvailable(String SSID) {
		if (NullUtil.isNull(mAvailabelWifis))
			return false;
		for (ScanResult sr : mAvailabelWifis) {
			// Matches by substring, so isAvailable("Net") is true for MyNet2, unlike the exact
			// match that connect relies on.
			if (sr.SSID.contains(SSID) || sr.SSID.equalsIgnoreCase(SSID)) {
				return true;
			}
		}
		return false;
	}

	private boolean isScanned(String SSID) {
		if (NullUtil.isNull(mAvailabelWifis))
			return false;
		for (ScanResult sr : mAvailabelWifis) {
			if (sr.SSID.equals(SSID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取所有可能的WiFi
	 * 
	 * @return List
	 */
	public List<ScanResult> getAvailableWifis() {
		// Returns the cached list itself, which is null until startScan runs.
		return mAvailabelWifis;
	}

	/**
	 * 获取包含指定SSID参数的WiFi
	 * 
	 * @return ArrayList
	 */
	public ArrayList<ScanResult> getKeyWifis(String SSID) {
		ArrayList<ScanResult> keyWifis = new ArrayList<ScanResult>();
		if (!NullUtil.isNull(mAvailabelWifis))
			for (ScanResult sr : mAvailabelWifis) {
				if (sr.SSID.contains(SSID)) {
					keyWifis.add(sr);
				}
			}
		return keyWifis;
	}

	/**
	 * 获取不包含指定SSID参数的WiFi
	 * 
	 * @return ArrayList
	 */
	public ArrayList<ScanResult> getNotKeyWifis(String SSID) {
		// The complement of getKeyWifis; both return an empty list rather than null when nothing
		// was scanned.
		ArrayList<ScanResult> keyWifis = new ArrayList<ScanResult>();
		if (!NullUtil.isNull(mAvailabelWifis))
			for (ScanResult sr : mAvailabelWifis) {
				if (!sr.SSID.contains(SSID)) {
					keyWifis.add(sr);
				}
			}
		return keyWifis;
	}

	/**
	 * 获取曾经连接过的WiFi的ID
	 * 
	 * @return int
	 */
	public int getNetID(String SSID) {
		if (NullUtil.isNull(mSavedWifis))
			return -1;
		for (WifiConfiguration config : mSavedWifis) {
			if (config.SSID.equals("\"" + SSID + "\"")) {
				// Returns the first saved match, or -1 when there is none or no saved list was
				// loaded.
				return config.networkId;
			}
		}
		return -1;
	}
}
