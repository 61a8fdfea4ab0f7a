/*
 * Wraps Glide behind a builder: with(context) starts a Request, the chained setters only record
 * options in fields, and an into call turns them into one Glide RequestBuilder through build() and
 * starts the load. Options left unset are skipped, so Glide's own defaults apply to them: zero
 * resource ids, null objects and sizes that are not both positive. The listener and target
 * callbacks are adapted from Glide's interfaces to the smaller RequestListener and Target declared
 * here, and the url string is reported as the model.
 */
package com.jaltalor.imagecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

/**
 * The platform's image loader: a request chain over Glide.
 */
public class ImageLoader {

    /**
     * Each call returns a new Request, so options never carry over from one load to the next.
     */
    public static Request with(Context context) {
        return new Request(context);
    }

    /**
     * Mirrors two of Glide's disk cache strategies. The wrapped value is what build() hands to
     * Glide, and leaving it unset keeps Glide's default.
     */
    public enum DiskCacheStrategy {
        ALL(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL),
        NONE(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

        final com.bumptech.glide.load.engine.DiskCacheStrategy strategy;

        DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }
    }

    /**
     * Told when a load ends; returning true means the listener showed the result itself.
     */
    public interface RequestListener {
        boolean onException(Exception e, String model, boolean isFirstResource);

        boolean onResourceReady(Drawable resource, String model, boolean isFirstResource, boolean isFromMemoryCache);
    }

    /**
     * Gets only successful results. Failures reach a caller only through a RequestListener,
     * because the CustomTarget in into(Target) overrides no failure method.
     */
    public interface Target {
        void onResourceReady(Drawable resource);
    }

    /**
     * The setters only store values and return this. Nothing is checked or loaded until an into
     * call, and calling a setter twice keeps the last value.
     */
    public static class Request {
        private final Context context;
        private String url;
        private int placeholder;
        private int error;
        private Transformation<Bitmap> transformation;
        private boolean crossFade;
        private DiskCacheStrategy diskCacheStrategy;
        private RequestListener listener;
        private Object signature;
        private int width;
        private int height;

        Request(Context context) {
            this.context = context;
        }

        /**
         * A null url is passed on to Glide as it is; with an error resource set, build() shows
         * that resource as the fallback.
         */
        public Request load(String url) {
            this.url = url;
            return this;
        }

        public Request placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Request error(int resId) {
            error = resId;
            return this;
        }

        public Request bitmapTransform(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        public Request crossFade() {
            crossFade = true;
            return this;
        }

        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            diskCacheStrategy = strategy;
            return this;
        }

        public Request listener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Request signature(Object key) {
            signature = key;
            return this;
        }

        public Request override(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Builds a new Glide request from the stored options on every call. One Request can
         * therefore be passed to into more than once, and each call starts a separate load.
         */
        private RequestBuilder<Drawable> build() {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url);
            // 0 means unset, which works because Android resource ids are never 0.
            if (placeholder != 0) {
                builder = builder.placeholder(placeholder);
            }
            if (error != 0) {
                // The error drawable also serves as Glide's fallback, shown when the url is null,
                // so a missing url and a failed load look the same.
                builder = builder.error(error).fallback(error);
            }
            if (transformation != null) {
                builder = builder.transform(transformation);
            }
            if (crossFade) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (diskCacheStrategy != null) {
                builder = builder.diskCacheStrategy(diskCacheStrategy.strategy);
            }
            if (signature != null) {
                // Wrapping the key in ObjectKey makes it part of Glide's cache key, so a new key
                // loads the same url again instead of reusing the cached copy.
                builder = builder.signature(new ObjectKey(signature));
            }
            // Both sides must be positive. override(100, 0) is ignored, and Glide then sizes the
            // image from the target.
            if (width > 0 && height > 0) {
                builder = builder.override(width, height);
            }
            if (listener != null) {
                // Reports the url this Request holds rather than Glide's model object, and passes
                // the caller's boolean back unchanged. True therefore stops Glide from setting the
                // result on the target.
                builder = builder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        return listener.onException(e, url, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Only DataSource.MEMORY_CACHE counts as memory; a result read from the
                        // disk cache reports false.
                        return listener.onResourceReady(resource, url, isFirstResource, dataSource == DataSource.MEMORY_CACHE);
                    }
                });
            }
            return builder;
        }

        public void into(ImageView view) {
            build().into(view);
        }

        public void into(final Target target) {
            // A CustomTarget built with no size loads the image at its original size unless
            // override set one.
            build().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    target.onResourceReady(resource);
                }

                // Nothing is released on clear because this adapter keeps no drawable, and the
                // caller's Target is not told.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
