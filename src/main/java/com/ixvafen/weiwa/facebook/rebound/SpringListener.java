package com.ixvafen.weiwa.facebook.rebound;

import com.facebook.rebound.Spring;

/**
 * An interface designed to listen to Spring lifecycle events.
 */
public interface SpringListener {

  /**
   * Each callback receives the spring whose state changed.
   */
  void onSpringUpdate(Spring s);

  void onSpringAtRest(Spring s);

  void onSpringActivate(Spring s);

  void onSpringEndStateChange(Spring s);
}
