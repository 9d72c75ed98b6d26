/*
 * Stand-in for the Cocos2d-x Lua-Java bridge. There is no Lua VM: each (handle, text) it is handed
 * is kept in arrival order, so whoever plays the Lua scripts can read the replies.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

    private static final List<Object[]> sCalls = new ArrayList<>();

    public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
        sCalls.add(new Object[]{luaFunctionId, value});
        return 0;
    }

    /**
     * Every text handed to the function of this handle so far, oldest first.
     */
    public static synchronized List<String> getReplies(int luaFunctionId) {
        List<String> replies = new ArrayList<>();
        for (Object[] call : sCalls) {
            if ((Integer) call[0] == luaFunctionId) {
                replies.add((String) call[1]);
            }
        }
        return replies;
    }
}
