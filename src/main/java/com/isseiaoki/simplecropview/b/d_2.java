/*
 * Produces the same a/b/c listener calls as a ValueAnimator, but from a timer on a single
 * background thread. c(duration) records the start time and schedules a tick every h ms. Each tick
 * computes elapsed time, interpolates it into progress, and finishes by calling c() and shutting
 * the executor down. The b, c and e fields are shared between the caller thread and the timer
 * thread.
 */
package com.isseiaoki.simplecropview.b;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class d_2 implements a_2 {

  private Interpolator a;
  /**
   * Run length in ms, set by c(duration).
   */
  long e;
  /**
   * Start time taken from uptimeMillis, which does not jump when the wall clock changes.
   */
  long c;
  boolean d;
  /**
   * Replaced on every start.
   */
  ScheduledExecutorService b;
  /**
   * round(1000/30) gives 33 ms between ticks, which is about 30 ticks per second.
   */
  private static final int h = Math.round(1000f / 30);

  private b_2 f = new b_2() {
    @Override
    public void a() {

    }

    @Override
    public void b(float progress) {

    }

    @Override
    public void c() {

    }
  };

  public d_2(Interpolator interpolator) {
    this.a = interpolator;
  }

  @Override
  public void a(b_2 listener) {
    if (listener != null) this.f = listener;
  }

  @Override
  public void b() {
    b.shutdown();
    f.c();
  }

  @Override
  public void c(long duration) {
    if (duration >= 0) {
      this.e = duration;
    } else {
      // set default 150
      this.e = 150;
    }
    // a() runs on the caller's thread, while b() and c() from the ticks run on the executor
    // thread.
    f.a();
    c = SystemClock.uptimeMillis();
    // Stops any earlier run so that only one timer drives the listener.
    if (b != null) b.shutdown();
    b = Executors.newSingleThreadScheduledExecutor();
    // Zero initial delay, so the first tick fires at once with an elapsed time near 0.
    b.scheduleAtFixedRate(g, 0, h, TimeUnit.MILLISECONDS);
  }

  private final Runnable g = new Runnable() {
    @Override
    public void run() {
      long curTime = SystemClock.uptimeMillis();
      long elapsedTime = curTime - c;
      // The comparison is strictly greater-than. With e=150, ticks fall near 0, 33, 66, 99, 132
      // and 165, so the 165 tick ends the run and the last reported progress comes from 132 (raw
      // 0.88).
      if (elapsedTime > e) {
        d = false;
        f.c();
        b.shutdown();
        return;
      }

      float rawProgress = elapsedTime / (float) e;
      float progress = a.getInterpolation(rawProgress);
      // Clamps interpolators that overshoot above 1.
      progress = Math.min(progress, 1f);
      f.b(progress);
    }
  };
}
