/*
 * Test-only: lets a test make the billing stand-in take payments.
 */
package com.wa.sdk.pay;

public final class PaidStore {
    private PaidStore() {
    }

    public static void setPaid(boolean paid) {
        WAPayProxy.sPaid = paid;
    }
}
