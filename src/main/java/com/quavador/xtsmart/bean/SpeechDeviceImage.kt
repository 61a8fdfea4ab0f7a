/*
 * Maps a DeviceBean's type string to a drawable resource id. Any type not listed, and the third
 * listed type whose branch is empty, keeps the default id set first.
 */
package com.quavador.xtsmart.bean

import com.quavador.dca.device.bean.DeviceBean

object SpeechDeviceImage {

    fun getImage(deviceBean: DeviceBean): Int {
        var imageId = 2131231453
        //根据type获取type，然后设置图片
        when (deviceBean.getDeviceType()) {
            //音箱
            "思必驰带屏音箱" -> {
                imageId = 2131231463
            }
            "思必驰无屏音箱" -> {
                imageId = 2131231454
            }
            "思必驰面板" -> {

            }
        }
        return imageId
    }

}
