/*
 * Declares the player event callbacks as an IInterface, each method able to throw RemoteException,
 * together with a Stub base class. The Stub registers itself with attachInterface under its
 * descriptor, so asInterface gets that same object back through queryLocalInterface instead of a
 * proxy.
 */
package com.jaltalor.platform.player.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * The player service's listener interface, in the form AIDL gives it; the service runs in the
 * app's process, so calls stay local.
 */
public interface IAidlPlayerListener extends IInterface {
    boolean onTrackStart() throws RemoteException;

    void onTrackStop() throws RemoteException;

    boolean onTrackCompletion() throws RemoteException;

    void onTrackPause() throws RemoteException;

    void onListCompletion() throws RemoteException;

    void onTrackChanged(Playable playable, boolean isResume) throws RemoteException;

    void onTrackStreamError(int what, int extra) throws RemoteException;

    void onTrackProgress(int progress, int total) throws RemoteException;

    void onTrackBuffering(int percent) throws RemoteException;

    abstract class Stub extends Binder implements IAidlPlayerListener {
        private static final String DESCRIPTOR = "com.jaltalor.platform.player.audio.IAidlPlayerListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder with no local interface under this descriptor, such
         * as a proxy from another process, also gives null, because queryLocalInterface returns
         * null for it.
         */
        public static IAidlPlayerListener asInterface(IBinder binder) {
            return binder == null ? null : (IAidlPlayerListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own Binder, so passing asBinder's result to asInterface later
            // returns this same object.
            return this;
        }
    }
}
