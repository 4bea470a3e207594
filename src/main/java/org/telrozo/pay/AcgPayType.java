/*
 * Selects a payment method: Auto and Priority take the first one, AliPay matches by mode.
 */
package org.telrozo.pay;

public enum AcgPayType {
	Auto, Priority,
	AliPay
}
