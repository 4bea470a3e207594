/*
 * Mutable holder for a card's type, bank name and bank English name, with plain getters and
 * setters and no validation or defaults.
 */
package com.pay.hrsdk.model;

public class AppConfig {
    private String cardType;
    private String bankName;
    private String cardBankEn;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardBankEn() {
        return cardBankEn;
    }

    public void setCardBankEn(String cardBankEn) {
        this.cardBankEn = cardBankEn;
    }

}
