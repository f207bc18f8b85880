package com.ixvafen.weiwa.facebook.rebound;

import com.facebook.rebound.BaseSpringSystem;

/**
 * An interface designed to listen to BaseSpringSystem events.
 */
public interface SpringSystemListener {
  /**
   * Called before and after each integration pass of the given system.
   */
  public void onBeforeIntegrate(BaseSpringSystem s);
  public void onAfterIntegrate(BaseSpringSystem s);
}
