/*
 * Contract for a component that can be shown and hidden on request.
 */
package com.ixvafen.weiwa.custome;

public interface ViewBaseAction {
	void show();
	
	void hide();
	
}
