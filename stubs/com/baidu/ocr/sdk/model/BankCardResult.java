/*
 * Stand-in for the Baidu OCR SDK's BankCardResult (the vendor SDK is served by no registry): the
 * card number, card type and issuing bank a bank card recognition found.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private String bankCardNumber;
    private BankCardType bankCardType = BankCardType.Unknown;
    private String bankName;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(BankCardType bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
