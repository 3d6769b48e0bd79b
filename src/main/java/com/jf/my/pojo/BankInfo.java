/*
 * Read-only pair of bank name and card number, both strings, with no setters.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The bank card that a bank-channel withdrawal pays to.
 */
public class BankInfo implements Serializable {

    private String bankName;
    private String cardNumber;

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
