package com.jaltalor.platform.http;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stands for the audio-content platform's media host: an HTTP server on this machine, at the
 * setting jaltalor.media.base, that serves each track of the catalogue as a plain audio file
 * (WAV, 8 kHz 8-bit mono, silent) of the track's length; other paths are not found. A base with
 * port 0 takes a free port, and the setting then names it.
 */
public final class MediaServer {
    private static final int RATE = 8000;
    private static HttpServer server;
    private static String base;

    private MediaServer() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            URI uri = URI.create(Catalogue.mediaBase());
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext(uri.getPath(), exchange -> {
                String path = exchange.getRequestURI().getPath().substring(uri.getPath().length());
                JsonObject track = null;
                for (JsonObject each : Catalogue.list("tracks")) {
                    if (path.equals(each.get("playUrl").getAsString()) || path.equals(each.get("downloadUrl").getAsString())) {
                        track = each;
                    }
                }
                byte[] body = track == null ? new byte[0] : wav(track.get("duration").getAsInt());
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.sendResponseHeaders(track == null ? 404 : 200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            base = "http://" + uri.getHost() + ":" + server.getAddress().getPort() + uri.getPath();
        }
        System.setProperty("jaltalor.media.base", base);
    }

    /**
     * A RIFF/WAVE file of the given seconds of silence.
     */
    static byte[] wav(int seconds) {
        int data = seconds * RATE;
        ByteBuffer file = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        file.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        file.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE)
                .putShort((short) 1).putShort((short) 8);
        file.put("data".getBytes()).putInt(data);
        while (file.hasRemaining()) {
            file.put((byte) 0x80);
        }
        return file.array();
    }
}
