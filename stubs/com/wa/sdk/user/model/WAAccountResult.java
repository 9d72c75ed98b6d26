/*
 * Stand-in for the WA SDK's bound-accounts query result.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAAccountResult extends WAResult<List<WAAccount>> {
    public WAAccountResult(int code, String message, List<WAAccount> accounts) {
        super(code, message, accounts);
    }

    public List<WAAccount> getAccounts() { return getData(); }
}
