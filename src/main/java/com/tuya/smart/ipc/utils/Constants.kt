/*
 * Acts only as a namespace for three small state enums used by the IPC code.
 */
package com.tuya.smart.ipc.utils

class Constants {

    enum class ViewType {
        LANDSCAPE,
        PORTRAIT
    }

    /**
     * Used as start, progress and end.
     */
    enum class ProgressState {
        START,
        PROGRESS,
        END
    }


    enum class PlayState {
        PLAY,
        PAUSE
    }

}
