/*
 * Bound Android service that relays playback commands from the app to a remote device through the
 * DcaSdk media control manager, and mirrors the device's playback state. Each public play, pause,
 * next, previous or start call issues one asynchronous SDK request. On success, the callback
 * records the state in childrenState and has ActivityStack notify the UI. In the other direction,
 * the MQTT listener, registered in onCreate and removed in onDestroy, receives device-side events
 * and updates the same state and the shared MediaPlayerController settings. Clients reach the
 * instance through MediaBinder.getService.
 */
package com.quavador.companionapp.module.home.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.mqtt.MqttListener;
import com.quavador.dca.mqtt.MqttManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.MediaPlayerController;

public class MediaService extends Service {

	public final static String TAG = MediaService.class.getSimpleName();
	// 播放状态：1 播放，2 暂停
	private int childrenState = 0;
	// 播放专辑
	private AlbumBean currentAlbum;
	// 播放列表
	private List<MusicBean> playList;

	// android service
	public class MediaBinder extends Binder {
		/**
		 * Returns the running instance itself, so a caller in the same process calls its methods
		 * directly without IPC.
		 */
		public MediaService getService() {
			return MediaService.this;
		}
	}

	/**
	 * Called only after a collect play succeeds; both outcomes are only logged, so a failure here
	 * changes neither childrenState nor the UI.
	 */
	private void notifyCollectionPlay2() {
		Log.i(TAG, "notifyCollectPlayToServer :");
		DcaSdk.getMediaCtrlManager().notifyCollectionPlay(
				new Callback2() {

					@Override
					public void onFailure(int errCode, String errMsg) {
						Log.i(TAG, "notifyCollectPlayToServer onFailure:errCode:" + errCode + " errMsg:"
								+ errMsg);
					}

					@Override
					public void onSuccess() {
						Log.i(TAG, "notifyCollectPlayToServer onSuccess:");
					}
				});
	}


	/**
	 * Device events arrive here only while the service is alive. Events that change playback set
	 * childrenState and forward to ActivityStack; online, offline, Bluetooth, unbind and volume
	 * events are only logged.
	 */
	private MqttListener mqttListener = new MqttListener() {
		@Override
		public void onAppOffline() {
			Log.d(TAG, "MqttManager onAppOffline");
		}

		@Override
		public void onAppOnline() {
			Log.v(TAG, "MqttManager onAppOnline");
		}

		@Override
		public void onBlueToothState(boolean bluetooth) {
			Log.v(TAG, "MqttManager onBlueToothState");
		}

		@Override
		public void onCancelLike(MusicBean musicBean) {
			ActivityStack.getInstance().notifyCancelLike(musicBean);
		}

		@Override
		public void onDeviceInfo(final DeviceInfo deviceInfo, final MusicBean musicBean) {
			Log.v(TAG, "MqttManager onDeviceInfo" + deviceInfo.toString());

			// A free device reports no current song, so the list and the state are left untouched.
			if (deviceInfo.getState().equals("free")) {
				return;
			}

			// Puts MediaPlayerController into single-song search mode at index 0, so a later
			// startPlay(false, anything) goes through startPlayChildrenSearch and replays the song
			// just reported, unless something else changes these settings.
			MediaPlayerController.setPlayerIsTitle(false);
			MediaPlayerController.setMusicIsSearch(true);
			MediaPlayerController.setCurPlayIndex(0);
			// playList exists here because onCreate creates it before registering this listener;
			// clearing it leaves the reported song as the only entry.
			playList.clear();

			playList.add(musicBean);
			MediaPlayerController.setChildrenPlayList(playList);

			// Only suspend and play change childrenState; any other non-free state still replaces
			// the list but keeps the previous state and sends no notification.
			if (deviceInfo.getState().equals("suspend")) {
				childrenState = 2;
				ActivityStack.getInstance().notifyChildrenPause(musicBean);
			} else if (deviceInfo.getState().equals("play")) {
				childrenState = 1;
				ActivityStack.getInstance().notifyChildrenPlay(musicBean);
			}
		}

		@Override
		public void onLike(MusicBean musicBean) {
			ActivityStack.getInstance().notifyLike(musicBean);
		}

		@Override
		public void onPlayerMode(int mode) {
			Log.v(TAG, "MqttManager onPlayerMode " + mode);
			MediaPlayerController.setPlayMode(mode);
			ActivityStack.getInstance().notifyPlayMode(mode);
		}

		@Override
		public void onPlayerNext(final MusicBean musicBean) {
			Log.i(TAG, "MqttManager onPlayerNext");
			childrenState = 1;
			ActivityStack.getInstance().notifyChildrenPlay(null);
		}

		@Override
		public void onPlayerPause() {
			Log.i(TAG, "MqttManager onPlayerPause");
			childrenState = 2;
			ActivityStack.getInstance().notifyChildrenPause(null);
		}

		@Override
		public void onPlayerPlay(final MusicBean musicBean) {
			Log.i(TAG, "MqttManager onPlayerPlay:" + musicBean);
			childrenState = 1;
			ActivityStack.getInstance().notifyChildrenPlay(musicBean);
		}

		@Override
		public void onPlayerPre(final MusicBean musicBean) {
			Log.i(TAG, "MqttManager onPlayerPre");
			childrenState = 1;
			ActivityStack.getInstance().notifyChildrenPlay(null);
		}

		@Override
		public void onPlayerResume() {
			Log.i(TAG, "MqttManager onPlayerResume");
			childrenState = 1;
			ActivityStack.getInstance().notifyChildrenContinuePlay();
		}

		@Override
		public void onUnbind() {
			Log.d(TAG, "onUnbind: ");

		}

		@Override
		public void onVolume(int i) {
			Log.v(TAG, "MqttManager onVolume");
		}
	};

