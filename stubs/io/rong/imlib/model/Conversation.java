/* Stand-in for the RongCloud chat service's conversation types (not served). */
package io.rong.imlib.model;

public class Conversation {

	public enum ConversationType {
		PRIVATE, GROUP
	}
}
