/*
 * Holds one product's id, order id, name, description and price. The price is wrapped in the inner
 * Price class, which returns it either as given or multiplied by 100 as the "minimal" unit. mPrice
 * starts as null, so setPrice must be called before any price getter.
 */
package org.telrozo.pay;

public class AcgPayProduct {
	protected String mID;
	protected String mOrderId;
	protected Price mPrice;
	protected String mName;
	protected String mDescription;
	
	public AcgPayProduct() {
		
	}

	public void setID(String ID) {
		mID = ID;
	}

	public String getID() {
		return mID;
	}
	
	public void setOrderId(String ID) {
		mOrderId = ID;
	}

	public String getOrderId() {
		return mOrderId;
	}
	
	public void setPrice(float price) {
		mPrice = new Price(price);
	}
	
	public float getPrice() {
		return mPrice.value();
	}

	public String getPriceString() {
		return mPrice.toString();
	}
	
	public float getPriceMinimal() {
		return mPrice.toMinimal();
	}
	
	public String getPriceMinimalString() {
		return mPrice.toMinimalString();
	}

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}
	
	/**
	 * Inner non-static class, so each Price belongs to an enclosing product instance.
	 */
	public class Price {
		private float mValue;

		public Price(float value) {
			this.mValue = value;
		}

		public float value() {
			return mValue;
		}
		
		@Override
		public String toString() {
			return String.valueOf(mValue);
		}
		
		/**
		 * Float arithmetic, e.g. 1.5 becomes 150.0.
		 */
		public float toMinimal() {
			return mValue * 100;
		}
		
		/**
		 * The float text keeps its decimal part, e.g. 1.5 gives "150.0".
		 */
		public String toMinimalString() {
			return String.valueOf(mValue*100);
		}
	}
}