	/**
	 * 播放
	 */
	public void continuePlay() {
		continuePlayChildren();
	}

	public void continuePlayChildren() {
		Log.i(TAG, "continuePlayChildren ");
		// State changes only in the success callback, so childrenState keeps the last confirmed
		// value when the device rejects a request; resume, pause, next, previous and index
		// failures are only logged.
		DcaSdk.getMediaCtrlManager().resume(
				new Callback2() {
					@Override
					public void onFailure(int errCode, String errMsg) {
						Log.i(TAG, "continuePlayChildren onFailure:errCode:" + errCode + " errMsg:"
								+ errMsg);
					}

					@Override
					public void onSuccess() {
						Log.i(TAG, "continuePlayChildren onSuccess");
						childrenState = 1;
						ActivityStack.getInstance().notifyChildrenContinuePlay();
					}
				});
	}

	/**
	 * 暂停
	 */
	public void pause() {
		pauseChildren();
	}

	private void pauseChildren() {
		Log.i(TAG, "pauseChildren ");
		DcaSdk.getMediaCtrlManager().pause(
				new Callback2() {
					@Override
					public void onFailure(int errCode, String errMsg) {
						Log.i(TAG, "pauseChildren onFailure:errCode:" + errCode + " errMsg:"
								+ errMsg);
					}

					@Override
					public void onSuccess() {
						Log.i(TAG, "pauseChildren onSuccess");
						childrenState = 2;
						ActivityStack.getInstance().notifyChildrenPause(null);
					}
				});
	}

	/**
	 * 下一首
	 */
	public void next() {
		playNextChildren();
	}

	private void playNextChildren() {
		Log.i(TAG, "nextChildren");
		DcaSdk.getMediaCtrlManager().playNext(new Callback<MusicBean>() {
			@Override
			public void onFailure(int errCode, String errMsg) {
				Log.i(TAG, "nextChildren onFailure:errCode:" + errCode + " errMsg:" + errMsg);
			}

			@Override
			public void onSuccess(MusicBean musicBean) {
				Log.i(TAG, "nextChildren onSuccess");
				childrenState = 1;
				// The song returned by playNext is not forwarded and the UI gets null, while
				// playPrevChildren forwards the song it receives.
				ActivityStack.getInstance().notifyChildrenPlay(null);
			}
		});
	}

	/**
	 * 上一首
	 */
	public void pre() {
		playPrevChildren();
	}

