package org.telrozo.pay.reflect;

import org.telrozo.pay.AcgPayType;

public class AcgPayReflect {
	public AcgPayType mMode;
	private String mReflectClass;
	private String mReflectMethod;
	
	public AcgPayReflect(String reflectClass, String reflectMethod) {
		mReflectClass = reflectClass;
		mReflectMethod = reflectMethod;
	}

	public static AcgPayReflect getAcgPayMethod(int priority) {
		AcgPayReflect reflect = null;
		switch (priority) {
		default:
			break;
		}
		return reflect;
	}
}
