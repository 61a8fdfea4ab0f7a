/*
 * Reorders a caller's Wi-Fi scan map in place by bucketing. sort stores the map in mScanResults,
 * and one private sorter copies its values into an ordered list of buckets. fillScanResult then
 * clears the map and reinserts the buckets in order, keyed by ssid. The new order only shows when
 * the map iterates in insertion order, as a LinkedHashMap does. Every call shares the one
 * mScanResults field, so sorts must not overlap.
 */
package com.tuya.smart.deviceconfig.utils.wifiutil

import com.tuya.smart.deviceconfig.utils.BindDeviceUtils
import com.tuya.smart.sdk.TuyaSdk

object WifiSort {
    /**
     * Set by sort before any sorter runs, so every private method reads and rewrites the caller's
     * own map.
     */
    private lateinit var mScanResults: MutableMap<String, WifiScanResult>

    private val mInsertScanResult: (WifiScanResult) -> Unit = {
        mScanResults[it.ssid] = it
    }

    /**
     * Clearing first matters because an insertion-ordered map keeps an existing key at its old
     * position when it is put again, so the bucket order would not take effect. Entries are
     * rekeyed by ssid, and if two results share an ssid, the later bucket's result replaces the
     * earlier one.
     */
    private fun fillScanResult(list: List<List<WifiScanResult>>) {
        mScanResults.clear()
        list.forEach {
            it.forEach(mInsertScanResult)
        }
    }

    private fun sortWithFrequency() {
        // Bucket 0 holds results that are 2.4G but not 245G, bucket 1 any 245G result, and bucket
        // 2 everything else, so this sort drops nothing.
        val list = arrayListOf(ArrayList<WifiScanResult>(), ArrayList(), ArrayList<WifiScanResult>())
        mScanResults.values.forEach {
            when {
                it.is24G() && !it.is245G() -> {
                    list[0].add(it)
                }
                it.is245G() -> {
                    list[1].add(it)
                }
                else -> {
                    list[2].add(it)
                }
            }
        }

        fillScanResult(list)
    }

    private fun sortWithRSSIAndFrequency() {
        // Twelve buckets: four rssi levels for each of three bands, in the order 24G, 245G, 5G.
        val list = arrayListOf(ArrayList<WifiScanResult>(), ArrayList(), ArrayList<WifiScanResult>(),
                ArrayList(), ArrayList(), ArrayList<WifiScanResult>(),
                ArrayList(), ArrayList(), ArrayList<WifiScanResult>(),
                ArrayList(), ArrayList(), ArrayList<WifiScanResult>()
        )

        // Within each band the strongest level (3) goes into the first bucket.
        mScanResults.values.forEach {
            // is24G is tested first, so a result for which both is24G and is245G hold goes to
            // buckets 0 to 3, unlike in sortWithFrequency. A result matching no band, or with
            // rssiLevel outside 0..3, lands in no bucket and is removed by the clear in
            // fillScanResult. Example: a 5G result at level 1 goes to bucket 8 + 2 = 10.
            when {
                it.is24G() -> {
                    when (it.rssiLevel) {
                        3 -> {
                            list[0].add(it)
                        }
                        2 -> {
                            list[1].add(it)
                        }
                        1 -> {
                            list[2].add(it)
                        }
                        0 -> {
                            list[3].add(it)
                        }
                    }
                }
                it.is245G() -> {
                    when (it.rssiLevel) {
                        3 -> {
                            list[4].add(it)
                        }
                        2 -> {
                            list[5].add(it)
                        }
                        1 -> {
                            list[6].add(it)
                        }
                        0 -> {
                            list[7].add(it)
                        }
                    }
                }
                it.is5G() -> {
                    when (it.rssiLevel) {
                        3 -> {
                            list[8].add(it)
                        }
                        2 -> {
                            list[9].add(it)
                        }
                        1 -> {
                            list[10].add(it)
                        }
                        0 -> {
                            list[11].add(it)
                        }
                    }
                }
            }
        }

        fillScanResult(list)
    }

    private fun sortWithRSSIAndSSID() {
        // list collects results accepted by BindDeviceUtils.isSuitableAP and restList the others,
        // each split by rssiLevel from 3 down to 0.
        val list = arrayListOf(ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>())
        val restList = arrayListOf(ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>())

        mScanResults.values.forEach {
            if (BindDeviceUtils.isSuitableAP(TuyaSdk.getApplication(), it.ssid)) {
                when (it.rssiLevel) {
                    3 -> {
                        list[0].add(it)
                    }
                    2 -> {
                        list[1].add(it)
                    }
                    1 -> {
                        list[2].add(it)
                    }
                    0 -> {
                        list[3].add(it)
                    }
                }
            } else {
                when (it.rssiLevel) {
                    3 -> {
                        restList[0].add(it)
                    }
                    2 -> {
                        restList[1].add(it)
                    }
                    1 -> {
                        restList[2].add(it)
                    }
                    0 -> {
                        restList[3].add(it)
                    }
                }
            }
        }

        // Appending gives eight buckets, so every accepted result comes before any other one; for
        // example, an accepted level-0 result precedes an unaccepted level-3 one.
        list.addAll(restList)

        fillScanResult(list)
    }

    private fun sortWithRSSILevel() {
        // Only rssiLevel values 3, 2, 1 and 0 are placed, so a result with any other level is
        // dropped when the map is refilled.
        val list = arrayListOf(ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>(), ArrayList<WifiScanResult>())

        mScanResults.values.forEach {
            when (it.rssiLevel) {
                3 -> {
                    list[0].add(it)
                }
                2 -> {
                    list[1].add(it)
                }
                1 -> {
                    list[2].add(it)
                }
                0 -> {
                    list[3].add(it)
                }
            }
        }

        fillScanResult(list)
    }

    fun sort(type: WifiSortType, scanResults: HashMap<String, WifiScanResult>) {
        mScanResults = scanResults
        // NONE leaves the map's contents and order unchanged, though mScanResults still points to
        // it afterwards.
        when (type) {
            WifiSortType.NONE -> {
            }
            WifiSortType.RSSI -> {
                sortWithRSSILevel()
            }
            WifiSortType.RSSI_SSID -> {
                sortWithRSSIAndSSID()
            }
            WifiSortType.FREQUENCY_RSSI -> {
                sortWithRSSIAndFrequency()
            }
            WifiSortType.FREQUENCY -> {
                sortWithFrequency()
            }
        }
    }
}