	private void playPrevChildren() {
		Log.i(TAG, "preChildren ");
		DcaSdk.getMediaCtrlManager().playPrev(new Callback<MusicBean>() {
			@Override
			public void onFailure(int errCode, String errMsg) {
				Log.i(TAG, "preChildren onFailure:errCode:" + errCode + " errMsg:"
						+ errMsg);
			}

			@Override
			public void onSuccess(MusicBean musicBean) {
				Log.i(TAG, "preChildren onSuccess");
				childrenState = 1;
				ActivityStack.getInstance().notifyChildrenPlay(musicBean);
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MediaBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		playList = new ArrayList<>();
		// The list must exist before registration, because onDeviceInfo writes to it.
		MqttManager.getInstance().registerListener(mqttListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the MqttManager singleton holds no reference
		// to a destroyed service.
		MqttManager.getInstance().unRegisterListener(mqttListener);
	}

	/**
	 * Returns 0 until a play or pause is confirmed or reported, then 1 or 2; setChilrenState can
	 * overwrite it with any value.
	 */
	public int getChilrenState() {
		return childrenState;
	}

	public void setChilrenState(int state) {
		childrenState = state;
	}

	/**
	 * With bTitle, index selects an entry in the device's play list. Otherwise index is ignored,
	 * and the MediaPlayerController search flag chooses between the current search song and the
	 * current album.
	 */
	public void startPlay(boolean bTitle, int index) {
		if (bTitle) {
			startPlayChildrenByIndex(index);
		} else {
			if (MediaPlayerController.getMusicIsSearch()) {
				startPlayChildrenSearch();
			} else {
				startPlayChildrenAlbum();
			}
		}
	}

	/**
	 * 播放专辑
	 */
	private void startPlayChildrenAlbum() {
		currentAlbum = MediaPlayerController.getChildrenCurPlayAlbum();
		// play_count gets the zero-based current index plus one; for example, index 2 sends 3. The
		// album from MediaPlayerController must be non-null here.
		currentAlbum.setPlay_count(MediaPlayerController.getCurPlayIndex() + 1);
		Log.i(TAG, "startPlayChildrenAlbum getCurPlayIndex:" + MediaPlayerController.getCurPlayIndex());
		DcaSdk.getMediaCtrlManager().playAlbum(
				currentAlbum,
				new Callback2() {
					@Override
					public void onFailure(int errCode, String errMsg) {
						Log.i(TAG, "startPlayChildrenAlbum onFailure:errCode:" + errCode + " errMsg:"
								+ errMsg);
						// Album, search and collect failures are passed to ActivityStack so the UI
						// can react.
						ActivityStack.getInstance().notifyFailure(errCode,errMsg);
					}

					@Override
					public void onSuccess() {
						Log.i(TAG, "startPlayChildrenAlbum onSuccess:");
						childrenState = 1;
						ActivityStack.getInstance().notifyChildrenPlay(null);
					}
				});
	}

	private void startPlayChildrenByIndex(int index) {
		Log.i(TAG, "startPlayChildrenByIndex " + index);
		DcaSdk.getMediaCtrlManager().playMusicInPlayListByIndex(index, new Callback2() {
			@Override
			public void onFailure(int errCode, String errMsg) {
				Log.i(TAG, "startPlayChildrenByIndex onFailure:errCode:" + errCode + " errMsg:"
						+ errMsg);
			}

			@Override
			public void onSuccess() {
				Log.i(TAG, "startPlayChildrenByIndex onSuccess:");
				childrenState = 1;
				ActivityStack.getInstance().notifyChildrenPlay(null);
			}
		});
	}

	//开始播放搜索列表中的歌曲
	private void startPlayChildrenSearch() {
		Log.i(TAG, "startPlayChildrenSearch :");
		// The song is read at call time from the controller's play list at getCurPlayIndex; that
		// index must lie within the list, or get throws before any request is sent.
		DcaSdk.getMediaCtrlManager().playSong(
				true,
				MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()),
				new Callback2() {
					@Override
					public void onFailure(int errCode, String errMsg) {
						Log.i(TAG, "startPlayChildrenSearch onFailure:errCode:" + errCode + " errMsg:"
								+ errMsg);
						ActivityStack.getInstance().notifyFailure(errCode,errMsg);
					}

					@Override
					public void onSuccess() {
						Log.i(TAG, "startPlayChildrenSearch onSuccess:");
						childrenState = 1;
						ActivityStack.getInstance().notifyChildrenPlay(null);
					}
				});
	}

	//播放喜欢列表的歌曲
	public void startPlayCollectMusic() {
		startPlayChildrenCollect();
	}

	private void startPlayChildrenCollect() {
		Log.i(TAG, "startPlayChildrenCollect :");
		DcaSdk.getMediaCtrlManager().playSong(
				true,
				MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()),
				new Callback2() {
					@Override
					public void onFailure(int errCode, String errMsg) {
						Log.i(TAG, "startPlayChildrenSearch onFailure:errCode:" + errCode + " errMsg:"
								+ errMsg);
						ActivityStack.getInstance().notifyFailure(errCode,errMsg);
					}

					@Override
					public void onSuccess() {
						Log.i(TAG, "startPlayChildrenSearch onSuccess:");
						childrenState = 1;
						ActivityStack.getInstance().notifyChildrenPlay(null);
						// Sent only after the device confirmed playback, so a failed play produces
						// no collection report.
						notifyCollectionPlay2();
					}
				});
	}


}
