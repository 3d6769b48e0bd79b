/*
 * Holds a balance amount as a string, a withdrawal text and a flag for an integer-only withdrawal
 * limit, with plain accessors.
 */
package com.jf.my.pojo;

public class ActivityBalance {
    String amount;
    String withdrawCopWriting;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    boolean withdrawIntegerLimit;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWithdrawCopWriting() {
        return withdrawCopWriting;
    }

    public void setWithdrawCopWriting(String withdrawCopWriting) {
        this.withdrawCopWriting = withdrawCopWriting;
    }

    public boolean isWithdrawIntegerLimit() {
        return withdrawIntegerLimit;
    }

    public void setWithdrawIntegerLimit(boolean withdrawIntegerLimit) {
        this.withdrawIntegerLimit = withdrawIntegerLimit;
    }
}
