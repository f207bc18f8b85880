/* Stand-in for the RongCloud chat service (not served): starting a chat opens nothing, clearing answers success. */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {

	private static final RongIM instance = new RongIM();

	public static RongIM getInstance() {
		return instance;
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
	}

	public void startGroupChat(Context context, String targetGroupId, String title) {
	}

	public void clearMessages(Conversation.ConversationType type, String targetId,
			RongIMClient.ResultCallback<Boolean> callback) {
		callback.onSuccess(true);
	}
}
