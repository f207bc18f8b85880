package com.ixvafen.weiwa.facebook.rebound;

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
