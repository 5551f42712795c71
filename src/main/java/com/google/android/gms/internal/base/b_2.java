/*
 * Executor factory that builds a pool of exactly i threads with an unbounded queue. It ignores
 * both the constructor argument and i2.
 */
package com.google.android.gms.internal.base;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class b_2 implements zam {
        b_2(c config) {
        }

        @Override
        @NonNull
        public final ExecutorService a(int i, ThreadFactory threadFactory, int i2) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // Lets idle core threads end after 60 seconds, so an unused pool holds no threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            // Wraps the pool so that callers cannot change its size or settings.
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }
    }
