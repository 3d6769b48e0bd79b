// Stand-in for the app's customised RxCache (com.zchu.rxcache, not served here): only the members this app calls.
package com.zchu.rxcache;

import android.content.Context;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;
import com.zchu.rxcache.stategy.IObservableStrategy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Caches replies by key, in memory and as JSON files under the app's cache dir ("rxcache"). A
 * stored entry keeps the data with the reply's code, msg and status.
 */
public final class RxCache {

    private static volatile RxCache defaultCache;

    private final LruCache<String, CacheResult<?>> memory = new LruCache<>(64);
    private final File diskDir;
    private final Gson gson = new Gson();

    private RxCache(File diskDir) {
        this.diskDir = diskDir;
    }

    /** The shared cache; its files go under the running application's cache dir. */
    public static RxCache getDefault() {
        if (defaultCache == null) {
            synchronized (RxCache.class) {
                if (defaultCache == null) {
                    Context app = currentApplication();
                    defaultCache = new RxCache(app == null ? null : new File(app.getCacheDir(), "rxcache"));
                }
            }
        }
        return defaultCache;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Wraps each remote value as a Remote CacheResult and runs it through the strategy. */
    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(final String key, final Type type,
                                                                           final IObservableStrategy strategy) {
        return new ObservableTransformer<T, CacheResult<T>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Observable<T> upstream) {
                Observable<CacheResult<T>> source = upstream.map(new Function<T, CacheResult<T>>() {
                    @Override
                    public CacheResult<T> apply(T data) {
                        return new CacheResult<>(ResultFrom.Remote, key, data, System.currentTimeMillis());
                    }
                });
                return strategy.execute(RxCache.this, key, source, type);
            }
        };
    }

    /** Like transformObservable for replies already turned into CacheResults (code, msg and status kept). */
    public <T> ObservableTransformer<CacheResult<T>, CacheResult<T>> transformCacheResult(final String key, final Type type,
                                                                                        final IObservableStrategy strategy) {
        return new ObservableTransformer<CacheResult<T>, CacheResult<T>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Observable<CacheResult<T>> upstream) {
                Observable<CacheResult<T>> source = upstream.map(new Function<CacheResult<T>, CacheResult<T>>() {
                    @Override
                    public CacheResult<T> apply(CacheResult<T> result) {
                        result.setKey(key);
                        result.setTimestamp(System.currentTimeMillis());
                        return result;
                    }
                });
                return strategy.execute(RxCache.this, key, source, type);
            }
        };
    }

    /** The entry stored under key, read as type; fails with NoSuchElementException when there is none. */
    public <T> Observable<CacheResult<T>> load(final String key, final Type type) {
        return Observable.fromCallable(new Callable<CacheResult<T>>() {
            @Override
            public CacheResult<T> call() throws Exception {
                CacheResult<T> result = read(key, type);
                if (result == null) {
                    throw new NoSuchElementException("no cache for " + key);
                }
                return result;
            }
        });
    }

    /** Stores result under key in memory and, when a cache dir is known, on disk. */
    public <T> void save(String key, CacheResult<T> result) {
        memory.put(key, copy(result, result.getFrom()));
        if (diskDir == null) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", result.getCode());
        json.addProperty("msg", result.getMsg());
        json.addProperty("status", result.getStatus());
        json.addProperty("timestamp", result.getTimestamp());
        json.add("data", gson.toJsonTree(result.getData()));
        try {
            Files.createDirectories(diskDir.toPath());
            File target = file(key);
            File temp = new File(diskDir, target.getName() + ".tmp");
            Files.write(temp.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            if (!temp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } catch (IOException e) {
            // The memory copy still serves this process.
        }
    }

    @SuppressWarnings("unchecked")
    private <T> CacheResult<T> read(String key, Type type) throws IOException {
        CacheResult<?> cached = memory.get(key);
        if (cached != null) {
            return copy((CacheResult<T>) cached, ResultFrom.Memory);
        }
        if (diskDir == null || !file(key).isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        CacheResult<T> result = new CacheResult<>(ResultFrom.Disk, key,
                (T) gson.fromJson(json.get("data"), type), json.get("timestamp").getAsLong());
        result.setCode(json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsString() : null);
        result.setMsg(json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : null);
        result.setStatus(json.get("status").getAsInt());
        memory.put(key, copy(result, ResultFrom.Disk));
        return result;
    }

    private static <T> CacheResult<T> copy(CacheResult<T> source, ResultFrom from) {
        CacheResult<T> result = new CacheResult<>(from, source.getKey(), source.getData(), source.getTimestamp());
        result.setCode(source.getCode());
        result.setMsg(source.getMsg());
        result.setStatus(source.getStatus());
        return result;
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(diskDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
