// Stand-in for the RongIM IMLib library (not served by any registry): only the members this app calls.
// The callback and status types of a chat connection.
package io.rong.imlib;

public class RongIMClient {

    /**
     * Answers RongIM.connect: onSuccess with the chat user id, or one of the failures.
     */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
