/*
 * Turns a font entry into a Typeface, either from a font file in resources or from a font family
 * that may be fetched. Results are recorded in a 16-entry LRU cache. A static block picks the
 * TypefaceCompatImpl once for the running SDK level, and resource entries go through it. Family
 * entries first try a system font of that name, then FontsCache: its cache keyed by request and
 * style, a direct or time-limited fetch when blocking, or a shared pending list when asynchronous,
 * so concurrent requests for one key start a single fetch.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.collection.LruCache;
import app.collection.SimpleArrayMap;
import app.font.FailureRunnable;
import app.font.FetchCallable;
import app.font.FetchRunnable;
import app.font.FontFetchRequest;
import app.font.FontsCache;
import app.font.PendingCallback;
import app.font.PendingRemover;
import app.font.ReplyRunnable;
import app.font.ResultHandler;
import app.font.SuccessRunnable;
import app.function.ResultConsumer;
import app.res.FontCallbacks;
import app.res.FontResult;
import app.util.CallbackBase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TypefaceLoader {
    /**
     * Chosen once at class load. On SDK 24 to 25 it falls back to BaseImpl when Api24Impl's
     * reflected method is null.
     */
    public static final TypefaceCompatImpl compatImpl;

    /**
     * Holds up to 16 typefaces, keyed by createCacheKey.
     */
    public static final LruCache<String, Typeface> typefaceCache;

    static {
        TypefaceCompatImpl impl;
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new Api29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new Api28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new Api26Impl();
        } else {
            boolean api24Usable = false;
            if (Build.VERSION.SDK_INT >= 24) {
                // Api24Impl only works when its reflected method could be found
                Method method = Api24Impl.reflectedMethod;
                if (method == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
                api24Usable = method != null;
            }
            if (api24Usable) {
                impl = new Api24Impl();
            } else {
                impl = new BaseImpl();
            }
        }
        compatImpl = impl;
        typefaceCache = new LruCache<>(16);
    }

    /**
     * Returns the typeface when it is known on return. It returns null when the result will arrive
     * later through resultCallback, or when loading failed. A non-null result is cached under the
     * resource key before returning, except on the system-font shortcut, which returns early.
     */
    public static Typeface createFromFamilyEntry(Context context, FontResult.FontEntry fontEntry, Resources resources, int resourceId, String name, int keyIndex, int style, FontCallbacks.ResultCallback resultCallback, boolean honorFetchSettings) {
        Typeface typeface;
        if (fontEntry instanceof FontResult.FontFamilyEntry) {
            FontResult.FontFamilyEntry fontFamilyEntry = (FontResult.FontFamilyEntry) fontEntry;
            String str = fontFamilyEntry.familyName;
            Typeface typeface1;
            // A family name with no installed font resolves to the default typeface, so equality
            // with the default counts as no match and the fetch path is taken.
            if (str == null || str.isEmpty()) {
                typeface1 = null;
            } else {
                typeface1 = Typeface.create(str, 0);
                Typeface typeface2 = Typeface.create(Typeface.DEFAULT, 0);
                if (typeface1 == null || typeface1.equals(typeface2))
                    typeface1 = null;
            }
            if (typeface1 != null) {
                if (resultCallback != null)
                    resultCallback.onTypefaceRetrieved(typeface1);
                return typeface1;
            }
            boolean isBlocking;
            // With honorFetchSettings, fetchStrategy 0 means blocking. Otherwise the call blocks
            // only when there is no callback to deliver to.
            if (honorFetchSettings) {
                if (fontFamilyEntry.fetchStrategy == 0) {
                    isBlocking = true;
                } else {
                    isBlocking = false;
                }
            } else if (resultCallback == null) {
                isBlocking = true;
            } else {
                isBlocking = false;
            }
            int timeout;
            // -1 means no time limit; the fetch then runs directly on the calling thread.
            if (honorFetchSettings) {
                timeout = fontFamilyEntry.timeout;
            } else {
                timeout = -1;
            }
            // Success and failure reports built on this handler run on the main looper, not
            // inline.
            Handler handler = new Handler(Looper.getMainLooper());
            CallbackHolder callbackHolder = new CallbackHolder(resultCallback);
            FontFetchRequest fontRequest = fontFamilyEntry.request;
            ResultHandler resultHandler = new ResultHandler(callbackHolder, handler);
            typeface = null;
            if (isBlocking) {
                // The FontsCache key joins the request key and the style; for example, cacheKey
                // "abc" with style 2 gives "abc-2".
                String key = fontRequest.cacheKey + "-" + style;
                Typeface cachedTypeface = FontsCache.typefaceCache.get(key);
                if (cachedTypeface != null) {
                    // A cache hit still reports through the handler, so the callback runs later on
                    // the main looper.
                    handler.post(new SuccessRunnable(callbackHolder, cachedTypeface));
                    typeface = cachedTypeface;
                } else if (timeout == -1) {
                    // Fetches synchronously on this thread; onResult then reports success or
                    // failure to the callback.
                    FontsCache.Result result = FontsCache.fetch(key, context, fontRequest, style);
                    resultHandler.onResult(result);
                    typeface = result.typeface;
                } else {
                    FetchCallable fetchCallable = new FetchCallable(key, context, fontRequest, style);
                    try {
                        // With a timeout, the fetch runs on FontsCache.executor and this thread
                        // waits at most timeout milliseconds.
                        Future<FontsCache.Result> future = FontsCache.executor.submit(fetchCallable);
                        FontsCache.Result result;
                        try {
                            result = future.get(timeout, TimeUnit.MILLISECONDS);
                        } catch (ExecutionException executionException) {
                            throw new RuntimeException(executionException);
                        } catch (InterruptedException interruptedException) {
                            throw interruptedException;
                        } catch (TimeoutException timeoutException) {
                            // A timeout is turned into an InterruptedException so it shares the
                            // failure path below. A failure inside the fetch surfaces as a
                            // RuntimeException instead.
                            throw new InterruptedException("timeout");
                        }
                        resultHandler.onResult(result);
                        typeface = result.typeface;
                    } catch (InterruptedException interruptedException) {
                        // Posts failure reason -3 and leaves typeface null. For example, a timeout
                        // of 500 with a fetch taking 800 ms ends here.
                        FailureRunnable failureRunnable = new FailureRunnable(resultHandler.callback, -3);
                        resultHandler.handler.post(failureRunnable);
                    }
                }
            } else {
                String key = fontRequest.cacheKey + "-" + style;
                Typeface cachedTypeface = FontsCache.typefaceCache.get(key);
                if (cachedTypeface != null) {
                    handler.post(new SuccessRunnable(callbackHolder, cachedTypeface));
                    typeface = cachedTypeface;
                } else {
                    PendingCallback pendingCallback = new PendingCallback(resultHandler);
                    // The lock makes the check and the registration one step, so two callers with
                    // the same key cannot both start a fetch.
                    synchronized (FontsCache.lock) {
                        SimpleArrayMap<String, ArrayList<ResultConsumer<FontsCache.Result>>> simpleArrayMap = FontsCache.pendingRequests;
                        ArrayList<ResultConsumer<FontsCache.Result>> pending = simpleArrayMap.getOrDefault(key, null);
                        if (pending != null) {
                            // A fetch for this key is already running and will deliver the result
                            pending.add(pendingCallback);
                            // The joined caller returns null at once; nothing is cached here, and
                            // its result arrives through pendingCallback.
                            return null;
                        }
                        // The first caller for a key creates the list, with its own callback first
                        // in it.
                        ArrayList<ResultConsumer<FontsCache.Result>> arrayList = new ArrayList<>();
                        arrayList.add(pendingCallback);
                        simpleArrayMap.put(key, arrayList);
                    }
                    FetchRunnable fetchRunnable = new FetchRunnable(key, context, fontRequest, style);
                    ThreadPoolExecutor threadPoolExecutor = FontsCache.executor;
                    PendingRemover pendingRemover = new PendingRemover(key);
                    // Replies go to the calling thread's looper when it has one, otherwise to the
                    // main looper.
                    Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper())
                            : new Handler();
                    // typeface stays null on this path, so null is returned and nothing is cached
                    // now.
                    threadPoolExecutor.execute(new ReplyRunnable<>(replyHandler, fetchRunnable, pendingRemover));
                }
            }
        } else {
            // Any entry that is not a FontFamilyEntry must be a ResourceEntry; the cast throws for
            // any other subtype. A null result is reported with the same reason -3 as the fetch
            // failure.
            typeface = compatImpl.createFromResourcesFontFile(context, (FontResult.ResourceEntry) fontEntry, resources, style);
            if (resultCallback != null) {
                if (typeface != null) {
                    resultCallback.onTypefaceRetrieved(typeface);
                } else {
                    resultCallback.onTypefaceRequestFailed(-3);
                }
            }
        }
        // Only a non-null typeface is cached, under the resource-based key rather than the fetch
        // key.
        if (typeface != null)
            typefaceCache.put(createCacheKey(resources, resourceId, name, keyIndex, style), typeface);
        return typeface;
    }

    /**
     * Joins the package name, name, keyIndex, resourceId and style with '-'. For example, package
     * "p", name "f", keyIndex 0, id 42 and style 1 give "p-f-0-42-1". getResourcePackageName
     * throws for an unknown id.
     */
    public static String createCacheKey(Resources resources, int resourceId, String name, int keyIndex, int style) {
        StringBuilder stringBuilder = new StringBuilder(resources.getResourcePackageName(resourceId));
        stringBuilder.append('-').append(name).append('-').append(keyIndex).append('-').append(resourceId).append('-').append(style);
        return stringBuilder.toString();
    }

    /**
     * Wraps the caller's callback, which may be null, so it can be handed to the result handler
     * and runnables.
     */
    public static final class CallbackHolder extends CallbackBase {
        public final FontCallbacks.ResultCallback callback;

        public CallbackHolder(FontCallbacks.ResultCallback callback) {
            this.callback = callback;
        }
    }
}
