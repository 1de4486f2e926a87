// Stand-in for the JPush SDK (not served by any registry): only the members this app calls.
// Answers a setAlias call: code 0 means done.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
