package com.ixvafen.weiwa.facebook.rebound;

import com.facebook.rebound.SpringLooper;

/**
 * SpringLooper that allows for stepwise control over the system's
 * internal time.  This allows behaviors to be forced into controlled
 * time intervals for debugging and verification of time-dependent
 * performance.  It advances the SpringSystem in discrete intervals
 * and reports to the caller whether the system has become idle.
 */
public class SteppingLooper extends SpringLooper {

  private boolean mStarted;
  private long mLastTime;

  @Override
  public void start() {
    mStarted = true;
    mLastTime = 0;
  }

  /**
   * Advances internal time by timeStep and reports idleness; returns false without looping until
   * started or while no system is attached.
   */
  public boolean step(long timeStep) {
    boolean finished = false;

    if (mSpringSystem != null && mStarted) {
      // Time accumulates from zero: steps of 16 loop at 16, 32, 48.
      long runTime = mLastTime + timeStep;
      mSpringSystem.loop(runTime);
      mLastTime = runTime;
      finished = mSpringSystem.getIsIdle();
    }

    return finished;
  }

  @Override
  public void stop() {
    mStarted = false;
  }
}
