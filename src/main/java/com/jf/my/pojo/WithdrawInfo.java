/*
 * Holds a read-only channel code that reads 0 when unset, plus a BankInfo reference that stays
 * null if it was not filled.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Withdrawal channel for an amount: 1 direct, 2 bank card (bankInfo).
 */
public class WithdrawInfo implements Serializable {

    private int channel;
    private BankInfo bankInfo;

    public int getChannel() {
        return channel;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }
}
